package com.jaltaria.eventAction;

/**
 * Reply carrying a key code under EventCode 107.
 */
public class KeyCodeInfo {
    static KeyCodeInfo inst;
    private int EventCode = 107;
    public int keyCode;

    public KeyCodeInfo(int code) {
        this.keyCode = code;
    }
}
