/* Stand-in for the XG push SDK's tapped notification: its title, content and custom content. */
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushTextMessage {
    public XGPushClickedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
