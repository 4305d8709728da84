/*
 * Shows one video article, either a live channel or an on-demand clip, with a player, a title and
 * summary, a comment badge, like, collect and share controls, and related components below.
 * onCreate takes the article from a deep-link URI or from intent extras, builds the views and asks
 * NewsDetailInvoker for the full article. The success callback then refreshes the counters and pay
 * state, wires the player listeners and calls setVideoContent, which parses the article's video
 * JSON into playable lines. Program-guide taps reach handleItem: a live item replays the stored
 * lines, and a replay item requests a playback URL that LivePlayBackUrlReciver then plays. finish
 * stops the player and unregisters the receivers and invokers started here.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.cloud.ijkplayersdk.auth.AuthMode;
import com.ixnevex.cloud.ijkplayersdk.auth.URLAuth;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ProgramClickListener;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.LiveReplayBroadcast;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.recommend.ComponentLiveListFragment;
import com.ixnevex.newsmodule.model.ProgramListItemX;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentUtils;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.pay.VideoPayUtil;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LiveMediaPlayBackInvoker;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.newsmodule.view.ShareComponent;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback target for several collaborators: share-grid taps, PlayAction broadcasts,
 * article loading, the program list, like results and collection results. Each of them is handed
 * `this` during onCreate or success.
 */
public class VideoLiveDetailActivity extends BaseBackActivity
        implements AdapterView.OnItemClickListener,
        LiveReplayBroadcast.LiveReplayHandle, DataInvokeCallBack<ArticleItemReciver>,
        ComponentLiveListFragment.GetProgramData, ILikesNumUpdate,
        CollectionController.CollectStatusListener {


    /**
     * The single player view. Its media list is replaced as a whole by setVideoContent, by
     * handleItem and by the playback-URL receiver.
     */
    protected VideoPlayer mBaiduPlayer;
    protected TextView channelDes;
    protected ImageButtonX collectionVideo;
    protected ImageButtonX shareBtn;
    protected TextView liveChannelName;
    protected View desSwitch;

    /**
     * Starts as the intent or deep-link item. It is replaced by the server copy in success, so
     * handlers that run later read the newer object.
     */
    ArticleItem articleItem;
    CatalogItem catalogItem;

    NewsDetailInvoker newsDetailInvoker;

    protected boolean isAutoPlay;

    /**
     * Filled by getProgram, with one single-key map per day. It is pushed into the player only
     * when the player enters fullscreen and the list is not empty.
     */
    ArrayList<HashMap<String, List<? extends MediaProgramItem>>> allProgramList;

    /**
     * Maps each line title from the video JSON to its reviewUrl. Insertion order is kept so that
     * handleItem's first entry is the first line in the JSON. Entries build up across
     * setVideoContent calls, and a repeated title overwrites the earlier URL.
     */
    Map<String, String> lineMap = new LinkedHashMap<>();
    /**
     * The cdnConfigEncrypt value from the last parsed video JSON. It is reused for replay auth
     * codes and for playback-URL lines.
     */
    String cdnEncypt;
    /**
     * Holds the live lines parsed by setVideoContent. handleItem re-adds this same object to the
     * player when a LIVE program is tapped.
     */
    VideoPlayObj videoPlayObj = new VideoPlayObj();


    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopGridWindow;

    /**
     * Taken from the incoming item before the server reply replaces articleItem, and copied back
     * onto the new item in success.
     */
    ShowSwitch mShowSwitch;
    ComponentLiveListFragment fragment;
    /**
     * The comment input popup. It is given the current articleItem each time it is opened.
     */
    CommentPopupWindow commentDialogFram;
    //子组件
    LinearLayout mRelateRootView;


    View lemesaylinly;
    ImageView letmeSaybnt;

    ReadStatusInvoker readStatusInvoker;
    BadgeView commentsBadgeView;
    /**
     * Records the last charger connect or disconnect action. onPause reads it and then resets it.
     */
    PowerStateReciver powerStateReciver;

    protected LiveReplayBroadcast liveReplayBroadcast;
    LivePlayBackUrlReciver livePlayBackUrlReciver;
    LiveMediaPlayBackInvoker liveMediaPlayBackInvoker;
    /**
     * Created in onCreate and created again in every successful article load, so later like calls
     * use the newest instance.
     */
    private NewsLikePresenter newsLikePresenter;
    private CollectionController collectionController;
    /**
     * 点赞图标
     */
    private LikeBadgeView likeBadgeView;

    /*点播界面购买*/
    VideoPayUtil videoPayUtil;
    /*聊天室id*/
    String chatroomId = "";


    /**
     * Sets up the page in a fixed order. The article and catalog are resolved first, then the
     * views are bound, and the article request is started before the broadcast receivers are
     * registered. The pay utility is built last; it needs the player and catalog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the tasks recorded for other video and audio pages, then registers this activity.
        // finish clears the video list again.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.VideoActivity.add(this);
        super.onCreate(savedInstanceState);
        // A non-null data URI means the page was opened by a link. Its query parameters replace
        // the parcelable extras.
        Uri uri = getIntent().getData();

        if (uri != null) {
            String articleid = uri.getQueryParameter("articleid");
            String title = uri.getQueryParameter("title");
            String cname = uri.getQueryParameter("cname");
            uri.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            // The title is set before the id is parsed. A missing or non-numeric articleid makes
            // Long.valueOf throw, so the title stays set while the id stays at its default.
            try {
                articleItem.setTitle(title);
                articleItem.setId(Long.valueOf(articleid));
            } catch (Exception e) {
            }
        } else {

            catalogItem = getIntent().getParcelableExtra("catalog");
            articleItem = getIntent().getParcelableExtra("data");
        }

        // Both items are forced to be non-null, so the rest of onCreate and the later callbacks
        // can dereference them without checks.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }

        if (articleItem == null) {
            articleItem = new ArticleItem();
        }

        if (articleItem != null) {
            // Starts the read-statistics calls right away, using the id known at this point.
            readStatus();
            mShowSwitch = articleItem.getmShowSwitch();
        }

        commentDialogFram = new CommentPopupWindow(this);
        collectionVideo = (ImageButtonX) Utility.findViewById(mRootView, R.id.collectionVideo);


        mRelateRootView = (LinearLayout) Utility.findViewById(mRootView, R.id.relateLayout);
        shareBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.shareBtn);
        likeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.video_live_detail_LikeBadgeView);
        AppFactoryGlobalConfig.getAppServerConfigInfo(likeBadgeView.getContext()).getMainColor();
        lemesaylinly = Utility.findViewById(mRootView, R.id.lemesaylinly);
        mBaiduPlayer = (VideoPlayer) Utility.findViewById(mRootView, R.id.mBaiduPlayer);
        // The back button inside the player is hidden; leaving fullscreen is handled by
        // onBackPressed.
        mBaiduPlayer.hideButtonBack();
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        AppConfig appConfig = new AppConfig(this);
        // The app's autoplay setting decides both player autoplay and whether the loading view is
        // shown before any media arrives.
        isAutoPlay = appConfig.isAutoplay();
        mBaiduPlayer.setAutoPlay(isAutoPlay);
        desSwitch = Utility.findViewById(mRootView, R.id.desSwitch);
        desSwitch.setVisibility(View.GONE);
        liveChannelName = (TextView) Utility.findViewById(mRootView, R.id.liveChannelName);
        channelDes = (TextView) Utility.findViewById(mRootView, R.id.channelDes);
        newsDetailInvoker = new NewsDetailInvoker(this);

        ViewGroup.LayoutParams lp = mBaiduPlayer.getLayoutParams();
        // Sets the height for a 16:9 frame from the screen width. For example, 1080 px wide gives
        // 1080 / 1.777… = 607.5, which becomes 607 px.
        lp.height = (int) (getResources().getDisplayMetrics().widthPixels
                / (16F / 9F));
        mBaiduPlayer.setLayoutParams(lp);
        if (isAutoPlay) mBaiduPlayer.showLoadingView();
        // Episode list, program list, program alarm and fullscreen all start disabled. Fullscreen
        // is enabled in onPrepared, and the program list is enabled when fullscreen is entered
        // with data present.
        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);
        VideoPlayerShareData vpshareData = new VideoPlayerShareData();
        List<ShareItem> shareData = vpshareData.getShareItem(this);
        mBaiduPlayer.setShareItemData(shareData);
        mBaiduPlayer.setControlProgrammeAlarmEnable(false);

        mBaiduPlayer.toggleFullScreenEnable(false);

        // Shows the preliminary title and summary. success rewrites only the title.
        liveChannelName.setText(articleItem.getTitle());
        liveChannelName.getPaint().setFakeBoldText(true);
        channelDes.setText(articleItem.getSummary());

        // initShare sets a click listener that uses collectionController. The controller is
        // created further down, but the listener reads the field only when tapped.
        initShare();
        //停止音频播放
        stopAuidoPlay();

        // 获取点播信息
        getVideoDetail();
        // 初始化监听
        initBroad();
        // 赞
        boolean openLikeBtn = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0;
        newsLikePresenter = new NewsLikePresenter(this, this);
        if (openLikeBtn) {
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());
        } else {
            likeBadgeView.setVisibility(View.GONE);
        }

        livePlayBackUrlReciver = new LivePlayBackUrlReciver();
        // Replay URL requests made by handleItem report back to livePlayBackUrlReciver.
        liveMediaPlayBackInvoker = new LiveMediaPlayBackInvoker(livePlayBackUrlReciver);


        letmeSaybnt = (ImageView) Utility.findViewById(mRootView, R.id.letmeSaybtn);
        letmeSaybnt.setVisibility(View.GONE);
        // Each tap points the popup at the current articleItem, so it uses the server copy once
        // success has replaced it.
        lemesaylinly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialogFram.articleItem = articleItem;
                commentDialogFram.show(mRootView);
            }
        });
        commentsBadgeView = (BadgeView) findViewById(R.id.badgeView_comments);
        commentsBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);
        // Shows the comment count from the incoming item for now. success updates it or hides the
        // text.
        commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
        commentsBadgeView.setVisibility(View.VISIBLE);
        commentsBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCommentActivity();
            }
        });
        // Visibility of the comment entry is decided once here, from the incoming item.
        decideLetmeSayVisible();

        setNewsTitle();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);

        collectionController = new CollectionController(this, catalogItem, articleItem, this);
        // When a purchase completes, the paid meta's video JSON goes back through setVideoContent,
        // and this rebuilds and restarts the lines.
        videoPayUtil = new VideoPayUtil(this, catalogItem, mBaiduPlayer, new PaidContentListener() {
            @Override
            public void onPaidContent(@NotNull PaidMetas meta) {
                /*付费完成回调*/
                setVideoContent(meta.getVideo());
            }
        });

        showPageTransition();

    }


    /**
     * Picks the title bar text from the server config's base value: 0 is the frame-type title, 1
     * is the catalog name, 2 is the article title and 3 is empty. Any other value leaves the title
     * as it is.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (base == 2) {
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {
            setTitle("");
        }

    }



    @Override
    protected void moreClicked() {
        super.moreClicked();
        // The More menu opens the same share grid used for the article, anchored to the root view.
        ShareGridPopUtils.show(this, articleItem, catalogItem, true, false, mRootView);
    }




    /**
     * Sends the same Action extra to both audio services as a start request. It then posts a local
     * HideAction broadcast so any audio overlay is hidden.
     */
    protected void stopAuidoPlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("Action", 4);
        intent2.setClass(this, AudioVodPlayService.class);
        startService(intent2);
        //隐藏浮层，从音频回到视频页
        Intent localIntent = new Intent();
        localIntent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }


    /**
     * Two receivers are registered. PlayAction goes through the local broadcast manager to
     * liveReplayBroadcast, with this activity as its handle. Charger events are system broadcasts
     * that go to powerStateReciver. finish unregisters both.
     */
    protected void initBroad() {
        //注册广播
        liveReplayBroadcast = new LiveReplayBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PlayAction");
        LocalBroadcastManager.getInstance(this).registerReceiver(liveReplayBroadcast, filter);
        // The handle is set after registration. finish clears it again before unregistering.
        liveReplayBroadcast.liveReplayHandle = this;

        powerStateReciver = new PowerStateReciver();
        IntentFilter powerStateFilter = new IntentFilter();
        powerStateFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerStateFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerStateReciver, powerStateFilter);
    }


    /**
     * Hides the share button for one tenant, then builds the share grid once. The per-article
     * items are adjusted again on each share tap.
     */
    protected void initShare() {
        String currentTenantid = getResources().getString(R.string.tenantid);
        if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
            shareBtn.setVisibility(View.GONE);
        }
        // 分享
        {
            shareGridDataUtil = new SBShareUtils();
            sharePopGridWindow = new SharePopGridWindow(this);
            // The grid reports taps to this activity's onItemClick through the
            // AdapterView.OnItemClickListener interface.
            sharePopGridWindow.setShareGirdListener(this);
            shareGridDataUtil.initBaseShareGridData(this);
            sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
            // Collection has its own button on this page, so that item is taken out of the grid.
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Comment item is removed when the current article disables comments
                    // ("0").
                    if ("0".equals(articleItem.getIsComment())) {
                        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                    }

                    // Refreshes the like item from the current support flag and count before the
                    // grid is shown.
                    shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
                    sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                    sharePopGridWindow.show(mRootView);
                }
            });

            collectionVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button stays disabled until one of the three collection callbacks turns
                    // it back on, which blocks repeated requests.
                    collectionVideo.setEnabled(false);
                    collectionController.collection();
                }
            });
        }

    }

    /**
     * The same drawable is used for the normal and pressed states, so the icon does not change
     * while it is being pressed.
     */
    protected void showCollectionBtnStatus(boolean isCollect) {
        if (isCollect) {
            Drawable collected = getResources().getDrawable(R.drawable.common_collected);
            collectionVideo.normalImg = collected;
            collectionVideo.pressImg = collected;
            collectionVideo.updateEffDrawable();
        } else {
            Drawable collect = getResources().getDrawable(R.drawable.common_un_collect);
            collectionVideo.normalImg = collect;
            collectionVideo.pressImg = collect;
            collectionVideo.updateEffDrawable();
        }
    }

    /*引导用户登录*/
    protected void intoLogin(Context context) {
        // Shows the please-login toast first, then starts the login flow with the same context.
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the grid position to the shared click handler along with the collection controller
        // and like presenter. The grid items need these for the collect and like actions.
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem,
                catalogItem, this, newsLikePresenter);
    }


    @Override
    public void onBackPressed() {
        // While the player is fullscreen, Back only leaves fullscreen; a second Back closes the
        // page.
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
        } else super.onBackPressed();

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mBaiduPlayer != null) {
            // If the charger was connected since the last pause, the player is only flagged as
            // hand-mode paused and keeps playing. Otherwise it is paused. onResume resumes only
            // when that flag is false.
            if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
                mBaiduPlayer.isHandModePause = true;
            } else {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pause();
            }
            // Resets the recorded state, so the next pause sees only power events that happen
            // after this one.
            powerStateReciver.setState(null);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.resume();
        }
        // The token lookup and the collection check run on every resume. checkCollection reports
        // back through onCollectionStatus.
        connectRongYun();
        collectionController.checkCollection();
        // likeBadgeView 更新点赞信息
        LikeRefreshUtils.getLikeStatus(this, articleItem.getId(), newsLikePresenter, 1, likeBadgeView);
    }


    /**
     * Releases resources in finish instead of onDestroy, so the teardown runs as soon as the page
     * is closing.
     */
    @Override
    public void finish() {
        super.finish();
        if (readStatusInvoker != null) readStatusInvoker.destory();
        readStatusInvoker = null;
        // Clears the whole video task list, including this activity added in onCreate.
        VideoAudioActivityRunningTask.VideoActivity.clear();
        if (mBaiduPlayer != null) {
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }
        if (newsDetailInvoker != null) newsDetailInvoker.destory();
        newsDetailInvoker = null;
        if (liveReplayBroadcast != null) {
            liveReplayBroadcast.liveReplayHandle = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveReplayBroadcast);
        }
        liveReplayBroadcast = null;
        // Not null-checked, because onCreate always creates this invoker.
        liveMediaPlayBackInvoker.destory();
        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }
        // unregisterReceiver throws if the receiver is not registered. The exception is swallowed
        // so finish can complete.
        try {
            unregisterReceiver(powerStateReciver);
        } catch (Exception e) {

        }
    }




    @Override
    public int getStatusBarColor() {
        // A transparent status bar is used only while the player is fullscreen.
        return (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) ? Color.TRANSPARENT : super.getStatusBarColor();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_videolive_detail;
    }


    /**
     * 访问服务器获取点播图文信息
     */
    protected void getVideoDetail() {
        // Uses the catalog id as the navigation id, or an empty string without a catalog.
        String navigate_id;
        if (catalogItem != null) {
            navigate_id = catalogItem.getCatid();
        } else {
            navigate_id = "";
        }

        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
        if (userInfo.isLogin()) {
            // The two calls take their arguments in different orders. The logged-in variant takes
            // id, navigation id and user id; the other takes id, user id and navigation id. The id
            // is sent as text, so 12345 is sent as "12345".
            newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), navigate_id, userInfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById(String.valueOf("" + articleItem.getId()), userInfo.getUserid(), navigate_id);
        }
    }


    /**
     * 初始化播放器相关状态
     */
    protected void setVideoPlayerData() {
        // Replaces the player's listeners. It runs after every successful load and after every
        // program tap, so each run overwrites the previous set.
        mBaiduPlayer.setOnProgramClickListener(new ProgramClickListener() {
            @Override
            public void onProgramClickListener(
                    MediaProgramItem programItem, int groupPosition, int childPosition) {
                // The cast relies on the program list holding ProgramListItemX objects, which
                // getProgram builds. Items in the COMING_SOON state are ignored.
                ProgramListItemX item = (ProgramListItemX) programItem;
                if (ProgramListItem.GuideItemState.COMING_SOON != ProgramListItem.getItemState(item)) {
                    handleItem(item);
                    selectLiveTableChild(groupPosition, childPosition);
                }
            }
        });
        mBaiduPlayer.setOnPlayerListener(
                new VideoPlayerListenerImpl() {
                    @Override
                    public void onPrepared(int currentMediaIndex) {
                        super.onPrepared(currentMediaIndex);
                        // Fullscreen is allowed only after the first media is prepared.
                        mBaiduPlayer.toggleFullScreenEnable(true);
                    }

                    @Override
                    public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
                        super.ontoggleFullScreen(currentMediaIndex, isFullScreen);
                        collectionController.setVideoPlayer(mBaiduPlayer);
                        // Leaving fullscreen shows the title bar again, hides the program list,
                        // refreshes the collect icon and turns danmaku off.
                        if (!isFullScreen) {
                            mTitileBar.setVisibility(View.VISIBLE);
                            mBaiduPlayer.setControlProgrammeEnable(false);
                            mBaiduPlayer.hideprogrammeList();

                            showCollectionBtnStatus(collectionController.isCollected());
                            mBaiduPlayer.hideDamuViewSend();
                            mBaiduPlayer.setDamuEnable(false);
                        } else {
                            mTitileBar.setVisibility(View.GONE);
                            // Entering fullscreen shows the program list only when getProgram has
                            // supplied at least one day.
                            if (allProgramList != null && allProgramList.size() > 0) {
                                mBaiduPlayer.setControlProgrammeEnable(true);
                                mBaiduPlayer.addProgramListItem(allProgramList);
                            }
                            UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity.this);
                            // Danmaku is enabled only when all four conditions hold: the article
                            // allows barrage, the user is logged in, the user has a token, and
                            // success has set a chatroom id.
                            if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken()) && !TextUtils.isEmpty(chatroomId)) {
                                mBaiduPlayer.setDamuEnable(true);
                            } else {
                                mBaiduPlayer.setDamuEnable(false);
                            }
                        }
                    }
                }
        );
        VideoPlayerShareData vpshareData = new VideoPlayerShareData();
        // Share taps inside the player use the current articleItem.
        mBaiduPlayer.setShareOnItemClick(vpshareData.getShareItemClickListener(articleItem, this));
    }


    /*
    * 视频点播内容
    * */
    @Override
    public void success(ArticleItemReciver articleItemReciver) {
        // A reply counts as success only when its state is true and it carries an article.
        // Anything else shows the player's error view, but the related components are still added
        // below.
        if (articleItemReciver.state && articleItemReciver.articleItem != null) {
            articleItem = articleItemReciver.articleItem;
            // When cancelSupport is 0 the support flag is forced to 0, so the like control never
            // starts selected. updateLikesSuccess keeps it that way.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                articleItem.setIsSupport(0);
            }

            // A count of 0 or less hides the badge text; a positive count shows it.
            if (articleItem.getCommentCount() > 0) {
                commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
                commentsBadgeView.showBadgeText(true);
            } else {
                commentsBadgeView.showBadgeText(false);
            }
            boolean openLikeBtn = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0;
            newsLikePresenter = new NewsLikePresenter(this, this);
            if (openLikeBtn) {
                newsLikePresenter.setIsSupport(articleItem.getIsSupport());
                //设置点赞
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, likeBadgeView, likeBadgeView.getBadgeTextView(), articleItem, this);
                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
            } else {
                likeBadgeView.setVisibility(View.GONE);
            }
            liveChannelName.setText(articleItem.getTitle());

            UserInfo userInfo = UserInfo.getUserInfo(this);
            // The chatroom id is kept only under the same barrage, login and token conditions that
            // fullscreen danmaku checks.
            if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken())) {
                chatroomId = articleItemReciver.chatRoomId;
                userInfo.getRongyunToken();
            }
            /*购买视频*/
            if (TextUtils.isEmpty(articleItem.getGoodsID())) {
                videoPayUtil.showPaidView();
            } else {
                videoPayUtil.judgeShowPayView(articleItem);
            }


            // The player listeners are wired before the media is loaded, so onPrepared from the
            // first line can enable fullscreen.
            setVideoPlayerData();
            mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());
            setVideoContent(articleItem.getVideo());
        } else {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }


        Log.i(TAG, "addComponentList addComponentList");

        // Reaches both branches. The show switch from the original item is carried over to
        // whichever item is current before the components are built.
        articleItem.mShowSwitch = mShowSwitch;
        NewsDetailComponentUtils.addComponentList(mRelateRootView, articleItemReciver.components, articleItem, this, getSupportFragmentManager(), 1, this);
        //直播详情添加积分
        Addintegral.addintegral(this, 2);
    }

    /**
     * @param videoStr 视频json
     */
    private void setVideoContent(String videoStr) {
        // Rebuilds the player's line list from the video JSON. Any parse error or missing field
        // that throws ends in the catch, which shows the error view.
        try {
            JSONObject video = new JSONObject(videoStr);
            // 判断视频地址 如果获取到为空 则播放失败
            videoPlayObj.getMediaItem().clear();
            videoPlayObj.setTitle(articleItem.getTitle());
            videoPlayObj.setVID(articleItem.getVid());
            String poster = video.optString("poster", "");
            mBaiduPlayer.setPoster(poster);

            String currentTenantid = getResources().getString(R.string.tenantid);
            JSONArray address;
            // The tenant check picks the JSON keys: lower-case "android" with a liveStream URL for
            // that tenant, upper-case "ANDROID" with a url field for all others.
            if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                address = video.optJSONArray("android");
            } else {
                address = video.optJSONArray("ANDROID");
            }
            cdnEncypt = video.optString("cdnConfigEncrypt");
            videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
            String title;
            String url;
            // If the chosen array key is missing, address is null and the loop throws into the
            // catch.
            for (int i = 0; i < address.length(); i++) {
                JSONObject obj = address.optJSONObject(i);
                title = obj.optString("title");
                if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                    url = obj.optString("liveStream");
                } else {
                    url = obj.optString("url");
                }
                // The review URL is stored by title even when the line's play URL turns out to be
                // empty.
                lineMap.put(title, obj.optString("reviewUrl"));

                VideoPlayObj.VideoLineItem item = new VideoPlayObj.VideoLineItem();
                item.setAddress(url);
                item.setQuality(title);
                item.setCdnEncypt(cdnEncypt);
                // Lines with an empty play address are skipped. For example, two entries where one
                // has an empty url give one playable line.
                if (!TextUtils.isEmpty(item.getAddress()))
                    videoPlayObj.getMediaItem().add(item);
            }

            mBaiduPlayer.getMediaObjs().clear();
            mBaiduPlayer.addMediaObjs(videoPlayObj);
            if (videoPlayObj.getMediaItem().size() > 0)
                mBaiduPlayer.playVideobj(0);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }
    }


    @ShareComponent.AdapterViewItemClicked
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, ShareGridItem shareItem) {
        Log.i(TAG, "@ShareComponent.AdapterViewItemClicked onItemClick" + parent + "view " + view + "position " + position + "id " + id);
        ShareGridClickUtil.ShareGridClickHandle(shareItem.label, articleItem, catalogItem, this, null);
    }

    @Override
    public void fault(Object object) {
        // Any failed article request shows the player's error view; the views already bound keep
        // the intent data.
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }


    /*链接融云*/
    protected void connectRongYun() {
        // Runs on every resume and does nothing for a guest user.
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin()) {
            userInfo.getRongyunToken();
        }
    }

    /*收藏状态回调*/
    @Override
    public void onCollectionStatus(boolean isCollection) {
        // All three collection callbacks re-enable the button that was disabled on tap. Status and
        // success also redraw the icon.
        collectionVideo.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        collectionVideo.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionErr(String msg) {
        // On error only the button is re-enabled, and the icon keeps its previous state.
        collectionVideo.setEnabled(true);
    }

    /**
     * Receives the replay URL requested by handleItem. Only a true state with a non-empty data.url
     * starts playback. A false state does nothing, and a missing URL shows the error toast.
     */
    class LivePlayBackUrlReciver implements DataInvokeCallBack<BaseMessageReciver> {
        @Override
        public void success(BaseMessageReciver baseMessageReciver) {
            Log.d(TAG, "LivePlayBackUrlReciver success");
            if (baseMessageReciver.state) {
                JSONObject object = baseMessageReciver.orginData.optJSONObject("data");
                if (object != null && !TextUtils.isEmpty(object.optString("url"))) {
                    String url = object.optString("url");
                    mBaiduPlayer.setErrorViewVisible(View.GONE);
                    mBaiduPlayer.stop();
                    // A local VideoPlayObj is used, which leaves the field holding the live lines
                    // so a later LIVE tap can restore them.
                    VideoPlayObj videoPlayObj = new VideoPlayObj();
                    VideoPlayObj.VideoLineItem item = new VideoPlayObj.VideoLineItem();
                    // 更新CDN加密规则
                    item.setCdnEncypt(cdnEncypt);
                    videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                    videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
                    item.setAddress(url);
                    item.setQuality(getString(R.string.standard_quility));
                    videoPlayObj.getMediaItem().add(item);
                    mBaiduPlayer.getMediaObjs().clear();
                    mBaiduPlayer.addMediaObjs(videoPlayObj);
                    // Autoplay is forced on here whatever the user setting is, because the user
                    // has just asked for this replay.
                    mBaiduPlayer.setAutoPlay(true);
                    if (videoPlayObj.getMediaItem().size() > 0) {
                        mBaiduPlayer.setBegin(true);
                        mBaiduPlayer.playVideobj(0);
                    }
                } else {
                    ToastUtil.show(VideoLiveDetailActivity.this, R.string.getplaybackurlerror);
                }
            }
        }

        @Override
        public void fault(Object o) {
            Log.d(TAG, "LivePlayBackUrlReciver fault");
            ToastUtil.show(VideoLiveDetailActivity.this, R.string.getplaybackurlerror);
        }
    }

    /**
     * Keeps the list fragment's selection in step with a program chosen in the fullscreen player.
     * Nothing happens while the fragment field is null.
     */
    protected void selectLiveTableChild(int groupPosition, int childPositon) {
        if (fragment != null) {
            fragment.selectLiveTableChild(groupPosition, childPositon);
        }
    }

    /**
     * Stops current playback, then branches on the program's state. REPLAY asks for a time-bounded
     * URL and plays it later in LivePlayBackUrlReciver. LIVE puts the stored live lines back.
     * Errors such as unparsable times are printed and swallowed.
     */
    @Override
    public void handleItem(ProgramListItem programListItem) {
        try {
            mBaiduPlayer.setErrorViewVisible(View.GONE);
            mBaiduPlayer.stop();
            mBaiduPlayer.setAutoPlay(true);
            Set<Map.Entry<String, String>> set = lineMap.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();

            // Only the first lineMap entry is used, which is the first line of the video JSON. An
            // empty map sends no request.
            if (ProgramListItem.GuideItemState.REPLAY == ProgramListItem.getItemState(programListItem)) {
                VideoPlayObj object = new VideoPlayObj();
                if (it.hasNext()) {
                    Map.Entry<String, String> e = it.next();
                    String quality = e.getKey();
                    String url = e.getValue();
                    String startStr = "&starttime=";
                    String endStr = "&endtime=";
                    // Both times are parsed and then sent as epoch milliseconds. A time that
                    // cannot be parsed gives null and throws into the catch, so no request is
                    // made.
                    Date starDate = DateParse.parseDate(programListItem.getStarttime(), null);
                    Date endDate = DateParse.parseDate(programListItem.getEndtime(), null);
                    String starTime = startStr + starDate.getTime();
                    String endTime = endStr + endDate.getTime();

                    // The auth code comes from cdnEncypt with the configured key and IV. A null
                    // mode sends an empty code.
                    AuthMode mode = URLAuth.EncrptMode(cdnEncypt, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                    liveMediaPlayBackInvoker.getLiveUrlPlayBackUrl(url, mode == null ? "" : mode.getCode(), starDate.getTime(), endDate.getTime());


                }
            } else if (ProgramListItem.GuideItemState.LIVE == ProgramListItem.getItemState(programListItem)) {
                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoPlayObj);
                // Playback starts only when the stored object has at least one line.
                if (videoPlayObj.getMediaItem().size() > 0) {
                    mBaiduPlayer.setBegin(true);
                    mBaiduPlayer.playVideobj(0);
                }
            }

            // Rewires the player listeners after every tap, whichever branch ran.
            setVideoPlayerData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the fragment's program days into the player's format. Each day map contributes only
     * its first key, so every map needs at least one key or next() throws. A null day list becomes
     * an empty list. For example, three day maps give three entries.
     */
    @Override
    public void getProgram(List<Map<String, List<ProgramListItem>>> allList) {
        allProgramList = new ArrayList<>();
        String currentLineUrl = "";
        if (videoPlayObj.getMediaItem().size() > 0) {
            currentLineUrl = videoPlayObj.getMediaItem().get(0).getAddress();
        }
        for (int i = 0; i < allList.size(); i++) {
            Iterator i1 = allList.get(i).keySet().iterator();
            String date = (String) i1.next();
            List<ProgramListItem> dataList = allList.get(i).get(date);
            List<ProgramListItemX> dataList2 = new ArrayList<>();
            for (int i2 = 0; dataList != null && i2 < dataList.size(); i2++) {
                ProgramListItem item = dataList.get(i2);
                ProgramListItemX itemX = new ProgramListItemX();
                itemX.parse(item);
                dataList2.add(itemX);
            }
            LinkedHashMap<String, List<? extends MediaProgramItem>> programHashMap = new LinkedHashMap<>();
            programHashMap.put(date, dataList2);
            allProgramList.add(programHashMap);
        }
    }

    @Override
    public void updateLikesNum(int num) {
    }

    /*
    *
    * 点赞
    * */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver addLikeDataReciver) {
        // Reads the current count from the badge text and works out the new state from the badge's
        // selection. An unselected badge gains one; with cancelSupport 0 it stays unselected,
        // otherwise it becomes selected. A selected badge loses one and becomes unselected. For
        // example, "5" unselected with success becomes "6". A failed reply shows the fault toast
        // and returns unchanged. Text that does not parse ends in the catch.
        try {
            String likeNumStr = likeBadgeView.getBadgeTextView().getText().toString();
            int likeNum = Integer.parseInt(likeNumStr);

            if (!likeBadgeView.isSelected()) {
                if (addLikeDataReciver.state) {
                    likeBadgeView.setBadgeText(String.valueOf(++likeNum));
                    ToastUtil.show(likeBadgeView.getContext(), R.string.dianzan_true);
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                        likeBadgeView.setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        likeBadgeView.setSelected(true);
                        articleItem.setIsSupport(1);
                    }
                } else {
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (addLikeDataReciver.state) {
                    likeBadgeView.setBadgeText(String.valueOf(--likeNum));
                    ToastUtil.show(likeBadgeView.getContext(), R.string.dianzan_fase);
                    likeBadgeView.setSelected(false);
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }
            // A count of 0 or less hides the badge text.
            if (likeNum <= 0) {
                likeBadgeView.showBadgeText(false);
            } else {
                likeBadgeView.showBadgeText(true);
            }
            articleItem.setSupportCount(likeNum);
            // The presenter is given the new flag so the next tap sends the matching like or
            // unlike.
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLikesFault(Object object) {
        // The toast follows the badge's selection: a selected badge means an unlike failed, an
        // unselected one means a like failed.
        if (likeBadgeView.isSelected()) {
            ToastUtil.show(likeBadgeView.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(likeBadgeView.getContext(), R.string.dianzan_fail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12135 with a true buyVip extra makes the pay view be checked again.
        // Every result is also passed on to the social share control.
        if (requestCode == 12135) {
            if (data != null) {
                /*刷新付费*/
                boolean buyVip = data.getBooleanExtra("buyVip", false);
                if (buyVip) {
                    /*支付成功*/
                    videoPayUtil.judgeShowPayView(articleItem);
                }
            }
        }
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    public void gotoCommentActivity() {
        Intent intent = new Intent();
        // The comment page receives the current article as the "data" extra.
        intent.putExtra("data", articleItem);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
    }

    public void decideLetmeSayVisible() {
        // The comment entry is shown only when the article allows comments and the server config's
        // is_member value is positive.
        if (!"0".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
            lemesaylinly.setVisibility(View.VISIBLE);
        } else {
            lemesaylinly.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one read-statistics request. When it succeeds, the server's virtual increment is
     * passed to local analytics; when it fails, 1 is used instead. The behavior report is sent at
     * the same time.
     */
    public void readStatus() {

        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver readDataReciver) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, readDataReciver.virtualIncrement);
            }

            @Override
            public void fault(Object o) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);
            }
        });
        readStatusInvoker.readStatistics("" + articleItem.getId(), 1);
        pushBehavior();
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        // The invoker gets no callback, so the result of this report is not used.
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (articleItem != null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            // Paired with readExit in onStop, so each visible period is recorded as one enter and
            // one exit with the same article fields.
            AcquisitionManager.getInstance().readEnter(userInfo, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (articleItem != null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            // Uses the current articleItem, which after a successful load may be the server copy
            // rather than the one passed to readEnter.
            AcquisitionManager.getInstance().readExit(userInfo, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

}
