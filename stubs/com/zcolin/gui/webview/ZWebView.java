/*
 * Stand-in for com.zcolin.gui.webview.ZWebView (ZUI library, not served): a WebView with JavaScript
 * on and switches for zoom, a progress bar, full-screen video, downloads and a JS bridge. Through
 * the bridge a page calls window.ZBridge.callHandler(name, data, callbackId); the handler registered
 * under that name runs on the main thread and its answer goes back to window.ZBridge.onCallBack.
 */
package com.zcolin.gui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class ZWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final ZVideoFullScreenWebChromeClient chromeClient;
    private final Handler                   mainHandler = new Handler(Looper.getMainLooper());
    private boolean                         bridgeAdded;

    public ZWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ZWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        chromeClient = new ZVideoFullScreenWebChromeClient(context instanceof Activity ? (Activity) context : null);
        setWebChromeClient(chromeClient);
    }

    public ZWebView setSupportAutoZoom() {
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        return this;
    }

    /** Full-screen video goes over this activity. */
    public ZWebView setSupportVideoFullScreen(Activity activity) {
        chromeClient.activity = activity;
        return this;
    }

    public ZWebView setSupportProgressBar() {
        if (chromeClient.progressBar == null) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
            chromeClient.progressBar = bar;
        }
        return this;
    }

    public ZWebView setSupportJsBridge() {
        if (!bridgeAdded) {
            addJavascriptInterface(this, "ZBridgeNative");
            bridgeAdded = true;
        }
        return this;
    }

    /** Links to files are handed to the system's download manager. */
    public ZWebView setSupportDownLoad() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            }
        });
        return this;
    }

    public void setCustomViewShowStateListener(ZVideoFullScreenWebChromeClient.CustomViewShowStateListener listener) {
        chromeClient.setCustomViewShowStateListener(listener);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** A page's bridge call: runs the handler registered under name on the main thread. */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(name);
                if (handler != null) {
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null) {
                                evaluateJavascript("window.ZBridge && ZBridge.onCallBack(" + org.json.JSONObject.quote(callbackId) + ","
                                        + org.json.JSONObject.quote(answer == null ? "" : answer) + ")", null);
                            }
                        }
                    });
                }
            }
        });
    }

    public boolean isVideoFullScreen() {
        return chromeClient.isCustomViewShowing();
    }

    /** Leaves full-screen video; returns false when none was showing. */
    public boolean hideCustomView() {
        if (chromeClient.isCustomViewShowing()) {
            chromeClient.onHideCustomView();
            return true;
        }
        return false;
    }
}
