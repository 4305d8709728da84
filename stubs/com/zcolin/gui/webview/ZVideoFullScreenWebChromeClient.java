/*
 * Stand-in for com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient (ZUI library, not served): a
 * WebChromeClient that shows a page's full-screen video over the activity and tells a listener, and
 * that drives ZWebView's progress bar.
 */
package com.zcolin.gui.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ZVideoFullScreenWebChromeClient extends WebChromeClient {
    Activity                            activity;
    private View                        customView;
    private CustomViewCallback          customViewCallback;
    private CustomViewShowStateListener listener;
    ProgressBar                         progressBar;

    public ZVideoFullScreenWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setCustomViewShowStateListener(CustomViewShowStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (activity == null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.show();
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        customViewCallback.onCustomViewHidden();
        if (listener != null) {
            listener.hide();
        }
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public interface CustomViewShowStateListener {
        void show();

        void hide();
    }
}
