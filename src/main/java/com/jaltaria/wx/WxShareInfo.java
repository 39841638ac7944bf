package com.jaltaria.wx;

/**
 * Share result sent to Unity under code 103, matching the request.
 */
public class WxShareInfo {
    static WxShareInfo inst;
    private int EventCode = 103;
    public int Code;
    public String ErrorMsg;

}
