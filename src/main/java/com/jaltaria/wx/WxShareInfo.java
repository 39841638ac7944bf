/*
 * Reply for share results: Code is 100, -1 or a raw error code, along with its message.
 */
package com.jaltaria.wx;

import static com.jaltaria.EventCode.EVENT_WX_SHARE;

public class WxShareInfo {
    static WxShareInfo inst;
    private int EventCode = EVENT_WX_SHARE;
    public int Code;
    public String ErrorMsg;

}
