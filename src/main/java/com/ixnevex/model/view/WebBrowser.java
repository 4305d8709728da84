package com.ixnevex.model.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * The app's web view: it keeps the client that handles its links, a WebClient unless another is
 * set, and its WebChrome, which lets pages pick files and use the camera. A pinch tells the
 * zoomTouchListener whether the page was made larger or smaller.
 */
public class WebBrowser extends WebView {
    private WebViewClient webBrowserClient;
    private WebChrome webChrome;
    public ZoomTouchListener zoomTouchListener;
    private float pinchScale = 1f;
    private final ScaleGestureDetector pinch;
    /** The page shown, as WebClient.onPageStarted gave it; the pages' script bridges read it off the main thread. */
    private volatile String pageUrl;

    /** Hears a pinch that made the page larger or smaller. */
    public interface ZoomTouchListener {
        void zoomLarge();

        void zoomSmall();
    }

    public WebBrowser(Context context) {
        this(context, null);
    }

    public WebBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebClient(context, this));
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                pinchScale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                pinchScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoomTouchListener == null || pinchScale == 1f) {
                    return;
                }
                if (pinchScale > 1f) {
                    zoomTouchListener.zoomLarge();
                } else {
                    zoomTouchListener.zoomSmall();
                }
            }
        });
    }

    /** The settings the app's pages need: scripts, DOM storage, pages fitted to the width. */
    public static void setWebSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        webChrome = client instanceof WebChrome ? (WebChrome) client : null;
        super.setWebChromeClient(client);
    }

    /** Hands a picked file back to the page that asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webChrome != null) {
            webChrome.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The user let the app use the camera: the page that asked for it gets it. */
    public void alllowedCameraPermissons() {
        if (webChrome != null && webChrome.cameraRequest != null) {
            webChrome.cameraRequest.grant(webChrome.cameraRequest.getResources());
            webChrome.cameraRequest = null;
        }
    }

    /** The user refused the camera: the page that asked for it is refused. */
    public void rejectCameraPermissons() {
        if (webChrome != null && webChrome.cameraRequest != null) {
            webChrome.cameraRequest.deny();
            webChrome.cameraRequest = null;
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webBrowserClient = client;
        super.setWebViewClient(client);
    }

    public WebViewClient getWebBrowserClient() {
        return webBrowserClient;
    }

    /**
     * Whether the page shown is on the content server's host (apihost) or the activities server's
     * (the config's morefun2, whose pages the morefun signature is for): the app's own pages, the
     * only ones its script bridges answer.
     */
    public boolean isOwnPage() {
        String host = Uri.parse(pageUrl + "").getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(DataInvokeUtil.ServerURL + "").getHost())
                || host.equalsIgnoreCase(Uri.parse(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).morefun2 + "").getHost()));
    }

    /**
     * Opens web links in the browser view itself and hands other links (tel:, an app's scheme)
     * to the app that can open them; a page that fails to load calls pageError(). It keeps the
     * page started for isOwnPage.
     */
    public static class WebClient extends WebViewClient {
        protected final Context context;
        protected final WebView webBrowser;

        public WebClient(Context context, WebView webBrowser) {
            this.context = context;
            this.webBrowser = webBrowser;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                pageError();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (view instanceof WebBrowser) {
                ((WebBrowser) view).pageUrl = url;
            }
        }

        /** The page failed to load; subclasses show their error state. */
        protected void pageError() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (queryIntentActivities(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        /** Whether an app can open the intent. */
        public static boolean queryIntentActivities(Context context, Intent intent) {
            return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
        }
    }

    /**
     * The page's chrome: its progress and title (for subclasses), file picking (with the system's
     * picker, started from the fragment when one is given) and the camera, which a page gets once
     * the app holds the camera permission (asked for when it does not; the host reports the
     * answer through alllowedCameraPermissons or rejectCameraPermissons).
     */
    public static class WebChrome extends WebChromeClient {
        public static final int FILE_CHOOSER_REQUEST = 0x5e1;
        public static final int CAMERA_PERMISSION_REQUEST = 0x5e2;
        protected final Context context;
        protected final WebView webView;
        protected final Fragment fragment;
        private ValueCallback<Uri[]> filePathCallback;
        PermissionRequest cameraRequest;

        public WebChrome(Context context, WebView webView) {
            this(context, webView, null);
        }

        public WebChrome(Context context, WebView webView, Fragment fragment) {
            this.context = context;
            this.webView = webView;
            this.fragment = fragment;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            Intent intent = params.createIntent();
            if (fragment != null) {
                fragment.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, FILE_CHOOSER_REQUEST);
            } else {
                filePathCallback = null;
                return false;
            }
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            boolean camera = false;
            for (String resource : request.getResources()) {
                camera |= PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource);
            }
            if (!camera) {
                request.deny();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                request.grant(request.getResources());
            } else {
                cameraRequest = request;
                String[] permissions = {Manifest.permission.CAMERA};
                if (fragment != null) {
                    fragment.requestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
                } else if (context instanceof Activity) {
                    ((Activity) context).requestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
                }
            }
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
                filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        }

        /** Drops what the page still waits for. */
        public void destory() {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (cameraRequest != null) {
                cameraRequest.deny();
                cameraRequest = null;
            }
        }
    }
}
