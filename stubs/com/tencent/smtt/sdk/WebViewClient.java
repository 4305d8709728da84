/*
 * Stand-in for the Tencent X5 browser (com.tencent.smtt, not served; a browser engine that is not
 * rebuilt here): what a page's navigation asks the app.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
