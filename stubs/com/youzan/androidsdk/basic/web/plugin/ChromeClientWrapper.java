/*
 * Stand-in for the Youzan shop SDK's ChromeClientWrapper (com.youzan.androidsdk, not served): the
 * shop browser's chrome client, which hands the page's progress, title, dialogs and file choosing
 * on to the app's own chrome client.
 */
package com.youzan.androidsdk.basic.web.plugin;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ChromeClientWrapper extends WebChromeClient {
    private WebChromeClient delegate;

    public ChromeClientWrapper(WebView browser) {
    }

    public void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (delegate != null) {
            delegate.onReceivedIcon(view, icon);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return delegate != null ? delegate.onShowFileChooser(view, filePathCallback, params) : super.onShowFileChooser(view, filePathCallback, params);
    }
}
