/*
 * Stand-in for the stonesun news SDK's detail page (not served): the SDK's list opens the app's
 * subclass with the news' address ("url") and its data ("json": title, extract, shareimg);
 * showView() shows the news at that address in a WebView below the subclass's own layout.
 */
package com.stonesun.newssdk.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class ContentViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_JSON = "json";

    private final String contentName;

    public ContentViewActivity(String contentName) {
        this.contentName = contentName;
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public String getJson() {
        return getIntent().getStringExtra(EXTRA_JSON);
    }

    /** Adds the news' page under the layout that the activity set. */
    public void showView() {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(String.valueOf(getUrl()));
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup root = content.getChildCount() > 0 && content.getChildAt(0) instanceof LinearLayout
                ? (ViewGroup) content.getChildAt(0) : content;
        root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
