/*
 * Reply carrying an error message, tagged with EVENT_OPEN_APP.
 */
package com.jaltaria.eventAction;

import static com.jaltaria.EventCode.EVENT_OPEN_APP;

public class OpenAppInfo {
    static OpenAppInfo inst;
    private int EventCode = EVENT_OPEN_APP;
    public String ErrorMsg;
}
