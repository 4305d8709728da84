/*
 * Shows one video article. It takes the article from a deep-link URI or from intent extras, loads
 * its details through NewsDetailInvoker, fills a VideoPlayer with the stream lines and hosts a
 * VideoVodDetailFragment below the player. For articles with getIsAdvertisement() == 1, a chain of
 * ad requests runs first: pre-roll (type 1), then end-roll (type 3), then the detail request. All
 * of these replies reach one VideoAdDataCallBack, whose type field says which request is pending.
 * The playback position is kept in the article's extendField as a VideoPlayHistory and saved as a
 * CollectionUtils read record on pause, finish, completion and article switches; it is restored as
 * seekTime once the player is prepared. The fragment talks back through the shared handler, which
 * opens sharing, adds a like or switches to another article.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.video.vod.VideoVodDetailFragment;
import com.ixnevex.newsmodule.model.VideoPlayHistory;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.AdDataInvoker;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerCollectionState;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：视频详情界面
 */

public class VideoVodDetailActivityBak extends BaseBackActivity implements AdapterView.OnItemClickListener, DataInvokeCallBack<ArticleItemReciver>, ILikesNumUpdate {
    protected VideoPlayer mBaiduPlayer;
    public ArticleItem item;
    protected SharePopGridWindow sharePopGridWindow;
    protected ShareGridDataUtil shareGridDataUtil;
    VideoVodDetailFragment fragment;
    /**
     * Handed to the fragment in onCreate; RecommendClickHandle decides what each message code
     * does.
     */
    protected Handler handler = new RecommendClickHandle();
    protected View backBtn;
    CatalogItem catalogItem;
    protected boolean isAutoPlay;
    /**
     * Position to restore once the player is prepared. success sets it from the saved history; it
     * is reset to 0 after the delayed seek, on completion and after any seek completes.
     */
    long seekTime = 0;
    NewsDetailInvoker newsDetailInvoker;
    PowerStateReciver powerStateReciver;
    VideoAdDataCallBack videoAdDataCallBack;
    AdDataInvoker adDataInvoker;
    /**
     * True from onPause until onResume. Delayed callbacks read it to hold back the resume toast
     * and to pause playback that was prepared while the screen was hidden.
     */
    boolean isOutView = false;
    NewsLikePresenter newsLikePresenter;
    /**
     * Raw JSON text of the mp4Address array from the last loaded article; it keeps its old value
     * when a reply has no such array.
     */
    public String mp4Data;
    /**
     * Set once the detail fragment is attached. It stops the fragment being added twice and tells
     * later callbacks that the fragment can be updated directly.
     */
    boolean hadAdded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ad callback and its invoker are built before anything else, because getVideoAd4 may
        // run further down in onCreate and in later callbacks.
        videoAdDataCallBack = new VideoAdDataCallBack();
        adDataInvoker = new AdDataInvoker(videoAdDataCallBack);
        // The video and audio task lists in VideoAudioActivityRunningTask are cleared before this
        // activity adds itself to the video list; finish clears that list again.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.VideoActivity.add(this);
        super.onCreate(savedInstanceState);
        // A deep link supplies articleid, title and cname as query parameters and builds a fresh
        // catalog and article; without a URI, both come as parcelable extras named catalog and
        // data.
        Uri uriData = this.getIntent().getData();
        if (uriData != null) {
            String articleid = uriData.getQueryParameter("articleid");
            String title = uriData.getQueryParameter("title");
            String cname = uriData.getQueryParameter("cname");
            uriData.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            item = new ArticleItem();
            // A missing or non-numeric articleid makes Long.valueOf throw. The exception is
            // ignored, so the item keeps only the title that was set just before.
            try {
                item.setTitle(title);
                item.setId(Long.valueOf(articleid));
            } catch (Exception e) {
            }
        } else {
            catalogItem = getIntent().getParcelableExtra("catalog");
            item = getIntent().getParcelableExtra("data");
        }
        if (item != null) {
            readStatus();
        }
        // Player set-up starts here: the non-Wi-Fi tips use the server's main colour, danmaku is
        // off, the autoplay preference is read, and the player is stopped until content arrives.
        mBaiduPlayer = (VideoPlayer) Utility.findViewById(mRootView, R.id.mBaiduPlayer);
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        mBaiduPlayer.setDamuEnable(false);
        AppConfig appConfig = new AppConfig(this);
        isAutoPlay = appConfig.isAutoplay();
        mBaiduPlayer.stop();
        backBtn = Utility.findViewById(mRootView, R.id.backBtn);
        // The back button starts hidden, but its listener still leaves fullscreen first and
        // finishes the activity only when not in fullscreen.
        backBtn.setVisibility(View.GONE);
        newsDetailInvoker = new NewsDetailInvoker(this);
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
        initShare();
        // The height is derived from the screen width at 16:9; a 1080-pixel-wide screen gives 1080
        // / 1.777… = 607.5, cut to 607 by the int cast.
        ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
        // 宽高比 16:9
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / (16 / 9f));
//         设置布局的高度
        mBaiduPlayer.setLayoutParams(layoutParams);
        mBaiduPlayer.showLoadingView();
        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);
        //设置分享数据
        List<ShareItem> data = new VideoPlayerShareData().getShareItem(this);
        // When VideoPlayerShareData yields no share items, the player's share button is hidden
        // instead of showing an empty list.
        if (data.size() > 0) {
            mBaiduPlayer.setShareItemData(data);
        } else {
            mBaiduPlayer.setShareBtnVisible(false);
        }

        //设置广告点击事件
        mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String LinkUrl, boolean isvideo, AdItem adItem) {
                Log.d(TAG, "adclick:" + LinkUrl);
                // The clicked ad's link is wrapped in a temporary non-link ArticleItem, titled
                // with the ad title string, and opened through the common news-item handler with
                // type 4.
                ArticleItem articleItem = new ArticleItem();
                articleItem.setLinkNews(false);
                articleItem.setUrl(LinkUrl);
                articleItem.setTitle(getString(R.string.adtitile));
                NewsItemClickUtils.OpenItemNewsHandle(VideoVodDetailActivityBak.this, 4, articleItem, null, 0, false, false);
            }
        });
        // Every content request depends on an article. With a null item nothing is requested, no
        // fragment is created and no power receiver is registered.
        if (item != null) {
            fragment = new VideoVodDetailFragment();
            fragment.handler = handler;
            stopAuidoPlay();
            //请求广告数据
            if (item.getIsAdvertisement() == 1) {
                // Articles with ads start the ad chain, which ends in getVideoDetail. The others
                // disable fullscreen until onPrepared and request the detail at once.
                getVideoAd4(1);
            } else {
                mBaiduPlayer.toggleFullScreenEnable(false);
                getVideoDetail();
            }
            // 喜欢点击事件
            newsLikePresenter = new NewsLikePresenter(this, this);

            // The receiver listens for power connect and disconnect; onPause reads its recorded
            // state to decide whether to pause playback.
            powerStateReciver = new PowerStateReciver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            registerReceiver(powerStateReciver, intentFilter);
        }
    }

    /**
     * Both audio services receive the same Action code 4, and a local HideAction broadcast follows
     * for in-app listeners.
     */
    protected void stopAuidoPlay() {
        //            停止音频播放
        Intent liveIntent = new Intent();
        liveIntent.putExtra("Action", 4);
        liveIntent.setClass(this, AudioLivePlayService.class);
        startService(liveIntent);

        Intent audioIntent = new Intent();
        audioIntent.putExtra("Action", 4);
        audioIntent.setClass(this, AudioVodPlayService.class);
        startService(audioIntent);

        Intent hidenintent = new Intent();
        hidenintent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(hidenintent);
    }

    /**
     * Requests the full article for item's id, and the reply arrives in success or fault. The
     * navigate id comes from the intent's catalog extra, not from the catalogItem field, so a
     * deep-link launch sends an empty string. Logged-in users go through the uid variant, which
     * takes the navigate id before the user id, while the other call takes them the other way
     * round.
     */
    protected void getVideoDetail() {
        // Autoplay is applied before each detail request, so a later playVideobj call follows the
        // saved preference.
        mBaiduPlayer.setAutoPlay(isAutoPlay);
        CatalogItem catalogItem = getIntent().getParcelableExtra("catalog");
        String navigate_id = "";
        if (catalogItem != null) {
            navigate_id = catalogItem.getCatid();
        }

        UserInfo info = UserInfo.getUserInfo(getBaseContext());
        if (info.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + item.getId()), navigate_id, info.getUserid());
        } else {
            newsDetailInvoker.getArticleById(String.valueOf("" + item.getId()), info.getUserid(), navigate_id);
        }
    }

    /**
     * The type is stored in the shared callback before the request. When a reply arrives, it is
     * handled as pre-roll (1), pause (2) or end-roll (3) according to whichever type is current at
     * that moment.
     */
    protected void getVideoAd4(int type) {
        videoAdDataCallBack.type = type;
        adDataInvoker.getVideoAd("" + item.getCatalogId(), AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAd_host(), getString(R.string.tenantid), type);
    }

    /**
     * Likes is removed before the grid data is handed to the window, and Collection and Comment
     * are removed only afterwards.
     */
    protected void initShare() {
        shareGridDataUtil = new ShareGridDataUtil();
        sharePopGridWindow = new SharePopGridWindow(this);
        sharePopGridWindow.setShareGirdListener(this);
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);

        //移除评论与收藏
        shareGridDataUtil.removeGridItem(shareGridDataUtil.Collection);
        shareGridDataUtil.removeGridItem(shareGridDataUtil.Comment);
    }

    @Override
    public void onItemClick(AdapterView<?> view, View view2, int position, long l) {
        // The clicked position is resolved against shareGridDataUtil's current items, together
        // with the current article, catalog and like presenter.
        ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, item, catalogItem, this, newsLikePresenter);
    }

    /**
     * One back press can both leave fullscreen and close the share window; the normal back
     * handling runs only when neither applied.
     */
    @Override
    public void onBackPressed() {
        boolean isBack = false;
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
            isBack = true;
        }

        if (sharePopGridWindow.isShowing()) {
            sharePopGridWindow.dismiss();
            isOutView = false;
            isBack = true;
        }

        if (!isBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Set before anything else so that delayed runnables and the seek callbacks see the screen
        // as hidden.
        isOutView = true;
        super.onPause();
        String s = "videoactivity onPause 了。。。。";
        Log.w("zxd", s);
        // When not finishing, the position is saved first. If the receiver last recorded power
        // connected, isHandModePause is set and pause is not called; otherwise the player is
        // paused and the flag is cleared.
        if (mBaiduPlayer != null && !isFinish) {
            saveViewHistory();
            if (powerStateReciver != null && "android.intent.action.ACTION_POWER_CONNECTED".equals(powerStateReciver.getState())) {
                mBaiduPlayer.isHandModePause = true;
            } else {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pause();
            }

            if (powerStateReciver != null) {
                // The recorded power state is cleared after each pause, so only a power event that
                // arrives before the next pause counts.
                powerStateReciver.setState(null);
            }
        }
    }

    @Override
    protected void onResume() {
        isOutView = false;
        String s = "videoactivity onResume 了。。。。";
        Log.w("zxd", s);
        super.onResume();
        // Video and ads are resumed only when onPause left isHandModePause false.
        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.resume();
            mBaiduPlayer.adResume();
        }
    }

    @Override
    public void finish() {
        // super.finish runs first; the history save, player stop and invoker release follow in the
        // same call.
        super.finish();
        if (mBaiduPlayer != null) {
            saveViewHistory();
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }
        // Clears the list this activity joined in onCreate.
        VideoAudioActivityRunningTask.VideoActivity.clear();
        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        if (adDataInvoker != null) {
            adDataInvoker.destory();
        }
        //喜欢
        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
        // Unregistering the receiver and removing the fragment share one try. Any exception, such
        // as unregistering when no receiver was registered because item was null, is swallowed.
        try {
            unregisterReceiver(powerStateReciver);
            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int getStatusBarColor() {
        // Fullscreen playback asks for status bar colour 0; otherwise the base class decides.
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            return 0;
        } else {
            return super.getStatusBarColor();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_videovod_detail;
    }

    /**
     * 分享UI
     */
    protected void showSharePanel() {
        sharePopGridWindow.show(mRootView);
    }

    /**
     * 视频回调
     */
    public void setVideoPlayerData() {
        // Installs the player callbacks. This runs on every successful detail reply, so each new
        // article replaces the previous listener, and the player's share menu is rebuilt for the
        // current item.
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onpause(int currentMediaIndex) {
                super.onpause(currentMediaIndex);
                // For articles with ads, every pause requests a pause ad (type 2).
                if (item.getIsAdvertisement() == 1) {
                    getVideoAd4(2);
                }
            }

            @Override
            public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
                super.ontoggleFullScreen(currentMediaIndex, isFullScreen);
                //设置收藏状态
                VideoPlayerCollectionState.setCollectionState(VideoVodDetailActivityBak.this, item, mBaiduPlayer);
                //显示收藏popw
                if (!isFullScreen && hadAdded) {
                    fragment.showCollectionLabel();
                }
            }

            @Override
            public void oncomplete(int currentMediaIndex) {
                super.oncomplete(currentMediaIndex);
                // Completion and stop both store a zero position, unless the activity is
                // finishing, so the next visit starts from the beginning; completion also drops
                // any pending seek.
                seekTime = 0;
                if (isFinish == false) {
                    deleteHistoryPosition();
                }
            }

            @Override
            public void onstop(int currentMediaIndex) {
                super.onstop(currentMediaIndex);
                if (isFinish == false) {
                    deleteHistoryPosition();
                }
            }

            @Override
            public void onPrepared(int currentMediaIndex) {
                super.onPrepared(currentMediaIndex);
                // Fullscreen becomes available only once media is prepared, matching the places
                // that disable it before loading.
                mBaiduPlayer.toggleFullScreenEnable(true);
                try {
                    // prop4 is read as HH:MM:SS, so "01:02:03" gives 3600 + 120 + 3 = 3723. A
                    // value without three numeric parts throws, the exception is ignored and the
                    // duration is left to the player.
                    String times[] = item.getProp4().split(":");
                    int hours = Integer.valueOf("" + times[0]);
                    int min = Integer.valueOf("" + times[1]);
                    int sec = Integer.valueOf("" + times[2]);
                    int total = hours * 60 * 60;
                    total += min * 60 + sec;
                    //setconfig 设置视频时长
                    if (total > 0) {
                        mBaiduPlayer.setConfigDuration(total);
                    }
                } catch (Exception e) {
                }
                // A saved position is applied one second after preparation, and only if it is
                // below the player's duration. seekTime is cleared when the seek is made, and the
                // toast naming the resume point is skipped while the screen is hidden.
                if (seekTime > 0) {
                    mBaiduPlayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (seekTime < mBaiduPlayer.getDuration()) {
                                mBaiduPlayer.seek(seekTime);
                                String msg = getResources().getString(R.string.seek_last_position_tips);
                                msg = msg + Tools.convertTimeFormat((int) seekTime);
                                seekTime = 0;
                                if (!isOutView) {
                                    ToastUtil.show(VideoVodDetailActivityBak.this, msg, Gravity.CENTER);
                                }
                            }
                        }
                    }, 1000);
                } else if (isOutView) {
                    stopShareBgPlayBug();
                }
            }

            @Override
            public void onSeekComplete(int currentMediaIndex) {
                super.onSeekComplete(currentMediaIndex);
                //后台播放的bug
                if (isOutView) {
                    stopShareBgPlayBug();
                }
                seekTime = 0;
            }

            @Override
            public void onVideoComletionAd() {
                super.onVideoComletionAd();
            }
        });
        mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(item, this));
    }

    /**
     * Pauses the player 500 ms later, but only if the screen is still hidden by then.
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

    protected void deleteHistoryPosition() {
        // Concatenation turns a null extendField into the text "null", so the emptiness check also
        // passes for a null field.
        String his = item.extendField + "";
        if (!TextUtils.isEmpty(his)) {
            // When the text does not parse into a history, a fresh one dated now is used.
            VideoPlayHistory history = VideoPlayHistory.parse(his);
            if (history == null) {
                history = new VideoPlayHistory();
                history.date = DateParse.getNowDate(null);
            }
            // Stores the history object itself, where addViewHistory stores its string form; the
            // read record is written whether or not the field changed.
            history.time = 0l;
            item.extendField = history;
        }
        CollectionUtils.addReadRecord(this, item);
    }

    /**
     * A completed video clears the saved position. Otherwise a position strictly between 0 and the
     * duration is stored, and a position of 0 or at the end stores nothing.
     */
    public void saveViewHistory() {
        if (mBaiduPlayer != null) {
            if (mBaiduPlayer.isComplete()) {
                deleteHistoryPosition();
            } else if (mBaiduPlayer.getcurrentPlayPosition() > 0 && mBaiduPlayer.getcurrentPlayPosition() < mBaiduPlayer.getDuration()) {
                addViewHistory(mBaiduPlayer.getcurrentPlayPosition());
            }
        }
    }

    /**
     * Starts from the history already in the stored read record, if there is one, so the date is
     * always refreshed while a position of 0 keeps the earlier time. For example, a record holding
     * time 5000 stays at 5000 after addViewHistory(0).
     */
    protected void addViewHistory(long position) {
        CollectionUtils.ReadNewsItem readNewsItem = CollectionUtils.getReadItem(this, item);
        VideoPlayHistory history = null;
        if (readNewsItem != null) {
            ArticleItem readArticleItem = ArticleItem.parse(readNewsItem.newsContent);
            history = VideoPlayHistory.parse(readArticleItem.extendField + "");
            if (history == null) {
                history = new VideoPlayHistory();
            }
        } else {
            history = new VideoPlayHistory();
        }
        history.date = DateParse.getNowDate(null);
        if (position > 0) {
            history.time = position;
        }
        item.extendField = history.toString();
        // When a catalog exists, its catid is stored as the parent id.
        if (catalogItem != null) {
            item.setParentId(catalogItem.getCatid());
        }
        CollectionUtils.addReadRecord(this, item);
    }

    @Override
    public void success(ArticleItemReciver data) {
        // A good reply replaces item, updates or attaches the fragment, resets the player and its
        // listener, and builds one VideoPlayObj from the video JSON. A failed reply shows the
        // error view. Points (type 2) are added after either case.
        if (data.state == true && data.articleItem != null) {
            item = data.articleItem;
            if (hadAdded) {
                // An attached fragment gets the new article directly; initDetailFragment then does
                // nothing because hadAdded is already set.
                fragment.articleItem = item;
                fragment.decideLetmeSayVisible();
            }
            initDetailFragment();
            mBaiduPlayer.stop();
            mBaiduPlayer.setErrorViewVisible(View.GONE);
            setVideoPlayerData();
            if (item.getTitle() != null) {
                mBaiduPlayer.showVideoTitleInfo(item.getTitle());
            }
            try {
                // Each tsAddress entry becomes one line, using its url as the address and its
                // title as the quality. A missing tsAddress array makes the loop throw, and the
                // catch shows the error view.
                JSONObject video = new JSONObject(item.getVideo());
                JSONArray tsAddress = video.optJSONArray("tsAddress");
                JSONArray mp4Address = video.optJSONArray("mp4Address");
                if (mp4Address != null) {
                    mp4Data = mp4Address.toString();
                }
                VideoPlayObj videoPlayObj = new VideoPlayObj();
                videoPlayObj.setTitle(item.getTitle());
                videoPlayObj.setVID(item.getVid());
                for (int i = 0; i < tsAddress.length(); i++) {
                    JSONObject line = tsAddress.optJSONObject(i);
                    VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                    lineItem.setAddress(line.optString("url"));
                    lineItem.setQuality(line.optString("title"));
                    videoPlayObj.getMediaItem().add(lineItem);
                }

                // The player's media list is cleared first, so it holds only this article.
                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoPlayObj);
                CollectionUtils.ReadNewsItem readNewsItem = CollectionUtils.getReadItem(this, item);
                // Playback of index 0 starts only when at least one line exists. A saved time
                // above 0 becomes seekTime for onPrepared, and the read record is rewritten with
                // today's date either way.
                if (videoPlayObj.getMediaItem().size() > 0) {
                    if (readNewsItem != null) {
                        ArticleItem readArticleItem = ArticleItem.parse(readNewsItem.newsContent);
                        VideoPlayHistory history = VideoPlayHistory.parse(readArticleItem.extendField + "");

                        mBaiduPlayer.playVideobj(0);
                        if (history != null && history.time > 0) {
                            seekTime = history.time;
                            addViewHistory(seekTime);
                        } else {
                            addViewHistory(0);
                            seekTime = 0;
                        }
                    } else {
                        seekTime = 0;
                        mBaiduPlayer.playVideobj(0);
                        addViewHistory(0);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getMessage());
                mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
            }
        } else {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }
        //模块加积分，积分规则中阅读视频新闻
        Addintegral.addintegral(this, 2);
    }

    /**
     * Attaches the fragment the first time only, with the current item and catalog as its
     * arguments. commitAllowingStateLoss lets this run from the network reply even after the
     * activity's state has been saved.
     */
    protected void initDetailFragment() {
        if (!hadAdded) {
            Bundle args = new Bundle();
            args.putParcelable("data", item);
            args.putParcelable("catalog", catalogItem);
            fragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.vodBottomContent, fragment);
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
            hadAdded = true;
        }
    }

    @Override
    public void fault(Object data) {
        // A failed detail request only shows the error view; unlike success, it adds no points.
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

    /**
     * 更新点赞数目
     *
     * @param value
     */
    @Override
    public void updateLikesNum(int value) {
    }

    /**
     * Like results are not shown on this screen.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
    }

    @Override
    public void updateLikesFault(Object data) {

    }

    /**
     * Message codes from the fragment: 0 opens the share panel, 2 likes the current article, and
     * any other code carries an ArticleItem in obj.
     */
    protected class RecommendClickHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showSharePanel();
            } else if (msg.what == 2) {
                //头条点赞
                newsLikePresenter.addLikeDataInvoke.addNewsLike(VideoVodDetailActivityBak.this, item, "");
            } else {
                try {
                    ArticleItem articleItem = (ArticleItem) msg.obj;
                    // Only a different article id triggers a switch. The old position is saved
                    // while item still points to the old article, and then the ad chain or the
                    // detail request loads the new one. An obj that is null or not an ArticleItem
                    // throws, and the exception is logged.
                    if (item.getId() != articleItem.getId()) {

                        saveViewHistory();
                        item = articleItem;
                        if (item.getIsAdvertisement() == 1) {
                            getVideoAd4(1);
                        } else {
                            mBaiduPlayer.stop();
                            mBaiduPlayer.toggleFullScreenEnable(false);

                            if (item != null) {
                                readStatus();
                            }
                            getVideoDetail();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "" + e.getMessage());
                }
            }
        }
    }

    /**
     * Receives every ad reply; the type field set by getVideoAd4 picks how the reply is handled.
     */
    class VideoAdDataCallBack implements DataInvokeCallBack<AdDataInvoker.AdDataReciver> {
        public int type;

        @Override
        public void success(AdDataInvoker.AdDataReciver data) {
            Log.d(TAG, "ad success");
            switch (type) {
                // For pre-roll, the old start ads are replaced and fullscreen is enabled only when
                // ads exist. The end-roll request follows whatever the result.
                case 1:
                    // 片头广告
                    mBaiduPlayer.clearAdStartItem();
                    if (data.adList != null && data.adList.size() > 0) {
                        mBaiduPlayer.addAdstartItem(data.adList);
                        mBaiduPlayer.setAdStartTotalTime();
                        mBaiduPlayer.toggleFullScreenEnable(true);
                    } else {
                        mBaiduPlayer.toggleFullScreenEnable(false);
                    }
                    getVideoAd4(3);


                    break;
                case 2:
                    // 暂停广告
                    if (data.adList != null && data.adList.size() > 0) {
                        // Only the first pause ad is shown, and it is made closable.
                        AdDataInvoker.AdDataReciver.AdvItemX advItemX = data.adList.get(0);
                        advItemX.setCanClose(true);
                        mBaiduPlayer.showAdPausevertiseView(advItemX);
                    }
                    break;
                case 3:
                    // 片尾广告
                    mBaiduPlayer.clearAdEndItem();
                    if (data.adList != null && data.adList.size() > 0) {
                        mBaiduPlayer.addAdEndItem(data.adList);
                        mBaiduPlayer.setAdEndTotalTime();
                    }
                    getVideoDetail();
                    break;

            }

        }

        @Override
        public void fault(Object data) {
            Log.d(TAG, "ad fault");
            // A failed pre-roll still moves on to the end-roll request, and a failed end-roll
            // still loads the detail. A failed pause ad does nothing.
            switch (type) {
                case 1:
                    mBaiduPlayer.toggleFullScreenEnable(false);
                    getVideoAd4(3);
                    break;
                case 3:
                    getVideoDetail();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the social share control, which handles returns from share
        // screens.
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 访问统计
     */
    public void readStatus() {
        // Reports one read of the current item with type 1 and then pushes a behaviour record. It
        // needs a non-null item, which both callers check before calling.
        ReadStatusInvoker readStatusInvoker = new ReadStatusInvoker(null);
        readStatusInvoker.readStatistics(item.getId() + "", 1);
        pushBehavior();
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, item.getId());
    }
}
