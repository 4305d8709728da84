/*
 * Shows a web page under the base toolbar, reading url, title, login flag and close-button flag
 * from mBundle in onCreate. A missing url gives a toast and finishes the activity; otherwise
 * initWebView loads the page either directly or through a single sign-on login address, sending
 * the user's token in an x-auth-token header. Page scripts can call goBack and close through the
 * JavaScript object named android. Back presses first leave video full screen, then walk the web
 * history, then close the activity, while onResume and onPause report the title to PageTracker.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseToolbarActivity;
import com.pelvolin.lighthouse.common.util.PageTracker;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 带ToolBar界面,用于加载其他界面
 */
@ActivityParam(isAnalyzeAutoStart = false)
public class AppsCommonToolBarWebActivity extends BaseToolbarActivity {
    private ZWebView webView;
    private String   url;
    private String   title;
    private boolean  needLogin;

    /**
     * Created on the main thread by the field initializer, so runnables posted to it from
     * JavaScript callbacks run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_webview);

        url = mBundle.getString("url");
        needLogin = mBundle.getBoolean("isneedlogin");
        title = mBundle.getString("title");

        boolean isShowClose = mBundle.getBoolean("isshowclose");
        // closeView comes from the base class; it stays hidden unless the caller passes
        // isshowclose as true, since a missing boolean reads as false.
        closeView.setVisibility(isShowClose ? View.VISIBLE : View.GONE);

        // Without a url nothing is loaded and initWebView never runs, so webView stays null, which
        // is why onDestroy checks it.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            setToolbarTitle(title);
            initWebView();
        }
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
        // The web view is detached from its parent before destroy so the layout no longer holds it
        // while it is torn down.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * 加载网页
     */
    public void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setSupportVideoFullScreen(mActivity);

        // Exposes this activity's @JavascriptInterface methods, goBack and close, to page scripts
        // as the global object android.
        webView.addJavascriptInterface(this, "android");

        if (needLogin) {
            Map<String, String> header = new HashMap<>();
            header.put("x-auth-token", UserBiz.getToken());
            // The target url is appended as is as the web_url parameter, and the token header goes
            // only with this first request made by loadUrl.
            webView.loadUrl("https://sso.dtdjzx.gov.cn/sso/login?web_url=" + url, header);
        } else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void goBack() {//该方法不会运行在UI线程中,所以要自己发送到UI线程中去
        // JavaScript interface calls arrive on a WebView background thread, so the back handling
        // is posted to the main-thread handler before it touches the view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // Called from page script on that same background thread; finish is called directly here,
        // without posting.
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // A true result from hideCustomView is taken as having consumed the press, so history and
        // closing are tried only when no full-screen video view was showing.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
