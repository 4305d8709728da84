/*
 * Plays a live video channel for one article, with its program schedule, comments, likes,
 * bookmarking, sharing and bullet comments. onCreate reads the article from the intent's data URI
 * or from parcel extras, sets up the views, stops audio playback and calls getVideoDetail. The
 * response reaches success, which replaces articleItem, attaches LiveProgramTableFragment, fills
 * lineMap and videoPlayObj from the article's video JSON and plays the first line. The fragment
 * returns the schedule through getProgram, which feeds the full-screen program list. A picked
 * program goes to handleItem, which either replays the live lines or requests a playback URL that
 * LivePlayBackUrlReciver then plays.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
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
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.LiveReplayBroadcast;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.video.live.LiveProgramTableFragment;
import com.ixnevex.newsmodule.model.ProgramListItemX;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.DanMu4RongYun;
import com.ixnevex.newsmodule.utils.LiveMediaPlayBackInvoker;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerCollectionState;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.view.BadgeView;
import com.ixnevex.newsmodule.view.CommentDialogFram;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频直播
 *
 */

public class VideoLiveDetailActivity_OLD extends BaseBackActivity implements AdapterView.OnItemClickListener, LiveReplayBroadcast.LiveReplayHandle, DataInvokeCallBack<ArticleItemReciver>, LiveProgramTableFragment.GetProgramData, ILikesNumUpdate {

    /**
     * Category of the article, from the cname query parameter or the "catalog" extra and never
     * null after onCreate; its catid is sent with the detail request and stored in bookmarked
     * clones.
     */
    CatalogItem catalogItem;

    /**
     * 视频播放控件
     */
    protected VideoPlayer mBaiduPlayer;
    /**
     * Read from AppConfig in onCreate and applied to the player again before each playback URL
     * from LivePlayBackUrlReciver is played.
     */
    protected boolean isAutoPlay;


    protected ImageButtonX shareBtn;
    protected ImageView vido_likes;
    protected BadgeView vido_likes_badgeView;
    //评论入口
    View lemesaylinly;
    ImageView letmeSaybnt;
    BadgeView badgeView;
    protected ShareGridDataUtil shareGridDataUtil;//分享功能集合
    protected SharePopGridWindow sharePopGridWindow;//分享弹窗
    protected ImageButtonX collectionVideo;

    protected LiveReplayBroadcast liveReplayBroadcast;

    PowerStateReciver powerStateReciver;

    protected View backBtn;
    protected View desSwitch;

    protected TextView liveChannelName;
    protected TextView channelDes;
    LiveProgramTableFragment fragment;

    /**
     * Maps each line title to its stream URL and is filled in success in JSON order, so the first
     * entry is the first line; handleItem uses only that first entry for replays. A repeated title
     * overwrites the earlier URL here, while videoPlayObj still receives both lines.
     */
    Map<String,String> lineMap = new LinkedHashMap<String, String>();
    /**
     * Live lines built in success; handleItem loads it back into the player when a LIVE program is
     * chosen, and getProgram reads its first address.
     */
    VideoPlayObj videoPlayObj = new VideoPlayObj();

    NewsDetailInvoker newsDetailInvoker;

    ArticleItem articleItem;
    /**
     * Schedule in the player's format, with one single-key map per day; null until getProgram
     * runs, and full screen shows the program list only when this is non-empty.
     */
    ArrayList<HashMap<String, List<? extends MediaProgramItem>>> allProgramList;
    CommentDialogFram commentDialogFram;

    private NewsLikePresenter newsLikePresenter;

    /**
     * Taken from the detail response only when barrage is on and the user is logged in with a
     * token; while it is empty, bullet comments stay disabled in full screen.
     */
    String chatroomId = "";

    /**
     * Created in success only when a chat room id exists, so connectRongYun does nothing before
     * that.
     */
    DanMu4RongYun danmu4RongYun;
    LiveMediaPlayBackInvoker liveMediaPlayBackInvoker;
    LivePlayBackUrlReciver livePlayBackUrlReciver;
    /**
     * Clears the running video and audio task registries and adds this activity before
     * super.onCreate. It then resolves the article, wires the views, sharing, likes and comments,
     * and requests the detail; the player shows its loading view until success supplies lines.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.VideoActivity.add(this);

        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if (uri != null) {
            String articleid = uri.getQueryParameter("articleid");
            String title = uri.getQueryParameter("title");
            String cname = uri.getQueryParameter("cname");
            uri.getQueryParameter("tag");

            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);

            articleItem = new ArticleItem();
            // The title is set before the id is parsed, so a missing or non-numeric articleid
            // makes Long.valueOf throw NumberFormatException; the exception is swallowed, the
            // title is kept and the id stays unset.
            try {
                articleItem.setTitle(title);
                articleItem.setId(Long.valueOf(articleid));
            } catch (Exception e) {

            }

        } else {
            catalogItem = (CatalogItem) getIntent().getParcelableExtra("catalog");
            articleItem = getIntent().getParcelableExtra("data");
        }

        // Empty objects replace whatever neither source supplied, so every later getter call runs
        // on a non-null item.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }

        if (articleItem == null) {
            articleItem = new ArticleItem();
        }
        if (articleItem != null) {
            readStatus();
        }


        commentDialogFram = new CommentDialogFram(this);

        collectionVideo = Utility.findViewById(mRootView, R.id.collectionVideo);
        shareBtn = Utility.findViewById(mRootView, R.id.shareBtn);
        vido_likes = Utility.findViewById(mRootView, R.id.vido_likes);
        vido_likes_badgeView = new BadgeView(this);
        // The likes badge is tinted with the server's main color, the same color the player uses
        // for its non-WiFi confirmation.
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(vido_likes.getContext()).getMainColor();
        vido_likes_badgeView.setBackground(8, color);
        vido_likes_badgeView.setTargetView(vido_likes);
        lemesaylinly = Utility.findViewById(mRootView, R.id.lemesaylinly);
        // 视频播放器
        mBaiduPlayer = Utility.findViewById(mRootView, R.id.mBaiduPlayer);

        //流量播放确认 颜色
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(VideoLiveDetailActivity_OLD.this).getMainColor());
        AppConfig appConfig = new AppConfig(VideoLiveDetailActivity_OLD.this);

        isAutoPlay = appConfig.isAutoplay();
        mBaiduPlayer.setAutoPlay(isAutoPlay);

        //title back
        backBtn = Utility.findViewById(mRootView, R.id.backBtn);
        // The title-bar back button and description switch start hidden, but the back listener is
        // still wired: it leaves full screen first and finishes the activity only in normal mode.
        backBtn.setVisibility(View.GONE);
        desSwitch = Utility.findViewById(mRootView, R.id.desSwitch);
        desSwitch.setVisibility(View.GONE);

        liveChannelName = Utility.findViewById(mRootView, R.id.liveChannelName);
        channelDes = Utility.findViewById(mRootView, R.id.channelDes);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
                    mBaiduPlayer.toggleFullScreen();
                } else {
                    finish();
                }
            }
        });

        newsDetailInvoker = new NewsDetailInvoker(this);

        ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
        // Gives the player a 16:9 box at full screen width: on a 1080-pixel-wide screen, 1080 /
        // 1.7777778 ≈ 607.5, which the int cast truncates to 607.
        float num = 16.0f / 9.0f;
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / num);
        mBaiduPlayer.setLayoutParams(layoutParams);

        mBaiduPlayer.showLoadingView();
        // Anthology and programme controls start disabled; the full-screen listener in
        // setVideoPlayerData enables the programme list only when a schedule exists.
        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);

        List<ShareItem> shareItemData = new VideoPlayerShareData().getShareItem(this);
        int shareItemDataSize = shareItemData.size();
        // With no share items configured, the player's share button is hidden instead of being
        // given an empty list.
        if (shareItemDataSize > 0) {
            mBaiduPlayer.setShareItemData(shareItemData);
        } else {
            mBaiduPlayer.setShareBtnVisible(false);
        }

        mBaiduPlayer.setControlProgrammeAlarmEnable(false);
        // Full screen stays disabled until onPrepared in setVideoPlayerData enables it, so the
        // user can only enter it once the stream has loaded.
        mBaiduPlayer.toggleFullScreenEnable(false);

        liveChannelName.setText(articleItem.getTitle());
        liveChannelName.getPaint().setFakeBoldText(true);
        channelDes.setText(articleItem.getSummary());

        initShare();


        // The audio services are stopped before the video detail is requested, so the live video
        // does not play over them.
        stopAuidoPlay();
        // 获取视频播放详情
        getVideoDetail();

        initBroad();


        //初始化喜欢
        boolean openLike = "1".equals(getResources().getString(R.string.openLikeBtn));
        newsLikePresenter = new NewsLikePresenter(this, this);
        if (openLike) {
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());
        } else {
            vido_likes_badgeView.setVisibility(View.GONE);
            vido_likes.setVisibility(View.GONE);
        }

        livePlayBackUrlReciver = new LivePlayBackUrlReciver();
        // Playback URL requests from handleItem's replay branch report back to
        // livePlayBackUrlReciver.
        liveMediaPlayBackInvoker = new LiveMediaPlayBackInvoker(livePlayBackUrlReciver);
        letmeSaybnt = Utility.findViewById(mRootView, R.id.letmeSaybtn);
        // Tapping lemesaylinly opens the comment dialog over mRootView for the current
        // articleItem, while letmeSaybnt opens CommentActivity instead.
        lemesaylinly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialogFram.articleItem = articleItem;
                commentDialogFram.show(mRootView);
            }
        });
        badgeView = new BadgeView(this);
        badgeView.setTargetView(letmeSaybnt);
        badgeView.setBadgeCount(-7);
        // Shows the comment count of the intent's article; success overwrites it with the fetched
        // count.
        badgeView.setText(articleItem.getCommentCount() + "");
        letmeSaybnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCommentActivity();
            }
        });

        decideLetmeSayVisible();
    }

    protected void stopAuidoPlay() {

        //通知播放服务 停止播放
        Intent audiostop = new Intent();
        // Sends the same Action extra to both AudioLivePlayService and AudioVodPlayService through
        // startService, then broadcasts "HideAction" locally.
        audiostop.putExtra("Action", 4);
        audiostop.setClass(VideoLiveDetailActivity_OLD.this, AudioLivePlayService.class);//设置要启动的Service
        startService(audiostop);

        audiostop = new Intent();
        audiostop.putExtra("Action", 4);
        audiostop.setClass(VideoLiveDetailActivity_OLD.this, AudioVodPlayService.class);
        startService(audiostop);

        Intent hideFloatingview = new Intent();
        hideFloatingview.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(hideFloatingview);


    }

    /**
     * 注册广播接收器
     */
    protected void initBroad() {

        // "PlayAction" is registered with LocalBroadcastManager, so only this app's local
        // broadcasts reach liveReplayBroadcast; its handler is this activity, and finish clears it
        // before unregistering.
        liveReplayBroadcast = new LiveReplayBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PlayAction");
        LocalBroadcastManager localBroadcastManager =
                LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(liveReplayBroadcast, filter);
        liveReplayBroadcast.liveReplayHandle = this;


        // Power connect and disconnect are system broadcasts, so this receiver is registered on
        // the context; onPause reads the state it records.
        powerStateReciver = new PowerStateReciver();
        IntentFilter powerfilter = new IntentFilter();
        powerfilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerfilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        this.registerReceiver(powerStateReciver, powerfilter);
    }

    /**
     * 图集或者 分享
     */
    protected void initShare() {
        //江西租户隐藏分享按钮
        String tenantid = getResources().getString(R.string.tenantid);
        // The share button is hidden when tenantid equals tenant_jiangxi; success uses the same
        // comparison to pick the lowercase video JSON keys.
        if (tenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
            shareBtn.setVisibility(View.GONE);
        }
        shareGridDataUtil = new ShareGridDataUtil();

        sharePopGridWindow = new SharePopGridWindow(this);

        // Taps in the share grid arrive in onItemClick.
        sharePopGridWindow.setShareGirdListener(this);

        shareGridDataUtil.initBaseShareGridData(this);
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);

        // The Collection entry is removed from the grid, because bookmarking goes through the
        // separate collectionVideo button.
        shareGridDataUtil.removeGridItem(shareGridDataUtil.Collection);//移出收藏功能

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time the panel opens, the Comment entry is removed if comments are off and
                // the Likes entry is rebuilt from articleItem, so it reflects likes made since the
                // last opening.
                if ("0".equals(articleItem.getIsComment())) {
                    shareGridDataUtil.removeGridItem(shareGridDataUtil.Comment);
                }

                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
                sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopGridWindow.show(mRootView);
            }
        });

        collectionVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionAction();
            }
        });

    }

    protected void collectionAction() {
        // Toggles the bookmark. Without login the literal id "UserInfo" is used, as in onResume
        // and the full-screen listener, so anonymous bookmarks share one id. An existing record is
        // deleted and the button unchecked; otherwise a clone carrying the catid in extendField is
        // stored, so articleItem itself is not changed.
        UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity_OLD.this);
        if (!userInfo.isLogin()) {
            userInfo.setUserid("UserInfo");
        }
        //先去收藏记录里面找  然后执行
        boolean collectionItem = CollectionUtils.hadCollectionNewsItem(VideoLiveDetailActivity_OLD.this, userInfo.getUserid(), articleItem);
        if (collectionItem) {
            CollectionUtils.deleteCollectionNewsItem(VideoLiveDetailActivity_OLD.this, userInfo.getUserid(), articleItem);
            showCollectionBtnStatus(false);

        } else {
            ArticleItem clone = (ArticleItem) articleItem.clone();
            clone.extendField = catalogItem.getCatid();//把分类id存入到扩展字段
            CollectionUtils.addCollectionNewsItem(this, userInfo.getUserid(), clone);
            showCollectionBtnStatus(true);
        }
    }

    /**
     * 显示收藏按钮状态
     *
     * @param isCollection 当前新闻是否被收藏
     */
    protected void showCollectionBtnStatus(boolean isCollection) {

        // Normal and pressed images get the same drawable, so the button looks the same when
        // pressed; updateEffDrawable applies the pair.
        if (isCollection) {

            Drawable collectionImage = getResources().getDrawable(R.drawable.video_collection_check);
            collectionVideo.normalImg = collectionImage;
            collectionVideo.pressImg = collectionImage;
            collectionVideo.updateEffDrawable();
        } else {

            Drawable collectionImage = getResources().getDrawable(R.drawable.video_collection_uncheck);
            collectionVideo.normalImg = collectionImage;
            collectionVideo.pressImg = collectionImage;
            collectionVideo.updateEffDrawable();
        }
    }

    protected void intoLogin(Context context) {
        // Shows the please_login toast, then starts the login flow through LoginUtils.
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * ShareGridClickUtil maps position to an action using the current shareGridDataUtil, so the
     * grid data set on sharePopGridWindow must match what the user saw.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, articleItem, catalogItem, this, newsLikePresenter);

    }

    /**
     * Back leaves full screen first; only a back press in normal mode closes the activity.
     */
    @Override
    public void onBackPressed() {

        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
        } else {
            super.onBackPressed();
        }


    }

    /**
     * If powerStateReciver holds ACTION_POWER_CONNECTED, the player is not paused and
     * isHandModePause is set, which makes onResume skip resume; any other state pauses the player
     * and lets onResume resume it. Clearing the state afterwards means the next pause pauses the
     * player unless a new power-connected state is recorded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mBaiduPlayer != null) {

            if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
                mBaiduPlayer.isHandModePause = true;
            } else {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pause();
            }


            powerStateReciver.setState(null);


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBaiduPlayer != null) {
            if (!mBaiduPlayer.isHandModePause)
                mBaiduPlayer.resume();
        }


        //初始化收藏按钮状态
        UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity_OLD.this);
        if (!userInfo.isLogin()) {//未登录时使用默认的 UserInfo 用户id 检测收藏状态
            userInfo.setUserid("UserInfo");
        }

        // connectRongYun has no effect until success creates danmu4RongYun, and afterwards only
        // while no connection has been attempted.
        connectRongYun();

        boolean collection = CollectionUtils.hadCollectionNewsItem(this, userInfo.getUserid(), articleItem);
        showCollectionBtnStatus(collection);
    }

    /**
     * Cleanup runs in finish, so the back key and backBtn both stop the player, destroy the
     * invokers, presenter and dialog, and unregister the receivers, and the video task registry is
     * emptied.
     */
    @Override
    public void finish() {
        super.finish();

        VideoAudioActivityRunningTask.VideoActivity.clear();
        if (mBaiduPlayer != null) {
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }


        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        newsDetailInvoker = null;

        if (liveReplayBroadcast != null) {
            liveReplayBroadcast.liveReplayHandle = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveReplayBroadcast);
        }

        liveReplayBroadcast = null;

        liveMediaPlayBackInvoker.destory();

        if (danmu4RongYun != null) {
            danmu4RongYun.destory();
        }

        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();

        }


        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is ignored here.
        try {
            unregisterReceiver(powerStateReciver);
        } catch (Exception e) {
        }

    }

    /**
     * Returns 0 while the player is in full screen and the base activity's color otherwise.
     */
    @Override
    public int getStatusBarColor() {
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            return 0;
        }
        return super.getStatusBarColor();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_videolive_detail;
    }

    /**
     * catid falls back to an empty string. Logged-in users request the article with their uid;
     * everyone else goes through getArticleById, whose argument order puts userid before catid.
     * newsDetailInvoker was built with this activity, which handles the reply in success and
     * fault.
     */
    protected void getVideoDetail() {
        String catid = "";
        if (catalogItem != null) {
            catid = catalogItem.getCatid();
        }
        // 获取视频播放详情

        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
        if (userInfo.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), catid, userInfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById(String.valueOf("" + articleItem.getId()),
                    userInfo.getUserid(), catid);
        }
    }

    /**
     * Registers the player's program, state and share listeners, which read articleItem when they
     * run; success calls this after replacing the article, and handleItem calls it again after
     * each switch.
     */
    protected void setVideoPlayerData() {
        mBaiduPlayer.setOnProgramClickListener(new ProgramClickListener() {
            @Override
            public void onProgramClickListener(MediaProgramItem mediaProgram, int group, int child) {
                // The cast relies on the player list holding ProgramListItemX, which getProgram
                // builds; COMING_SOON items are ignored, and any other item is played and
                // highlighted in the fragment.
                ProgramListItemX programListItem = (ProgramListItemX) mediaProgram;
                if (ProgramListItem.GuideItemState.COMING_SOON != ProgramListItem.getItemState(programListItem)) {
                    handleItem(programListItem);
                    selectLiveTableChild(group, child);
                }
            }
        });
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            //播放信息加载成功
            @Override
            public void onPrepared(int videoIndex) {
                super.onPrepared(videoIndex);
                // Enables the full-screen toggle that onCreate disabled, so full screen becomes
                // available once a stream is prepared.
                mBaiduPlayer.toggleFullScreenEnable(true);
            }

            @Override
            public void ontoggleFullScreen(int videoIndex, boolean isFull) {
                super.ontoggleFullScreen(videoIndex, isFull);

                VideoPlayerCollectionState.setCollectionState(VideoLiveDetailActivity_OLD.this, articleItem, mBaiduPlayer);
                if (!isFull) {
                    mBaiduPlayer.setControlProgrammeEnable(false);
                    mBaiduPlayer.hideprogrammeList();

                    //请求收藏状态
                    UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity_OLD.this);
                    if (!userInfo.isLogin()) {//未登录时使用默认的 UserInfo 用户id 检测收藏状态
                        userInfo.setUserid("UserInfo");
                    }
                    boolean collection = CollectionUtils.hadCollectionNewsItem(VideoLiveDetailActivity_OLD.this, userInfo.getUserid(), articleItem);
                    showCollectionBtnStatus(collection);

                    mBaiduPlayer.hideDamuViewSend();
                    mBaiduPlayer.setDamuEnable(false);

                } else {


                    if (allProgramList != null && allProgramList.size() > 0) {
                        mBaiduPlayer.setControlProgrammeEnable(true);
                        mBaiduPlayer.addProgramListItem(allProgramList);

                    }


                    UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity_OLD.this);
                    if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken()) && !TextUtils.isEmpty(chatroomId)) {
                        mBaiduPlayer.setDamuEnable(true);
                    } else {
                        mBaiduPlayer.setDamuEnable(false);
                    }
                }
            }
        });
        // The share click handler captures the articleItem current at registration, which is why
        // this method runs again after success replaces it.
        mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(articleItem, VideoLiveDetailActivity_OLD.this));

    }

    /**
     * Only a response with state true and an article goes on; otherwise the error view is shown.
     * When cancelSupport is 0, isSupport is forced to 0, so the like button always starts
     * unselected.
     */
    @Override
    public void success(ArticleItemReciver data) {

        if (data.state && data.articleItem != null) {


            articleItem = data.articleItem;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                articleItem.setIsSupport(0);
            }
            badgeView.setText(articleItem.getCommentCount() + "");

            //初始化喜欢
            boolean openLike = "1".equals(getResources().getString(R.string.openLikeBtn));
            newsLikePresenter = new NewsLikePresenter(this, this);
            if (openLike) {
                newsLikePresenter.setIsSupport(articleItem.getIsSupport());
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, vido_likes, vido_likes_badgeView, articleItem, VideoLiveDetailActivity_OLD.this);
                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
            } else {
                vido_likes_badgeView.setVisibility(View.GONE);
                vido_likes.setVisibility(View.GONE);
            }

            // Each successful response puts a new schedule fragment into liveListContent, given
            // the article under "data"; programGetHandle is set before the commit so getProgram
            // can reach this activity. commitAllowingStateLoss lets the commit go through even if
            // the response arrives after the activity's state was saved.
            fragment = new LiveProgramTableFragment();
            fragment.programGetHandle = this;
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", articleItem);
            fragment.setArguments(bundle);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.liveListContent, fragment);
            beginTransaction.show(fragment);
            beginTransaction.commitAllowingStateLoss();

            liveChannelName.setText(articleItem.getTitle());

            //如果开了弹幕   而且已经登录 则需要连接融云

            UserInfo userInfo = UserInfo.getUserInfo(this);
            // Bullet comments need barrage 1, a login and a token; chatroomId is stored only in
            // that case, and a connection is made only when the response carries a chat room id.
            if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken())) {
                chatroomId = data.chatRoomId;
                String rongyunToken = userInfo.getRongyunToken();
                //连接融云
                if (!TextUtils.isEmpty(chatroomId)) {
                    danmu4RongYun = new DanMu4RongYun(rongyunToken, chatroomId, this, mBaiduPlayer);
                    danmu4RongYun.id = articleItem.getVid();
                    danmu4RongYun.connectRongYun();
                }

            }


            setVideoPlayerData();

            try {

                mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());

                // A video field that is not a JSON object throws JSONException here, which the
                // catch turns into the error view.
                JSONObject articleVideo = new JSONObject(articleItem.getVideo());
                videoPlayObj.getMediaItem().clear();
                videoPlayObj.setTitle(articleItem.getTitle());
                videoPlayObj.setVID(articleItem.getVid());
                JSONArray ANDROID = null;
                String tenantid = getResources().getString(R.string.tenantid);
                // The tenant_jiangxi tenant reads "android" entries with a "liveStream" URL, and
                // all others read "ANDROID" with "url". optJSONArray returns null for an absent
                // key, so ANDROID.length() then throws and the catch shows the error view.
                if (tenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                    ANDROID = articleVideo.optJSONArray("android");
                } else {
                    ANDROID = articleVideo.optJSONArray("ANDROID");
                }


                for (int i = 0; i < ANDROID.length(); i++) {
                    JSONObject obj = ANDROID.optJSONObject(i);
                    String value = obj.optString("title");


                    String liveStream = null;
                    if (tenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                        liveStream = obj.optString("liveStream");
                    } else {
                        liveStream = obj.optString("url");
                    }

                    // For entries titled "HD" then "SD", lineMap holds both in that order and
                    // videoPlayObj gets two lines, with "HD" at index 0.
                    lineMap.put(value, liveStream);

                    VideoPlayObj.VideoLineItem videoLineItem = new VideoPlayObj.VideoLineItem();
                    videoLineItem.setAddress(liveStream);
                    videoLineItem.setQuality(value);

                    videoPlayObj.getMediaItem().add(videoLineItem);
                }

                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoPlayObj);

                if (videoPlayObj.getMediaItem().size() > 0) {
                    mBaiduPlayer.playVideobj(0);
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage() + "");
                mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
            }

        } else {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }

        // Called with the same argument after every detail response, whether it succeeded or not.
        Addintegral.addintegral(this, 2);

    }

    @Override
    public void fault(Object erroinfo) {
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }


    protected void connectRongYun() {
        String rongyunToken = "";
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin()) {
            rongyunToken = userInfo.getRongyunToken();
        }
        if (userInfo.isLogin() && danmu4RongYun != null && !danmu4RongYun.isHadDoConnectAction()) {
            danmu4RongYun.token = rongyunToken;
            danmu4RongYun.connectRongYun();
        }
    }

    /**
     * fragment exists only after success, which is also when program clicks become possible
     * through the schedule it supplies.
     */
    protected void selectLiveTableChild(int group, int child) {
        fragment.selectLiveTableChild(group, child);
    }

    @Override
    public void handleItem(ProgramListItem programListItem) {

        try {

            mBaiduPlayer.setErrorViewVisible(View.GONE);
            mBaiduPlayer.stop();

            Set<Map.Entry<String, String>> entries = lineMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();

            if (ProgramListItem.GuideItemState.REPLAY == ProgramListItem.getItemState(programListItem)) {
                VideoPlayObj videoPlayObj = new VideoPlayObj();
                if (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    final String url = next.getValue();

                    String starttime = "&starttime=";
                    String endtime = "&endtime=";
                    // Start and end are parsed from the program's time strings so that getTime
                    // gives epoch milliseconds for the playback request.
                    Date startdate = DateParse.parseDate(programListItem.getStarttime(), null);
                    Date enddate = DateParse.parseDate(programListItem.getEndtime(), null);
                    starttime += startdate.getTime() + "";
                    endtime += enddate.getTime() + "";

                    liveMediaPlayBackInvoker.getLiveUrlPlayBackUrl(url, startdate.getTime(), enddate.getTime());


                }
            } else if (ProgramListItem.GuideItemState.LIVE == ProgramListItem.getItemState(programListItem)) {
                // setBegin(true) comes before playVideobj(0), as it does in
                // LivePlayBackUrlReciver.
                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoPlayObj);
                if (videoPlayObj.getMediaItem().size() > 0) {
                    mBaiduPlayer.setBegin(true);
                    mBaiduPlayer.playVideobj(0);
                }

            }

            setVideoPlayerData();

            //切换节目

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProgram(List<Map<String, List<ProgramListItem>>> item) {
        // Replaces allProgramList on each call, and the new schedule shows the next time full
        // screen is entered. Each element of item must hold at least one key, because
        // iterator().next() throws NoSuchElementException on an empty map; only the first key's
        // list is used. For example, 7 day maps of 20 programs give 7 single-key LinkedHashMaps of
        // 20 ProgramListItemX each, in the same order.
        allProgramList = new ArrayList<HashMap<String, List<? extends MediaProgramItem>>>();
        String liveMediaUrl = null;

        if (videoPlayObj.getMediaItem().size() > 0) {
            liveMediaUrl = videoPlayObj.getMediaItem().get(0).getAddress();
        }

        for (int i = 0; i < item.size(); i++) { // 节目单第一维 星期
            Map<String, List<ProgramListItem>> stringListMap = item.get(i);
            Set<String> strings = stringListMap.keySet();
            Iterator<String> iterator = strings.iterator();
            String week = iterator.next();

            List<ProgramListItem> value = stringListMap.get(week);
            ArrayList<ProgramListItemX> itemXes = new ArrayList<ProgramListItemX>();
            // A null list for a day gives that day an empty program list rather than skipping it.
            for (int j = 0; value != null && j < value.size(); j++) {// 每天有多少个节目 , 节目单第二维
                ProgramListItem programListItem = value.get(j);

                ProgramListItemX programListItemX = new ProgramListItemX();
                programListItemX.parse(programListItem);

                itemXes.add(programListItemX);
            }

            LinkedHashMap<String, List<? extends MediaProgramItem>> stringListHashMap = new LinkedHashMap<String, List<? extends MediaProgramItem>>();
            stringListHashMap.put(week, itemXes);
            allProgramList.add(stringListHashMap);
        }

    }

    @Override
    public void updateLikesNum(int state) {

    }

    /**
     * Runs when the like request returns; a false state goes to updateLikesFault and leaves
     * everything unchanged. If the article was not liked and cancelSupport is 0, the toast
     * confirms the like but the button stays unselected with isSupport 0, so it can't be unliked.
     * For example, supportCount 5 then shows 5 on an unselected badge.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver reciver) {
        if (!vido_likes.isSelected()) {//如果没有点赞

            if (!reciver.state) {//操作失败
                updateLikesFault(null);
                return;
            }
            ToastUtil.show(vido_likes.getContext(), R.string.dianzan_true);

            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                vido_likes.setSelected(false);
                vido_likes_badgeView.setSelected(false);
                articleItem.setIsSupport(0);
            } else {
                vido_likes.setSelected(true);
                vido_likes_badgeView.setSelected(true);
                articleItem.setIsSupport(1);
            }

        } else {//如果已经点赞

            if (!reciver.state) {//操作失败
                updateLikesFault(null);
                return;
            }

            ToastUtil.show(vido_likes.getContext(), R.string.dianzan_fase);
            vido_likes.setSelected(false);
            vido_likes_badgeView.setSelected(false);
            articleItem.setIsSupport(0);
        }


        // The badge is hidden when the count is 0 or below and shown otherwise, with the server's
        // count as text.
        if (reciver.supportCount <= 0) {
            vido_likes_badgeView.setVisibility(View.GONE);
        } else {
            vido_likes_badgeView.setVisibility(View.VISIBLE);
        }

        vido_likes_badgeView.setText(String.valueOf(reciver.supportCount));

        articleItem.setSupportCount(reciver.supportCount);
        // Keeps the presenter's support flag in step with the article, so the next tap sends the
        // right like or unlike.
        newsLikePresenter.setIsSupport(articleItem.getIsSupport());
    }

    @Override
    public void updateLikesFault(Object fault) {
        // The selected state still reflects the attempted change, so a selected button means an
        // unlike failed.
        if (vido_likes.isSelected()) {
            ToastUtil.show(vido_likes.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(vido_likes.getContext(), R.string.dianzan_fail);
        }
    }

    @Override //分享回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to SocialShareControl so share callbacks are delivered.
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    public void gotoCommentActivity()

    {
        // CommentActivity receives the current article under "data".
        Intent intent = new Intent();
        intent.putExtra("data", articleItem);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);

    }

    public void decideLetmeSayVisible() {

        // The comment entry is hidden when isComment is "0"; otherwise it shows only when the
        // server's getIs_member() is above 0.
        if ("0".equals(articleItem.getIsComment())) {
            lemesaylinly.setVisibility(View.GONE);
        } else {

            boolean openComment = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0;
            if (openComment) {
                lemesaylinly.setVisibility(View.VISIBLE);
            } else {
                lemesaylinly.setVisibility(View.GONE);
            }


        }
    }

    public void readStatus() {

        // Called from onCreate with the intent's article, before the detail arrives. Both invokers
        // are built with null and their results are not read here.
        final ReadStatusInvoker readStatusInvoker = new ReadStatusInvoker(null);
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);

        pushBehavior();
    }

    /**
     * 行为推送
     */
    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(VideoLiveDetailActivity_OLD.this, articleItem.getId());
    }


    /**
     * Handles the response to handleItem's replay request. It plays only when state is true and
     * data.url is non-empty: the player's list is replaced by a single standard-quality line,
     * which starts from index 0. A false state is dropped without feedback, while a missing url or
     * a failed request shows getplaybackurlerror.
     */
    class LivePlayBackUrlReciver implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {
            Log.d(TAG,"LivePlayBackUrlReciver success");

            if (data.state) {
                JSONObject dataObj = data.orginData.optJSONObject("data");
                if (dataObj != null && !TextUtils.isEmpty(dataObj.optString("url"))) {
                    String url = dataObj.optString("url");


                    mBaiduPlayer.setErrorViewVisible(View.GONE);
                    mBaiduPlayer.stop();
                    VideoPlayObj videoPlayObj = new VideoPlayObj();
                    VideoPlayObj.VideoLineItem videoLineItem = new VideoPlayObj.VideoLineItem();
                    videoLineItem.setAddress(url);
                    videoLineItem.setQuality(getString(R.string.standard_quility));
                    videoPlayObj.getMediaItem().add(videoLineItem);
                    mBaiduPlayer.getMediaObjs().clear();
                    mBaiduPlayer.addMediaObjs(videoPlayObj);
                    // Re-applies the configured autoplay before playing, so the user's setting
                    // holds for replays as well.
                    mBaiduPlayer.setAutoPlay(isAutoPlay);
                    if (videoPlayObj.getMediaItem().size() > 0) {
                        mBaiduPlayer.setBegin(true);
                        mBaiduPlayer.playVideobj(0);
                    }

                } else {
                    ToastUtil.show(VideoLiveDetailActivity_OLD.this,R.string.getplaybackurlerror);
                }

            }

        }

        @Override
        public void fault(Object erroinfo) {
            Log.d(TAG,"LivePlayBackUrlReciver fault");
            ToastUtil.show(VideoLiveDetailActivity_OLD.this,R.string.getplaybackurlerror);
        }
    }


}
