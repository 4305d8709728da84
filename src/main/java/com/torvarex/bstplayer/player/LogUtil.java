package com.torvarex.bstplayer.player;

import android.util.Log;

/**
 * The player's log.
 */
public class LogUtil {
    private static final String TAG = "bstplayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
