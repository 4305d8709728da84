/*
 * Stand-in for the Tencent X5 browser (com.tencent.smtt, not served; a browser engine that is not
 * rebuilt here): the X5 web view, handed on to the platform's WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }
}
