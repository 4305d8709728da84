package com.example.circleandburst.utils;

import android.content.Context;

import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;

public class JHInitUtils {

    private static boolean sShareReady;

    /**
     * Sets up the share platforms once per process, before a screen builds its share list.
     */
    public static synchronized void initShare(Context context) {
        if (!sShareReady) {
            SocialShareControl.initAppKey(context.getApplicationContext());
            sShareReady = true;
        }
    }
}
