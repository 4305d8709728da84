/*
 * Shows a news article or external link in a hosted web fragment and wires the surrounding chrome:
 * title bar, share grid, comment badge, collection state and read statistics. onCreate reads the
 * article and catalog from a deep-link Uri or from intent extras, then builds the fragment, the
 * share grid and the like presenter, and requests article details from the server. The inner
 * fragment intercepts every navigation, routing CMS and SDK links elsewhere and loading other
 * links itself. Titles found on loaded pages come back to the activity through a local broadcast,
 * and share-title, summary and logo parameters are re-read from each new URL into the shared
 * articleItem.
 */
package com.ixnevex.newsmodule.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.utils.KunMingXinHuaSDK;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.fragment.webview.WebViewFragment;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.WebViewLinkCMSNewsHandle;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.lanmelor.details.MediaAuthorDetailActivity;

import java.net.URLDecoder;
import java.util.Map;

import org.xutils.common.util.MD5;

public class WebViewPageActivity extends BaseBackActivity implements ILikesNumUpdate, CollectionController.CollectStatusListener {
    /**
     * Created in initPage and removed synchronously in finish.
     */
    WebViewFragment fragment;
    String newsType;
    ReadStatusInvoker readStatusInvoker;

    /**
     * Static, so every instance of this activity shares one catalog; each onCreate overwrites it,
     * and the fragment's CMS handler reads whichever value was stored last.
     */
    static CatalogItem catalogItem;

    interface TopbackHandle {
        void handleBack();
    }

    public TopbackHandle topbackHandle;

    /**
     * Web fragment that keeps a back-reference to its host and replaces the base WebViewClient so
     * that every link click goes through this activity's routing.
     */
    public static class MyWebViewFragment extends WebViewFragment {
        WebViewPageActivity activity;
        /**
         * Stays true until the first network URL is intercepted or a page finishes; while true,
         * the top close button is left hidden.
         */
        boolean firstPage = true;
        /**
         * Set just before an intercepted network load and cleared after the next qualifying title,
         * so each navigation sends at most one title broadcast.
         */
        boolean isLoadUrlRecive = false;
        int count = 0;

        public String getUrl() {
            return mWebBrowser.getUrl();
        }

        /**
         * Stores the host only when it is a WebViewPageActivity; any other Activity leaves the
         * field null.
         */
        public MyWebViewFragment setActivity(Activity activity) {
            if (activity instanceof WebViewPageActivity)
                this.activity = (WebViewPageActivity) activity;
            return this;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops the host reference so that callbacks arriving after destruction fall through
            // the null checks.
            activity = null;
        }

        @Override
        protected void onSetTitle(String title) {
            super.onSetTitle(title);
            // The counter is raised below for each intercepted network load. Titles reported
            // before it reaches two only go through super, so the first page keeps the title
            // chosen by setNewsTitle.
            if (invokeShouldLoaderUrlTimes >= 2) {//防止title为延时加载
                // A title that is a network URL or contains ".htm" is the page address rather than
                // a real title, so it is not stored on the article.
                if (articleItem != null && !TextUtils.isEmpty(title) && !URLUtil.isNetworkUrl(title) && title.toLowerCase().indexOf(".htm") == -1) {//判断如果URLUtil.isNetworkUrl(title))  title是一个url
                    articleItem.setTitle(title);
                }
                //满足条件时发送通知 更新标题
                if (isLoadUrlRecive) {
                    Log.w("FUCK", "recive title:" + title);
                    // Topic articles (type 8) never push a page title to the title bar; other
                    // types push it when it passes the same not-a-URL checks.
                    boolean condition = (isLoadUrlRecive && getActivity() != null && articleItem.getType() != 8) && (!TextUtils.isEmpty(title) && !URLUtil.isNetworkUrl(title) && title.toLowerCase().indexOf(".htm") == -1);//判断如果URLUtil.isNetworkUrl(title))  title是一个url
                    // An article whose content equals this marker string pushes the title even
                    // when the condition above fails.
                    if (("FUCK".equals(articleItem.getContent())) || condition) {
                        Intent intent = new Intent(TITLEACTION);
                        try {
                            // The title is URL-decoded before sending; a decoding failure is only
                            // printed and no broadcast is sent.
                            intent.putExtra("title", URLDecoder.decode(title, "UTF-8"));
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reset whether or not a broadcast went out, so later titles from the same
                    // page are ignored.
                    isLoadUrlRecive = false;
                }
            }
        }

        @Override
        protected void initWebViewClient() {
            if (activity != null) {
                // Back presses are routed here by backHandle: the web history is unwound first,
                // and the activity only finishes once the WebView cannot go back.
                activity.topbackHandle = new TopbackHandle() {
                    @Override
                    public void handleBack() {
                        if (mWebBrowser != null && mWebBrowser.canGoBack()) {
                            mWebBrowser.goBack();
                        } else if (activity != null) {
                            activity.finish();
                        }
                    }
                };
            }
            // The base client is set up first and then replaced on the next line, so only the
            // overrides below decide how links load.
            super.initWebViewClient();
            mWebBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), mWebBrowser) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A link that targets an author profile starts that screen and finishes this
                    // activity, but routing below still runs for the same URL.
                    activity.checkNative(url);

                    url = WebViewUtils.replaceDoubleQuesMark(url);
                    // Links opened from a component (fromComponent 1) keep their share metadata;
                    // for others, share title, summary and logo are re-read from each new URL.
                    if (activity != null && MyWebViewFragment.this.articleItem != null && articleItem.getFromComponent() != 1) {
                        String urlOrg = "";
                        try {
                            urlOrg = java.net.URLDecoder.decode(afterMgSignUrlOrgin, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                urlOrg = java.net.URLDecoder.decode(urlOrg.replaceAll("%", "%25"), "utf-8");//在对未编码的url进行再次编码
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        try {
                            java.net.URLDecoder.decode(afterMgSignUrlOrgin, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                java.net.URLDecoder.decode(urlOrg.replaceAll("%", "%25"), "utf-8");//在对未编码的url进行再次编码
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        activity.getAppLinkUrlCustomParam(url);
                    }

                    // The first intercepted link keeps fromComponent 1; any later link resets it
                    // to 0, so from then on share parameters are taken from each new URL.
                    if (!componentFirst && articleItem.getFromComponent() == 1)
                        articleItem.setFromComponent(0);
                    componentFirst = false;
                    isComplete = false;
                    //取出替换过的封面图  start
                    Map<String, String> param = WebViewUtils.getUrlParms(url);
                    String key = getResources().getString(R.string.logoUrl);
                    if (param != null) {
                        if (param.containsKey(key) && !TextUtils.isEmpty(param.get(key))) {
                            if (activity != null && activity.articleItem != null) {
                                activity.articleItem.setLogo(param.get(key));
                                if (activity.articleItem.getCustomColumns() != null) {
                                    activity.articleItem.getCustomColumns().setShare_logo(param.get(key));
                                }
                            }
                        }
                    }
                    //end
                    //内容 cms类型的文章
                    if (WebViewLinkCMSNewsHandle.handleCMSNews(url, activity, articleItem, catalogItem)) {

                    } else if (SDKNewsItemJump.isMoreFunSDK(activity, url)) {
                    } else {
                        // The close button appears only after the user has left the first page,
                        // letting them leave without stepping back through the whole history.
                        if (!firstPage)
                            activity.mTop_CloseContainer.setVisibility(View.VISIBLE);//显示左上角的关闭按钮
                        if (URLUtil.isNetworkUrl(url)) {
                            firstPage = false;
                            Map<String, String> params = WebViewUtils.getUrlParms(url);
                            // When the URL's parameters match the delayed-login rule for this
                            // token type, login info is fetched and the URL is not loaded here.
                            if (WebViewUtils.judgeDelayLoginParam(getActivity(), activity.tokenTag, params)) {//判断是否符合拦截登录
                                delayLoginTag = true;
                                getLoginInfo();
                            } else {
                                invokeShouldLoaderUrlTimes++;
                                isLoadUrlRecive = true;
                                // Counting the load and arming isLoadUrlRecive here lets
                                // onSetTitle pass the new page's title to the host.
                                loadUrl(view, url);
                            }
                        } else {
                            // Non-network schemes are handed to matchDefaultUrl instead of being
                            // loaded.
                            matchDefaultUrl(url);
                        }

                    }
                    // Always true, so the WebView never navigates by itself; every load above is
                    // issued explicitly.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The SDK detail hook, when one is registered, is told about every finished
                    // page.
                    if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail() != null) {
                        KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onPageFinished(view);
                    }
                    setLoadImageGone();
                    // Also set here, so a page that finishes loading counts as having left the
                    // first page even when no link was intercepted.
                    firstPage = false;
                }
            });
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It re-applies the share restriction
     * when the fragment sends ACTION, and applies page titles sent with TITLEACTION.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WebViewFragment.ACTION)) {
                boolean share = WebViewPageActivity.this.getIntent().getBooleanExtra("share", false);
                // Share targets are removed again because the grid can be rebuilt after initShare;
                // the more button is shown only when sharing is allowed.
                clearShareItem(share);
                if (share) {
                    mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals(WebViewFragment.TITLEACTION)) {//接受通知 更新标题
                String title = intent.getStringExtra("title");
                //catalogItem和articleItem如果不为null，就要改变它们
                if (catalogItem != null)
                    catalogItem.setCatname(title);
                // A title set from URL share parameters (isCustomTitileFlag) is kept for sharing,
                // while the bar title always changes.
                if (articleItem != null && !articleItem.isCustomTitileFlag)
                    articleItem.setTitle(title);
                setTitle(title);
            }
        }
    };


    private CollectionController collectionController;

    /**
     * Returns the article id as text, or the MD5 of the URL when the id is 0. For example, id 123
     * gives "123", id 0 with a non-empty URL gives the URL's MD5, and a null item gives "0".
     */
    private String convertFuckSourceId(ArticleItem itemParam) {
        String sourceId = "0";
        if (itemParam != null) {
            {
                sourceId = "" + itemParam.getId();
                if (itemParam.getId() == 0 && !TextUtils.isEmpty(itemParam.getUrl())) {
                    sourceId = MD5.md5(itemParam.getUrl());
                }
                return sourceId;
            }
        }
        return sourceId;
    }

    /**
     * Sends one read record for the given id; the outcome is only logged.
     */
    private void addReads(final String article_id) {
        ReadStatusInvoker readStatus = new ReadStatusInvoker(new DataInvokeCallBack<BaseMessageReciver>() {
            @Override
            public void success(BaseMessageReciver action) {
                Log.d(TAG, "readStatusInvoker  article_id  " + article_id + "success");
            }

            @Override
            public void fault(Object action) {
                Log.d(TAG, "readStatusInvoker  article_id  " + article_id + "fault");
            }

        });
        readStatus.readStatistics(article_id, 1, 0);
    }

    /**
     * The comment entry shows only when the activity's article allows comments (isComment not "0")
     * and the server config has is_member above 0; the count badge uses the server copy passed in.
     */
    private void showComment(final ArticleItem item) {
        //评论
        View commentLayout = findViewById(R.id.lemesaylinly);
        // The separate "let me say" button is always hidden; the whole comment layout is the tap
        // target.
        final View letmeSayButton = commentLayout.findViewById(R.id.letmeSaybtn);
        letmeSayButton.setVisibility(View.GONE);
        if (!"0".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(WebViewPageActivity.this).getIs_member() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            final BadgeView badgeView = (BadgeView) findViewById(R.id.badgeView_comments);
            badgeView.setBadgeText("" + item.getCommentCount());
            badgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);
            badgeView.setVisibility(View.VISIBLE);

            // With zero comments the badge stays visible but its number is hidden.
            if (item.getCommentCount() > 0) {
                badgeView.showBadgeText(true);
            } else {
                badgeView.showBadgeText(false);
            }

            badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    intent.setClass(WebViewPageActivity.this, CommentActivity.class);
                    startActivity(intent);
                }
            });

            CommentPopupWindow.SubmitCommentListener listener = new CommentPopupWindow.SubmitCommentListener() {
                @Override
                public void success() {
                    // A posted comment raises the count locally, so the badge updates without
                    // reloading the article.
                    item.setCommentCount(item.getCommentCount() + 1);
                    badgeView.setBadgeText("" + item.getCommentCount());
                }

                @Override
                public void failed() {

                }
            };

            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommentPopupWindow commentDialogFram = new CommentPopupWindow(WebViewPageActivity.this);
                    commentDialogFram.articleItem = item;
                    commentDialogFram.commentListener = listener;
                    commentDialogFram.show(mRootView);
                }
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_link_webview;
    }

    /**
     * Token type passed to the fragment and to the delayed-login check. A deep link without a tag
     * keeps 2, while the extras path defaults to 0.
     */
    protected int tokenTag = 0x02;//判断token为第几种，默认为2
    String argUrl;
    /**
     * Only NewsType.ACTIVITY changes behaviour here: the share click then uses the article's share
     * title and image.
     */
    protected int linkType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A deep link carries articleid, title, cname, tag and url as query parameters; otherwise
        // the same data comes as extras.
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String articleid = uriData.getQueryParameter("articleid");
            String title = uriData.getQueryParameter("title");
            String cname = uriData.getQueryParameter("cname");
            String tag = uriData.getQueryParameter("tag");
            argUrl = uriData.getQueryParameter("url");

            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            // A non-numeric articleid or tag throws; the exception is swallowed, and whichever of
            // id and tag were not yet set keep their defaults.
            try {
                articleItem.setTitle(title);
                if (!TextUtils.isEmpty(articleid)) {
                    articleItem.setId(Long.valueOf(articleid));
                }
                if (!TextUtils.isEmpty(tag)) {
                    tokenTag = Integer.valueOf(tag);
                }
            } catch (Exception e) {
            }

        } else {
            this.newsType = getIntent().getStringExtra("newsType");
            this.argUrl = getIntent().getStringExtra("url");
            tokenTag = getIntent().getIntExtra("tag", 0);
            catalogItem = getIntent().getParcelableExtra("catalog");
            articleItem = (ArticleItem) getIntent().getParcelableExtra("data");
        }
        // All these fields are filled before super.onCreate, so any override the base class calls
        // during it already sees the article and link type.
        linkType = getIntent().getIntExtra("LinkType", 0);

        super.onCreate(savedInstanceState);

        // Any exception from the detail request, a null articleItem included, is only printed, so
        // page setup still runs.
        try {
            detialCallBack = new DetialCallBack();
            NewsDetailInvoker newsDetailInvoker = new NewsDetailInvoker(detialCallBack);
            String catid = "";
            if (catalogItem != null)
                catid = catalogItem.getCatid();
            // The reply arrives in DetialCallBack, which updates title and summary, shows comments
            // and records a read.
            newsDetailInvoker.getArticleById("" + articleItem.getId(), UserInfo.getUserInfo(this).getUserid(), catid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An author-profile URL opens the profile and finishes this activity, although the steps
        // below still run.
        checkNative(argUrl);
        initPage();
        initShare();
        addIntegral();
        newsLikePresenter = new NewsLikePresenter(this, this);
        setNewsTitle();
        regisBrodCast();
        // Read statistics and URL share parameters apply only to non-link articles that were not
        // opened from a component; link pages get theirs when links are intercepted.
        if (articleItem != null && !articleItem.isLinkNews() && articleItem.getFromComponent() != 1) {
            readStatus();
            getAppLinkUrlCustomParam(articleItem.getUrl());
        }
        // Created last because it needs the final catalog and article; onResume, moreClicked and
        // share clicks rely on it.
        collectionController = new CollectionController(this, catalogItem, articleItem, this);
    }


    /**
     * Example: a URL with dyuserid=5 and appfactory_type=spider opens the media author page for
     * "5" and finishes this screen. getUrlParms must return a non-null map, since containsKey is
     * called on it directly.
     */
    public void checkNative(String url) {
        Map<String, String> parms = WebViewUtils.getUrlParms(url);
        if (parms.containsKey("dyuserid") && parms.containsKey("appfactory_type") && parms.get("appfactory_type").equals("spider")) {
            MediaAuthorDetailActivity.start(this, parms.get("dyuserid"));
            finish();
        }
    }

    @Override
    public void onCollectionStatus(boolean isCollection) {

    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {

    }

    @Override
    public void onCollectionErr(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collection status is re-queried on every resume, so the label chosen in moreClicked
        // matches changes made on other screens.
        collectionController.checkCollection();
    }

    private void regisBrodCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WebViewFragment.ACTION);
        filter.addAction(WebViewFragment.TITLEACTION);
        // Local broadcasts stay within this app process; both fragment actions share one receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching regisBrodCast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    protected void setNewsTitle() {
        // The server config selects the title source: 0 lets the fragment's page title fill it, 1
        // uses the catalog name, 2 the article title, 3 leaves it blank; any other value leaves
        // the title unchanged.
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(WebViewPageActivity.this).getBase();
        if (base == 0) {//钩子动态读取标题
            setFrameTypeTitle();
        } else if (base == 1) {//取栏目标题
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (base == 2) {//取文章标题
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {//取本地title值
            setTitle("");
        }

    }

    protected void addIntegral() {
        //外链积分
        if (articleItem != null && articleItem.isLinkNews() && articleItem.getType() != NewsType.ADV_ITEM && !"95599".equals(articleItem.getContent())) {//内容：SDK不加分
            // Link points are awarded once per opening, excluding adverts and the marker content
            // value.
            Addintegral.addintegral(this, 2);
        }
    }

    /**
     * Set only by initShare, so it stays null when the article or the more container is missing.
     */
    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopWindow;
    protected ArticleItem articleItem;
    protected DetialCallBack detialCallBack;
    protected NewsDetailInvoker newsDetailInvoker;
    NewsLikePresenter newsLikePresenter;

    @Override
    public void finish() {
        // The read invoker is destroyed before the fragment is removed, and the like invoker only
        // after super.finish.
        if (readStatusInvoker != null)
            readStatusInvoker.destory();
        readStatusInvoker = null;

        try {
            if (fragment != null) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(fragment);
                // Removal is synchronous and allows state loss; any failure is ignored, so
                // super.finish always runs in finally.
                ft.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
        } finally {
            super.finish();
            if (newsLikePresenter != null)
                newsLikePresenter.addLikeDataInvoke.destory();
        }
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }

    @Override//设置导航栏
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // Topic articles (type 8) use the topic bar, non-link articles keep the default bar by
        // returning null, and link news or a null article use the link bar.
        if (articleItem != null && articleItem.getType() == 8) {
            return AppFactoryGlobalConfig.getAppServerConfigInfo(WebViewPageActivity.this).getTopicNewsBar();
        } else if (articleItem != null && !articleItem.isLinkNews()) {
            return null;//用原来的导航
        } else {
            return AppFactoryGlobalConfig.getAppServerConfigInfo(WebViewPageActivity.this).getLinkNewsBar();
        }
    }

    /**
     * 不允许分享时移除分享项
     */
    private void clearShareItem(boolean share) {
        // With sharing off, every external target and copy-link are removed, leaving only in-app
        // items; nothing happens before the grid exists.
        if (!share && shareGridDataUtil != null) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.WeiXinFriend);
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.WeiXinCircle);
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.SinaWeiBo);
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.QQ);
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.QQZone);
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.CopyLink);
        }
    }

    protected void initShare() {
        boolean share = getIntent().getBooleanExtra("share", false);
        boolean collection = false;

        // The share grid is built only when both the article and the title-bar more container
        // exist.
        if (articleItem != null && mTitlebar_MoreContainer != null) {


            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
            sharePopWindow = new SharePopGridWindow(this);
            sharePopWindow.setShareGirdListener(new ShareGirdItemListener());
            shareGridDataUtil = new SBShareUtils();
            shareGridDataUtil.initBaseShareGridData(this);//加载底部分享布局
            // Likes are always removed; Collection stays only when the "collection" extra is true,
            // and Comment is removed for type 15 articles.
            shareGridDataUtil.removeGridItem(shareGridDataUtil.Likes);//去掉分享里边的点赞按钮

            collection = getIntent().getBooleanExtra("collection", false);
            if (!collection)
                shareGridDataUtil.removeGridItem(shareGridDataUtil.Collection);


            if (articleItem != null && articleItem.getType() == 15) {
                shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
            }
        }
        clearShareItem(share);
    }

    protected void initPage() {
        // The host is given to the fragment directly rather than through arguments, so
        // initWebViewClient can install the back handler.
        fragment = new MyWebViewFragment().setActivity(this);
        Bundle args = new Bundle();
        args.putParcelable("data", articleItem);
        args.putString("url", argUrl);
        args.putParcelable("catalog", catalogItem);
        args.putInt("tag", tokenTag);
        if (!TextUtils.isEmpty(newsType))
            args.putString("newsType", newsType);
        fragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.webFragment, fragment);
        ft.show(fragment);
        // Committed synchronously, so the fragment is attached when onCreate continues and finish
        // can remove it.
        ft.commitNowAllowingStateLoss();
    }

    class ShareGirdItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            try {
                // The share URL is always the one this screen was opened with, not the page
                // currently shown in the WebView.
                String url = argUrl;
                articleItem.setUrl(url);
            } catch (Exception e) {
            }
            // For activity-type links, non-empty share title and share image replace the article
            // title and logo before sharing.
            if (linkType == NewsType.ACTIVITY) {
                if (!TextUtils.isEmpty(articleItem.getShareTitle())) {
                    articleItem.setTitle(articleItem.getShareTitle());
                }
                if (!TextUtils.isEmpty(articleItem.getShareImage())) {
                    articleItem.setLogo(articleItem.getShareImage());
                }
            }
            ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, WebViewPageActivity.this, newsLikePresenter);
        }
    }

    /**
     * Decodes the URL, then copies its share parameters onto articleItem. If plain decoding fails,
     * every '%' is escaped as "%25" and decoding is retried, so a raw '%' stays literal.
     */
    protected void getAppLinkUrlCustomParam(String url) {
        if (!TextUtils.isEmpty(url) && articleItem != null) {
            try {
                url = java.net.URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    url = java.net.URLDecoder.decode(url.replaceAll("%", "%25"), "utf-8");//在对未编码的url进行再次编码
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            //参数四 make sure article have title  :   截取替换参数
            String app_share_title = WebViewUtils.getAppShareTitle(url);
            // With the title parameter present, the article is marked custom-titled so broadcast
            // titles no longer overwrite it; an empty value becomes " \t" so the title is never
            // empty.
            if (WebViewUtils.conatinARG4(url)) {
                articleItem.isCustomTitileFlag = true;
                app_share_title = TextUtils.isEmpty(app_share_title) ? " \t" : app_share_title;
                articleItem.setTitle(app_share_title);
            } else {
                articleItem.isCustomTitileFlag = false;
            }
            //参数五  make sure article have summary
            String app_share_summary = WebViewUtils.getAppShareSummary(url);
            // Without the summary parameter the summary is cleared, so a summary from an earlier
            // page is not reused.
            if (WebViewUtils.conatinARG5(url)) {
                app_share_summary = TextUtils.isEmpty(app_share_summary) ? " \t" : app_share_summary;
                articleItem.setSummary(app_share_summary);
            } else {
                articleItem.setSummary("");
            }
            //参数六 logo  图片
            String app_share_logo = WebViewUtils.getAppShareLogo(url);
            if (WebViewUtils.conatinARG6(url)) {
                articleItem.setLogo(app_share_logo);
                if (articleItem.getCustomColumns() != null) {
                    articleItem.getCustomColumns().setShare_logo(app_share_logo);
                }
                // A logo that is not a network URL is cleared, for example "cover.png" yields "",
                // so an unusable relative path never reaches the share logo.
                if (!URLUtil.isNetworkUrl(app_share_logo)) {
                    articleItem.setLogo("");
                    //清空了外链的图片
                    if (articleItem.getCustomColumns() != null) {
                        articleItem.getCustomColumns().setShare_logo("");
                    }
                }
            }
        }
    }

    /**
     * Applies the server's article details to the local article; a failed request changes nothing.
     */
    class DetialCallBack implements DataInvokeCallBack<ArticleItemReciver> {
        @Override
        public void success(ArticleItemReciver data) {
            if (data.state) {
                // Activity-type articles keep their local title and summary; null server fields
                // leave local values in place.
                if (data.articleItem != null && articleItem.getType() != NewsType.ACTIVITY) {
                    //get title from server
                    if (data.articleItem.getTitle() != null) {
                        articleItem.setTitle(data.articleItem.getTitle());
                    }

                    //get summary from server
                    if (data.articleItem.getSummary() != null) {
                        articleItem.setSummary(data.articleItem.getSummary());
                    }
                    // Link news rebuilds the bar title from the refreshed data unless it came from
                    // a component.
                    if (articleItem.isLinkNews() && articleItem.getFromComponent() != 1) {
                        setNewsTitle();
                    }
                    showComment(data.articleItem);
                }
                // Recorded whenever the request succeeds, even when the server returned no
                // article.
                addReads(convertFuckSourceId(articleItem));
            }
        }

        @Override
        public void fault(Object action) {
        }
    }

    @Override
    protected void backHandle() {
        // The handler exists only after the fragment has installed its WebViewClient; before that,
        // back does nothing here.
        if (topbackHandle != null)
            topbackHandle.handleBack();
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        // Comment is removed again at every open because the comment setting and member config may
        // now deny it.
        if ("0".equals(articleItem.getIsComment()) || AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() <= 0) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        }
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (!userInfo.isLogin()) {
            userInfo.setUserid("UserInfo");
        }
        //根据收藏状态切换收藏按钮文字
        if (collectionController.isCollected()) {
            shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
        } else {
            shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
        }
        // The popup gets the current grid data on every open, so removals made since the last open
        // show up.
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(mRootView);
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    public void readStatus() {
        // Computed once: reads are counted only for link news that is not activity-type and does
        // not have the marker content.
        final boolean canInvoke = (articleItem.getType() != NewsType.ACTIVITY && articleItem.isLinkNews() && !"95599".equals(articleItem.getContent()));
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver dataReciver) {
                //文章增加阅读量
                if (canInvoke)
                    AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, dataReciver.virtualIncrement);
            }

            @Override
            public void fault(Object code) {
                //文章增加阅读量
                if (canInvoke)
                    AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);
            }
        });
        // Also sends the behaviour record through pushBehavior, so both statistics fire together.
        readStatusInvoker.readStatistics("" + articleItem.getId(), 1);
        pushBehavior();
    }

    @Override//新闻Like更新
    public void updateLikesNum(int num) {
    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {

    }

    @Override
    public void updateLikesFault(Object o) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // readEnter here and readExit in onStop bracket each visible period with the same article
        // fields.
        if (articleItem != null) {
            UserInfo info = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readEnter(info, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()),
                    articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (articleItem != null) {
            UserInfo info = UserInfo.getUserInfo(this);
            // The fields are re-read at exit, so a title changed while the page was shown is
            // reported here.
            AcquisitionManager.getInstance().readExit(info, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()),
                    articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }
}
