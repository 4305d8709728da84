/* Stand-in for the XG push SDK's shown notification: its id, title, content and custom content (JSON). */
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushTextMessage {
    private final int notifactionId;

    public XGPushShowedResult(String title, String content, String customContent, int notifactionId) {
        super(title, content, customContent);
        this.notifactionId = notifactionId;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    @Override
    public String toString() {
        return super.toString() + " notifactionId=" + notifactionId;
    }
}
