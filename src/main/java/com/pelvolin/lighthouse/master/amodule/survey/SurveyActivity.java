/*
 * Shows a survey page bundled in the app's assets inside a web view with progress and JS bridge
 * support. The page gets the user name, the system font scale and a base URL as query parameters.
 * Page-start and page-end tracking brackets the screen's life.
 */
package com.pelvolin.lighthouse.master.amodule.survey;

import android.os.Bundle;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.BaseToolbarActivity;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.webview.ZWebView;

public class SurveyActivity extends BaseToolbarActivity {

    private ZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_webview);
        setTitle("在线调查");
        initWebView();
        ActivityStackUtil.onPageStart("zxdc");
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.onPageEnd(this, "在线调查", "zxdc");
        super.onDestroy();
    }

    @Override
    protected void onNavigateBack() {
        // Routes the toolbar back button through onBackPressed, so it also steps back through web
        // history first.
        onBackPressed();
    }

    private void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.setSupportJsBridge();
        loadSurveyPage();
    }

    public void loadSurveyPage() {
        // When nobody is logged in nothing is loaded and the web view stays blank.
        if (UserBiz.isLogin()) {
            String username = UserBiz.getUserName();
            String url = "file:///android_asset/zzbapp/online.html?username=" + username + "&size=" + DeviceUtil.getSysFontScale(AppGlobals.APP_CONTEXT) + "&baseUrl=" + ZHttp.url("https://app.portal.example");
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history and closes the screen only once no earlier
        // page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
