package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player: UnitySendMessage hands each message to the Unity side, which here
 * is this list, so that the start and the tests read what Unity received, in order.
 */
public class UnityPlayer {
    /** Each message as "gameObject.method(message)". */
    public static final List<String> received = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        received.add(gameObject + "." + method + "(" + message + ")");
    }
}
