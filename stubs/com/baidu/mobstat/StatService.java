/* Stand-in for Baidu mobile statistics (analytics): takes its key and channel and sends nothing. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setDebugOn(boolean on) {
    }

    public static void setAppKey(String key) {
    }

    public static void setAppChannel(String channel) {
    }

    public static void start(Context context) {
    }
}
