/*
 * Holds the app id that Init uses to create and register the share API.
 */
package com.jaltaria.config;

public class WXConfig {
    public static final String APP_ID = "YOUR_WX_APP_ID";
}
