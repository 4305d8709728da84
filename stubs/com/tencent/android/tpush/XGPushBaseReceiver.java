/*
 * Stand-in for the XG (Tencent) push SDK's receiver base: no push service runs here, so a message
 * is given to the app as a broadcast (ACTION, with the extras below) and handed on to the
 * receiver's callbacks.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    /** TYPE_TEXT: a pass-through message; TYPE_SHOWED: a notification shown; TYPE_CLICKED: one tapped */
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SHOWED = 2;
    public static final int TYPE_CLICKED = 3;
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_NOTIFACTION_ID = "notifaction_id";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        switch (intent.getIntExtra(EXTRA_TYPE, TYPE_SHOWED)) {
            case TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(title, content, custom));
                break;
            case TYPE_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(title, content, custom));
                break;
            default:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom,
                        intent.getIntExtra(EXTRA_NOTIFACTION_ID, 0)));
                break;
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerMessage);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifShowedRlt);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);
}
