/*
 * Loads one article and shows its detail page. initArgs reads the article and catalog from the
 * arguments. initView sends a detail request tagged with the timeStamp object, and success
 * receives the matching sticky EventBus result. success fills the header views, adds an inline
 * video player or audio child fragment when needed, and passes the article HTML to
 * ParseHTMLDataTask. That task rewrites the HTML with Jsoup off the main thread, and its
 * onPostExecute loads the result into the WebBrowser with custom clients. Page JavaScript calls
 * back through the JavascriptInterface methods to open the image album and resize vote iframes,
 * while onPause, onResume and onDestroy coordinate playback, reloads and teardown.
 */
package com.ixnevex.newsmodule.fragment.imagetext;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.admode.IAdResultItem;
import com.pelrelia.admode.ssp.bean.SSPAdModel;
import com.pelrelia.app.user.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.assembly.util.AssetsManager;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.eventbus.control.NormalNewsDetailControl;
import com.ixnevex.model.eventbus.event.AdEvent;
import com.ixnevex.model.eventbus.event.GetSupportEvent;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.interfaces.InterfaceCommentSet;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.model.news.Spider;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ixnevex.newsmodule.adaptor.adv.DetailAdvBaseHolder;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.audio.vod.NewsDetailAudioPlayerFragment;
import com.ixnevex.newsmodule.fragment.recommend.RelatedRecommendationListFragment;
import com.ixnevex.newsmodule.model.JSImgItem;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentUtils;
import com.ixnevex.newsmodule.pay.PayAmountListener;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.AdDataInvoker;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.utils.WebViewInsertHandle;
import com.ixnevex.newsmodule.utils.WebViewLinkCMSNewsHandle;
import com.ixnevex.newsmodule.view.ShareComponent;
import com.ixnevex.newsmodule.view.WarpLinearLayout;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.reslib.util.ModuleReferenceConfig;
import com.ixnevex.reslib.util.infalte.ImgTxtNewsFontControl;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.lanmelor.details.MediaAuthorDetailActivity;
import com.lanmelor.utils.SelfMediaAttentionController;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Function: 图文详情页面
 */
public class ImageTextDetailFragment extends BaseFragment implements DataInvokeCallBack<ArticleItemReciver>, ILikesNumUpdate, WebBrowser.ZoomTouchListener, View.OnClickListener {

    /**
     * Second name under which this same fragment object is exposed to page JavaScript, so both
     * openImgAlbum and setIFrameHeight can be reached through either name.
     */
    public static final String ANDROID_IFRAME = "android_iframe";
    /**
     * Placeholder text in the page HTML; when use_custom_font is "1", parseHTMLNode replaces every
     * occurrence with a file URL pointing at the copied font.
     */
    public static final String APPFACTORY_CLIENT_LOCAL_FONT_SRC = "APPFACTORY_CLIENT_LOCAL_FONT_SRC";
    public static final String FROM_MICROLIVE = "FROM_MICROLIVE";
    public static final String FROM_VOD = "FROM_VOD";
    public static final String Js2GroupImage = "Js2GroupImage";
    /**
     * Prepended to the cache path of the copied font, so the replaced placeholder becomes a file
     * URL the WebView can load.
     */
    public static final String NATIVE_STORAGE_PREFIX = "file://";
    public static final String PACKAGE_FONT_SRC = "file:///android_asset/font/font.ttf";
    /**
     * Name written into every collected img element's onclick attribute as "webImgClick(this);".
     */
    public static final String WebImgClick = "webImgClick";
    /**
     * Maps an iframe's act_id query value to that iframe's element id. parseHTMLNode fills it and
     * setIFrameHeight reads it. Because it is static, every instance shares it, and each new parse
     * clears it for all of them.
     */
    public static final Map<String, String> iframe_vote_releationship = new HashMap<>();
    /**
     * Created only by initVideoInfo, so it stays null for articles without a standalone video;
     * getVideoAd4 depends on it.
     */
    AdDataInvoker adDataInvoker;
    /**
     * Told by success whether the article is paid: true with goods id and price when getGoodsID is
     * non-empty, otherwise false with nulls.
     */
    PayAmountListener amountListener;
    protected ArticleItem articleItem;
    CatalogItem catalogItem;
    CollectionController collectionController;
    DetailAdvBaseHolder detailAdBottomHolder;
    DetailAdvBaseHolder detailAdTopHolder;
    /**
     * From the FROM_VOD argument. When true, the player, the component list and the embedded
     * appvideo/appaudio handling are all skipped.
     */
    boolean fromeVod;
    public View hitContainer;
    protected View hitLogo;
    /**
     * Final HTML produced by ParseHTMLDataTask, stored in onPostExecute just before it is loaded
     * into the WebView.
     */
    protected String htmlData;
    ImgTxtNewsFontControl imgTxtNewsFontControl;
    protected View info_line;
    protected WarpLinearLayout keyContainer;
    protected VideoPlayer mBaiduPlayer;
    protected TextView mDisclaimer;
    protected TextView mDuty;
    protected WebBrowser mNewsContentView;
    protected TextView mNewsPublishDate;
    protected TextView mNewsSource;
    protected TextView mNewsTitle;
    protected View mNewsTitleContainer;
    protected View mNewsdetailContent;
    LinearLayout mRelateRootView;
    ShowSwitch mShowSwitch;
    FragmentManager manager;
    public TextView newsHitCountLabel;
    protected ImageView newsLikeImageView;
    public NewsLikePresenter newsLikePresenter;
    protected TextView newsLikeTV;
    RelativeLayout normalInfoLayout;
    NormalNewsDetailControl normalNewsAdControl;
    /**
     * Raw server HTML from the last showHTMLData call, kept so onResume can parse it again after
     * login; onDestroy clears it.
     */
    String orginHTMLData;
    protected View playBtn;
    PowerStateReciver powerStateReciver;
    View relateArticleContainerVS;
    RelatedRecommendationListFragment rrf;
    private RelativeLayout rvSourceTime;
    SelfMediaAttentionController selfMediaAttentionController;
    TextView spiderAuthor;
    View spiderAuthorLayout;
    View spiderFollow;
    ImageView spiderImage;
    TextView spiderPushTime;
    /**
     * Most recent parse task; onDestroy cancels it so onPostExecute does not touch views after
     * teardown.
     */
    ParseHTMLDataTask task;
    FragmentTransaction transaction;
    VideoAdDataCallBack videoAdDataCallBack;
    protected View videoLayout;
    protected ImageView videoThumb;
    /**
     * Owns the native video/audio controls extracted from the HTML. It is replaced as a whole when
     * onResume reloads the page, and set to null after destroy.
     */
    WebViewInsertHandle webViewInsertHandle;
    /**
     * 当前已经阅读到了第多少次
     */
    protected long readformShow = -1;
    /**
     * Set by parseHTMLNode for every rewritten morefun iframe, so the last such iframe decides it.
     * true means the iframe URL was built without user info, and onResume reloads the page once
     * the user is logged in.
     */
    boolean isVoteMode = false;
    /**
     * Images collected from the HTML, in page order. Each img gets android_imgindex equal to the
     * list size at insertion, so index and list position match; openImgAlbum sends the whole list.
     */
    ArrayList<JSImgItem> webImages = new ArrayList<>();
    /**
     * 登陆请求码
     */
    final int SPIDER_LOGIN = 1090;
    boolean fromMicroLive = false;
    boolean hadRun = false;
    /**
     * 是否是全屏，用于决定是否子控制滑动事件
     */
    boolean isFullScreen = false;
    /**
     * Tag object passed with the detail request. Incoming events are matched by reference (==),
     * not by value, so only replies carrying this exact boxed instance are handled by this
     * fragment.
     */
    public Object timeStamp = System.currentTimeMillis();

    public ImageTextDetailFragment() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.imagetext_detailfragment;
    }

    /**
     * 直播界面对web的背景样式
     */
    public void setMicroLiveWebBackGround() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ImageTextDetailActivity) {
            FuckBuyEnableUtils.refresh(getActivity(), false);
        }
    }

    /**
     * Runs before initView. Registers for events, reads the "catalog" and "data" parcelables (the
     * article must be present, since its show switch is read at once), builds the like presenter
     * and collection controller, and starts listening for charger plug events.
     */
    @Override
    protected void initArgs() {
        super.initArgs();
        // Registration happens before initView sends the detail request, and success is sticky, so
        // a result posted before this point is still delivered.
        EventBus.getDefault().register(this);
        catalogItem = getFragmentArguments().getParcelable("catalog");
        articleItem = (ArticleItem) getFragmentArguments().getParcelable("data");
        mShowSwitch = articleItem.getmShowSwitch();
        fromeVod = getFragmentArguments().getBoolean(FROM_VOD, false);
        fromMicroLive = getFragmentArguments().getBoolean(FROM_MICROLIVE, false);
        if (getActivity() instanceof ImageTextDetailActivity) {
            ImageTextDetailActivity activity = (ImageTextDetailActivity) getActivity();
            // When hosted by ImageTextDetailActivity, the presenter also gets the activity's like
            // badge, so it can update that badge together with this fragment's own like views.
            newsLikePresenter = new NewsLikePresenter(getActivity(), this, activity.getLikeBadgeView());
        } else {
            newsLikePresenter = new NewsLikePresenter(getActivity(), this);
        }
        // Registered on the activity and unregistered in onDestroy. onPause reads its last
        // recorded state to decide whether playback keeps running.
        powerStateReciver = new PowerStateReciver();
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        getActivity().registerReceiver(powerStateReciver, powerFilter);
        normalNewsAdControl = new NormalNewsDetailControl();
        collectionController = new CollectionController(getActivity(), catalogItem, articleItem, null);
    }

    /**
     * Order matters. initViewChildren must create webViewInsertHandle and the header views before
     * getNewsData can lead to success, which uses them. The loading state view stays up until the
     * page height grows or the video ad chain ends.
     */
    @Override
    public void initView() {
        initViewChildren();
        selfMediaAttentionController = new SelfMediaAttentionController(getActivity(), new SelfMediaAttentionController.AttentionStatusListener() {
            @Override
            public void onSuccess(boolean status) {
                // Clicks on the follow button are disabled in onClick while a request runs; both
                // callbacks enable them again. The tag holds the follow status as a Boolean, which
                // onClick casts back: true (followed) shows un_attention, false shows attention.
                spiderFollow.setClickable(true);
                if (!status) {
                    spiderFollow.setBackgroundResource(R.drawable.attention);
                } else {
                    spiderFollow.setBackgroundResource(R.drawable.un_attention);
                }
                spiderFollow.setTag(status);
            }

            @Override
            public void onFail(String description) {
                spiderFollow.setClickable(true);
            }
        });

        getNewsData();

        setFromMicroLive();

        showActivityStateView("loading");
    }

    /**
     * Hides the title, like row, disclaimer and duty editor for pages shown inside a micro-live
     * screen. It is called again at the end of success so the header filled there stays hidden.
     */
    protected void setFromMicroLive() {
        if (fromMicroLive) {
            mNewsTitleContainer.setVisibility(View.GONE);
            findViewById(R.id.likeContainer).setVisibility(View.GONE);
            mDisclaimer.setVisibility(View.GONE);
            mDuty.setVisibility(View.GONE);
        }
    }

    public void setAmountListener(PayAmountListener amountListener) {
        this.amountListener = amountListener;
    }

    /**
     * Reports only the video player's full-screen state. Full screen of controls inserted into the
     * page is checked separately in onBackPressed.
     */
    public boolean isFullScreen() {
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when back was used to leave full screen, either on the player or on an inserted
     * control. Both are checked, so one press can leave both, and the host should not close the
     * page when true comes back.
     */
    public boolean onBackPressed() {
        boolean value = false;
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
            value = true;
        }
        if (webViewInsertHandle != null && webViewInsertHandle.isFullScreen()) {
            value = true;
            webViewInsertHandle.toggleFullScreen();
        }
        return value;
    }

    /**
     * Stores the ad kind on the single shared callback before asking for ads: 1 for start ads, 2
     * for the pause image, 3 for end ads. A newer request overwrites the kind a pending reply will
     * be read with. Requires initVideoInfo to have run first.
     */
    protected void getVideoAd4(int type) {
        videoAdDataCallBack.type = type;
        adDataInvoker.getVideoAd("" + articleItem.getCatalogId(), AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getAd_host(), getResources().getString(R.string.tenantid), type);
    }

    private void loadRelateArticle() {

    }

    /**
     * Steps the saved web font size one enum value up. For example, ordinal 1 of four values
     * becomes ordinal 2, while the last value leaves everything unchanged. The toast and event go
     * through runOnUiThread; the native controls are resized after the page font changes.
     */
    @Override
    public void zoomLarge() {
        ImgTxtNewsFontControl.TYPE current = imgTxtNewsFontControl.getWebViewFont(getActivity());
        ImgTxtNewsFontControl.TYPE[] types = ImgTxtNewsFontControl.TYPE.values();
        int index = current.ordinal();
        if (index < types.length - 1) {
            final ImgTxtNewsFontControl.TYPE newType = types[index + 1];
            imgTxtNewsFontControl.setWebViewFont(mNewsContentView, newType);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCurrentFont(newType);
                }
            });
            webViewInsertHandle.resizeNativeControl();
        }
    }

    /**
     * Shows a toast with the size label plus the suffix string, and posts the new TYPE on EventBus
     * so other subscribers can apply the same size.
     */
    protected void showCurrentFont(ImgTxtNewsFontControl.TYPE newType) {
        String fontDes = imgTxtNewsFontControl.getWebViewFontLabel(newType, getActivity());
        fontDes += getResources().getString(R.string.fontsizeSuffix);
        ToastUtil.showCustomView(getActivity(), fontDes);
        EventBus.getDefault().post(newType);
    }

    /**
     * Mirror of zoomLarge one value down; at ordinal 0 nothing happens.
     */
    @Override
    public void zoomSmall() {
        ImgTxtNewsFontControl.TYPE current = imgTxtNewsFontControl.getWebViewFont(getActivity());
        ImgTxtNewsFontControl.TYPE[] types = ImgTxtNewsFontControl.TYPE.values();
        int index = current.ordinal();
        if (index > 0) {
            ImgTxtNewsFontControl.TYPE newType = types[index - 1];
            imgTxtNewsFontControl.setWebViewFont(mNewsContentView, newType);
            showCurrentFont(newType);
            webViewInsertHandle.resizeNativeControl();
        }
    }

    /**
     * Author name and avatar open the author page only when the spider user id is non-empty. The
     * follow button sends logged-out users to login with SPIDER_LOGIN. Otherwise it flips the
     * state stored in its tag, which must already have been set by the attention listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.spiderAuthor || id == R.id.spiderImage) {
            String author_id = articleItem.getSpider().getUserId();
            if (!TextUtils.isEmpty(author_id)) {
                MediaAuthorDetailActivity.start(view.getContext(), author_id);
            }
        } else if (id == R.id.spiderFollow) {
            boolean isLogin = UserInfo.isLogin(getContext());
            if (!isLogin) {
                ToastUtil.show(getActivity(), R.string.please_login);
                Intent intent = new Intent();
                intent.setClassName(getActivity(), ModuleReferenceConfig.LoginActivity);
                startActivityForResult(intent, SPIDER_LOGIN);
            } else {
                //根据状态切换
                spiderFollow.setClickable(false);
                boolean attention = (boolean) spiderFollow.getTag();
                if (attention) {
                    //取消关注
                    selfMediaAttentionController.unAttention(articleItem.getSpider().getUserId());
                } else {
                    selfMediaAttentionController.attention(articleItem.getSpider().getUserId());
                }
            }
        }
    }

    /**
     * Wires player callbacks. onPrepared allows full screen, which initVideoInfo disabled. onpause
     * requests a pause ad. oncomplete leaves full screen, and full-screen toggles hide or restore
     * the rest of the page. Sharing from the player uses the current article.
     */
    public void setVideoPlayerData() {
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onPrepared(int currentMediaIndex) {
                super.onPrepared(currentMediaIndex);
                mBaiduPlayer.toggleFullScreenEnable(true);
            }

            @Override
            public void onpause(int currentMediaIndex) {
                super.onpause(currentMediaIndex);
                getVideoAd4(2);
            }

            @Override
            public void oncomplete(int currentMediaIndex) {
                super.oncomplete(currentMediaIndex);
                try {
                    if (mBaiduPlayer.isFullScreen()) {
                        mBaiduPlayer.toggleFullScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void ontoggleFullScreen(int currentMediaIndex, boolean isFulls) {
                super.ontoggleFullScreen(currentMediaIndex, isFulls);
                //视频操作（全屏/分享）
                collectionController.setVideoPlayer(mBaiduPlayer);
                isFullScreen = isFulls;
                // The boxed Boolean lets other subscribers react to full-screen changes. The
                // isFullScreen field set above also stops touch forwarding in initViewChildren.
                EventBus.getDefault().post(new Boolean(isFullScreen));
                if (isFullScreen) {
//隐藏界面其他组件
                    mNewsTitleContainer.setVisibility(View.GONE);
                    mNewsContentView.setVisibility(View.GONE);
                    // In full screen, the content container's side margins are set to 0 so the
                    // player can use the whole width; the branch below restores them from
                    // appfactory_liststyle_marginlr.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNewsdetailContent.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                    mNewsdetailContent.setLayoutParams(layoutParams);
                    if (relateArticleContainerVS != null) {
                        relateArticleContainerVS.setVisibility(View.GONE);
                    }
                } else {
                    int marginValue = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
//显示界面其他组件

                    mNewsTitleContainer.setVisibility(View.VISIBLE);
                    mNewsContentView.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNewsdetailContent.getLayoutParams();
                    layoutParams.setMarginStart(marginValue);
                    layoutParams.setMarginEnd(marginValue);
                    mNewsdetailContent.setLayoutParams(layoutParams);
                    if (relateArticleContainerVS != null) {
                        relateArticleContainerVS.setVisibility(View.VISIBLE);
                    }
                    // Posted to the player's message queue so the 16:9 height is recalculated
                    // after the view has returned from full screen.
                    mBaiduPlayer.post(new Runnable() {
                        @Override
                        public void run() {
                            setVideoLayout();
                        }
                    });
                }
            }
        });
        mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(articleItem, getActivity()));
    }

    /**
     * Height is the screen width minus both side margins, divided by 16/9. For example, width 1080
     * and margin 30 give (1080 - 60) / 1.777… = 573.75, truncated to 573. The thumbnail gets the
     * same height so the two overlap exactly.
     */
    protected void setVideoLayout() {
        int marginValue = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        ViewGroup.LayoutParams videoPlayerLayoutparam = mBaiduPlayer
                .getLayoutParams();
        int height = (int) ((getResources().getDisplayMetrics().widthPixels - marginValue * 2) / (16f / 9f));
        videoPlayerLayoutparam.height = height;
        mBaiduPlayer.setLayoutParams(videoPlayerLayoutparam);
        videoThumb.getLayoutParams().height = height;
        videoThumb.requestLayout();
    }

    /**
     * Builds the standalone player for an article whose video is not embedded in the HTML.
     * videoLayout starts as a ViewStub and is replaced by the inflated view here, so this can run
     * only once per view hierarchy.
     */
    protected void initVideoInfo() {
        videoAdDataCallBack = new VideoAdDataCallBack();
        adDataInvoker = new AdDataInvoker(videoAdDataCallBack);
        // Outside VOD, running video tasks are cleared and the host is recorded as the active
        // video activity; the host must be a BaseBackActivity for the cast.
        if (!fromeVod) {
            VideoAudioActivityRunningTask.clearAllVideoTask();
            VideoAudioActivityRunningTask.VideoActivity.add((BaseBackActivity) getActivity());
        }
        videoLayout = ((ViewStub) videoLayout).inflate();
        mBaiduPlayer = (VideoPlayer) Utility.findViewById(videoLayout, R.id.mBaiduPlayer);
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor());
        mBaiduPlayer.showLoadingView();
        // Full screen stays off and the player does not respond to taps until onPrepared, in
        // setVideoPlayerData, turns full screen on.
        mBaiduPlayer.toggleFullScreenEnable(false);
        mBaiduPlayer.setClickable(false);
        videoThumb = (ImageView) Utility.findViewById(videoLayout, R.id.videoThumb);
        setVideoLayout();
        playBtn = Utility.findViewById(videoLayout, R.id.playBtn);
        // Setting a click listener makes the view clickable again, so taps on the player are
        // consumed here and do nothing.
        mBaiduPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback starts only when the JSON parse below added a media object. After a
                // parse failure the list is empty, and tapping play does nothing.
                if (mBaiduPlayer.getMediaObjs().size() > 0) {
                    mBaiduPlayer.setAutoPlay(true);
                    mBaiduPlayer.playVideobj(0);
                    playBtn.setVisibility(View.GONE);
                    videoThumb.setVisibility(View.GONE);
                    mBaiduPlayer.showLoadingView();
                }
            }
        });

        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);
        List<ShareItem> data = new VideoPlayerShareData().getShareItem(getActivity());
        // With no share targets configured, the player's share button is hidden instead of being
        // given an empty list.
        if (data.size() > 0) {

            mBaiduPlayer.setShareItemData(data);
        } else {
            mBaiduPlayer.setShareBtnVisible(false);
        }
        setVideoPlayerData();

        ImageLoader.getInstance().displayImage(articleItem.getVideo_logo(), videoThumb);
        mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());
        // Each address entry becomes one line with its url and title. Every line shares the
        // video's cdnConfigEncrypt and the configured CDN iv and key. All lines go into a single
        // VideoPlayObj that replaces whatever the player held before.
        try {
            JSONObject video = new JSONObject(articleItem.getVideo());
            JSONArray tsAddress = VideoAddressGet.getAddress(video);
            String cdnEncypt = video.optString("cdnConfigEncrypt");
            VideoPlayObj videoPlayObj = new VideoPlayObj();
            videoPlayObj.setTitle(articleItem.getTitle());
            videoPlayObj.setVID(articleItem.getVid());
            videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
            // A null address array skips the loop, and the play object is still added with no
            // lines.
            for (int i = 0; tsAddress != null && i < tsAddress.length(); i++) {
                JSONObject line = tsAddress.optJSONObject(i);
                VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                lineItem.setAddress(line.optString("url"));
                lineItem.setQuality(line.optString("title"));
                lineItem.setCdnEncypt(cdnEncypt);
                videoPlayObj.getMediaItem().add(lineItem);
            }
            mBaiduPlayer.getMediaObjs().clear();
            mBaiduPlayer.addMediaObjs(videoPlayObj);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
        //视频添加广告
        mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String LinkUrl, boolean isvideo, AdItem adItem) {
                Log.d(TAG, "adclick:" + LinkUrl);

                ArticleItem articleItem = new ArticleItem();
                articleItem.setUrl(LinkUrl);
                articleItem.setLinkNews(false);
                articleItem.setTitle(getString(R.string.adtitile));
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), 4,
                        articleItem, null,0,false,false);
            }
        });
    }

    /**
     * With no article, fault(null) shows the "network" state view instead of sending a request.
     */
    public void getNewsData() {
        if (articleItem != null) {
            getNewsDetail();
        } else {
            fault(null);
        }
    }

    /**
     * An empty catid is used when no catalog was passed. timeStamp travels with the request so
     * success, reciveReadsCount and reciveDetailAdData can recognize replies meant for this
     * instance.
     */
    protected void getNewsDetail() {
        String catid = catalogItem != null ? catalogItem.getCatid() : "";

        UserInfo info = UserInfo.getUserInfo(getActivity());
        normalNewsAdControl.getDetail(articleItem.getId(), catid, info.getUserid(), timeStamp);
    }

    public void refreshSupport() {
    }

    /**
     * Sticky, main-thread subscriber. Replies for other instances are ignored by comparing
     * references with timeStamp, and replies after detach are dropped. On success the header is
     * filled and media is set up, then the HTML is parsed; failure hides the hit container and
     * shows the network state.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void success(ArticleItemReciver data) {
        if (data.otherData != timeStamp || getActivity() == null) {
            return;
        }
        // Removing the sticky copy keeps it from being handed again to any subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(data);
        if (data.state && data.articleItem != null) {
            articleItem = data.articleItem;
            if (TextUtils.isEmpty(articleItem.getGoodsID())) {
                if (amountListener != null) {
                    amountListener.amount(false, null, null);
                }
            } else {
                if (amountListener != null) {
                    amountListener.amount(true, articleItem.getGoodsID(), articleItem.getPrice());
                }
            }
            if (getActivity() instanceof InterfaceCommentSet) {
                InterfaceCommentSet commentSet = (InterfaceCommentSet) getActivity();
                commentSet.setCommmentNum(articleItem.getCommentCount());
            }

            // Each optional header element is shown only when its server config flag equals 1 and
            // the article has the data; otherwise it is hidden.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_responsible_editor == 1 && !TextUtils.isEmpty(articleItem.zerenbianji)) {
                mDuty.setText(getString(R.string.dutyEdit) + articleItem.zerenbianji);
            } else {
                mDuty.setVisibility(View.GONE);
            }
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_keyword == 1 &&
                    articleItem.getKeyword() != null && articleItem.getKeyword().size() > 0) {
                // Every keyword gets its own tag view in the wrapping container.
                for (String key : articleItem.getKeyword()) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.keyword_item, null);
                    TextView ktv = (TextView) view.findViewById(R.id.ktv);
                    ktv.setText(key);
                    keyContainer.addView(ktv);
                }
            }
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_disclaimer == 1 && articleItem.getDisclaimer() != null) {
                String name = articleItem.getDisclaimer().getName();
                String value = articleItem.getDisclaimer().getValue();
                if (!TextUtils.isEmpty(value)) {
                    if (TextUtils.isEmpty(name)) {
                        name = getString(R.string.disclaimer);
                    }
                    // Produces "name:value" with only the name in bold; the span covers 0 to
                    // name.length(). For example, name "Note" makes characters 0 to 4 bold. An
                    // empty name falls back to the disclaimer string.
                    SpannableStringBuilder style = new SpannableStringBuilder(name + ":" + value);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    style.setSpan(styleSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mDisclaimer.setText(style);
                } else {
                    mDisclaimer.setVisibility(View.GONE);
                }
            } else {
                mDisclaimer.setVisibility(View.GONE);
            }

            // With cancelSupport 0, the article is always treated as not yet liked;
            // updateLikesSuccess likewise keeps the button unselected in that mode.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).cancelSupport == 0) {
                articleItem.setIsSupport(0);
            }
            newsLikeTV.setText(String.valueOf(articleItem.getSupportCount()));

            // The audio child fragment is used only when the article has audio that is not
            // embedded in the HTML. Other audio playback is stopped first, and the child receives
            // a new item holding just the id and audio fields.
            if (!webViewInsertHandle.haveAudioArray(articleItem) && !TextUtils.isEmpty(articleItem.getAudio())) {
                stopPlay();
                Bundle bundle = new Bundle();
                ArticleItem myArticle = new ArticleItem();
                myArticle.setId(articleItem.getId());
                myArticle.setAudio(articleItem.getAudio());
                myArticle.setAudio_title(articleItem.getAudio_title());
                myArticle.setAudio_logo(articleItem.getAudio_logo());
                bundle.putParcelable("data", myArticle);
                NewsDetailAudioPlayerFragment audioPlayerFragment = new NewsDetailAudioPlayerFragment();
                audioPlayerFragment.setArguments(bundle);
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.audioLayout, audioPlayerFragment);
                transaction.commitAllowingStateLoss();
            }


            // Falls back to the app name so the source line, when enabled, is never empty.
            if (TextUtils.isEmpty(articleItem.getReferName())) {
                articleItem.setReferName(getResources().getString(R.string.app_name));
            }

            // Self-media articles show the author block with avatar, nickname, publish time and
            // follow button instead of the normal source/date row, and the follow state is
            // requested at once.
            if (articleItem.getSpider() != null) {//自媒体文章
                info_line.setVisibility(View.GONE);
                normalInfoLayout.setVisibility(View.GONE);
                spiderAuthorLayout.setVisibility(View.VISIBLE);
                Spider spider = articleItem.getSpider();
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.new_user_logo_login);
                GlideUtils.loadUrl(spider.getUserImage(), spiderImage, null, drawable);
                spiderAuthor.setText(spider.getUserNickName());
                spiderPushTime.setText(articleItem.getPublishdate_format());
                checkIsAttentioned();
                spiderAuthor.setOnClickListener(this);
                spiderImage.setOnClickListener(this);
                spiderFollow.setOnClickListener(this);
            } else {
                normalInfoLayout.setVisibility(View.VISIBLE);
                spiderAuthorLayout.setVisibility(View.GONE);
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_source == 1 && !TextUtils.isEmpty(articleItem.getReferName())) {
                    mNewsSource.setVisibility(View.VISIBLE);
                    mNewsSource.setText(articleItem.getReferName());
                } else {
                    mNewsSource.setVisibility(View.GONE);
                }

                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_publish_date == 1 && !TextUtils.isEmpty(articleItem.getPublishdate_format())) {
                    mNewsPublishDate.setVisibility(View.VISIBLE);
                    mNewsPublishDate.setText(articleItem.getPublishdate_format());
                } else {
                    mNewsPublishDate.setVisibility(View.GONE);
                }

                hitContainer.setVisibility(View.VISIBLE);
                // -1 means the reads count has not arrived yet. Once reciveReadsCount has set it,
                // that number is kept and not replaced by the hit count. Appending "" to the hit
                // count never yields an empty string, so visibility here depends only on
                // content_show_hit_count.
                if (readformShow == -1) {
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_hit_count == 1 && !TextUtils.isEmpty(articleItem.getHitCount() + "")) {
                        hitLogo.setVisibility(View.VISIBLE);
                        newsHitCountLabel.setVisibility(View.VISIBLE);
                        newsHitCountLabel.setText(articleItem.getHitCount() + "");
                    } else {
                        hitLogo.setVisibility(View.GONE);
                        newsHitCountLabel.setVisibility(View.GONE);
                    }
                }
            }
            // A standalone player is built only outside VOD and only when the video is not
            // embedded in the HTML. Other audio is then stopped and the ad chain starts with kind
            // 1.
            if (!fromeVod) {
                if (!webViewInsertHandle.haveVideoArray(articleItem) && !TextUtils.isEmpty(articleItem.getVideo())) {
                    initVideoInfo();
                    stopPlay();
                    getVideoAd4(1);
                }
            }
            // Sets the title and starts the HTML parse; the WebView is loaded later, in
            // ParseHTMLDataTask.onPostExecute.
            getNormalNewsDetail(articleItem);
            Log.i(TAG, "addComponentList addComponentList");

            // Server components are appended under the related layout with the show switch from
            // the arguments copied onto the refreshed article; VOD pages skip them.
            if (!fromeVod && data.components != null && data.components.size() > 0) {
                articleItem.mShowSwitch = mShowSwitch;
                NewsDetailComponentUtils.addComponentList(mRelateRootView, data.components, articleItem, getActivity(), getChildFragmentManager(), 1,this);
            }
            Addintegral.addintegral(getActivity(), 2);
            // false fills the like views from the article just received without asking the server
            // again; onResume passes true to refresh.
            updateSupporyCount(false);
        } else {
            hitContainer.setVisibility(View.GONE);
            fault(null);
        }
        setFromMicroLive();
    }


    @ShareComponent.AdapterViewItemClicked
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, ShareGridItem item) {
        Log.i(TAG, "@ShareComponent.AdapterViewItemClicked onItemClick" + parent + "view " + view + "position " + position + "id " + id);

        ShareGridClickUtil.ShareGridClickHandle(item.label, articleItem, catalogItem, getActivity(), null);
    }

    //停止收音机服务
    public void stopPlay() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("Action", 4);
            intent.setClass(getActivity(), AudioVodPlayService.class);
            getActivity().startService(intent);
            Intent intentlive = new Intent();
            intentlive.putExtra("Action", 4);
            intentlive.setClass(getActivity(), AudioLivePlayService.class);
            getActivity().startService(intentlive);

            Intent hide = new Intent();
            hide.setAction("HideAction");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(hide);
        }

    }


    /**
     * null selects the "network" state view and any other value selects "noContent"; in this class
     * fault is only ever called with null.
     */
    @Override
    public void fault(Object data) {
        Log.d(TAG, "fault" + data);
        if (data == null) {
            showActivityStateView("network");
        } else {
            showActivityStateView("noContent");
        }
    }

    /**
     * title_align "2" centers the title and anything else aligns it left. source_time_align "2"
     * replaces the source/time row's layout params with fresh ones centered in the parent,
     * dropping any rules from the layout file. The title is drawn bold unless the tenant is
     * tenant_jiangxi.
     */
    protected void getNormalNewsDetail(final ArticleItem articleItem) {
        mNewsTitle.setText(articleItem.getTitle());

        String title_align = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.title_align;
        String source_time_align = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.source_time_align;
        boolean titleCenter = "2".equals(title_align);
        boolean source_time_Center = "2".equals(source_time_align);
        if (titleCenter) {
            mNewsTitle.setGravity(Gravity.CENTER);
        } else {
            mNewsTitle.setGravity(Gravity.LEFT);
        }
        if (source_time_Center) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rvSourceTime.setLayoutParams(params);
        }
        String currentTenantid = getResources().getString(R.string.tenantid);
        if (!currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
            mNewsTitle.getPaint().setFakeBoldText(true);//设置粗体
        }

        showHTMLData(articleItem.getContent());


    }

    /**
     * Overview mode and single-column layout are set before every parse. A new task is created on
     * each call, and the previous one is replaced without being cancelled.
     */
    public void showHTMLData(final String data) {
        orginHTMLData = data;
        mNewsContentView.getSettings().setLoadWithOverviewMode(true);
        mNewsContentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        task = new ParseHTMLDataTask();
        task.execute(data);
    }

    /**
     * Binds views and sets them up before any data arrives. The like button is hidden unless
     * otherFunction support is above 0. The saved font size is applied, and webViewInsertHandle is
     * created with the article from the arguments.
     */
    protected void initViewChildren() {
        videoLayout = Utility.findViewById(mRootView, R.id.videoLayout);
        mNewsTitleContainer = findViewById(R.id.mNewsTitleContainer);
        mNewsTitle = (TextView) findViewById(R.id.mNewsTitle);
        mNewsSource = (TextView) findViewById(R.id.mNewsSource);
        mNewsPublishDate = (TextView) findViewById(R.id.mNewsPublishDate);
        newsHitCountLabel = (TextView) findViewById(R.id.newsHitCountLabel);
        mRelateRootView = (LinearLayout) findViewById(R.id.relateLayout);
        hitLogo = findViewById(R.id.hitLogo);
        hitContainer = findViewById(R.id.hitContainer);
        info_line = findViewById(R.id.info_line);
        String currentTenantid = this.getResources().getString(R.string.tenantid);
        if (currentTenantid.equals(this.getResources().getString(R.string.tenant_jiangxi))) {
            info_line.setVisibility(View.GONE);
        }
        newsLikeImageView = (ImageView) findViewById(R.id.newsDetailLike);
        mDuty = (TextView) findViewById(R.id.mDuty);
        mDisclaimer = (TextView) findViewById(R.id.mDisclaimer);
        newsLikeTV = (TextView) findViewById(R.id.newsDetailLikeCount);
        newsLikeTV.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor());
        keyContainer = (WarpLinearLayout) findViewById(R.id.keyContainer);
        boolean openLikeBtn;
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null
                && AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0) {
            openLikeBtn = true;
        } else {
            openLikeBtn = false;
        }
        if (!openLikeBtn) {
            newsLikeImageView.setVisibility(View.GONE);
            newsLikeTV.setVisibility(View.GONE);
        }

        mNewsdetailContent = findViewById(R.id.mNewsdetailContent);

        mNewsContentView = (WebBrowser) Utility.findViewById(mRootView, R.id.mNewsContentView);

        loadingView = findViewById(R.id.mLoadingView);
        // Forwards each touch as a MotionEvent on EventBus while not in full screen, so a parent
        // can resolve scroll conflicts. Returning false leaves the event to the view's normal
        // handling.
        mNewsdetailContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isFullScreen)
                    //传递给父类：此事件不需要我们控制，只是给父控件解决和scrollview的滑动冲突
                    EventBus.getDefault().post(event);
                return false;
            }
        });

        normalInfoLayout = (RelativeLayout) findViewById(R.id.normalInfoLayout);
        rvSourceTime = (RelativeLayout) findViewById(R.id.rv_source_time);

        spiderAuthorLayout = findViewById(R.id.spiderAuthorLayout);
        spiderImage = (ImageView) findViewById(R.id.spiderImage);
        spiderAuthor = (TextView) findViewById(R.id.spiderAuthor);
        spiderPushTime = (TextView) findViewById(R.id.spiderPushTime);
        spiderFollow = findViewById(R.id.spiderFollow);


        // Both names bind the same object. Only methods marked @JavascriptInterface (openImgAlbum
        // and setIFrameHeight) can be called from the page.
        mNewsContentView.addJavascriptInterface(ImageTextDetailFragment.this, Js2GroupImage);
        mNewsContentView.addJavascriptInterface(this, ANDROID_IFRAME);
        relateArticleContainerVS = Utility.findViewById(mRootView, R.id.relateArticleContainerVS);

        imgTxtNewsFontControl = new ImgTxtNewsFontControl(getActivity());
        imgTxtNewsFontControl.setWebViewFont(mNewsContentView, imgTxtNewsFontControl.getWebViewFont(getActivity()));
        webViewInsertHandle = new WebViewInsertHandle(getActivity(), articleItem, catalogItem, mNewsContentView);
        setMicroLiveWebBackGround();
    }

    /**
     * Called by page JavaScript, so it runs off the UI thread; opening the album is posted to the
     * UI thread. The geometry arguments are not read here. Every collected image goes into a JSON
     * array on a type 2 article, and imgIndex selects the starting image. Nothing happens with no
     * images or when detached.
     */
    @JavascriptInterface
    public void openImgAlbum(int left, int top, int offsetWidth, int offsetHeight, final String imgIndex) throws JSONException {
        if (webImages.size() > 0 && getActivity() != null) {
            JSONArray images = new JSONArray();
            int index = 0;
            for (JSImgItem imgItem : webImages) {
                images.put(index, imgItem.toJsonObject());
                index++;
            }
            final ArticleItem imgArticle = new ArticleItem();
            imgArticle.setTitle(articleItem.getTitle());
            imgArticle.setImage(images.toString());
            imgArticle.setType(2);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getActivity()!=null){
                        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), 2, imgArticle, catalogItem, imgIndex);
                    }
                }
            });
        }
    }

    /**
     * After the follow-login round trip the follow state is queried again, whatever the result
     * code. Every result is also passed on to the WebView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SPIDER_LOGIN:
                checkIsAttentioned();
                break;
        }
        mNewsContentView.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * If the last power event since the previous pause was a charger connect, nothing is paused
     * and the hand-mode flags are set to true, which makes onResume skip resuming. Otherwise the
     * player and inserted media pause and the flags are cleared. The receiver state is then reset,
     * so only events after this pause count next time.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
            if (mBaiduPlayer != null)
                mBaiduPlayer.isHandModePause = true;
            if (webViewInsertHandle != null) {
                webViewInsertHandle.setIsHandModePause(true);
            }
        } else {
            if (mBaiduPlayer != null) {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pause();
            }
            if (webViewInsertHandle != null) {
                webViewInsertHandle.setIsHandModePause(false);
                webViewInsertHandle.onPause();
            }

        }
        powerStateReciver.setState(null);
    }

    /**
     * Checks the collection state, resumes media that onPause really paused, and refreshes the
     * like status from the server. If a vote iframe was built while logged out and the user is now
     * logged in, the page is rebuilt so the iframe URL carries user info.
     */
    @Override
    public void onResume() {
        super.onResume();
        collectionController.checkCollection();
        // 未登录时加载的投票iframe，登录后需要重新加载内容
        boolean needRefreshContent = isVoteMode && !TextUtils.isEmpty(orginHTMLData) && UserInfo.isLogin(getActivity());

        // Inserted media is resumed only when no reload follows; the reload below destroys that
        // handle straight away.
        if (!needRefreshContent && webViewInsertHandle != null && !webViewInsertHandle.isHandModePause()) {
            webViewInsertHandle.onResume();
        }
        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.resume();
            mBaiduPlayer.adResume();
        }

        if (needRefreshContent) {
            if (webViewInsertHandle != null) {
                // A new handle is created because parsing again extracts the media nodes into it
                // once more.
                webViewInsertHandle.destory();
                webViewInsertHandle = null;
                webViewInsertHandle = new WebViewInsertHandle(getActivity(), articleItem, catalogItem, mNewsContentView);
            }
            // Blanks the old page before the new parse result is loaded in onPostExecute.
            mNewsContentView.loadUrl("about:blank");
            showHTMLData(orginHTMLData);
        }
        updateSupporyCount(true);
    }

    /**
     * Does nothing unless likes are enabled in config. Inside ImageTextDetailActivity, this
     * fragment's like views and the activity badge are set up together. With needRefresh, the
     * current like status is fetched for all the same views.
     */
    protected void updateSupporyCount(boolean needRefresh) {
        boolean openLikeBtn = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null
                && AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0;

        if (openLikeBtn) {
            View[] views;
            if (getActivity() instanceof ImageTextDetailActivity) {
                ImageTextDetailActivity activity = (ImageTextDetailActivity) getActivity();
                ImageView[] imageViews = new ImageView[]{newsLikeImageView, activity.getLikeBadgeView().getBadgeImageView()};
                TextView[] textViews = new TextView[]{newsLikeTV, activity.getLikeBadgeView().getBadgeTextView()};
                views = new View[imageViews.length + textViews.length];
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, imageViews, textViews, articleItem, getActivity(), false);
                // The combined array holds images first, then texts: likeImage, badgeImage,
                // likeText, badgeText.
                System.arraycopy(imageViews, 0, views, 0, imageViews.length);
                System.arraycopy(textViews, 0, views, imageViews.length, textViews.length);
            } else {
                views = new View[]{newsLikeImageView, newsLikeTV};
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, newsLikeImageView, newsLikeTV, articleItem, getActivity());
            }
            if (needRefresh) {
                LikeRefreshUtils.getLikeStatus(getActivity(), articleItem.getId(), newsLikePresenter, 1, views);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rereshSupportButtonStatus(GetSupportEvent event) {
        if (event.timeStamp == this.timeStamp && event.getType() == GetSupportEvent.Invoke) {
        }
    }

    /**
     * Releases in a fixed order: stops event delivery first, then disposes the request control,
     * inserted media, parse task, player, ad invoker and like invoker. It then clears the article
     * content, removes the JS bridges and destroys the WebView. Steps that can throw are wrapped
     * one by one so a failure does not skip the rest.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        orginHTMLData = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (normalNewsAdControl != null)
            normalNewsAdControl.dispose();
        if (webViewInsertHandle != null)
            webViewInsertHandle.destory();
        webViewInsertHandle = null;
        if (task != null) {
            task.cancel(true);
        }
        if (mBaiduPlayer != null) {
            try {
                mBaiduPlayer.stop();
                mBaiduPlayer.onUnregisterReceiver();
            } catch (Exception e) {
            }
        }
        if (adDataInvoker != null) {
            adDataInvoker.destory();
        }
        webImages.clear();
        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
        if (articleItem != null)
            articleItem.setContent(null);
        if (mNewsContentView != null) {
            try {
                mNewsContentView.removeJavascriptInterface(Js2GroupImage);
                mNewsContentView.removeJavascriptInterface(ANDROID_IFRAME);
                mNewsContentView.destroy();
            } catch (Exception e) {
            }
        }
        if (rrf != null) {
            try {
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.remove(rrf);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
        try {
            getActivity().unregisterReceiver(powerStateReciver);
        } catch (Exception e) {
        }
    }

    /**
     * Posted to the UI thread because shouldInterceptRequest, which calls it, runs on a WebView
     * worker thread. Shows the please-login toast, then starts login.
     */
    protected void intoLogin(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, R.string.please_login);
                LoginUtils.invokeLogin(context);
            }
        });
    }

    @Override
    public void updateLikesNum(int value) {

    }

    /**
     * Reads the current count back from the label. Unselected plus a successful request adds 1,
     * selecting the button unless cancelSupport is 0. Selected plus success subtracts 1 and
     * unselects; for example "12" becomes 13 or 11. A failed request goes to updateLikesFault. A
     * non-numeric label throws inside the try and nothing changes.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            int likes = Integer.parseInt(newsLikeTV.getText().toString());
            if (!newsLikeImageView.isSelected()) {
                if (data.state) {
                    likes = likes + 1;
                    newsLikeTV.setText(String.valueOf(likes));
                    ToastUtil.show(newsLikeImageView.getContext(), R.string.dianzan_true);

                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).cancelSupport == 0) {
                        newsLikeImageView.setSelected(false);
                        newsLikeTV.setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        newsLikeImageView.setSelected(true);
                        articleItem.setIsSupport(1);
                        newsLikeTV.setSelected(true);
                    }
                    newsLikeTV.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(newsLikeImageView.getContext()).getMainColor());
                } else {
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (data.state) {
                    likes = likes - 1;
                    newsLikeTV.setText(String.valueOf(likes));
                    ToastUtil.show(newsLikeImageView.getContext(), R.string.dianzan_fase);
                    newsLikeImageView.setSelected(false);
                    newsLikeTV.setSelected(false);
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }
            // Stores the new count and like flag on the article and the presenter so later
            // refreshes start from them; only this fragment's views were changed above.
            articleItem.setSupportCount(likes);
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A selected button means the failed request was an unlike, so the unlike failure message is
     * shown; otherwise the like failure message is shown.
     */
    @Override
    public void updateLikesFault(Object data) {
        if (newsLikeImageView.isSelected()) {
            ToastUtil.show(newsLikeImageView.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(newsLikeImageView.getContext(), R.string.dianzan_fail);
        }
    }

    /**
     * Handles the reads count for this instance only. After a match the fragment unregisters from
     * EventBus completely, so no later event of any type, including ArticleItemReciver or AdEvent,
     * reaches it. Analytics run whether or not the request succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveReadsCount(ReadDataReciver reciver) {
        if (reciver.otherData == this.timeStamp) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (reciver.state) {
                AnalysisUtils.readsAnalysis(getActivity(), articleItem, reciver.virtualIncrement);
                // Replacing -1 stops a later success from overwriting the label with the hit
                // count.
                readformShow = reciver.reads;
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_hit_count == 1 && !TextUtils.isEmpty(articleItem.getHitCount() + "")) {
                    hitLogo.setVisibility(View.VISIBLE);
                    newsHitCountLabel.setVisibility(View.VISIBLE);
                    newsHitCountLabel.setText(readformShow + "");
                } else {
                    hitLogo.setVisibility(View.GONE);
                    newsHitCountLabel.setVisibility(View.GONE);
                }
            } else {
                AnalysisUtils.readsAnalysis(getActivity(), articleItem, reciver.virtualIncrement);
            }
        }
    }


    /**
     * Puts the first ad result into the top ad slot and records its display. It is skipped for
     * micro-live pages, and any exception, such as an empty result list, just leaves the slot
     * unfilled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveDetailAdData(final AdEvent<SSPAdModel> resultAdEvent) {
        if (resultAdEvent.otherData == this.timeStamp && !fromMicroLive) {
            try {
                final IAdResultItem media = resultAdEvent.getData().getAdResults().get(0);
                detailAdTopHolder = new DetailAdvBaseHolder(Utility.findViewById(mRootView, R.id.detailAdTop));
                final ArticleItem adData = new ArticleItem();
                adData.setType(NewsType.ADV_ITEM);
                adData.setTitle(media.getAdTitle());
                adData.setUrl(media.getClickJumpUrl());
                adData.setLogo(media.getSrcUrl());
                adData.setExtendField(resultAdEvent.getData());
                detailAdTopHolder.setAdData(adData);
                AfpStaticsUtils.showStatics(media);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Called by iframe JavaScript with its act_id. Unknown ids are ignored. Otherwise a
     * javascript: URL sets that iframe's height, for example iframe id f1 with height 480 gives
     * document.getElementById("f1").height=480. The URL is run on the UI thread, then the native
     * controls are resized.
     */
    @JavascriptInterface
    public void setIFrameHeight(final int height, String act_id) {
        if (iframe_vote_releationship.containsKey(act_id) && getActivity() != null) {
            final String iframeId = iframe_vote_releationship.get(act_id);
            final String jsCode = "javascript:document.getElementById(" + toJsString(iframeId) + ").height=" + height + ";";
            Log.w("iframe", jsCode);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mNewsContentView != null)
                        mNewsContentView.loadUrl(jsCode);
                    if (webViewInsertHandle != null)
                        webViewInsertHandle.resizeNativeControl();
                }
            });

        }
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * Only logged-in users on self-media articles are queried; the answer arrives in the listener
     * set up in initView, which sets the follow button's tag and drawable.
     */
    public void checkIsAttentioned() {
        if (UserInfo.isLogin(getActivity()) && articleItem.getSpider() != null) {
            selfMediaAttentionController.getAttentionStatus(articleItem.getSpider().getUserId());
        }
    }

    /**
     * Both state-view helpers do nothing when the host is not ImageTextDetailActivity.
     */
    private void showActivityStateView(String type) {
        Activity activity = getActivity();
        if (activity instanceof ImageTextDetailActivity) {
            ((ImageTextDetailActivity) activity).showStateView(type, false);
        }
    }

    private void closeActivityStateView() {
        Activity activity = getActivity();
        if (activity instanceof ImageTextDetailActivity) {
            ((ImageTextDetailActivity) activity).closeStateView();
        }
    }

    /**
     * Runs parseHTMLNode on a worker thread and loads the result on the main thread. While parsing
     * it writes to fragment state: webImages, isVoteMode, the static iframe map and the media
     * handle.
     */
    class ParseHTMLDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Clears mappings from an earlier parse so setIFrameHeight only matches iframes in the
            // page being built.
            iframe_vote_releationship.clear();
            String content = params[0];
            // Raw and processed HTML are written to fixed cache file names, overwritten on every
            // parse.
            FileUtil.saveData(content, FileUtil.CACHE, "server_content.html");
            content = parseHTMLNode(content);

            FileUtil.saveData(content, FileUtil.CACHE, "client_content.html");
            return content;
        }

        protected String addImportantHTMLMark(String htmlLabel) {
            String label = htmlLabel + "{" +
                    "\tmax-width:100% !important;" +
                    "\tmargin: 0px auto; padding:0px !important;" +
                    "\theight: auto !important;" +
                    "}";
            return label;
        }

        protected String addImportantIFrameHTMLMark(String htmlLabel) {
            String label = htmlLabel + "{" +
                    "\tmax-width:100% !important;" +
                    "\tmargin: 0px auto; padding:0px !important;" +
                    "\t" +
                    "}";
            return label;
        }

        /**
         * Rewrites the article HTML for the in-app WebView: it adds page scripts, adjusts links
         * and images, extracts or drops media, prepares morefun iframes and sets the custom font.
         * If Jsoup cannot parse the content, it comes back unchanged.
         */
        protected String parseHTMLNode(String content) {
            AssetsManager.getTextFromAssetsFile(getActivity(), "web/webnews.js");
            AssetsManager.getTextFromAssetsFile(getContext(), "web/webiframe.js");

            Document doc = null;
            try {
                doc = Jsoup.parse(content);
            } catch (Exception e) {
                return content;
            }
            // Despite its name, bodyNode holds head elements. Script tags pointing at the two
            // asset files are appended to the first head.
            Elements bodyNode = doc.getElementsByTag("head");
            if (bodyNode != null && bodyNode.size() > 0) {
                String webjs = "<script src=\"file:///android_asset/web/webnews.js\"/>";
                String iframejsele = "<script src=\"file:///android_asset/web/webiframe.js\"/>";
                bodyNode.get(0).append("\n" + webjs);
                bodyNode.get(0).append("\n" + iframejsele);
            }
            // Tenant-specific link handling. Empty hrefs are removed, and links containing tag=1
            // or isNative=true stay as they are. Any other link that wraps an img (getAllElements
            // includes the link itself) loses its href, leaving the image's own click handler.
            if (JiNanTenant.isJiNanQunCheng(getActivity())) {
                Elements hrefs = doc.getElementsByTag("a");
                Element href;
                for (int index = 0; index < hrefs.size(); index++) {
                    href = hrefs.get(index);
                    String addr = href.attr("href");
//                    带有tag=1或isNative=true的链接保持不变
                    if (TextUtils.isEmpty(addr)) {
                        href.removeAttr("href");
                    } else if (addr.contains("tag=1") || addr.contains("isNative=true")) {

                    } else {
                        Elements children = href.getAllElements();
                        boolean hasImg = false;
                        for (int childIndex = 0; childIndex < children.size(); childIndex++) {
                            Element child = children.get(childIndex);
                            if ("img".equals(child.nodeName())) {
                                hasImg = true;
                                break;
                            }
                        }
                        if (hasImg) {
                            href.removeAttr("href");
                        }
                    }
                }
            }
            // Images with an empty src or with tag=1 in the src are left alone. The others are
            // numbered, added to webImages with the article title as caption, and given click,
            // load and error handlers.
            Elements imgLables = doc.getElementsByTag("img");
            for (Element imgElement : imgLables) {
                String imgUrl = imgElement.attr("src");
                if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("tag=1")) {
                    imgElement.attr("alt");
                    String desc2 = articleItem.getTitle();
                    JSImgItem imgItem = new JSImgItem();
                    imgItem.info = desc2;
                    imgItem.src = imgUrl;
                    imgElement.attr("android_imgindex", webImages.size() + "");
                    webImages.add(imgItem);
                    String str = WebImgClick + "(this);";
                    imgElement.attr("onclick", str);
                    imgElement.attr("onload", "resizeNativeControl(this)");
                    imgElement.attr("onerror", "resizeNativeControl(this)");
                }
            }
            // Plain video and audio tags are always removed; app-specific appvideo and appaudio
            // nodes are handled next.
            Elements videoNodes = doc.getElementsByTag("video");
            if (videoNodes != null && videoNodes.size() > 0) {
                videoNodes.remove();
            }
            Elements audioNodes = doc.getElementsByTag("audio");
            if (audioNodes != null && audioNodes.size() > 0) {
                audioNodes.remove();
            }
            // VOD pages drop embedded app media entirely. Otherwise the handle takes the nodes so
            // it can place native controls for them.
            if(fromeVod){
                Elements appVideoNodes = doc.getElementsByTag("appvideo");
                if (appVideoNodes != null && appVideoNodes.size() > 0) {
                    appVideoNodes.remove();
                }
                Elements appAudioNodes = doc.getElementsByTag("appaudio");
                if (appAudioNodes != null && appAudioNodes.size() > 0) {
                    appAudioNodes.remove();
                }
            }else {
//        视频、音频节点的保存与插入
                webViewInsertHandle.parseHTMLVideoNode(doc);
                webViewInsertHandle.parseHTMLAudioNode(doc);
            }

            // Only iframes with both morefun and src are changed. Scrolling and borders are turned
            // off and resize hooks are added. For a network src whose query has act_id=7 and whose
            // element id is f1, the map gets 7→f1, and the first valid host is remembered. The src
            // then gets user info when logged in, and a plain contract form otherwise.
            Elements iframeNodes = doc.getElementsByTag("iframe");
            String host = null;
            for (int n = 0; iframeNodes != null && n < iframeNodes.size(); n++) {
                Element iframe = iframeNodes.get(n);
                if (iframe.hasAttr("morefun")) {
                    if (iframe.hasAttr("src")) {
                        iframe.attr("scrolling", "no");
                        iframe.attr("frameborder", "no");
                        iframe.attr("border", "0");
                        iframe.attr("onload", "resizeNativeControl(this)");
                        iframe.attr("onresize", "resizeNativeControl(this)");
                        String src = iframe.attr("src");
                        String iframeId = iframe.attr("id");
                        if (URLUtil.isNetworkUrl(src)) {
                            Map<String, String> params = WebViewUtils.getUrlParms(src);
                            String key = "act_id";
                            if (params.containsKey(key) && !TextUtils.isEmpty(params.get(key))) {
                                iframe_vote_releationship.put(params.get(key), iframeId);
                            }
                            try {
                                URL url = new URL(src);
                                if (TextUtils.isEmpty(host))
                                    host = url.getHost();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        UserInfo info = UserInfo.getUserInfo(getActivity());
                        if (UserInfo.isLogin(getActivity())) {
                            src = WebUrlContractParam.getContractUserInfoUrl(info, src, getActivity());
                            isVoteMode = false;
                        } else {
                            src = WebUrlContractParam.getContract(src, getActivity());
                            isVoteMode = true;
                        }
                        iframe.attr("src", src);
                    }
                }
            }
            // When a morefun iframe host was found, a document.domain assignment to that host is
            // appended to the first script element in document order.
            if (doc.getElementsByTag("script") != null && doc.getElementsByTag("script").size() > 0 && !TextUtils.isEmpty(host)) {
                String domain = "document.domain = '" + host + "';\r\n";
                doc.getElementsByTag("script").get(0).append(domain);
            }
            content = doc.toString();
            // Copies the raw font resource to the cache once per app version, since the file name
            // starts with versionName (for example, version 3.1 gives a path ending in
            // 3.1font.ttf), then swaps the placeholder for that file URL. Any failure keeps the
            // placeholder text.
            if ("1".equals(getActivity().getResources().getString(R.string.use_custom_font))) {
                int fontResId = Utility.getResId(getActivity(), "font", "raw");
                if (fontResId > 0) {
                    try {
                        String fontDes = FileUtil.CACHE + getActivity().getPackageManager().
                                getPackageInfo(getActivity().getPackageName(), 0).versionName + "font.ttf";
                        if (!FileUtil.isFileEnable(fontDes)) {
                            boolean success = AssetsManager.copyRawFile2SDCard(getActivity(), fontResId, fontDes);
                            Log.w("FUCK", "copy font " + success);
                        }
                        content = content.replaceAll(APPFACTORY_CLIENT_LOCAL_FONT_SRC, NATIVE_STORAGE_PREFIX + fontDes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return content;
        }

        /**
         * Does nothing if the fragment was detached while parsing. Otherwise it installs the
         * chrome and page clients, loads the processed HTML, waits for the content to grow before
         * closing the loading view, and only then hands zoom gestures to this fragment.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (getActivity() == null) {
                return;
            }
            htmlData = result;
            mNewsContentView.setWebChromeClient(new WebBrowser.WebChrome(getActivity(), mNewsContentView) {
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    // The JS dialog callbacks keep the base behavior and then resize native
                    // controls, catching any resize error so the dialog result is still returned.
                    boolean value = super.onJsConfirm(view, url, message, result);
                    if (webViewInsertHandle != null) {
//            增加对调整尺寸的方法调用
                        try {
                            webViewInsertHandle.resizeNativeControl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return value;
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    boolean value = super.onJsAlert(view, url, message, result);
                    if (webViewInsertHandle != null) {
//            增加对调整尺寸的方法调用
                        try {
                            webViewInsertHandle.resizeNativeControl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return value;
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                          JsPromptResult result) {
                    boolean value = super.onJsPrompt(view, url, message, defaultValue, result);
                    if (webViewInsertHandle != null) {
//            增加对调整尺寸的方法调用
                        try {
                            webViewInsertHandle.resizeNativeControl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return value;
                }


                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 50) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            });
            mNewsContentView.setWebViewClient(new WebBrowser.WebClient(getActivity(), mNewsContentView) {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    Map<String, String> params = WebViewUtils.getUrlParms(url);
                    if (WebViewUtils.judgeDelayLoginParam(getActivity(), 2, params)) {
                        if (!UserInfo.isLogin(getActivity())) {
                            intoLogin(getActivity());
                        }
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    Log.w("XXX", "shouldOverrideUrlLoading" + url);
                    final String s = WebViewUtils.replaceDoubleQuesMark(url);
                    //处理稿件层跳转
                    if (WebViewLinkCMSNewsHandle.handleCMSNews(s, getActivity(), articleItem, catalogItem)) {

                    } else if (SDKNewsItemJump.isMoreFunSDK(getActivity(), s)) {

                    } else {
                        ArticleItem articleItem = new ArticleItem();
                        articleItem.setIsComment("0");
                        articleItem.setContent("FUCK");
                        articleItem.setLinkNews(false);
                        articleItem.setType(4);
                        articleItem.setUrl(s);
                        articleItem.setTitle("  ");
                        int needToken = WebViewUtils.getNeedTokenTag(s);
                        boolean canCollect = false;
                        boolean canShare = true;
                        if (catalogItem == null) {
                            catalogItem = new CatalogItem();
                        }
                        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(),
                                articleItem, catalogItem, needToken, canCollect, canShare);
                    }
                    return true;
                }
            });

            // The base URL is null, so the page content comes only from the processed string.
            mNewsContentView.loadDataWithBaseURL(null, result, "text/html; charset=utf-8", "utf-8", null);


            // The loading view closes the first time the measured height is greater than at the
            // previous pre-draw, then the listener removes itself; for example heights 0, 0, 1200
            // close it on the third pass. Returning true never blocks drawing.
            mNewsContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                int oldHeight = mNewsContentView.getMeasuredHeight();

                @Override
                public boolean onPreDraw() {
                    // 内容高度增长后关闭加载状态视图
                    if (mNewsContentView.getMeasuredHeight() > oldHeight) {
                        closeActivityStateView();
                        mNewsContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    } else {
                        oldHeight = mNewsContentView.getMeasuredHeight();
                    }
                    return true;
                }
            });

            mNewsContentView.zoomTouchListener = ImageTextDetailFragment.this;
        }
    }

    /**
     * Drives the video ad chain through the type field stored by getVideoAd4. Kind 1 adds start
     * ads and then asks for kind 3. Kind 3 adds end ads and closes the loading view, and kind 2
     * shows the first pause ad as closable. Failures follow the same chain, so the loading view
     * still closes.
     */
    class VideoAdDataCallBack implements DataInvokeCallBack<AdDataInvoker.AdDataReciver> {

        public int type;

        @Override
        public void success(AdDataInvoker.AdDataReciver data) {
            Log.d(TAG, "ad success");
            // type is read when the reply arrives, so it reflects the most recent getVideoAd4
            // call.
            switch (type) {
                case 1:
                    if (data.adList != null && data.adList.size() > 0) {
                        mBaiduPlayer.addAdstartItem(data.adList);
                        mBaiduPlayer.setAdStartTotalTime();
                    }
                    getVideoAd4(3);

                    break;
                case 2:
                    if (data.adList != null && data.adList.size() > 0) {
                        AdDataInvoker.AdDataReciver.AdvItemX advItemX = data.adList.get(0);
                        advItemX.setCanClose(true);
                        mBaiduPlayer.showAdPausevertiseView(advItemX);//显示暂停界面图片
                    }
                    break;
                case 3:
                    if (data.adList != null && data.adList.size() > 0) {
                        mBaiduPlayer.addAdEndItem(data.adList);
                        mBaiduPlayer.setAdEndTotalTime();
                    }
                    closeActivityStateView();
                    break;
            }
        }

        @Override
        public void fault(Object data) {
            Log.d(TAG, "ad fault");
            switch (type) {
                // A failed start-ad request still moves on to the end-ad request, so the chain
                // always reaches kind 3.
                case 1:
                    getVideoAd4(3);
                    break;
                case 2:
                    break;
                case 3:
                    closeActivityStateView();
                    break;
            }
        }
    }
}
