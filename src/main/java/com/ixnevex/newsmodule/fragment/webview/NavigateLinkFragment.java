/*
 * Loads a catalog's web link in an embedded browser and decides, for each link the page follows,
 * whether to load it in place or open it as a new article screen, applying the link's login
 * requirement. initOther reads the "catalog" argument, builds the data invoker and requests the
 * catalog's article if the fragment is already chosen; otherwise choosed makes that request.
 * UrlDataCallback stores the returned url and tag (needToken) and calls gogo, which either loads
 * directly or goes through getLoginInfo. The web client, getLoginInfo and the login and resume
 * callbacks share the fields firstPage, beginUrl, locationUrl, isSameIdNavigate and the login
 * snapshots. The sign-out receiver registered in initOther is unregistered in onDestroy.
 */
package com.ixnevex.newsmodule.fragment.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.IUserInfo;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.KunMingXinHuaSDK;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.utils.MJavaScriptInterface;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.NewsUrlFragmentDataInvoker;
import com.ixnevex.newsmodule.utils.WebViewLinkCMSNewsHandle;
import com.ixnevex.newsmodule.view.LocationChooseHeader;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 在这个Fragment中处理链接跳转问题
 */
public class NavigateLinkFragment extends WebViewFragment implements LoginBroadcast.UserInfoChanged {

    /**
     * Binds the views, then registers one MJavaScriptInterface under two JavaScript names before
     * the settings, loading image and web client are applied; onDestroy removes both names.
     */
    @Override
    public void initView() {
        webPageLoadProgress = (ProgressBar) findViewById(R.id.webPageLoadProgress);
        mWebBrowser = (WebBrowser) findViewById(R.id.mWebBrowser);
        // The SDK detail hook runs on the browser only when a detail object is present.
        if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail() != null) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().init(mWebBrowser); //如果是昆明新华社则需要做特殊处理
        }
        MJavaScriptInterface mInterface = new MJavaScriptInterface(getActivity(), mWebBrowser);
        mWebBrowser.addJavascriptInterface(mInterface, "mfsign");
        mWebBrowser.addJavascriptInterface(mInterface, "android");//只能是android,因为阅读图集调用js时是android
        setWebViewParam();

        setLoadImage();
        initWebViewClient();
    }

    @Override
    public void onPause() {
        // Cleared before pausing so that only an onActivityResult arriving before the next resume
        // can set it again.
        isSameIdNavigate = false;
        super.onPause();
        // Copied after super.onPause, so the snapshot holds the field's value once the base pause
        // step has run; onResultOrResumeHandle compares it with the current login state.
        tempBeforePauseIsLogin = beforePauseIsLogin;
    }

    @Override
    protected void initWebViewClient() {
        super.initWebViewClient();
        // Replaces the client set by super.initWebViewClient with one that also maintains
        // firstPage and routes every followed link.
        mWebBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), mWebBrowser) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoadImageGone();
                // Once any page finishes, later link clicks in shouldOverrideUrlLoading open new
                // screens instead of loading in place, unless a link asks for its own window.
                firstPage = false;
                isShouldLoadAction = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // firstPage is also cleared when the started URL equals beginUrl in raw,
                // URL-encoded or decoded form; for example, beginUrl "a b" encodes to "a+b".
                if (url.equals(beginUrl)) {
                    firstPage = false;
                }

                String encodeBeginUrl = "";
                try {
                    encodeBeginUrl = URLEncoder.encode(beginUrl, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Retried after collapsing "%25" to "%"; the finally comparison runs whatever
                    // the outcome.
                    try {
                        encodeBeginUrl = URLEncoder.encode(beginUrl.replaceAll("%25", "%"), "utf-8");
                    } catch (Exception ee) {
                        e.printStackTrace();
                    }
                } finally {
                    if (url.equals(encodeBeginUrl)) {
                        firstPage = false;
                    }
                }

                try {
                    url = URLDecoder.decode(url, "utf-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        // A malformed escape such as a trailing "%" makes decoding throw, so every
                        // "%" is escaped and decoding is retried: "50%" becomes "50%25", then
                        // decodes back to "50%".
                        url = URLDecoder.decode(url.replaceAll("%", "%25"), "utf-8");
                    } catch (Exception eee) {
                        ex.printStackTrace();
                    }
                } finally {
                    if (url.equals(beginUrl)) {
                        firstPage = false;
                    }
                }

            }

            // Always returns true, so the WebView never navigates by itself; every load goes
            // through loadUrl, gotoNewNavigateLoadUrl, the link handlers or matchDefaultUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理修改文章内页视频事件后的转码url
                url = WebViewUtils.replaceDoubleQuesMark(url);
                isComplete = false;//当点击其他链接的时候isComplete重置为false,保证与mjs_wev内部js中 isComplete一致
                // Remembered so that onPageStarted can recognise this URL when it starts loading.
                beginUrl = url;

                // The CMS handler is asked first and the SDK link check second; when either
                // returns true, nothing more happens here.
                if (WebViewLinkCMSNewsHandle.handleCMSNews(url, context, articleItem, catalogItem)) { // 如果是CMS项目指定跳转的链接则不做任何事情

                } else if (SDKNewsItemJump.isMoreFunSDK(context, url)) { // 如果是昆剧sdk自定义的链接则直接退出

                } else if (URLUtil.isNetworkUrl(url)) {
                    // The query parameters may be null; a non-empty logoUrl value is put on
                    // articleItem, which is created if missing, so new screens opened by
                    // gotoNewNavigateLoadUrl use it as their thumbnail.
                    Map<String, String> params = WebViewUtils.getUrlParms(url);
                    //设置单张图片的logoUrl字段
                    String key = "logoUrl";
                    if (params != null && params.containsKey(key) && !TextUtils.isEmpty(params.get(key))) {
                        if (articleItem == null) {
                            articleItem = new ArticleItem();
                        }
                        articleItem.setLogo(params.get(key));
                    }


                    isShouldLoadAction = true;
                    // Delay-login links: a logged-in user gets the URL with user info appended,
                    // opened as a new screen when the first page has finished and the link does
                    // not ask for its own window.
                    if (WebViewUtils.judgeDelayLoginParam(getActivity(), needToken, params)) {
                        //delaylogin
                        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
                        if (userInfo.isLogin()) {
                            String tempurl = WebUrlContractParam.getContractUserInfoUrl(userInfo, url, getActivity());
                            if (!firstPage && !WebViewUtils.isSelfWindow(params)) {
                                gotoNewNavigateLoadUrl(tempurl);
                                return true;

                            }
                        }

                        //登陆
                        delayLoginTag = true;
                        // getLoginInfo reads locationUrl, so the clicked URL is set only for that
                        // call and cleared afterwards.
                        locationUrl = url;
                        getLoginInfo();
                        locationUrl = null;

                    } else {//即不是delaylogin也不是强制登陆

                        // The hit test result is only logged and does not affect routing.
                        WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        Log.w("test", "firstPage:" + firstPage + " hitTestResult.getType()==WebView.HitTestResult.UNKNOWN_TYPE:" + (hitTestResult != null ? (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) + " hitTestResult.type" + hitTestResult.getType() : false));
                        // Until the first page has finished, or when the link asks for its own
                        // window, the URL loads in place with history cleared and becomes
                        // locationUrl.
                        if (!firstPage && !WebViewUtils.isSelfWindow(params)) {
                            gotoNewNavigateLoadUrl(url);

                        } else {
                            mWebBrowser.clearHistory();
                            loadUrl(view, url);
                            locationUrl = url;
                        }

                    }

                } else {
                    // URLs that are not http or https are passed to matchDefaultUrl.
                    matchDefaultUrl(url);

                }

                return true;
            }
        });
    }


    /**
     * When logged in, appends user info to locationUrl and either loads it in place or, with
     * firstPage false, isSameIdNavigate true and no own-window request, opens it as a new screen;
     * an empty locationUrl loads nothing. When logged out, flag shows the login dialog,
     * delayLoginTag goes to login if the fragment is chosen, and needToken 2 loads the URL with
     * contract parameters but no user.
     */
    @Override
    protected void getLoginInfo() {
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        Map<String, String> params = WebViewUtils.getUrlParms(locationUrl);
        if (userInfo.isLogin()) {
            if (!TextUtils.isEmpty(locationUrl)) {
                String tempurl = WebUrlContractParam.getContractUserInfoUrl(userInfo, locationUrl, getActivity()); //把用户信息拼接进去
                this.beginUrl = tempurl;
                if (!firstPage && isSameIdNavigate && !WebViewUtils.isSelfWindow(params)) {
                    gotoNewNavigateLoadUrl(tempurl);
                } else {
                    mWebBrowser.clearHistory();
                    mWebBrowser.loadUrl(tempurl);
                    // Set after an in-place load so that a later call made while isSameIdNavigate
                    // is still true can open a new screen.
                    isSameIdNavigate = true;
                }
            }
        } else {
            if (flag) {
                showLoginDialog();
            } else { //delayLogin
                if (delayLoginTag) {
                    if (hadChoosed) {
                        // Reset before going to login so that the page loaded after returning is
                        // treated as the first one and loads in place.
                        firstPage = true;
                        goTologin();
                    }
                } else {
                    if (needToken == 2) {
                        if (!TextUtils.isEmpty(locationUrl)) {
                            String tempurl = WebUrlContractParam.getContract(locationUrl, getActivity()); //把用户信息拼接进去
                            this.beginUrl = tempurl;
                            mWebBrowser.clearHistory();
                            mWebBrowser.loadUrl(tempurl);
                        }

                    }
                }

            }

        }
    }

    /**
     * Builds a type 4 article for the URL with comments disabled and the current logo, plus a
     * catalog carrying only the name, and opens it with collecting off, sharing on and the same
     * needToken; catalogItem must be non-null here.
     */
    protected final void gotoNewNavigateLoadUrl(String tempurl) {
        locationUrl = null;
        //打开新窗口
        ArticleItem articleItem = new ArticleItem();
        articleItem.setIsComment("0"); // 不能评论,因为这个文章本身是没有评论这个功能的
        articleItem.setLinkNews(false);
        articleItem.setType(4);
        articleItem.setUrl(tempurl);
        if (this.articleItem != null) {
            articleItem.setLogo(this.articleItem.getLogo()); // 单图的缩略图相同
        }
        boolean canCollect = false;
        boolean canShare = true;

        CatalogItem argCatalog = new CatalogItem();
        argCatalog.setCatname(catalogItem.getCatname());// 防止栏目下起按钮出现
        //并且不设置栏目id 防止每个url都发送埋点命令
        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, argCatalog, needToken, canCollect, canShare);
    }

    /**
     * While true, followed links load in place; the success callback, the delay-login path and
     * sign-out set it to true again.
     */
    boolean firstPage = true; // 判断是不是第一次加载页面
    boolean isShouldLoadAction = false;
    /**
     * The server URL before contract parameters; onResultOrResumeHandle reloads it through gogo.
     */
    String orginUrl;
    CatalogItem catalogItem;
    String beginUrl;
    /**
     * Set by onActivityResult for request 999 when the returned id equals FGTag.TagID; cleared on
     * pause and on sign-out.
     */
    boolean isSameIdNavigate = false; // 如果是登录过程中url相同则跳转到的时候是新的Fragment
    UrlDataCallback urlDataCallback;
    NewsUrlFragmentDataInvoker fragmentDataInvoker;
    /**
     * Ensures initOther and choosed request the article only once between creation and onDestroy.
     */
    boolean hadInvokeUrl = false;
    private LoginBroadcast loginBroadcast;

    /**
     * Requests the article now only if the fragment is already chosen, then registers this
     * fragment as the listener for "SignOut" broadcasts.
     */
    @Override
    protected void initOther() {
        super.initOther();
        catalogItem = getFragmentArguments().getParcelable("catalog");
        urlDataCallback = new UrlDataCallback();
        fragmentDataInvoker = new NewsUrlFragmentDataInvoker(urlDataCallback);
        if (!hadInvokeUrl && hadChoosed) {
            hadInvokeUrl = true;
            fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1); // 获得文章的url
        }
        addLBSChosoeHeader();

        loginBroadcast = new LoginBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SignOut");
        loginBroadcast.userInfoChanged = this;
        getActivity().registerReceiver(loginBroadcast, intentFilter);
    }

    // 当fragment从onCreateView之后加载的时候
    @Override
    public void choosed() {
        super.choosed();
        // Checks isAdded and a non-null invoker because choosed can run before initOther has built
        // the invoker.
        if (isAdded()) {
            if (!hadInvokeUrl && fragmentDataInvoker != null) {
                hadInvokeUrl = true;
                fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1); // 获得文章的url
            }
        }
    }

    @Override
    public void unChosoed() {
        super.unChosoed();
        // Takes a login snapshot on leaving so that a login change can be detected on return.
        if (isAdded() && getActivity() != null) {
            UserInfo userInfo = UserInfo.getUserInfo(getActivity());
            tempBeforePauseIsLogin = beforePauseIsLogin = userInfo.isLogin();

        }
    }

    /**
     * On a successful state, resets firstPage, shows or hides the float window from data, and
     * passes the url and tag to gogo; a missing url loads nothing. A failed state or a fault
     * repeats the request until a success arrives or the invoker reports it is disposed.
     */
    class UrlDataCallback implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver result) {
            Log.d(TAG, "" + result);
            if (result.state) {
                firstPage = true;
                JSONObject data = result.orginData.optJSONObject("data");
                //是否需要加载floatWin的控件
                if (FloatButtonGroup.haveFloatField(data)) {
                    initFloatWin(data);
                } else {
                    hideFloatWin();
                }
                if (data == null || TextUtils.isEmpty(data.optString("url"))) {

                } else {
                    locationUrl = data.optString("url");
                    orginUrl = locationUrl;
                    // The tag defaults to 0, which gogo loads directly; 1 requires login and 2
                    // loads with or without a user.
                    needToken = data.optInt("tag", 0);
                    beginUrl = locationUrl;
                    gogo(locationUrl);
                }
                // 判断是否处于被隐藏的状态
                if (isHidden()) {
                    // Reapplies the hidden state after loading started while the fragment was
                    // hidden.
                    onHiddenChanged(true);
                }
            } else {
                if (!fragmentDataInvoker.isDisposed()) {
                    fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1); // 获得文章的url
                }
            }

        }

        @Override
        public void fault(Object data) {
            if (!fragmentDataInvoker.isDisposed()) {
                fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1); // 获得文章的url
            }
        }
    }

    // 增加LBSheader
    protected final void addLBSChosoeHeader() {
        // Shows the location header, with the catalog, FGTag.TagID and the dime_fifty height, only
        // when the catalog has an LBS item; otherwise the header is hidden.
        LocationChooseHeader locationChooseHeader = (LocationChooseHeader) Utility.findViewById(mRootView, R.id.locationChooseHeader);
        if (catalogItem != null && catalogItem.getLbsItem() != null) {
            int maxLBSH = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
            locationChooseHeader.setVisibility(View.VISIBLE);
            locationChooseHeader.catalogItem = catalogItem;
            locationChooseHeader.tag = FGTag.TagID;
            locationChooseHeader.setVisiableHeight(maxLBSH);
        } else {
            locationChooseHeader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showLoginDialog() {
        super.showLoginDialog();
        LocationChooseHeader locationChooseHeader = (LocationChooseHeader) Utility.findViewById(mRootView, R.id.locationChooseHeader);
        // While the header is visible, the dialog's top margin is set to the same dime_fifty
        // dimension, so the dialog starts below the header.
        if (locationChooseHeader.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
            int pdto = (int) getResources().getDimension(R.dimen.dime_fifty);
            layoutParams.setMargins(layoutParams.leftMargin, pdto, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same "catalog" key that initOther reads.
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Clears the request guard and login snapshots and disposes the invoker, whose isDisposed
        // check the retry paths in UrlDataCallback rely on.
        hadInvokeUrl = false;
        if (getActivity() != null && loginBroadcast != null) {
            getActivity().unregisterReceiver(loginBroadcast);

        }
        loginBroadcast = null;
        beforePauseIsLogin = false;
        tempBeforePauseIsLogin = false;
        fragmentDataInvoker.destory();
        mWebBrowser.removeJavascriptInterface("mfsign");
        mWebBrowser.removeJavascriptInterface("android");//只能是android,因为阅读图集调用js时是android
        super.onDestroy();
    }

    boolean tempBeforePauseIsLogin = false;

    @Override
    public void userSignIn(IUserInfo userInfo) {

    }

    /**
     * isFromNav defaults to true; when false, firstPage is set so that the reload happens in
     * place. The previous login snapshot is kept in tempBeforePauseIsLogin before the current one
     * is cleared, then the resume handler runs with a null event.
     */
    @Override
    public void userSignOut(Intent intent) {
        boolean isFromNav = intent.getBooleanExtra("isFromNav", true); //退出登陆整个navigate返回
        tempBeforePauseIsLogin = beforePauseIsLogin;
        delayLoginTag = false;
        beforePauseIsLogin = false;
        if (!isFromNav) {
            firstPage = true;
        }
        isSameIdNavigate = false; // 这个时候不可能是onActivityResult事件
        onResultOrResumeHandle(null);

    }

    // 在这里把变量修改是为了保证onResultOrResumeHandle中的变量是正确的
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultOrResumeHandle(LoginEvent loginEvent) {
        // For needToken 2, reloads orginUrl when the login state differs from the snapshot, or
        // when the user is logged in while firstPage is still set; for example, snapshot true and
        // now logged out reloads without user info. Any other case goes to the base handler.
        isInvokedLogin = false;

        UserInfo userInfo = UserInfo.getUserInfo(getActivity());

        if (needToken == 2) {
            if (tempBeforePauseIsLogin && !userInfo.isLogin()) {
                gogo(orginUrl);
                return;
            } else if (!tempBeforePauseIsLogin && userInfo.isLogin()) {
                gogo(orginUrl);
                return;
            } else if (firstPage && userInfo.isLogin()) {
                gogo(orginUrl);
                return;
            }
        }

        super.onResultOrResumeHandle(loginEvent);
    }


    /**
     * Appends contract parameters into locationUrl; needToken 1 sets flag so that a logged-out
     * user sees the login dialog, 2 uses getLoginInfo with flag unchanged, and any other value
     * loads directly with history cleared.
     */
    protected void gogo(String url) {
        locationUrl = WebUrlContractParam.getContract(url, getActivity());//拼接appUserID如果已经登录ID号
        if (needToken == 1) {//判断登陆
            flag = true;
            getLoginInfo();//登陆
        } else if (needToken == 2) {
            getLoginInfo();
        } else {//直接加载
            if (!TextUtils.isEmpty(locationUrl)) {
                mWebBrowser.clearHistory();
                mWebBrowser.loadUrl(locationUrl);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 999 marks a same-id navigation when the returned id matches this
        // fragment's tag; LBS results are forwarded to LBSChooseListener.
        if (data != null && requestCode == 999 && resultCode == Activity.RESULT_OK) {
            String fragmentId = data.getStringExtra("id");
            isSameIdNavigate = FGTag.TagID.equals(fragmentId);
        }

        if (data != null && requestCode == LBSChooseListener.Request && resultCode == Activity.RESULT_OK) {
            LBSChooseListener.getInstance().onActivityResult(data, this);
        }

    }


}
