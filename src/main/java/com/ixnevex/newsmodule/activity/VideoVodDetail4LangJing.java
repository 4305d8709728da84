/*
 * Shows one video-on-demand news item: a player sized from the screen width, an image-text detail
 * fragment below it, and comment, share and collect controls. onCreate builds the article from a
 * deep-link URI's query parameters or from parcelable extras, stops audio playback and sends a
 * detail request tagged with this instance's mark. Replies arrive through EventBus subscribers
 * that act only when their mark matches, and success then loads the player and restores a saved
 * watch position from the read record's extendField. Pause, stop and completion save or clear that
 * position, and finish releases the invokers, the receiver and the fragment.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.eventbus.control.VideoDetailControl;
import com.ixnevex.model.eventbus.event.VideoAdEvent;
import com.ixnevex.model.eventbus.event.VideoDetailEvent;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.imagetext.ImageTextDetailFragment;
import com.ixnevex.newsmodule.model.VideoPlayHistory;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.view.BadgeView;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道新闻（报刊）点播的Activity
 */

public class VideoVodDetail4LangJing extends BaseBackActivity implements AdapterView.OnItemClickListener, DataInvokeCallBack<ArticleItemReciver>,
        ILikesNumUpdate, CollectionController.CollectStatusListener {


    /**
     * Player view looked up in onCreate; the ad, history, full-screen and lifecycle code below all
     * drive it.
     */
    protected VideoPlayer mBaiduPlayer;
    /**
     * Position to resume from, in the units the player's seek and getDuration use. success fills
     * it from the saved history, onPrepared consumes it after a delay, and completion or a
     * finished seek resets it to 0.
     */
    long seekTime = 0;
    /**
     * True from onPause until onResume, and set false again when back dismisses the share panel.
     * Player callbacks read it to pause playback that starts while the page is hidden and to skip
     * the resume toast.
     */
    boolean isOutView = false;
    protected SharePopGridWindow sharePopGridWindow;
    protected ShareGridDataUtil shareGridDataUtil;
    public ArticleItem item;
    View mLoadingView, mEmptyContent;
    View videoLayout;
    TextView emptyTipsText;

    public CollectionController collectionController;
    View detailContentContainer;
    ImageTextDetailFragment fragment;
    /**
     * Boxed once per instance and compared by reference with ==, so only replies to requests made
     * with this exact object pass. The same object goes to the detail request and to the
     * fragment's timeStamp.
     */
    Object mark = System.currentTimeMillis();
    VideoDetailControl videoDetailControl;
    View bottomCommentLayout;
    View imgTxtContent;
    CatalogItem catalogItem;
    BadgeView badgeView;
    /**
     * Guards initDetailFragment so the fragment is attached only once, even when success runs
     * again after a retry.
     */
    boolean hadAdded = false;

    View letmeSay, letmeSaybtn;

    CommentPopupWindow commentDialogFram;

    /**
     * Holds the last power connect or disconnect action it received. onPause reads it to decide
     * whether to pause, then clears it.
     */
    PowerStateReciver powerStateReciver;

    ReadStatusInvoker readStatusInvoker; //后台系统
    NewsDetailInvoker newsDetailInvoker;
    NetImageViewX guideImage;

    /**
     * First item of the latest pause-ad event. The player's onpause callback shows it when it is
     * non-null.
     */
    AppVideoAdItem pauseAd;

    NewsLikePresenter newsLikePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The control object exists and EventBus is registered before the request at
        // getVideoDetail, so a reply cannot arrive before its subscriber is active.
        videoDetailControl = new VideoDetailControl();
        EventBus.getDefault().register(this);
        // Video and audio entries in the running-task registry are cleared before this activity is
        // added. finish clears VideoActivity again.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.VideoActivity.add(this);
        super.onCreate(savedInstanceState);


        // Deep-link launch. A missing or non-numeric articleid makes Long.valueOf throw inside the
        // try, so the title is set and the id stays unset. There is no "catalog" extra on this
        // path, so getVideoDetail sends an empty catid.
        Uri uriData = getIntent().getData();
        if (uriData != null) { //外部链接拉起
            String articleid = uriData.getQueryParameter("articleid");
            String title = uriData.getQueryParameter("title");
            String cname = uriData.getQueryParameter("cname");
            // The tag parameter is read and its value discarded.
            uriData.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            item = new ArticleItem();
            try {
                item.setTitle(title);
                item.setId(Long.valueOf(articleid));
            } catch (Exception e) {
            }
        } else {
            // Either extra may be null. With a null item, the whole setup block at item != null is
            // skipped and no detail request is sent.
            catalogItem = getIntent().getParcelableExtra("catalog");
            item = getIntent().getParcelableExtra("data");
        }


        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);

        videoLayout = Utility.findViewById(getWindow(), R.id.videoLayout);
        bottomCommentLayout = Utility.findViewById(getWindow(), R.id.bottomCommentLayout);
        detailContentContainer = Utility.findViewById(getWindow(), R.id.detailContentContainer);

        mLoadingView = Utility.findViewById(getWindow(), R.id.mLoadingView);
        imgTxtContent = Utility.findViewById(getWindow(), R.id.imgTxtContent);

        mEmptyContent = Utility.findViewById(getWindow(), R.id.mEmptyContent);
        // Retry path. success shows mEmptyContent only after a failed reply; a tap swaps it for
        // the loading view and sends the request again.
        mEmptyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyContent.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                getVideoDetail();
            }
        });

        letmeSay = Utility.findViewById(getWindow(), R.id.letmeSay);
        letmeSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentDialogFram == null) {
                    commentDialogFram = new CommentPopupWindow(v.getContext());
                }
                // Reassigned on every click because success replaces item with the server's copy
                // after the popup may have been created.
                commentDialogFram.articleItem = item;//将操作对象传过去便于操作
                commentDialogFram.show(mRootView);
            }
        });

        letmeSaybtn = Utility.findViewById(getWindow(), R.id.letmeSaybtn);
        letmeSaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });

        emptyTipsText = (TextView) Utility.findViewById(getWindow(), R.id.emptyTipsText);

        mBaiduPlayer = (VideoPlayer) Utility.findViewById(mRootView, R.id.mBaiduPlayer);
        // The player is stopped before any media is added. Full screen stays disabled until start
        // ads arrive or onPrepared enables it.
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        mBaiduPlayer.setDamuEnable(false);
        mBaiduPlayer.stop();

        newsDetailInvoker = new NewsDetailInvoker(this);
        guideImage = (NetImageViewX) Utility.findViewById(mRootView, R.id.guideImage);

        initShare();

        setVideoLayout();

        mBaiduPlayer.setShareBtnVisible(false);//分享按钮
        mBaiduPlayer.setCollectionBtnVisible(false);//收藏按钮
        mBaiduPlayer.setControlanthologyEnable(false);//选集按钮
        mBaiduPlayer.setControlProgrammeEnable(false);//节目单
        mBaiduPlayer.toggleFullScreenEnable(false);//全屏

        // The share list goes to the player only when it is non-empty. The player's share button
        // was already hidden above.
        List<ShareItem> datas = new VideoPlayerShareData().getShareItem(this);
        if (datas.size() > 0) {
            mBaiduPlayer.setShareItemData(datas);
        } else {
            mBaiduPlayer.setShareBtnVisible(false);
        }

        // A non-empty link opens as a plain news article titled with the ad-title string. The ad
        // item is cast to AppVideoAdItem and, when non-null, its clickTracking is reported first.
        mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String LinkUrl, boolean isvideo, AdItem adItem) {
                Log.d(TAG, "adclick:" + LinkUrl);
                if (!TextUtils.isEmpty(LinkUrl)) {
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.setLinkNews(false);
                    articleItem.setUrl(LinkUrl);
                    articleItem.setTitle(getString(R.string.adtitile));
                    AppVideoAdItem videoAdItem = (AppVideoAdItem) adItem;
                    if (videoAdItem != null) {
                        DataInvokeUtil.invokeAfpStatics(videoAdItem.clickTracking);
                    }
                    NewsItemClickUtils.OpenItemNewsHandle(VideoVodDetail4LangJing.this, 4, articleItem, null, 0, false, false);
                }
            }
        });

        setNewsTitle();

        if (item != null) {
            badgeView = new BadgeView(this);
            badgeView.setTargetView(letmeSaybtn);
            badgeView.setBadgeCount(-7); // 调整小红点位置
            badgeView.setText("" + item.getCommentCount());

            //读与赞统计
            readStatus();

            // Before success adds media, getMediaObjs is empty and a tap only shows the no-source
            // toast. Afterwards the tap hides the cover and play icon and plays media index 0 with
            // autoplay on.
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBaiduPlayer.getMediaObjs().size() > 0) {
                        guideImage.setVisibility(View.GONE);
                        mBaiduPlayer.setVisibility(View.VISIBLE);
                        mBaiduPlayer.showLoadingView();
                        findViewById(R.id.playIcon).setVisibility(View.GONE);
                        mBaiduPlayer.setAutoPlay(true);
                        mBaiduPlayer.playVideobj(0);
                    } else {
                        ToastUtil.show(v.getContext(), R.string.no_video_source);
                    }
                }
            });

            guideImage.defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
            guideImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            guideImage.load(item.getLogo());

            // The comment bar shows only when the article's isComment is "1" and the server
            // config's is_member is greater than 0. Any other value, null included, hides it.
            if ("1".equals(item.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                bottomCommentLayout.setVisibility(View.VISIBLE);
            } else {
                bottomCommentLayout.setVisibility(View.GONE);
            }

            // Audio services are told to stop before the video detail is requested.
            stopAuidoPlay();
            getVideoDetail();

            newsLikePresenter = new NewsLikePresenter(this, this);

            // Registered only inside this block. finish unregisters it inside a try, so a launch
            // where item was null ends without an escaping exception.
            powerStateReciver = new PowerStateReciver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            registerReceiver(powerStateReciver, filter);

            //初始化收藏控制器
            collectionController = new CollectionController(this, catalogItem, item, this);

            showPageTransition();
        }
    }

    /**
     * Clears content on the shared item itself before parcelling it, so any later reader of item
     * sees null content.
     */
    protected void intoComment() {
        Intent intent = new Intent();
        item.setContent(null);
        intent.putExtra("data", item);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
    }

    /**
     * Title order: the server-configured title, then the catalog name when isNavigateTitle holds,
     * then the article title when isNewsTitle holds, else the default label. Nothing is set while
     * the second top background skin is in use.
     */
    protected void setNewsTitle() {
        if (!needLoadTopSecondBgSkin()) {
            if (!TextUtils.isEmpty(getServerConfigTitle())) {
                setTitle(getServerConfigTitle());
            } else {
                if (isNavigateTitle() && catalogItem != null) {
                    setTitle(catalogItem.getCatname());
                } else if (isNewsTitle() && item != null) {
                    setTitle(item.getTitle());
                } else {
                    setTitle(R.string.newstype_label_normal);
                }
            }
        }
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getImgtxtNewsBar();
    }

    /**
     * 停止欧音频播放
     */
    protected void stopAuidoPlay() {
        // Both audio services receive Action 4 through startService. The local "HideAction"
        // broadcast then hides the floating player icon.
        Intent videoIntent = new Intent();
        videoIntent.putExtra("Action", 4);
        videoIntent.setClass(VideoVodDetail4LangJing.this, AudioLivePlayService.class);
        startService(videoIntent);

        videoIntent = new Intent();
        videoIntent.putExtra("Action", 4);
        videoIntent.setClass(VideoVodDetail4LangJing.this, AudioVodPlayService.class);
        startService(videoIntent);

        //广播后隐藏浮动播放图标
        videoIntent = new Intent();
        videoIntent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(videoIntent);
    }

    /**
     * 读取视频播放地址
     */
    protected void getVideoDetail() {
        // The catalog is read from the intent again rather than from catalogItem, so deep-link
        // launches send catid "". item must be non-null here, and mark is passed so
        // reciveVideoDetail can match the reply.
        CatalogItem tmp = getIntent().getParcelableExtra("catalog");
        String catid = "";
        if (tmp != null) {
            catid = tmp.getCatid();
        }

        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());

        videoDetailControl.getVideoDetail(String.valueOf("" + item.getId()),
                catid, userInfo.getUserid(), mark);
    }

    /**
     * Events from other instances fail the reference compare. A null or empty list changes
     * nothing, so an earlier pause ad or end-ad list stays in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciceVideoAdData(VideoAdEvent<List<AppVideoAdItem>> event) {
        if ((event.mark == mark)) {
            if (event.getData() == null) {
                // 若数据==null则不作赋值。
                return;
            }

            if (event.getData().size() != 0) {
                if (event.getType() == VideoAdEvent.PauseAd) {
                    this.setPauseAd(event.getData());
                } else if (event.getType() == VideoAdEvent.EndAd) {
                    this.setEndAd(event.getData());
                }
            }
        }
    }

    /**
     * 设置暂停广告
     *
     * @param adDetail
     */
    protected void setPauseAd(List<AppVideoAdItem> adDetail) {
        // Only the first ad is kept; a null or empty list clears it.
        pauseAd = adDetail != null && adDetail.size() > 0 ? adDetail.get(0) : null;
    }

    /**
     * 设置结束广告
     *
     * @param adDetail
     */
    protected void setEndAd(List<AppVideoAdItem> adDetail) {
        // The end-ad list is cleared before adding, so each event replaces the previous list
        // instead of appending to it.
        mBaiduPlayer.clearAdEndItem();
        mBaiduPlayer.addAdEndItem(adDetail);
        mBaiduPlayer.setAdEndTotalTime();
    }

    protected void initShare() {
        this.shareGridDataUtil = new SBShareUtils();
        sharePopGridWindow = new SharePopGridWindow(VideoVodDetail4LangJing.this);
        sharePopGridWindow.setShareGirdListener(this);//设置分享事件

        //获取分享列表数据并初始化
        this.shareGridDataUtil.initBaseShareGridData(this);
        sharePopGridWindow.setShareGridAdaptorData(this.shareGridDataUtil.BaseShareGridData);//设置分享数据
    }

    /**
     * Share-grid taps are handled here because initShare registers this activity as the grid
     * listener. The tapped position picks the action inside ShareGridClickUtil.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, i, item, catalogItem, this, newsLikePresenter);
    }

    /**
     * One press can both leave full screen and dismiss the share panel. The activity goes back
     * only when neither applied.
     */
    @Override
    public void onBackPressed() {
        boolean value = false;

        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
            value = true;
        }

        if (sharePopGridWindow.isShowing()) {
            sharePopGridWindow.dismiss();
            isOutView = false;
            value = true;
        }

        if (!value) {
            super.onBackPressed();
        }
    }

    /**
     * isFinish skips saving and pausing while the page is finishing, because finish saves history
     * itself. If the last power broadcast was a connect, the player is marked hand-pause and keeps
     * playing; otherwise it pauses.
     */
    @Override
    protected void onPause() {
        isOutView = true;
        super.onPause();
        Log.w("zxd", "videoactivity onPause 了。。。。");
        if (mBaiduPlayer != null && !isFinish) {
            saveViewHistory();
            if (powerStateReciver != null && Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
                mBaiduPlayer.isHandModePause = true;
            } else {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pause();
            }
            //恢复初始状态
            if (powerStateReciver != null) {
                powerStateReciver.setState(null);
            }
        }
    }

    /**
     * adResume runs only when onPause really paused the player, since onPause sets isHandModePause
     * false exactly in that case. Collection state is re-queried on each resume because it may
     * have changed elsewhere.
     */
    @Override
    protected void onResume() {
        isOutView = false;
        Log.w("zxd", "videoactivity onResume 了。。。。");
        super.onResume();

        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.adResume();
        }

        if (collectionController != null) {
            collectionController.checkCollection();  //查询当前文章是否已收藏
        }
    }

    /**
     * Teardown runs in finish rather than onDestroy. EventBus is unregistered here, so replies
     * arriving later are dropped. History is saved before stop so the current position is still
     * readable. Fragment removal and receiver unregistering share one try, and errors there are
     * ignored.
     */
    @Override
    public void finish() {
        super.finish();

        if (readStatusInvoker != null)
            readStatusInvoker.destory();
        readStatusInvoker = null;

        videoDetailControl.dispose();
        videoDetailControl = null;

        EventBus.getDefault().unregister(this);

        if (mBaiduPlayer != null) {
            saveViewHistory();
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }
        VideoAudioActivityRunningTask.VideoActivity.clear();

        if (newsDetailInvoker != null)
            newsDetailInvoker.destory();
        if (newsLikePresenter != null)
            newsLikePresenter.addLikeDataInvoke.destory();
        try {
            unregisterReceiver(powerStateReciver);
            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 由于全屏时需要隐藏状态栏
     *
     * @return
     */
    @Override
    public int getStatusBarColor() {
        // Returning 0 in full screen lets the player cover the status bar area.
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            return 0;
        }
        return super.getStatusBarColor();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_videovod_detail_langjing;
    }

    @Override
    protected void moreClicked() {
        showSharePanel();
    }

    /**
     * The collect label follows the controller's current state, and the comment item is removed
     * when isComment is "0". The like badge takes the app's main color and the article's support
     * state and count.
     */
    protected void showSharePanel() {
        if (collectionController.isCollected()) {
            shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
        } else {
            shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
        }
        if ("0".equals(item.getIsComment())) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);//去掉评论按钮
        }

        //设置角标样式颜色=跟主色走
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        shareGridDataUtil.setGridItemBadgeViewColor(ShareGridDataUtil.Likes, mainColor);

        shareGridDataUtil.initLike(ShareGridDataUtil.Likes, item.getIsSupport(), item.getSupportCount());
        sharePopGridWindow.show(mRootView);
    }

    /**
     * Height equals (screen width − 2 × side margin) / 1.7591623. For example, width 1080 and
     * margin 30 give (1080 − 60) / 1.7591623 ≈ 579.8, which the cast truncates to 579. The display
     * width is used, not the view's measured width.
     */
    protected void setVideoLayout() {
        ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
        float num = 1.7591623f;
        //左右边距
        int multipleNum = 2;
        int padding = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr) * multipleNum;
        //播放器控件，宽度获取
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        params.height = (int) ((width - padding) / num);
        videoLayout.setLayoutParams(params);
    }

    /**
     * Installed on every successful reply, right after the player is stopped, so the callbacks
     * below always see the current item.
     */
    public void setVideoPlayerData() {
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onpause(int curentMediaIndex) {
                super.onpause(curentMediaIndex);
                if (pauseAd != null) {
                    mBaiduPlayer.showAdPausevertiseView(pauseAd);
                }
            }

            @Override
            public void ontoggleFullScreen(int curentMediaIndex, boolean isFullScreen) {
                super.ontoggleFullScreen(curentMediaIndex, isFullScreen);
                collectionController.setVideoPlayer(mBaiduPlayer);
                if (isFullScreen) {
                    mTitileBar.setVisibility(View.GONE);
                    bottomCommentLayout.setVisibility(View.GONE);
                    detailContentContainer.setVisibility(View.GONE);

                    videoLayout.setPaddingRelative(0, 0, 0, 0);
                    videoLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    mBaiduPlayer.hideButtonBack();
                    mTitileBar.setVisibility(View.VISIBLE);
                    bottomCommentLayout.setVisibility(View.VISIBLE);
                    detailContentContainer.setVisibility(View.VISIBLE);
                    int padding = getResources().getDimensionPixelSize(R.dimen.dime_tendp);
                    int paddinglr = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
                    videoLayout.setPaddingRelative(paddinglr, padding, paddinglr, 0);

                    setVideoLayout();
                }
            }

            @Override
            public void oncomplete(int curentMediaIndex) {
                super.oncomplete(curentMediaIndex);
                seekTime = 0;
                if (!isFinish) {
                    deleteHistoryPosition();
                }
            }

            @Override
            public void onstop(int curentMediaIndex) {
                super.onstop(curentMediaIndex);
                if (!isFinish) {
                    deleteHistoryPosition();
                }
            }

            @Override
            public void onPrepared(int curentMediaIndex) {
                super.onPrepared(curentMediaIndex);
                mBaiduPlayer.toggleFullScreenEnable(true);

                try {
                    String durationStr[] = item.getProp4().split(":");
                    int hour = Integer.valueOf("" + durationStr[0]);
                    int minute = Integer.valueOf("" + durationStr[1]);
                    int second = Integer.valueOf("" + durationStr[2]);

                    int duration = hour * 60 * 60;
                    duration += minute * 60;
                    duration += second;
                    if (duration > 0) {
                        mBaiduPlayer.setConfigDuration(duration);
                    }
                } catch (Exception e) {
                }

                // The seek waits 1000 ms and runs only if seekTime is still below getDuration at
                // that moment; otherwise seekTime stays set. The toast is skipped when the page is
                // hidden.
                if (seekTime > 0) {

                    mBaiduPlayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (seekTime < mBaiduPlayer.getDuration()) {
                                mBaiduPlayer.seek(seekTime);

                                String tips = getResources().getString(R.string.seek_last_position_tips);
                                tips += Tools.convertTimeFormat((int) seekTime);
                                seekTime = 0;

                                if (!isOutView) {
                                    ToastUtil.show(VideoVodDetail4LangJing.this, tips, Gravity.CENTER);
                                }
                            }
                        }
                    }, 1000);
                } else if (isOutView) {
                    // No resume seek is pending, but the page is hidden, so playback that started
                    // in the background is paused.
                    stopShareBgPlayBug();
                }
            }

            @Override
            public void onSeekComplete(int curentMediaIndex) {
                super.onSeekComplete(curentMediaIndex);
                if (isOutView) {
                    //页面已不在前台时暂停播放
                    stopShareBgPlayBug();
                }
                seekTime = 0;
            }

            @Override
            public void onVideoComletionAd() {
                super.onVideoComletionAd();
            }
        });

        // The share click handler is bound to the item current at this call.
        mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(item, this));
    }

    /**
     * isOutView is checked again after 500 ms, so returning to the page within that delay leaves
     * playback running.
     */
    protected final void stopShareBgPlayBug() {
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOutView && mBaiduPlayer != null) {
                    mBaiduPlayer.pause();
                }
            }
        }, 500);
    }

    /**
     * "" + null gives "null", which is not empty, so the branch runs for any extendField. When
     * parsing gives no history, a new one dated now is made; time is zeroed and the history object
     * itself is stored, where addViewHistory stores its string form.
     */
    protected void deleteHistoryPosition() {
        String timeHistory = "" + item.extendField;
        if (!TextUtils.isEmpty(timeHistory)) {
            VideoPlayHistory history = VideoPlayHistory.parse(timeHistory);
            if (history == null) {
                history = new VideoPlayHistory();
                history.date = DateParse.getNowDate(null);
            }
            history.time = 0;
            item.extendField = history;
        }
        CollectionUtils.addReadRecord(this, item);
    }

    /**
     * 保存观看历史
     */
    public void saveViewHistory() {
        // A finished video clears its position. Otherwise only positions strictly between 0 and
        // the duration are saved, so position 0 or a position at or past the end leaves the record
        // as it was.
        if (mBaiduPlayer != null) {
            if (mBaiduPlayer.isComplete()) {
                deleteHistoryPosition();
            } else if (mBaiduPlayer.getcurrentPlayPosition() > 0 && mBaiduPlayer.getcurrentPlayPosition() < mBaiduPlayer.getDuration()) {
                addViewHistory(mBaiduPlayer.getcurrentPlayPosition());
            }
        }
    }

    /**
     * Starts from the previously stored history so its existing time survives, then refreshes the
     * date. time is overwritten only when > 0, so addViewHistory(0) keeps an earlier position.
     * parentId comes from catalogItem, which must be non-null here.
     */
    protected void addViewHistory(long time) {
        VideoPlayHistory history = null;
        CollectionUtils.ReadNewsItem oriRecord = CollectionUtils.getReadItem(this, item);
        if (oriRecord != null) {
            ArticleItem priVal = ArticleItem.parse(oriRecord.newsContent);
            history = VideoPlayHistory.parse("" + priVal.extendField);
        }
        if (history == null) {
            history = new VideoPlayHistory();
        }
        history.date = DateParse.getNowDate(null);
        if (time > 0) {
            history.time = time;
        }
        item.extendField = history.toString();
        item.setParentId(catalogItem.getCatid());
        CollectionUtils.addReadRecord(this, item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveVideoDetail(VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver> event) {
        // Accepted only when the event carries this page's mark, a failed reply included.
        if (event.getData().otherData == mark) {

            // Start ads are cleared before the new ones are added, so a retried request does not
            // stack them.
            mBaiduPlayer.clearAdStartItem();
            setBufferAd(event.adData);
            success(event.getData());
        }
    }

    /**
     * 设置缓冲广告
     */
    protected void setBufferAd(List<AppVideoAdItem> adDetail) {
        // Full screen is enabled only when start ads exist. onPrepared turns it on later in any
        // case.
        if (adDetail == null || adDetail.size() <= 0) {
            mBaiduPlayer.toggleFullScreenEnable(false);
        } else {
            mBaiduPlayer.addAdstartItem(adDetail);
            mBaiduPlayer.setAdStartTotalTime();

            mBaiduPlayer.toggleFullScreenEnable(true);
        }
    }

    /**
     * The loading view is hidden for both outcomes. Integral is credited after every reply, failed
     * ones included.
     */
    @Override
    public void success(ArticleItemReciver data) {

        mLoadingView.setVisibility(View.GONE);

        if (data.state && data.articleItem != null) {//判断成功才解析数据

            imgTxtContent.setVisibility(View.VISIBLE);
            // The fragment is built before item is replaced, so it receives the intent or
            // deep-link item, not the server's copy.
            initDetailFragment(data);
            item = data.articleItem;
            badgeView.setText("" + item.getCommentCount());

            // The player is reset before new media and listeners are installed, so a retry starts
            // clean.
            mBaiduPlayer.stop();
            mBaiduPlayer.hideButtonBack();
            mBaiduPlayer.setErrorViewVisible(View.GONE);
            setVideoPlayerData();

            //将视频标题给底控件显示
            if (item.getTitle() != null) {
                mBaiduPlayer.showVideoTitleInfo(item.getTitle());
            }

            // Invalid video JSON or any other exception in this block shows the player's error
            // view. The cover image and retry flow are left as they are.
            try {
                JSONObject videoItemRootJb = new JSONObject(item.getVideo());
                //设置视频预览海报
                String poster = videoItemRootJb.optString("poster", "");
                mBaiduPlayer.setPoster(poster);

                JSONArray jsArray = VideoAddressGet.getAddress(videoItemRootJb);

                VideoPlayObj videoObjMedia = new VideoPlayObj();
                videoObjMedia.setTitle(item.getTitle());
                videoObjMedia.setVID(item.getVid());

                //cdnEncypt字段
                String cdnEncypt = videoItemRootJb.optString("cdnConfigEncrypt");
                videoObjMedia.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                videoObjMedia.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);

                // Each address entry becomes one line: its url becomes the address and its title
                // the quality. All lines share the same cdnConfigEncrypt value, and the configured
                // iv and key are set on the media object.
                for (int i = 0; jsArray != null && i < jsArray.length(); i++) {
                    JSONObject jsItemObj = jsArray.optJSONObject(i);
                    VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                    lineItem.setAddress(jsItemObj.optString("url"));
                    lineItem.setQuality(jsItemObj.optString("title"));
                    lineItem.setCdnEncypt(cdnEncypt);
                    videoObjMedia.getMediaItem().add(lineItem);
                }

                // The media list is replaced by this single object, so playVideobj(0) in the cover
                // tap plays it.
                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoObjMedia);

                // History is restored only when at least one line exists. A stored time > 0
                // becomes seekTime; otherwise the record is written with 0 and playback starts
                // from the beginning.
                CollectionUtils.ReadNewsItem oriRecord = CollectionUtils.getReadItem(this, item);
                if (videoObjMedia.getMediaItem().size() > 0) {
                    if (oriRecord != null) {
                        ArticleItem priVal = ArticleItem.parse(oriRecord.newsContent);
                        VideoPlayHistory  history= VideoPlayHistory.parse("" + priVal.extendField);
                        if (history != null && history.time > 0) {
                            seekTime = history.time;
                            addViewHistory(seekTime);
                        } else {
                            addViewHistory(0);
                            seekTime = 0;
                        }
                    } else {
                        seekTime = 0;
                        addViewHistory(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage() + "");
                mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
            }

        } else {
            // Tapping this view retries through getVideoDetail.
            mEmptyContent.setVisibility(View.VISIBLE);
            emptyTipsText.setText(R.string.getdetail_error);
        }

        Addintegral.addintegral(this, 2);
    }

    /**
     * Committed with state loss allowed so a reply arriving after state is saved does not throw.
     * The fragment gets the same mark object as its timeStamp, and FROM_VOD set to true.
     */
    protected void initDetailFragment(ArticleItemReciver data) {
        if (!hadAdded) {
            fragment = new ImageTextDetailFragment();
            fragment.timeStamp = mark;
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", item);
            bundle.putParcelable("catalog", catalogItem);
            bundle.putBoolean("FROM_VOD", true);
            fragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.detailContentContainer, fragment);
            ft.show(fragment);
            ft.commitAllowingStateLoss();
            hadAdded = true;
        }
    }

    @Override
    public void fault(Object error) {
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void updateLikesNum(int currentNum) {
    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver result) {
    }

    @Override
    public void updateLikesFault(Object error) {
    }

    /**
     * Forwards results to the social share SDK so share flows started from this page can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 阅读统计
     */
    public void readStatus() {
        // The read count is reported with the server's virtualIncrement on success and with 1 on
        // failure. Behavior data is pushed right after the request is sent, without waiting for
        // its reply.
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver result) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), item, result.virtualIncrement);
            }

            @Override
            public void fault(Object error) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), item, 1L);
            }
        });
        readStatusInvoker.readStatistics("" + this.item.getId(), 1);

        pushBehavior();
    }

    //推送行为数据
    protected void pushBehavior() {
        // A new invoker with a null callback is made on each call, so its reply is not handled
        // here.
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, item.getId());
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
}
