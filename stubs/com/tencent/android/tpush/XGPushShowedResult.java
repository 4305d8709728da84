/* Stand-in for the XG push SDK's shown notification: its id, title, content and custom content (JSON). */
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String title;
    private final String content;
    private final String customContent;
    private final int notifactionId;

    public XGPushShowedResult(String title, String content, String customContent, int notifactionId) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.notifactionId = notifactionId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [notifactionId=" + notifactionId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
