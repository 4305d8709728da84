/* Stand-in for the JPush SDK (push, not served): it receives no pushes, so a screen's resume and pause change nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
