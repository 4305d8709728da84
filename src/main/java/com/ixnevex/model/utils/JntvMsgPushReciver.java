/*
 * Receives the notification broadcasts that CustomPushBuilder builds for the jntv_live SDK type.
 * When the ACTION_ANSWER extra matches this app's package name, it passes the ACTION_GET_CONTENT
 * payload to JiNanLiveSDKRefelect.jinanpush.
 */
package com.ixnevex.model.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JntvMsgPushReciver extends BroadcastReceiver {
    public JntvMsgPushReciver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context.getPackageName().equals(intent.getStringExtra(Intent.ACTION_ANSWER))) {
            JiNanLiveSDKRefelect.jinanpush(context,intent.getStringExtra(Intent.ACTION_GET_CONTENT));
        }
    }
}
