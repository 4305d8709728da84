/*
 * Hosts a YouZanWebFragment subclass in a back-navigable screen and passes it the article and URL
 * from the intent as fragment arguments. The title comes from, in order, a skin check that skips
 * it, a server-configured title, the catalog name when navigation titles apply, or else the
 * article title. Back presses first step back through the embedded browser's history, and the
 * screen closes only when there is none. The fragment keeps a reference to the activity so it can
 * mirror page titles and show the close button when a link loads; it drops that reference in
 * onDestroy.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.youzan.YouZanWebFragment;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.youzan.androidsdk.basic.web.plugin.ChromeClientWrapper;

/**
 * 有赞内容页
 */
public class YouZanWebActivity  extends BaseBackActivity {

    /**
     * Static, so it is shared by all instances and overwritten by each onCreate.
     */
    static  CatalogItem catalogItem;
    protected ArticleItem articleItem;
    YouZanWebFragmentStub fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catalogItem = getIntent().getParcelableExtra("catalog");
        articleItem = getIntent().getParcelableExtra("data");
        setNewsTitle();
        initFragment();
        initShare();
    }

    /** 初始化分享 */
    protected void initShare(){
        if(mTitlebar_MoreContainer!=null){
            // Shows the more button, which triggers sharing through moreClicked.
            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void moreClicked() {
        super.moreClicked();
        if(fragment!=null) {
            try {
                // Exceptions from the fragment's share action are caught and printed, so a share
                // failure does not close the screen.
                fragment.showShare();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void initFragment(){
        // setActivity must run before the fragment's views are created, because initOther and
        // setTitle use the activity reference.
        fragment=new YouZanWebFragmentStub().setActivity(this);
        Bundle data=new Bundle();
        data.putParcelable("data",articleItem);
        String url=getIntent().getStringExtra("url");
        data.putString("url",url);
        fragment.setArguments(data);
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        transaction.replace(R.id.webFragment,fragment);
        transaction.show(fragment);
        // Committed synchronously so the fragment is attached as soon as onCreate returns, even if
        // state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }
    @Override
    public int getLayoutResID() {
        return R.layout.youzan_webactivity;
    }

    protected void setNewsTitle(){
        if(needLoadTopSecondBgSkin()){
            return ;
        }
        if(!TextUtils.isEmpty(getServerConfigTitle())){
            setTitle(getServerConfigTitle());
            return ;
        }
        if(isNavigateTitle()&&catalogItem!=null){
            setTitle(catalogItem.getCatname());
        }else if (articleItem!=null) {
            setTitle(articleItem.getTitle());
        }
    }

    @Override
    protected void backHandle() {
        // canGoBack both checks and performs the browser back step, so the screen closes only when
        // the page has no history left.
        if(!canGoBack()){
            super.backHandle();
        }
    }

    protected boolean canGoBack(){
        if(fragment!=null && fragment.youZanBrowser!=null && fragment.youZanBrowser.pageCanGoBack()){
            fragment.youZanBrowser.pageGoBack();
            return true;
        }
        return false;
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // A missing article or a link article uses the server's link-news bar style; any other
        // article gets null.
        return (articleItem==null||articleItem.isLinkNews())?AppFactoryGlobalConfig.getAppServerConfigInfo(this).getLinkNewsBar():null;
    }

    @Override
    public void finish() {
        super.finish();
        if(fragment!=null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Removing synchronously after super.finish detaches the fragment immediately instead
            // of waiting for the screen's teardown.
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
        }
    }

    public static class YouZanWebFragmentStub extends  YouZanWebFragment{
        YouZanWebActivity activity;
        public YouZanWebFragmentStub setActivity(YouZanWebActivity activity){
            this.activity=activity;
            return this;
        }

        /** 获取当前地址 */
        public String getUrl(){
            return youZanBrowser.getUrl();
        }

        public String getTitle(){
            return youZanBrowser.getTitle();
        }

        @Override
        protected void initOther() {
            super.initOther();
            youZanBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(),youZanBrowser){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each time a link load goes through this client, the activity's close button
                    // becomes visible, letting the user leave without stepping back page by page.
                    activity.mTop_CloseContainer.setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // The fragment's webChrome is set as the wrapper's delegate, so its callbacks still
            // run.
            ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(youZanBrowser);
            chromeClientWrapper.setDelegate(webChrome);
            youZanBrowser.setWebChromeClient(chromeClientWrapper);
        }

        @Override
        protected void setTitle(String title) {
            super.setTitle(title);
            // Page titles reported by the fragment are mirrored to the activity's title bar while
            // the activity is attached.
            if(activity!=null) activity.setTitle(title);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            activity=null;
        }
    }
}
