/*
 * Shows a web page without the toolbar, adding a coloured strip in place of the status bar when
 * the activity is immersive. createContentView builds the view tree and binds webView before
 * onCreate reads url, title, login and keyboard flags from mBundle. A missing url gives a toast
 * and finishes the activity; otherwise initWebView loads the page directly or through a single
 * sign-on login address carrying the user's token. Page scripts reach goBack and close through the
 * object named android, the strip hides while a video plays full screen, and PageTracker gets the
 * title on resume and pause.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.KeyboardListener;
import com.pelvolin.lighthouse.common.util.PageTracker;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 不具备导航的界面
 */
@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class AppsCommonWebActivity extends BaseActivity {
    private ZWebView webView;
    private String   url;
    private boolean  needLogin;
    /**
     * Set only in immersive mode and left null otherwise, which the full-screen listener checks
     * before changing its visibility.
     */
    private View     statusBarView;
    private Handler  handler = new Handler();

    private String  title;
    /**
     * Read from iskeyboardlistener; when true, a KeyboardListener is started after the page has
     * begun loading.
     */
    private boolean keyboardListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before mBundle is read and binds webView, so webView is non-null for the rest of
        // the activity even when the url turns out to be missing.
        setContentView(createContentView());

        url = mBundle.getString("url");
        title = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
        keyboardListening = mBundle.getBoolean("iskeyboardlistener");

        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            // finish only schedules the close; onDestroy later still removes and destroys the web
            // view that is already bound.
            finish();
        } else {
            initWebView();

            if (keyboardListening) {
                // The listener is constructed and started without being kept in a field.
                new KeyboardListener(this).start();
            }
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

    /**
     * webView is always bound by createContentView, so it is detached from its parent and
     * destroyed here without a null check.
     */
    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();

        super.onDestroy();
    }

    /**
     * 设置内容视图,包括webView和一个空白statusBar
     *
     * @return View 根控件
     */
    private View createContentView() {
        // Inflated with a null parent so it can either become the content view itself or sit below
        // the status bar strip.
        View              rootView = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_activity_common_webview, null);
        webView = (ZWebView) rootView.findViewById(R.id.webView);

        if (isImmersive()) {
            // Example: with a 72 px status bar, the strip is a full-width 72 px view in the
            // primary colour, and the inflated page follows below it in the vertical LinearLayout.
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);

            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.lighthouse_colorPrimary);

            LinearLayout layout = new LinearLayout(mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            layout.addView(rootView);
            return layout;
        }
        return rootView;
    }

    /**
     * 加载网页
     */
    public void initWebView() {
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setSupportVideoFullScreen(mActivity);
        webView.addJavascriptInterface(this, "android");
        // The chrome client calls show when a video enters full screen and hide when it leaves, so
        // the strip disappears while the video covers the screen and comes back afterwards.
        webView.setCustomViewShowStateListener(new ZVideoFullScreenWebChromeClient.CustomViewShowStateListener() {
            @Override
            public void show() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
            }

            @Override
            public void hide() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }
        });

        if (needLogin) {
            Map<String, String> header = new HashMap<>();
            header.put("x-auth-token", UserBiz.getToken());

            // The target url is appended as is as web_url, and the token header goes only with
            // this first request made by loadUrl.
            webView.loadUrl("https://sso.dtdjzx.gov.cn/sso/login?web_url=" + url, header);
        } else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void goBack() {//该方法不会运行在UI线程中,所以要自己发送到UI线程中去
        // JavaScript interface calls arrive on a background thread, so the back handling is posted
        // to the main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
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
