package com.jaltaria.eventAction;

/**
 * Reply for code 106, also used by AssignFolder for failures.
 */
public class OpenAppInfo {
    static OpenAppInfo inst;
    private int EventCode = 106;
    public String ErrorMsg;
}
