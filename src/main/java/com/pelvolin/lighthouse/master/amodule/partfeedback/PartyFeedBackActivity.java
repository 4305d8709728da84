/*
 * Shows a feedback page bundled in the app's assets inside a web view under a toolbar. onCreate
 * sets the layout and title, then initWebView binds the view, turns on its progress bar and JS
 * bridge, and loads the page. Back presses step through the web view's own history before the
 * activity closes, and page start and end are reported to ActivityStackUtil.
 */
package com.pelvolin.lighthouse.master.amodule.partfeedback;

import android.os.Bundle;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.BaseToolbarActivity;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.webview.ZWebView;

public class PartyFeedBackActivity extends BaseToolbarActivity {
    private ZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_webview);

        setToolbarTitle("意见反馈");

        initWebView();

        ActivityStackUtil.onPageStart("yjfk");
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.onPageEnd(this, "意见反馈", "yjfk");
        super.onDestroy();
    }

    @Override
    protected void onNavigateBack() {
        onBackPressed();
    }

    private void initWebView() {
        webView = getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.setSupportJsBridge();

        loadFeedbackPage();
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void loadFeedbackPage() {
        // When no user is logged in nothing is loaded and the web view stays blank; otherwise the
        // query string carries the user name, the system font scale and a base URL built by
        // ZHttp.url.
        if (UserBiz.isLogin()) {
            String username = UserBiz.getUserName();
            String url = "file:///android_asset/zzbapp/feedback.html?username=" + username + "&size=" + DeviceUtil.getSysFontScale(AppGlobals.APP_CONTEXT) + "&baseUrl=" + ZHttp.url("https://portal.example");
            webView.loadUrl(url);
        }
    }
}
