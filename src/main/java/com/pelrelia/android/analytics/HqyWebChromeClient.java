/*
 * Wraps an app-supplied WebChromeClient so that page visits can be reported while every callback
 * still reaches that client. Each override passes its call to outerClient when one was given.
 * Without one, methods that return a value, and some void ones, fall back to the base class, and
 * the rest do nothing. The class is also its own Runnable: onProgressChanged posts it on the
 * WebView with a delay, and run reports the view's current URL through HqyAgent.postWebPage. The
 * WebView is held only weakly, so this client does not keep a discarded view alive.
 */
package com.pelrelia.android.analytics;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

final class HqyWebChromeClient extends WebChromeClient implements Runnable{

    /**
     * Read when the delayed report runs; if the view has been collected by then, no report is
     * sent.
     */
    private WeakReference<WebView> viewWeakReference;

    /**
     * The app's own client; it may be null, and every override checks for that before forwarding.
     */
    private WebChromeClient outerClient;

    HqyWebChromeClient(WebView webView, WebChromeClient outer) {
        viewWeakReference = new WeakReference<>(webView);
        outerClient = outer;
    }

    @Override
    public void run() {
        // The URL is read at run time, so it is whatever the view shows when the delayed report
        // fires, not the URL seen when the report was scheduled.
        WebView webView = viewWeakReference.get();
        if(webView != null)
            HqyAgent.postWebPage(webView.getContext(), webView.getUrl());
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Forwarded first, so the app sees every progress value whatever the reporting below does.
        if (outerClient != null) {
            outerClient.onProgressChanged(view, newProgress);
        }

        // Reporting starts at 60 percent. Progress updates of 60, 80 and 100 arriving close
        // together each reschedule the same runnable, so one report goes out 1000 ms after the
        // last of them.
        if (newProgress >= 60) {
            String url = view.getUrl();
            // A null or empty URL schedules nothing and leaves any earlier pending report in
            // place.
            if (!TextUtils.isEmpty(url)) {
                // drop any pending report before scheduling a new one
                view.removeCallbacks(this);
                view.postDelayed(this, 1000);
            }
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        // For the JavaScript dialog callbacks, the boolean tells WebView whether the dialog was
        // handled. The outer client's answer is returned unchanged, and without one the base class
        // decides.
        if (outerClient != null) {
            return outerClient.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (outerClient != null) {
            // Void callbacks like this one have no super fallback: with no outer client the event
            // is dropped here.
            outerClient.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (outerClient != null) {
            outerClient.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (outerClient != null) {
            outerClient.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (outerClient != null) {
            outerClient.onShowCustomView(view, callback);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // Forwards the variant that takes an orientation as it stands, so an outer client that
        // overrides only this form still receives the call.
        if (outerClient != null) {
            outerClient.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (outerClient != null) {
            outerClient.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        if (outerClient != null) {
            // The outer client's answer decides whether a new window is opened; without one, the
            // base class's result is returned.
            return outerClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (outerClient != null) {
            outerClient.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (outerClient != null) {
            outerClient.onCloseWindow(window);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (outerClient != null) {
            return outerClient.onJsAlert(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (outerClient != null) {
            return outerClient.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (outerClient != null) {
            return outerClient.onJsBeforeUnload(view, url, message, result);
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize, long totalQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        if (outerClient != null) {
            // When there is no outer client, the quota callbacks go to super, so the updater still
            // reaches the base handling.
            outerClient.onExceededDatabaseQuota(url, databaseIdentifier, quota,
                        estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        if (outerClient != null) {
            outerClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        if (outerClient != null) {
            // With no outer client, the geolocation callback passed in is not invoked by this
            // method.
            outerClient.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (outerClient != null) {
            outerClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (outerClient != null) {
            // Without an outer client, the request goes to the base class's handling instead of
            // being ignored.
            outerClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (outerClient != null) {
            outerClient.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public boolean onJsTimeout() {
        if (outerClient != null) {
            return outerClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (outerClient != null) {
            outerClient.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (outerClient != null) {
            // Returning the outer client's result keeps its choice about whether the console
            // message was consumed.
            return outerClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (outerClient != null) {
            return outerClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (outerClient != null) {
            return outerClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (outerClient != null) {
            outerClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The outer client's result for the file chooser is returned unchanged; without one, the
        // base class decides.
        if (outerClient != null) {
            return outerClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * These are not part of the public WebChromeClient API, so they are passed on by reflection.
     * getDeclaredMethod finds only a method declared in the outer client's own class, not an
     * inherited one. If none is found, the error is printed and uploadFile is answered with null.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {
        if (outerClient != null) {
            try {
                Method method = outerClient.getClass().getDeclaredMethod("openFileChooser",
                        ValueCallback.class, String.class, String.class);
                method.invoke(outerClient, uploadFile, acceptType, capture);
            } catch (Exception e) {
                // Any exception lands here, including one thrown inside the outer method itself,
                // which invoke rethrows wrapped. uploadFile then receives null, so the page's
                // pending upload still gets an answer.
                e.printStackTrace();
                uploadFile.onReceiveValue(null);
            }
        }
    }

    /**
     * Two-argument form of the same reflective pass-through; it matches an outer method that takes
     * a callback and an accept type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (outerClient != null) {
            try {
                Method method = outerClient.getClass().getDeclaredMethod("openFileChooser",
                        ValueCallback.class, String.class);
                method.invoke(outerClient, uploadFile, acceptType);
            } catch (Exception e) {
                e.printStackTrace();
                uploadFile.onReceiveValue(null);
            }
        }
    }

    /**
     * One-argument form; on failure uploadFile is answered with null, as in the other forms.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        // When outerClient is null, this method does not answer uploadFile at all.
        if (outerClient != null) {
            try {
                Method method = outerClient.getClass().getDeclaredMethod("openFileChooser",
                        ValueCallback.class);
                method.invoke(outerClient, uploadFile);
            } catch (Exception e) {
                e.printStackTrace();
                uploadFile.onReceiveValue(null);
            }
        }
    }

    /**
     * Passes the autofill message to an outer method with the same signature, found by reflection.
     * Unlike openFileChooser, a failure here only prints the error, since there is no callback to
     * answer.
     */
    public void setupAutoFill(Message msg) {
        if (outerClient != null) {
            try {
                Method method = outerClient.getClass().getDeclaredMethod("setupAutoFill",
                        Message.class);
                method.invoke(outerClient, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
