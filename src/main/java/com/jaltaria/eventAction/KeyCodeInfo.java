/*
 * Reply sent to Unity for each key press, carrying the raw Android key code under EVENT_KEY_CODE.
 */
package com.jaltaria.eventAction;

import static com.jaltaria.EventCode.EVENT_KEY_CODE;

public class KeyCodeInfo {
    static KeyCodeInfo inst;
    private int EventCode = EVENT_KEY_CODE;
    public int keyCode;

    public KeyCodeInfo(int code) {
        this.keyCode = code;
    }
}
