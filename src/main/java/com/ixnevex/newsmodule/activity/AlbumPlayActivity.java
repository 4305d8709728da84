/*
 * Plays the videos of one album: the screen hosts an album list fragment, and each item picked
 * through the click callback stops the player, reports the read and asks for the article detail.
 * The detail result arrives in success(), which builds a single media object from the article's
 * video JSON, restores any saved position from the local read record and starts playback. Playback
 * positions are kept as a VideoPlayHistory inside the article's extendField and saved through
 * CollectionUtils on pause, finish, stop and completion. The ad callback chains start ads, then
 * end ads, then the detail request, whichever way each ad call ends. The isOutView flag records
 * whether the screen is hidden, so that playback started or sought in the background gets paused.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.fragment.album.AlbumFragment;
import com.ixnevex.newsmodule.interfaces.AlbumClickCall;
import com.ixnevex.newsmodule.model.VideoPlayHistory;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.AdDataInvoker;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumPlayActivity extends BaseBackActivity implements DataInvokeCallBack<ArticleItemReciver> {
    protected VideoPlayer mBaiduPlayer;
    /**
     * Saved position still to seek to once the player is prepared; set in success(), cleared after
     * the seek, on seek completion or on playback completion.
     */
    protected long seekTime = 0;
    protected boolean isAutoPlay;
    protected CatalogItem navigate;
    protected CatalogItem catalogItem;
    protected ArticleItem articleItem;
    protected AlbumFragment fragment;
    protected NewsLikePresenter newsLikePresenter;
    protected NewsDetailInvoker newsDetailInvoker;
    protected AdDataInvoker adDataInvoker;
    protected VideoAdDataCallBack videoAdDataCallBack;
    /**
     * True between onPause and onResume; the player listener and stopShareBgPlayBug check it to
     * pause playback and skip the toast while the screen is hidden.
     */
    protected boolean isOutView = false;
    protected View backBtn;
    protected View bottomCommentLayout;

    /**
     * Passed as the album list's click handler; every click stops current playback and loads the
     * picked article's detail, which then plays through success().
     */
    public AlbumClickCall call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ad callback and both invokers exist before super.onCreate, so every later call path
        // finds them set.
        videoAdDataCallBack = new VideoAdDataCallBack();
        adDataInvoker = new AdDataInvoker(videoAdDataCallBack);
        newsDetailInvoker = new NewsDetailInvoker(this);
        VideoAudioActivityRunningTask.clearAllAudioTask();
        super.onCreate(savedInstanceState);
        initmBaiduPlayer();
        // initBaseViews reads the "catalog" and "data" extras that setNewsTitle uses next, so
        // these two calls must stay in this order.
        initBaseViews();
        setNewsTitle();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        ShareGridPopUtils.show(this, articleItem, navigate, true, false, mRootView);
    }

    protected void initBaseViews() {
        // navigate may be missing and is null-checked elsewhere; catalogItem from "data" is
        // dereferenced at once below, so that extra is required.
        navigate = (CatalogItem) getIntent().getParcelableExtra("catalog");
        catalogItem = (CatalogItem) getIntent().getParcelableExtra("data");
        call = new AlbumClickCall() {
            @Override
            public void clickItem(Parcelable item) {
                mBaiduPlayer.stop();
                articleItem = (ArticleItem) item;
                if (articleItem != null) {
                    readStatus();
                }
                // getVideoDetail runs even when the cast item is null, and it reads articleItem's
                // id.
                getVideoDetail();
            }
        };
        fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", catalogItem.getCatid());
        bundle.putString("title", catalogItem.getCatname());
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.listContentInfo, fragment);
        transaction.show(fragment);//如果不写，则fragment在容器中不显示
        // Commits synchronously, so the fragment exists before setNewsTitle and any later code
        // touch it.
        transaction.commitNowAllowingStateLoss();//禁止add语句操作之后再写addToBackStack()方法


    }

    protected void setNewsTitle() {
        // The server config's base value picks the title source: 0 the frame type title, 1 the
        // navigation catalog name, 2 the album catalog name, 3 an empty title; any other value
        // leaves the title untouched.
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0){
            setFrameTypeTitle();
        }else if (base == 1){
            setTitle((navigate != null ? navigate.getCatname() : ""));
        }else if (base == 2){
            setTitle((catalogItem != null ? catalogItem.getCatname() : ""));
        }else if (base == 3){
            setTitle("");
        }
    }




    /**
     * 初始化视频播放器
     */
    protected void initmBaiduPlayer() {
        AppConfig appConfig = new AppConfig(this);
        isAutoPlay = appConfig.isAutoplay();
        // Relies on mRootView already holding the inflated R.layout.activity_album_play.
        mBaiduPlayer = (VideoPlayer) Utility.findViewById(mRootView, R.id.albumPlayer);
        mBaiduPlayer.hideButtonBack();
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        mBaiduPlayer.setDamuEnable(false);
        mBaiduPlayer.stop();

        backBtn = Utility.findViewById(mRootView, R.id.backBtn);
        // This button only leaves full screen; outside full screen a click does nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
                    mBaiduPlayer.toggleFullScreen();
                }
            }
        });
        // Sizes the player to 16:9 across the screen width, e.g. 1080 px wide gives 1080 / 1.777…
        // = 607.5, cast to 607 px tall.
        float num = 16 / 9.0f;
        ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / num);
        mBaiduPlayer.setLayoutParams(layoutParams);
        mBaiduPlayer.showLoadingView();

        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);
        mBaiduPlayer.setShareItemData(new VideoPlayerShareData().getShareItem(this));
        mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String LinkUrl, boolean isvideo, AdItem adItem) {
                Log.d(TAG, "adclick:" + LinkUrl);
                ArticleItem articleItem = new ArticleItem();
                articleItem.setLinkNews(false);
                articleItem.setUrl(LinkUrl);
                articleItem.setTitle(getString(R.string.adtitile));
                NewsItemClickUtils.OpenItemNewsHandle(AlbumPlayActivity.this, 4, articleItem, null, 0, false, false);
            }
        });
        stopAuidoPlay();
    }

    protected void stopAuidoPlay() {
        // Sends Action 4 to both the live and the on-demand audio services and then broadcasts
        // "HideAction" locally, so that audio elsewhere in the app is handled before video starts.
        Intent liveIntent = new Intent();
        liveIntent.putExtra("Action", 4);
        liveIntent.setClass(this, AudioLivePlayService.class);
        this.startService(liveIntent);

        Intent vodiIntent = new Intent();
        vodiIntent.putExtra("Action", 4);
        vodiIntent.setClass(this, AudioVodPlayService.class);
        this.startService(vodiIntent);

        Intent intent = new Intent();
        intent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    protected void getVideoDetail() {

        // An absent navigation catalog is sent as an empty id rather than null.
        String navigate_id = "";
        if (navigate != null) {
            navigate_id = navigate.getCatid();
        }
        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
        //获取新闻详情
        if (userInfo.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid("" + articleItem.getId(), navigate_id, userInfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById("" + articleItem.getId(), userInfo.getUserid(), navigate_id);
        }

    }

    /**
     * 1 片头广告  2 暂停广告  3 片尾广告
     *
     * @param type
     */
    protected void getVideoAd4(int type) {

        // The type has to be set before the request, since the shared callback reads it to decide
        // which ad slot a response fills; a second request replaces the first one's type.
        videoAdDataCallBack.type = type;
        adDataInvoker.getVideoAd("" + articleItem.getCatalogId(), AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAd_host(), getString(R.string.tenantid), type);
    }

    @Override
    public void onBackPressed() {
        // The first back press while in full screen only leaves full screen; only a back press
        // outside it closes the activity.
        boolean isfullScreen = false;
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
            isfullScreen = true;
        }
        if (!isfullScreen) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so callbacks fired during pausing already see the screen as
        // hidden.
        isOutView = true;
        super.onPause();
        // isFinish comes from the base class; when finishing, finish() does the history save and
        // stop instead.
        if (mBaiduPlayer != null && !isFinish) {
            saveViewHistory();
            mBaiduPlayer.pause();
        }

    }

    @Override
    protected void onResume() {
        isOutView = false;
        super.onResume();
        if (mBaiduPlayer != null) {
            mBaiduPlayer.resume();
            mBaiduPlayer.adResume();
        }

    }

    @Override
    public void finish() {
        // Releases every invoker and saves the current position before the player is stopped and
        // its receivers unregistered.
        super.finish();
        if (readStatusInvoker != null) {
            readStatusInvoker.destory();
        }
        readStatusInvoker = null;

        if (mBaiduPlayer != null) {
            saveViewHistory();
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }

        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        if (adDataInvoker != null) {
            adDataInvoker.destory();
        }

        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
    }

    @Override
    public int getStatusBarColor() {
        int statuCol;
        // Full screen uses a transparent status bar; otherwise the base color is kept.
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            statuCol = Color.TRANSPARENT;
        } else {
            statuCol = super.getStatusBarColor();
        }
        return statuCol;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_album_play;
    }

    /**
     * Called on each successful detail load, so each new article installs a fresh listener in
     * place of the previous one.
     */
    public void setmBaiduPlayerData() {

        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {

            @Override
            public void onpause(int currentMediaIndex) {
                super.onpause(currentMediaIndex);
                // Pause ads are requested only for articles flagged as advertisement-enabled
                // (value 1).
                if (articleItem.getIsAdvertisement() == 1) {
                    getVideoAd4(2);
                }
            }

            @Override
            public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
                super.ontoggleFullScreen(currentMediaIndex, isFullScreen);
                if (isFullScreen) {
                    mTitileBar.setVisibility(View.GONE);
                } else {
                    mTitileBar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void oncomplete(int currentMediaIndex) {
                // A video played to the end clears its stored position, so the next open starts
                // from the beginning.
                super.oncomplete(currentMediaIndex);
                seekTime = 0;
                if (!isFinish) {
                    deleteHistoryPosition();
                }
            }

            @Override
            public void onstop(int currentMediaIndex) {
                super.onstop(currentMediaIndex);
                if (!isFinish) {
                    deleteHistoryPosition();
                }
            }

            @Override
            public void onPrepared(int currentMediaIndex) {
                super.onPrepared(currentMediaIndex);
                // Full screen is enabled on prepare, which covers the case where a type-1 ad
                // result disabled it.
                mBaiduPlayer.toggleFullScreenEnable(true);
                try {
                    //prop4 以 时:分:秒 开头
                    String[] times = articleItem.getProp4().split(":");
                    int hour = Integer.valueOf("" + times[0]);
                    int min = Integer.valueOf("" + times[1]);
                    int sencont = Integer.valueOf("" + times[2]);
                    int totle = hour * 60 * 60;
                    totle = totle + min * 60 + sencont;
                    if (totle > 0) {
                        mBaiduPlayer.setConfigDuration(totle);
                    }
                } catch (Exception ex) {

                }

                // The seek waits one second after prepare and happens only while the saved
                // position is below the player's duration; otherwise seekTime stays set.
                if (seekTime > 0) {
                    mBaiduPlayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (seekTime < mBaiduPlayer.getDuration()) {
                                mBaiduPlayer.seek(seekTime);
                                String seek_last_position_tips = getResources().getString(R.string.seek_last_position_tips);
                                seek_last_position_tips += Tools.convertTimeFormat((int) seekTime);
                                seekTime = 0;
                                // The toast naming the resumed position is shown only while the
                                // screen is visible.
                                if (!isOutView) {
                                    ToastUtil.show(AlbumPlayActivity.this, seek_last_position_tips, Gravity.CENTER);
                                }
                            }
                        }
                    }, 1000);

                } else {
                    // Playback that starts while the screen is hidden with nothing to seek gets
                    // paused after a short delay.
                    if (isOutView) {
                        stopShareBgPlayBug();
                    }
                }

            }


            @Override
            public void onSeekComplete(int currentMediaIndex) {
                super.onSeekComplete(currentMediaIndex);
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
    }

    /**
     * 页面不可见时，延迟暂停播放器
     */
    protected final void stopShareBgPlayBug() {
        // Waits 500 ms and checks isOutView again, so a resume within that time keeps the video
        // playing.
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
        // A null extendField turns into the text "null" here, so the emptiness check only skips an
        // empty value.
        String videoHistoryModel = articleItem.extendField + "";
        VideoPlayHistory model;
        if (!TextUtils.isEmpty(videoHistoryModel)) {
            model = VideoPlayHistory.parse(videoHistoryModel);
            if (model == null) {
                model = new VideoPlayHistory();
                // An unparseable history gets a fresh record dated now; either way its time
                // becomes 0 and the record is stored as an object.
                model.date = DateParse.getNowDate(null);
            }
            model.time = 0;
            articleItem.extendField = model;
        }
        // The read record is written even when there was no history to reset.
        CollectionUtils.addReadRecord(this, articleItem);
    }

    public void saveViewHistory() {
        if (mBaiduPlayer != null) {
            // A finished video drops its position; otherwise a position is stored only when
            // strictly between 0 and the duration.
            if (mBaiduPlayer.isComplete()) {
                deleteHistoryPosition();
            } else {
                if (mBaiduPlayer.getcurrentPlayPosition() > 0 && mBaiduPlayer.getcurrentPlayPosition() < mBaiduPlayer.getDuration()) {
                    addViewHistory(mBaiduPlayer.getcurrentPlayPosition());
                }
            }

        }
    }

    protected void addViewHistory(long time) {
        // The history is read from the stored read record; the local articleItem below hides the
        // field and only supplies the old extendField.
        CollectionUtils.ReadNewsItem data = CollectionUtils.getReadItem(this, articleItem);
        VideoPlayHistory model;
        if (data != null) {
            ArticleItem articleItem = ArticleItem.parse(data.newsContent);
            String videoHistoryModel = articleItem.extendField + "";
            model = VideoPlayHistory.parse(videoHistoryModel);
            if (model == null) {
                model = new VideoPlayHistory();
            }
        } else {
            model = new VideoPlayHistory();
        }
        // The date is refreshed every time, but the time is replaced only when positive, e.g. a
        // stored 42 stays 42 after addViewHistory(0).
        model.date = DateParse.getNowDate(null);
        if (time > 0) {
            model.time = time;
        }
        // Written back as a string into the current article, along with the album catalog id as
        // parent, before the record is saved.
        articleItem.extendField = model.toString();
        articleItem.setParentId(catalogItem.getCatid());
        CollectionUtils.addReadRecord(this, articleItem);
    }

    @Override
    public void success(ArticleItemReciver data) {
        // Playback is set up only for a successful response that carries an article; otherwise the
        // error view is shown.
        if (data.state && data.articleItem != null) {
            articleItem = data.articleItem;
            if (fragment != null) {
                // The fragment is given the loaded article.
                fragment.item = articleItem;
            }
            mBaiduPlayer.setErrorViewVisible(View.GONE);
            mBaiduPlayer.setAutoPlay(isAutoPlay);
            setmBaiduPlayerData();
            if (articleItem.getTitle() != null) {
                mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());
            }
            try {
                // Malformed video JSON or any later exception in this block shows the error view
                // instead of playing.
                JSONObject object = new JSONObject(articleItem.getVideo());
                String poster = object.optString("poster", "");
                mBaiduPlayer.setPoster(poster);
                JSONArray array = VideoAddressGet.getAddress(object);
                VideoPlayObj videoPlayObj = new VideoPlayObj();
                videoPlayObj.setTitle(articleItem.getTitle());
                videoPlayObj.setVID(articleItem.getVid());
                // One CDN encryption setting from the video object is copied to every quality
                // line, and the CDN key and iv come from global config.
                String cdnEncypt = object.optString("cdnConfigEncrypt");
                videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
                // Each address entry becomes one quality line, its url as address and its title as
                // quality label.
                for (int i = 0; array != null && i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    VideoPlayObj.VideoLineItem videoLineItem = new VideoPlayObj.VideoLineItem();
                    videoLineItem.setAddress(object.optString("url"));
                    videoLineItem.setQuality(object.optString("title"));
                    videoLineItem.setCdnEncypt(cdnEncypt);
                    videoPlayObj.getMediaItem().add(videoLineItem);
                }
                // The player keeps one media object at a time: the old list is cleared and only
                // this article's video added.
                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoPlayObj);
                CollectionUtils.ReadNewsItem data2 = CollectionUtils.getReadItem(this, articleItem);
                // Playback starts only if at least one address line was found.
                if (videoPlayObj.getMediaItem().size() > 0) {
                    if (data2 != null) {
                        ArticleItem articleItem = ArticleItem.parse(data2.newsContent);
                        String videoHistoryModel = articleItem.extendField + "";
                        VideoPlayHistory model = VideoPlayHistory.parse(videoHistoryModel);
                        mBaiduPlayer.playVideobj(0);
                        // A saved time above 0 becomes seekTime, which onPrepared uses to jump
                        // there; that time is also re-saved with today's date.
                        if (model != null && model.time > 0) {
                            seekTime = model.time;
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

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.getMessage() + "");
                mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
            }
        } else {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }
        // The points call runs whether or not the detail load succeeded.
        Addintegral.addintegral(this, 2);
    }

    @Override
    public void fault(Object data) {
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

    ReadStatusInvoker readStatusInvoker;

    public void readStatus() {
        // The read count sent to analytics is the server's virtual increment on success and 1 on
        // failure.
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, data.virtualIncrement);
            }

            @Override
            public void fault(Object data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);
            }
        });
        // Reports one read for the article, then sends the behavior heartbeat.
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
        //行为心跳
        pushBehavior();
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    /**
     * Handles ad responses for every slot; type holds the slot of the most recent request, 1
     * start, 2 pause, 3 end.
     */
    class VideoAdDataCallBack implements DataInvokeCallBack<AdDataInvoker.AdDataReciver> {

        public int type;

        @Override
        public void success(AdDataInvoker.AdDataReciver data) {
            Log.d(TAG, "ad success");
            switch (type) {
                case 1:
                    // Start ads are replaced, not appended; full screen is allowed only when start
                    // ads exist, and the end-ad request follows either way.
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
                    if (data.adList != null && data.adList.size() > 0) {
                        // Only the first pause ad is shown, marked closable.
                        AdDataInvoker.AdDataReciver.AdvItemX adItemX = data.adList.get(0);
                        adItemX.setCanClose(true);
                        mBaiduPlayer.showAdPausevertiseView(adItemX);

                    }
                    break;
                case 3:
                    // End ads are replaced, then the article detail is requested, which ends the
                    // ad chain.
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
            // Failed start ads still move on to end ads and failed end ads still load the detail,
            // so playback never waits on ads; a failed pause ad is ignored.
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
    protected void onStart() {
        super.onStart();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // articleItem stays null until an item is clicked, so no read-enter event is sent before
        // then.
        if (articleItem != null) {
            AcquisitionManager.getInstance().readEnter(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()),
                    articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // Mirrors onStart with a read-exit event for the same article, sent only when one is
        // loaded.
        if (articleItem != null) {
            AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()),
                    articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }
}
