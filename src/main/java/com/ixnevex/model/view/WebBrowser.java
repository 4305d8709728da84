package com.ixnevex.model.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: it keeps the client that handles its links, a WebClient unless another is
 * set.
 */
public class WebBrowser extends WebView {
    private WebViewClient webBrowserClient;

    public WebBrowser(Context context) {
        super(context);
        setWebViewClient(new WebClient(context, this));
    }

    public WebBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebClient(context, this));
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
     * Opens web links in the browser view itself and hands other links (tel:, an app's scheme)
     * to the app that can open them.
     */
    public static class WebClient extends WebViewClient {
        protected final Context context;
        protected final WebBrowser webBrowser;

        public WebClient(Context context, WebBrowser webBrowser) {
            this.context = context;
            this.webBrowser = webBrowser;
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
}
