/*
 * Declares an empty configuration class that has no members.
 */
package com.jaltaria.config;

public class UMConfig {
}
