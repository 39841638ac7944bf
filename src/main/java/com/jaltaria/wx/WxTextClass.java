/*
 * Gson target for text shares; title becomes the shared text.
 */
package com.jaltaria.wx;

public class WxTextClass {
    public int sendScene;
    public String title;

}
