/*
 * Hosts the Youzan shop browser: it loads the "url" argument, drives a progress bar and loading
 * image from page progress, and links app login to the shop session. When the page asks for auth,
 * a logged-in user's id goes to YouZanDataInvoker; success stores the returned token and cookie in
 * UserInfo and syncs them into the browser, while a logged-out user is sent to login and synced on
 * resume. Progress flows from the chrome client through the fragment Handler into handleMessage.
 * Sharing takes two steps: a grid tap asks the page to share, and the page's share event supplies
 * the item.
 */
package com.ixnevex.newsmodule.fragment.youzan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.YouZanMsgReciver;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouZanWebFragment extends HqySBFragment implements DataInvokeCallBack<YouZanMsgReciver> {

    // Handler message codes for the page load progress bar
    private static final int HIDDEN_PROGRESS_BAR = 0;
    private static final int SHOW_PROGRESS_BAR = 1;

    public YouzanBrowser youZanBrowser;
    ImageView share_button;
    ProgressBar webPageLoadProgress;
    YouZanDataInvoker youZanDataInvoker;
    protected String url;
    /**
     * Set when this page sends the user to login; onResume clears it and syncs the token once the
     * user returns logged in.
     */
    boolean isJump2Login = false;
    protected WebBrowser.WebChrome webChrome;

    /**
     * While true, every progress update only queues a hide; a progress value of 0 resets it to
     * false.
     */
    protected boolean isComplete = false;
    /**
     * True until the first hide message arrives; until then the bar stays hidden even on progress
     * updates, so the first load shows only the loading image.
     */
    boolean isFirst = true;
    /**
     * Last progress value shown on the bar; handleMessage compares new values with it to drop or
     * restart updates.
     */
    protected int lastProgress = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.youzan_webfragment;
    }

    @Override
    @CallSuper
    protected void initArgs() {
        super.initArgs();
        Bundle bundle = getFragmentArguments();
        // A null or empty url skips the initial load in initView, leaving a subclass to load a
        // page later.
        url = bundle.getString("url");
        // This fragment is the invoker's callback, so the token reply arrives in success or fault
        // below.
        youZanDataInvoker = new YouZanDataInvoker(this);
    }


    @Override
    @CallSuper
    public void initView() {
        youZanBrowser = (YouzanBrowser) findViewById(R.id.youZanBrowser);
        share_button = (ImageView) findViewById(R.id.share_button);
        webPageLoadProgress = (ProgressBar) findViewById(R.id.webPageLoadProgress);

        setLoadImageVisible(View.VISIBLE);

        UserInfo mUserInfo = UserInfo.getUserInfo(getActivity());
        // A user already logged in gets the stored token synced into the browser before any page
        // loads.
        if (mUserInfo.isLogin()) {
            sysYouZanToken();
        }

        WebBrowser.setWebSetting(youZanBrowser);

        youZanBrowser.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKey = false;
                // Back on key release walks the page history and consumes the event; with no
                // history it returns false so the host handles back.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (youZanBrowser.pageCanGoBack()) {
                        youZanBrowser.pageGoBack();
                        isKey = true;
                    }
                }
                return isKey;
            }
        });

        //initialScale 设置整个WebView的缩放比例。画布大小不变，按照整个画布的比例对整个画面做缩放，此缩放会使你的画面变的模糊。
        //initialZoom 设置画布的缩放比例，画布大小增大，画面不缩放所以画面的相对位置显示屏的位置会发生改变。
        youZanBrowser.setInitialScale(25);
        // Zoom works through gestures with the on-screen controls hidden, and the wide viewport
        // makes the page's viewport settings apply.
        youZanBrowser.getSettings().setSupportZoom(true);
        youZanBrowser.getSettings().setBuiltInZoomControls(true);
        youZanBrowser.getSettings().setDisplayZoomControls(false);
        youZanBrowser.getSettings().setUseWideViewPort(true);

        // Auth request from the shop page: a logged-in user's id is sent for a token, whose
        // success syncs it; otherwise a toast, the login screen and the flag that onResume checks.
        youZanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean b) {
                UserInfo mUserInfo = UserInfo.getUserInfo(context);
                if (mUserInfo.isLogin()) {
                    getYouZanToken(mUserInfo.getUserid());
                } else {
                    ToastUtil.show(context, R.string.please_login);
                    LoginUtils.invokeLogin(getActivity());
                    isJump2Login = true;
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            youZanBrowser.loadUrl(url);
        }

        addShareEvent();

    }

    @Override
    protected void initOther() {
        super.initOther();
        // Turns page progress into Handler messages handled in handleMessage, and posts title
        // changes through the Handler to setTitle.
        webChrome = new WebBrowser.WebChrome(getActivity(), youZanBrowser) {

            String title;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setTitle(title);
                }
            };

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Example: progress 0 clears isComplete, 40 sends SHOW with arg1 40, and 100 sends
                // HIDDEN; while isComplete is true every value sends HIDDEN.
                if(newProgress==0){
                    isComplete = false;
                }
                if (isComplete) {
                    getHandler().sendEmptyMessage(HIDDEN_PROGRESS_BAR);
                } else if (newProgress < 100) {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = SHOW_PROGRESS_BAR;
                    msg.arg1 = newProgress;
                    getHandler().sendMessage(msg);
                } else {
                    getHandler().sendEmptyMessage(HIDDEN_PROGRESS_BAR);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Kept in a field so the shared runnable reads the newest title when it runs.
                this.title = title;
                getHandler().post(runnable);
            }
        };
        youZanBrowser.setWebChromeClient(webChrome);
        youZanBrowser.setWebViewClient(
                new WebBrowser.WebClient(getActivity(),youZanBrowser) {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.e("", "==KKKKK===" + url);
                        return super.shouldOverrideUrlLoading(view, url);

                    }
                }
        );

        // Share setup runs here, after the browser clients are set.
        initShare();

    }

    /**
     * Hook for subclasses to show the page title; it does nothing here.
     */
    protected void setTitle(String title){

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == SHOW_PROGRESS_BAR) {
            int showProgress = msg.arg1;
            // Below 25 every value is shown. Once lastProgress reaches 25, a higher value is
            // dropped with false and lastProgress unchanged, and a lower value resets lastProgress
            // to 0 and is shown as a new load. Example: 10 shown, 30 shown and a hide queued, 60
            // dropped, 5 shown again.
            if (lastProgress >= 25) {
                if (showProgress > lastProgress) {
                    return false;
                } else if (showProgress < lastProgress) {
                    lastProgress = 0;
                }
            }
            webPageLoadProgress.setProgress(showProgress);
            // The bar stays hidden until the first HIDDEN message has cleared isFirst.
            if (!isFirst) {
                webPageLoadProgress.setVisibility(View.VISIBLE);
            } else {
                webPageLoadProgress.setVisibility(View.GONE);
            }
            // Reaching 25 queues a hide, so the bar disappears early in each load.
            if (msg.arg1 >= 25) {
                getHandler().sendEmptyMessage(HIDDEN_PROGRESS_BAR);
            }
            lastProgress = showProgress;
        } else if (msg.what == HIDDEN_PROGRESS_BAR) {
            // The first hide also removes the loading image shown since initView.
            isFirst = false;
            webPageLoadProgress.setVisibility(View.GONE);
            setLoadImageVisible(View.GONE);
        }
        return true;
    }

    protected void getYouZanToken(String userid){
        youZanDataInvoker.getYouZanToken(userid);
    }

    protected void addShareEvent() {
        // The page sends its goods share model, which becomes an ArticleItem of type 4 that is not
        // link news, and is shared at the grid position recorded by the earlier tap.
        youZanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel model) {

                ArticleItem articleItem = new ArticleItem();
                articleItem.setTitle(model.getTitle());
                articleItem.setSummary(model.getDesc());
                articleItem.setLogo(model.getImgUrl());
                articleItem.setUrl(model.getLink());
                articleItem.setType(4);
                articleItem.setLinkNews(false);
                shareGirdItemListener.share(articleItem);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webChrome != null) {
            webChrome.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "url" key that initArgs reads back.
        outState.putString("url", url);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (youZanBrowser != null) {
            youZanBrowser.onResume();
        }
        UserInfo mUserInfo = UserInfo.getUserInfo(getActivity());
        // Syncs once after a login this page started; the flag is cleared first so later resumes
        // skip it.
        if (mUserInfo.isLogin() && isJump2Login && youZanBrowser != null) {
            isJump2Login = false;
            sysYouZanToken();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (youZanBrowser != null) {
            youZanBrowser.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Pending progress messages are removed before the browser is destroyed, so queued updates
        // do not reach the bar after teardown.
        if (getHandler() != null){
            getHandler().removeMessages(HIDDEN_PROGRESS_BAR);
            getHandler().removeMessages(SHOW_PROGRESS_BAR);
        }
        if (youZanBrowser != null) {
            youZanBrowser.destroy();
        }
        if (youZanDataInvoker != null)
            youZanDataInvoker.destory();
        youZanDataInvoker = null;
        if(webChrome != null){
            webChrome.destory();
        }
        super.onDestroy();
    }

    /**
     * Copies the access token and cookie key and value from the stored UserInfo into a YouzanToken
     * and syncs it into the browser; it is called on start, after login and after a token reply.
     */
    protected final void sysYouZanToken() {

        YouzanToken youzanToken = new YouzanToken();
        UserInfo mUserInfo = UserInfo.getUserInfo(getActivity());
        youzanToken.setAccessToken(mUserInfo.getAccess_token());
        youzanToken.setCookieKey(mUserInfo.getCookie_key());
        youzanToken.setCookieValue(mUserInfo.getCookie_value());
        youZanBrowser.sync(youzanToken);

    }

    @Override
    public void success(YouZanMsgReciver data) {
        // Ignored once the fragment is disposed. If the user logged out meanwhile, login opens
        // instead; otherwise the token and cookie are saved to UserInfo before syncing, so
        // sysYouZanToken reads the new values.
        if (!isDispose()) {

            UserInfo mUserInfo = UserInfo.getUserInfo(getActivity());
            if (!mUserInfo.isLogin()) {
                LoginUtils.invokeLogin(getActivity());
                isJump2Login = true;
            } else {
                mUserInfo.setAccess_token(data.access_token);
                mUserInfo.setCookie_key(data.cookie_key);
                mUserInfo.setCookie_value(data.cookie_value);
                UserInfo.saveUserInfo(mUserInfo.toString(), getActivity());
                sysYouZanToken();
            }

        }
    }

    @Override
    public void fault(Object msg) {
        // On failure the browser is told no token will be synced.
        if (youZanBrowser != null) {
            youZanBrowser.syncNot();
        }
    }

    GlideUtils.GlideLoadListener loadListener;
    /**
     * GONE only hides the image; any other value shows the configured H5 loading image when Glide
     * has it cached, otherwise the default loading drawable.
     */
    protected void setLoadImageVisible(int visible){
        ImageView mLoadingImage = (ImageView)findViewById(R.id.mLoadingImage);
        mLoadingImage.setVisibility(visible);
        if(visible != View.GONE){
            if(GlideUtils.hasCached(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getH5LoadImg(), getActivity())){
                GlideUtils.loadUrl(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getH5LoadImg(), mLoadingImage, null,
                        ContextCompat.getDrawable(getActivity(), R.drawable.default_load));
            }else{
                if(getActivity()!=null){
                    Glide.with(getActivity()).load(R.drawable.default_load).into(mLoadingImage);
                }
            }
        }
    }

    protected ShareGridDataUtil shareGridDataUtil;
    protected  SharePopGridWindow sharePopWindow;
    ShareGirdItemListener shareGirdItemListener;

    protected void initShare(){
        sharePopWindow = new SharePopGridWindow(getActivity());
        shareGirdItemListener = new ShareGirdItemListener();
        sharePopWindow.setShareGirdListener(shareGirdItemListener);
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(getActivity());

        // Collection, comment and likes entries are removed from the base share grid.
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
    }

    public void showShare() {
        // Does nothing until initShare has created the popup.
        if (sharePopWindow!=null){
            sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
            sharePopWindow.show(mRootView);
        }
    }

    class ShareGirdItemListener implements AdapterView.OnItemClickListener{

        /**
         * -1 until the first grid tap; share() passes it to the click handler.
         */
        int position = -1;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            this.position = position;
            // Records the tapped entry and asks the page to share; the page's share event then
            // calls share() with its own data.
            youZanBrowser.sharePage();
        }

        public void share(ArticleItem articleItem){
            // Handles the entry at the recorded position for the article, with an empty
            // CatalogItem and null as the last argument.
            ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position,articleItem,
                    new CatalogItem(),getActivity(),null);
        }
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies navPaddingTopMatch to this fragment once its view exists.
        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }
}
