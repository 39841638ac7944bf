/*
 * Gson target for web-page shares; width and height default to zero, so both must be sent as
 * positive values to get a thumbnail.
 */
package com.jaltaria.wx;

public class WxUrlClass {
    public int sendScene;
    public String ImgUrl;
    public String url;
    public String title;
    public String description;
    public int width;
    public int height;

}
