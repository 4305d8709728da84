/*
 * Loads a url from the intent extras into a web view with file downloading turned on, and shows
 * the title extra in the toolbar. onCreate sets the title, binds the web view, enables downloads
 * and then loads the page. Both the toolbar navigation and the back key walk the page history
 * before finishing, and PageTracker receives the title as the page starts and ends.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.PageTracker;
import com.zcolin.gui.webview.ZWebView;

/**
 * 支持下载文件的WebActivity
 */
@ActivityParam(isAnalyzeAutoStart = false)
public class DownLoadWebActivity extends BaseActivity {
    private ZWebView webView;
    private String   url;
    private String   title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_webview);
        // Read straight from the intent extras rather than from mBundle.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        setToolbarTitle(title);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(title);
    }

    @Override
    protected void onPause() {
        PageTracker.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onNavigateBack() {
        onBackPressed();
    }

    private void initViews() {
        webView = (ZWebView) getView(R.id.webView);
        // Download support is switched on before the first load, so it already applies to the
        // initial page.
        enableDownload();
        loadPageUrl();
    }

    /**
     * 设置支持下载
     */
    private void enableDownload() {
        webView.setSupportDownLoad();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // When there is no history the activity finishes directly instead of using the base
            // back handling.
            mActivity.finish();
        }
    }

    public void loadPageUrl() {
        webView.loadUrl(url);
    }
}
