/*
 * Shows one web page in a full-screen WebBrowser, with a loading overlay and a thin progress bar
 * shown while it loads. initView reads the URL and the "tag" mode from the fragment arguments.
 * Depending on that mode it loads the page at once, or first goes through getLoginInfo, which may
 * add the user's details to the URL, show a login prompt or open the login screen. A LoginEvent
 * received on the main thread re-runs that check, using the login state recorded in onPause. Page
 * progress flows from the chrome client through the fragment handler into handleMessage, and
 * onDestroy tears down the bridges, pending messages and dialog before destroying the web view.
 */
package com.ixnevex.newsmodule.fragment.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.InnerDialogView;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.utils.KunMingXinHuaSDK;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.javascript.H5PayJavaScriptInterface;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.MJavaScriptInterface;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

@SuppressLint("HandlerLeak")
public class WebViewFragment extends HqySBFragment {
    /**
     * Sent through LocalBroadcastManager each time setLoadImageGone finds the loading overlay
     * still visible.
     */
    public static String ACTION = "com.ixnevex.thiscontainerisvisible";
    public static String TITLEACTION = "com.ixnevex.resetnametitle";

    public static final String GETMFSIGN = "mfsign";
    public static final String H5PAY = "H5APP";
    public static final String ANDROID = "android";

    /**
     * 视图唯一标识UUID
     */
    protected final String ViewId = UUID.randomUUID().toString();
    /**
     * URL from the "url" argument; initView and getLoginInfo may replace it with a copy that has
     * extra query data added by WebUrlContractParam.
     */
    protected String locationUrl = null;
    protected WebBrowser mWebBrowser;
    protected ArticleItem articleItem;
    /**
     * Access mode read from the "tag" argument, default 2: 1 needs a logged-in user, 2 loads
     * either way but adds user data when logged in, and any other value loads without checking
     * login.
     */
    protected int needToken;
    protected InnerDialogView dialogView;
    protected View mLoadingLayout;
    protected ImageView mLoadingImage;
    GlideUtils.GlideLoadListener loadListener;
    /**
     * When true, a logged-out getLoginInfo shows the login dialog instead of loading the page.
     */
    protected boolean flag = false;
    protected boolean componentFirst = true;
    /**
     * When true and no dialog is due, a logged-out getLoginInfo opens the login screen directly;
     * the login event handler clears it for mode 2.
     */
    protected boolean delayLoginTag = false;
    /**
     * Request code passed to LoginUtils.invokeLogin, so the result comes back through
     * onActivityResult with this code.
     */
    protected final int LOGIN_CODE = 999;
    protected int invokeShouldLoaderUrlTimes = 0;
    /**
     * Set by goTologin and cleared by each LoginEvent, so only one login screen is launched per
     * round.
     */
    protected boolean isInvokedLogin;
    /**
     * Login state captured in onPause, compared in onResultOrResumeHandle to tell whether the user
     * was logged out before leaving.
     */
    protected boolean beforePauseIsLogin = false;
    protected ProgressBar webPageLoadProgress;
    /**
     * Last URL built by WebUrlContractParam and loaded, kept apart from locationUrl.
     */
    protected String afterMgSignUrlOrgin;
    public String newsType = "";
    /**
     * Only ever reset to false here; onProgressChanged forwards progress only while it stays
     * false.
     */
    protected boolean isComplete = false;
    /**
     * Progress value last drawn by handleMessage, used to tell a new page load from later progress
     * on the same load.
     */
    protected int lastProgress = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_link_webview;
    }


    @Override
    public void initView() {
        webPageLoadProgress = findViewById(R.id.webPageLoadProgress);
        mWebBrowser = findViewById(R.id.mWebBrowser);

        // One bridge instance is registered under two JavaScript names, so page scripts reach the
        // same object through either "mfsign" or "android".
        MJavaScriptInterface mInterface = new MJavaScriptInterface(getActivity(), mWebBrowser);
        mWebBrowser.addJavascriptInterface(mInterface, GETMFSIGN);
        mWebBrowser.addJavascriptInterface(mInterface, ANDROID);

        H5PayJavaScriptInterface h5pay = new H5PayJavaScriptInterface(getActivity());
        mWebBrowser.addJavascriptInterface(h5pay, H5PAY);

        // Settings, the loading overlay and the clients are set before any loadUrl below, so the
        // first page already gets them.
        setWebViewParam();
        setLoadImage();
        locationUrl = getFragmentArguments().getString("url");
        newsType = getFragmentArguments().getString("newsType", "");
        articleItem = getFragmentArguments().getParcelable("data");
        initWebViewClient();

        needToken = getFragmentArguments().getInt("tag", 2);

        UserInfo.getUserInfo(getActivity());
        // Mode 1 sets flag before getLoginInfo so a logged-out user gets the dialog; mode 2 leaves
        // it false, so a logged-out user still gets the page, with only the basic parameters
        // added.
        if (needToken == 1) {
            flag = true;
            getLoginInfo();
        } else if (needToken == 2) {
            getLoginInfo();
        } else {
            if (!TextUtils.isEmpty(locationUrl)) {
                // For this newsType the URL is loaded exactly as given, with no parameters added.
                if(!newsType.equals("1001011")) {
                    this.locationUrl = WebUrlContractParam.getContract(locationUrl, getActivity());
                }
                afterMgSignUrlOrgin = this.locationUrl;
                mWebBrowser.loadUrl(locationUrl);
            }
        }

    }

    protected void setWebViewParam() {
        // Starts the page at 25 percent scale and, with the wide viewport, lets the page's own
        // width rule the layout; pinch zoom works while the on-screen zoom buttons stay hidden.
        mWebBrowser.setInitialScale(25);
        mWebBrowser.getSettings().setSupportZoom(true);
        mWebBrowser.getSettings().setBuiltInZoomControls(true);
        mWebBrowser.getSettings().setDisplayZoomControls(false);
        mWebBrowser.getSettings().setUseWideViewPort(true);
    }


    /**
     * Empty hook called with each page title; subclasses override it to show the title.
     */
    protected void onSetTitle(String title) {
    }

    protected void initWebViewClient() {
        // The SDK detail object is optional, so every call into it in this class is guarded by the
        // same null check.
        if (null != KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail()) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().init(mWebBrowser);
        }
        mWebBrowser.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP, and only while the page has history, makes one back
                // press step back one page; once history is empty it returns false and the host
                // handles back as usual.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && mWebBrowser.canGoBack()) {//表示按返回键
                    mWebBrowser.goBack();//后退
                    return true;//已处理
                }
                return false;
            }
        });

        mWebBrowser.setWebChromeClient(new WebBrowser.WebChrome(getActivity(), mWebBrowser, this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A progress of 0 marks a new load, so reporting is switched back on for it.
                if (newProgress == 0) {
                    isComplete = false;
                }
                if (!isComplete) {
                    // Below 100 the value goes to the handler as code 1 with the percentage in
                    // arg1; at 100, code 0 hides the bar and overlay instead.
                    if (newProgress < 100) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = newProgress;
                        getHandler().sendMessage(message);
                    } else {
                        getHandler().sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.i("test", "onReceivedTitle:" + title);
                super.onReceivedTitle(view, title);
                onSetTitle(title);
            }

        });

        mWebBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), mWebBrowser) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both the overlay and the progress bar are hidden when a page finishes, even if
                // progress never reached 100.
                setLoadImageGone();
                getHandler().sendEmptyMessage(0);
                if (null != KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail()) {
                    KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onPageFinished(view);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isComplete = false;
            }

            @Override
            protected void pageError() {
                super.pageError();
                setLoadImageGone();
            }
        });
    }

    /** Loads the page the web view was sent to. */
    protected void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    /** An address that is no web page (tel:, mailto:, an app's scheme) opens in the app that takes it, if any. */
    protected void matchDefaultUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        // Checking the activity first avoids starting an intent from a detached fragment or one
        // that no installed app can handle.
        if (getActivity() != null && WebBrowser.WebClient.queryIntentActivities(getActivity(), intent)) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebBrowser != null) {
            // Results go both to the web view and to the optional SDK detail object, since either
            // may have started the activity.
            mWebBrowser.onActivityResult(requestCode, resultCode, data);
        }
        if (null != KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail()) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail()) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onPause();
        }
        if (null != mWebBrowser) {
            mWebBrowser.onPause();
        }
        // Saved here so that when a LoginEvent arrives after a login screen, the handler knows the
        // user was logged out when they left.
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        beforePauseIsLogin = userInfo.isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mWebBrowser) {
            mWebBrowser.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultOrResumeHandle(LoginEvent loginEvent) {
        isInvokedLogin = false;
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        // Since beforePauseIsLogin is already false when the tail runs, this passes for a user who
        // was logged out at pause, and in mode 2 only if they are now logged in. In mode 1 it
        // passes even if they are still logged out, so the dialog is shown again.
        if (needToken != 0 && !beforePauseIsLogin && (needToken != 2 || beforePauseIsLogin || userInfo.isLogin())) {
            if (dialogView != null) {
                dialogView.dismiss();
                dialogView = null;
            }
            if (needToken == 1) {
                flag = true;
                getLoginInfo();
            } else if (needToken == 2) {
                delayLoginTag = false;
                getLoginInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending progress messages are removed first so none reach handleMessage and touch views
        // after teardown.
        if (null != getHandler()) {
            getHandler().removeMessages(0);
            getHandler().removeMessages(1);
        }
        if (null != mWebBrowser) {
            mWebBrowser.removeJavascriptInterface(GETMFSIGN);
            mWebBrowser.removeJavascriptInterface(ANDROID);
            mWebBrowser.removeJavascriptInterface(H5PAY);
            // Blanking the page and stopping it before destroy stops the old page's scripts from
            // running into the removed bridges.
            mWebBrowser.loadUrl("about:blank");
            mWebBrowser.stopLoading();
            mWebBrowser.destroy();
        }
        if (dialogView != null) {
            dialogView.dismiss();
            // Dropping the listener stops the dialog's callbacks from reaching this fragment after
            // it is gone.
            dialogView.dialogListener = null;
            dialogView = null;
        }
        super.onDestroy();
    }

    /**
     * 进度加载handler
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handel = false;
        super.handleMessage(msg);
        // The bar only runs up to 25 percent, then hides. Example: 10 draws 10; 30 draws 30, then
        // sends code 0 to hide the bar; a later 50 returns early, since 30 is past 25 and 50 is
        // higher; a following 5 means a new load, so lastProgress resets and 5 is drawn.
        int maxProgress = 25;

        if (msg.what == 1) {
            int currentProgress = msg.arg1;
            if (lastProgress >= maxProgress) {
                if (currentProgress > lastProgress) {
                    return handel;
                }
                if (currentProgress < lastProgress) {
                    lastProgress = 0;
                }
            }
            webPageLoadProgress.setProgress(currentProgress);
            webPageLoadProgress.setVisibility(View.VISIBLE);
            if (msg.arg1 >= maxProgress) {
                getHandler().sendEmptyMessage(0);
            }
            lastProgress = currentProgress;
        } else if (msg.what == 0) {
            webPageLoadProgress.setVisibility(View.GONE);
            setLoadImageGone();
        }
        return true;
    }

    /**
     * 获取token
     */
    protected void getLoginInfo() {
        // Logged in: the URL gets the user's data and is loaded. Logged out: flag shows the
        // dialog, delayLoginTag opens login, and mode 2 loads with only the basic parameters.
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        if (userInfo.isLogin()) {
            if (!TextUtils.isEmpty(locationUrl)) {
                String tempurl;
                if(!newsType.equals("1001011")) {
                    tempurl = WebUrlContractParam.getContractUserInfoUrl(userInfo, locationUrl, getActivity());
                }else{
                    tempurl =locationUrl;
                }
                afterMgSignUrlOrgin = tempurl;
                mWebBrowser.loadUrl(tempurl);
            }
        } else {
            if (flag) {
                showLoginDialog();
            } else if (delayLoginTag) {
                goTologin();
            }else if(needToken == 2){//未登录，但拼接参数
                if (!TextUtils.isEmpty(locationUrl)) {
                    String tempurl;
                    if(!newsType.equals("1001011")) {
                        tempurl = WebUrlContractParam.getContract(locationUrl, getActivity());
                    }else{
                        tempurl = locationUrl;
                    }
                    mWebBrowser.loadUrl(tempurl);
                }
            }
        }
    }

    /**
     * 加载提示框
     */
    protected void showLoginDialog() {
        setLoadImageGone();
        // Any earlier dialog is dismissed and unhooked first, so repeated calls never stack
        // prompts.
        if (dialogView != null) {
            dialogView.dismiss();
            dialogView.dialogListener = null;
            dialogView = null;
        }
        if (getActivity() != null) {
            dialogView = new InnerDialogView(getActivity());
        } else {
            dialogView = new InnerDialogView(getContext());
        }
        // The dialog is attached inside the fragment's own content view rather than shown as a
        // window.
        dialogView.attachView(getRealyContentView());
        dialogView.setTitle(getContext().getResources().getString(R.string.wenxintishi));
        dialogView.setOkayLabel(R.string.sure);
        dialogView.setCancelLabel(R.string.cancel);
        dialogView.setDialogContent(R.string.please_login);
        dialogView.dialogListener = new InnerDialogView.InnerDialogListener() {
            @Override
            public void innerDialogOkAction() {
                dialogView.dismiss();
                dialogView = null;
                goTologin();
            }

            @Override
            public void innerDialogCancelAction() {
                FragmentActivity activity = getActivity();
                // In a NavigateLinkFragment, cancel closes the dialog and re-runs getLoginInfo,
                // which shows the dialog again if flag is still set and the user is still logged
                // out; any other host finishes the activity.
                if (WebViewFragment.this instanceof NavigateLinkFragment) {
                    dialogView.dismiss();
                    dialogView = null;
                    getLoginInfo();
                } else {
                    activity.finish();
                }
            }

        };
    }

    /**
     * 跳转登录页面
     */
    protected synchronized void goTologin() {
        // Synchronized together with the isInvokedLogin check, so two callers racing here launch
        // the login screen only once.
        if (!isInvokedLogin) {
            isInvokedLogin = true;
            Intent intent = new Intent();
            intent.putExtra("id", FGTag.TagID);
            LoginUtils.invokeLogin(getActivity(), intent, LOGIN_CODE);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same keys that initView reads, "tag" and "url".
        outState.putInt("tag", needToken);
        outState.putString("url", locationUrl);
        super.onSaveInstanceState(outState);
    }

    public void setLoadImage() {
        mLoadingImage = findViewById(R.id.mLoadingImage);
        mLoadingLayout = findViewById(R.id.mLoadingLayout);

        // The configured loading image is used only if Glide already has it on disk, so the
        // overlay never waits on the network; otherwise the bundled default_load is shown.
        if (GlideUtils.haveDiskCache(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getH5LoadImg(), getActivity())) {
            GlideUtils.loadUrl(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getH5LoadImg(), mLoadingImage,
                    null, ContextCompat.getDrawable(getActivity(), R.drawable.default_load), true);
        } else if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.default_load).into(mLoadingImage);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void setLoadImageGone() {
        // Only a visible overlay is hidden, so the ACTION broadcast goes out once per hide rather
        // than on every finish or progress message; it is sent right away, before the posted hide
        // runs.
        if (mLoadingLayout.getVisibility() == View.VISIBLE) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingLayout.setVisibility(View.GONE);
                }
            });

            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION));
        }
    }

    public void setLoadImageVisible() {
        // Posted to the root view so setLoadImage, which looks up views again and shows the
        // overlay, runs on the UI thread.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                setLoadImage();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null != mWebBrowser) {
            try {
                // Pausing the web view while the fragment is hidden stops page timers and scripts;
                // showing it again resumes them.
                if (hidden) {//hidden为true表示webview不可见，为false时表示可见
                    mWebBrowser.onPause();//WebView不可见，暂停engine webview 暂停js
                } else {
                    mWebBrowser.onResume();//WebView重新可见，启动engine，enable js
                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void choosed() {
        super.choosed();
        // Being selected or unselected in the host navigation maps onto the same pause and resume
        // as showing or hiding.
        onHiddenChanged(false);
    }

    @Override
    public void unChosoed() {
        super.unChosoed();
        onHiddenChanged(true);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (getActivity() == null) {
            return;
        }


        // If every permission asked for is now granted, the web view is told the camera is
        // allowed.
        if (PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
            if (mWebBrowser != null) {
                mWebBrowser.alllowedCameraPermissons();
            }
        } else {

            if (PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
                // The request code is the number of permissions; two permissions ask again with
                // code 2.
                ActivityCompat.requestPermissions(getActivity(), permissions, permissions.length);
            } else {
                // When no rationale may be shown, the web view is told the camera was refused, and
                // the dialog sends the user to the app settings instead.
                if (mWebBrowser != null) {
                    mWebBrowser.rejectCameraPermissons();
                    showRationaleDialog(R.string.note_give_permission);
                }
            }
        }

    }

    final void showRationaleDialog(int messageResId) {
        // The dialog cannot be dismissed by tapping outside; allow opens the app's settings page
        // through Utility, and deny only closes it.
        new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        Utility.getAppDetailSettingIntent(getActivity());
                    }
                })
                .setNegativeButton(R.string.button_deny, null)
                .setCancelable(false)
                .setTitle(R.string.help)
                .setMessage(messageResId)
                .show();
    }

    /**
     * Subclasses overriding this must call super so the top padding adjustment still runs.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SecondFloorHandlerKt.navPaddingTopMatch(this);

    }


}
