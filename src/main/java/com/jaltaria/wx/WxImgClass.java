/*
 * Gson target for image shares; width and height default to -1, so there is no thumbnail unless
 * both are sent.
 */
package com.jaltaria.wx;

public class WxImgClass {
    public String ImgUrl;
    public int sendScene;
    public int width = -1;
    public int height = -1;
}
