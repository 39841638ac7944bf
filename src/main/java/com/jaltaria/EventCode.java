/*
 * Numbers naming each bridge event: ExecuteEvent switches on them for incoming Unity messages, and
 * each reply class carries the same number so Unity can match every answer.
 */
package com.jaltaria;

/**
 * Reply classes send these numbers in their own EventCode field.
 */
public class EventCode {
    public static final int EVENT_INIT_GAME = 100;
    public static final int EVENT_GET_LOCAL_VIDEO = 101;
    public static final int EVENT_GET_DEVICE_DPI = 102;
    public static final int EVENT_WX_SHARE = 103;

    public static final int EVENT_OPEN_FOLDER = 104;

    public static final int EVENT_OPEN_SETTING = 105;

    public static final int EVENT_OPEN_APP = 106;

    public static final int EVENT_KEY_CODE = 107;

    public static final int EVENT_COPY = 108;
}
