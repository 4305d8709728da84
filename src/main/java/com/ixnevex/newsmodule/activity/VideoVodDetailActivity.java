/*
 * Shows one on-demand video article. It reads the article and its catalog from a deep-link URI or
 * from intent extras, then requests the detail and ads through VideoDetailControl; the replies
 * come back as EventBus events and are accepted only when they carry the current `mark` token. A
 * successful reply turns the video JSON into quality lines for the VideoPlayer, attaches the
 * detail fragment once, and resumes from a play position stored in the article's extendField
 * inside the read records. Read counts, share and like requests, and recommendation clicks arrive
 * through RecommendClickHandle. Switching to a recommended article issues a new `mark`, so replies
 * for the previous article no longer match.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayers.listener.AdPlayListener;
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
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.video.vod.VideoVodDetailFragment;
import com.ixnevex.newsmodule.model.VideoPlayHistory;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.pay.VideoPayUtil;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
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
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the share grid's item-click listener and as the detail callback. reciveVideoDetail calls
 * success() directly. The like-update callbacks are empty.
 */
public class VideoVodDetailActivity extends BaseBackActivity implements AdapterView.OnItemClickListener, DataInvokeCallBack<ArticleItemReciver>, ILikesNumUpdate {

  /**
   * The article being shown. success() replaces it with the server copy, and RecommendClickHandle
   * replaces it when the user switches to another article.
   */
  public ArticleItem item;
  CatalogItem catalogItem;
  /**
   * Shared with the detail fragment, which posts share, like and recommendation messages here.
   */
  protected Handler handler = new RecommendClickHandle();

  public VideoPlayer mBaiduPlayer;

  VideoDetailControl videoDetailControl;
  ReadStatusInvoker readStatusInvoker;

  /**
   * Read from AppConfig at creation; set to true once the user switches to a recommended article.
   */
  protected boolean isAutoPlay;
  /**
   * First pause ad of the latest pause-ad reply; shown each time playback pauses. Cleared when the
   * article switches.
   */
  AppVideoAdItem pauseAd;

  NewsLikePresenter newsLikePresenter;
  PowerStateReciver powerStateReciver;

  protected ShareGridDataUtil shareGridDataUtil;
  protected SharePopGridWindow sharePopGridWindow;
  NewsDetailInvoker newsDetailInvoker;

  /**
   * JSON text of the address array from the last video string that held one.
   */
  public String mp4Data;

  VideoPayUtil videoPayUtil;

  final int SPIDER_LOGIN = 1090;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The control exists and the EventBus subscription is made before super.onCreate. finish()
    // disposes the control and unregisters.
    videoDetailControl = new VideoDetailControl();
    EventBus.getDefault().register(this);
    VideoAudioActivityRunningTask.clearAllVideoTask();
    VideoAudioActivityRunningTask.clearAllAudioTask();
    VideoAudioActivityRunningTask.VideoActivity.add(this);
    super.onCreate(savedInstanceState);

    // Deep-link launch: articleid, title and cname build a minimal catalog and article, and the
    // full article is fetched later by id.
    Uri uriData = getIntent().getData();
    if (uriData != null) {

      String articleid = uriData.getQueryParameter("articleid");
      String title = uriData.getQueryParameter("title");
      String cname = uriData.getQueryParameter("cname");
      String prop2 = uriData.getQueryParameter("tag");

      catalogItem = new CatalogItem();
      catalogItem.setCatname(cname);

      item = new ArticleItem();
      // The title is set first. If articleid is missing or not numeric, Long.valueOf throws, the
      // empty catch swallows it, and the id keeps ArticleItem's default.
      try {
        item.setTitle(title);
        item.setId(Long.valueOf(articleid));
      } catch (Exception e) {
      }
    } else {
      catalogItem = getIntent().getParcelableExtra("catalog");
      item = getIntent().getParcelableExtra("data");
    }

    // The switch is captured from the launch item because success() swaps in the server copy and
    // needs this value copied onto it.
    if (item != null) {
      readStatus();
      showSwitch = item.getmShowSwitch();
    }
    mBaiduPlayer = (VideoPlayer) Utility.findViewById(mRootView, R.id.mBaiduPlayer);
    mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
    mBaiduPlayer.setDamuEnable(false);
    AppConfig mAppConfig = new AppConfig(this);
    isAutoPlay = mAppConfig.isAutoplay();

    // The player is stopped before autoplay is configured, so nothing plays until success() hands
    // it media.
    mBaiduPlayer.stop();
    mBaiduPlayer.setAutoPlay(isAutoPlay);
    newsDetailInvoker = new NewsDetailInvoker(this);
    initShare();

    // Height follows a 16:9 frame from the screen width. For example, a width of 1080 px gives
    // 1080 / 1.777… = 607.5, which the cast truncates to 607.
    ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    float aspectratio = 16 / (float) 9;
    layoutParams.height = (int) (displayMetrics.widthPixels / aspectratio);
    mBaiduPlayer.setLayoutParams(layoutParams);

    mBaiduPlayer.setControlanthologyEnable(false);
    mBaiduPlayer.setControlProgrammeEnable(false);

    VideoPlayerShareData videoPlayerShareData = new VideoPlayerShareData();
    List<ShareItem> shareItems = videoPlayerShareData.getShareItem(this);
    // The player's share button is hidden when the share configuration yields no items.
    if (shareItems.size() > 0) {
      mBaiduPlayer.setShareItemData(shareItems);
    } else {
      mBaiduPlayer.setShareBtnVisible(false);
    }


    // A non-empty ad URL opens as an ADV_ITEM article titled with the adtitile string. Click
    // tracking is reported first whenever an ad item is passed.
    mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
      @Override
      public void OnAdCliclkListenter(String mStr, boolean autoPaly, AdItem adItem) {
        Log.d(TAG, "adclick:" + mStr);
        if (!TextUtils.isEmpty(mStr)) {

          ArticleItem mItem = new ArticleItem();
          mItem.setLinkNews(false);
          mItem.setUrl(mStr);
          mItem.setTitle(getString(R.string.adtitile));

          AppVideoAdItem appVideoAdItem = (AppVideoAdItem) adItem;
          if (appVideoAdItem != null) {
            DataInvokeUtil.invokeAfpStatics(appVideoAdItem.clickTracking);
          }
          NewsItemClickUtils.OpenItemNewsHandle(VideoVodDetailActivity.this, NewsType.ADV_ITEM, mItem, null, 0, false, false);

        }

      }
    });

    // All per-article setup depends on an item. Without one, the player stays stopped and no
    // detail is requested.
    if (item != null) {

      // The fragment is created now but is attached only by initDetailFragment after the first
      // successful reply.
      fragment = new VideoVodDetailFragment();
      fragment.handler = handler;

      stopAuidoPlay();

      // Full screen stays disabled until pre-roll ads arrive (setBufferAd) or playback is prepared
      // (onPrepared).
      mBaiduPlayer.toggleFullScreenEnable(false);
      getVideoDetail();
      newsLikePresenter = new NewsLikePresenter(this, this);

      // The receiver's last power state decides in onPause whether playback keeps running.
      powerStateReciver = new PowerStateReciver();

      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_POWER_CONNECTED);
      filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
      registerReceiver(powerStateReciver, filter);

      setNewsTitle();
      mBaiduPlayer.hideButtonBack();
      mTitlebar_MoreContainer.setVisibility(View.VISIBLE);


      // Video strings from paid metadata go through setVideoContent, the same path success() uses
      // for the article's own video.
      videoPayUtil = new VideoPayUtil(this, catalogItem, mBaiduPlayer, new PaidContentListener() {
        @Override
        public void onPaidContent(@NotNull PaidMetas meta) {
          setVideoContent(meta.getVideo());
        }
      });

      showPageTransition();

    }
  }


  /**
   * A base of 0 uses the frame-type title. Base 1 shows the catalog name, base 2 the article
   * title, and base 3 an empty title; any other value leaves the title unchanged.
   */
  protected void setNewsTitle() {
    int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
    /*是否支持频道换肤*/
    if (base == 0) {
      setFrameTypeTitle();
    } else {
      switch (base) {
        case 1://标题换肤
          setTitle(catalogItem != null ? catalogItem.getCatname() : "");
          break;
        case 2://标题换肤
          setTitle(item != null ? item.getTitle() : "");
          break;
        case 3://纯色色换肤
          setTitle("");
          break;
      }
    }
  }

  /**
   * Sends Action 4 to both audio services and broadcasts "HideAction" locally before video
   * playback starts.
   */
  protected void stopAuidoPlay() {
    Intent intent = new Intent();
    intent.putExtra("Action", 4);
    intent.setClass(VideoVodDetailActivity.this, AudioLivePlayService.class);
    startService(intent);

    intent = new Intent();
    intent.putExtra("Action", 4);
    intent.setClass(VideoVodDetailActivity.this, AudioVodPlayService.class);
    startService(intent);

    Intent i = new Intent();
    i.setAction("HideAction");
    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
  }

  /**
   * Request token. It is a boxed Long compared by identity, and Long.valueOf caches only
   * -128..127, so each currentTimeMillis value makes a fresh object that only its own replies can
   * match.
   */
  Object mark = System.currentTimeMillis();
  /**
   * Stored position to restore after onPrepared; 0 means start from the beginning. Cleared by
   * completion, by the restoring seek and by onSeekComplete.
   */
  long seekTime = 0;


  protected void getVideoDetail() {
    // Reads the catalog from the intent, not from the field. On a deep-link launch there is no
    // extra, so catid is "".
    CatalogItem catalogItem = getIntent().getParcelableExtra("catalog");
    String catid = catalogItem != null ? catalogItem.getCatid() : "";
    UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());


    String id = "" + item.getId();

    videoDetailControl.getVideoDetail(String.valueOf(id), catid, userInfo.getUserid(), mark);
  }

  /**
   * Drops replies for other tokens and empty lists. Types other than PauseAd and EndAd are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void reciceVideoAdData(VideoAdEvent<List<AppVideoAdItem>> dataEvent) {
    if (dataEvent.mark != mark) return;

    if (dataEvent.getData() == null || dataEvent.getData().size() == 0) {
      return;
    }

    if (dataEvent.getType() == VideoAdEvent.PauseAd) {
      setPauseAd(dataEvent.getData());
    } else if (dataEvent.getType() == VideoAdEvent.EndAd) {
      setEndAd(dataEvent.getData());
    }

  }

  /**
   * Only the first ad is kept; an empty or null list clears the pause ad.
   */
  protected void setPauseAd(List<AppVideoAdItem> adDetail) {
    if (adDetail != null && adDetail.size() > 0) {
      pauseAd = adDetail.get(0);
    } else {
      pauseAd = null;
    }
  }

  /**
   * The end ads are replaced, not appended to, and their total time is recomputed.
   */
  protected void setEndAd(List<AppVideoAdItem> adDetail) {

    mBaiduPlayer.clearAdEndItem();
    mBaiduPlayer.addAdEndItem(adDetail);
    mBaiduPlayer.setAdEndTotalTime();

  }


  protected void initShare() {
    // Likes is removed before the grid data goes to the window. Collection and Comment are removed
    // after that call.
    shareGridDataUtil = new SBShareUtils();
    sharePopGridWindow = new SharePopGridWindow(this);
    sharePopGridWindow.setShareGirdListener(this);
    shareGridDataUtil.initBaseShareGridData(this);
    shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);//默认去除点赞
    sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);

    shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);//隐藏收藏
    shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);//移除评论
  }


  /**
   * The clicked position is resolved through the same shareGridDataUtil the window was filled
   * from.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, item, catalogItem, this, newsLikePresenter);
  }

  @Override
  protected void moreClicked() {
    super.moreClicked();
    ShareGridPopUtils.show(this, item, catalogItem, true, false, mRootView);
  }


  /**
   * One press can both leave full screen and close the share window. The activity goes back only
   * when neither applied.
   */
  @Override
  public void onBackPressed() {
    boolean isback = false;
    if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
      mBaiduPlayer.toggleFullScreen();
      isback = true;
    }
    if (sharePopGridWindow.isShowing()) {
      sharePopGridWindow.dismiss();
      isback = true;
      // Dismissing the window means the page is visible again, so the background-pause checks must
      // not fire.
      isOutView = false;
    }
    if (!isback) {
      super.onBackPressed();
    }
  }

  /**
   * True from onPause to onResume. It suppresses the resume toast and makes prepared or seeking
   * playback pause.
   */
  boolean isOutView = false;

  /**
   * Unless isFinish is set, the position is saved. If the last power event was "connected",
   * playback keeps running and isHandModePause tells onResume not to call adResume; otherwise the
   * player pauses. The state is then reset, so the next pause needs a fresh power event.
   */
  @Override
  protected void onPause() {
    isOutView = true;
    super.onPause();
    Log.w("zxd", "videoactivity onPause 了。。。。");
    if (mBaiduPlayer != null && !isFinish) {
      saveViewHistory();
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
    isOutView = false;
    Log.w("zxd", "videoactivity onResume 了。。。。");
    super.onResume();
    // Ads resume only when onPause did not leave playback running in hand mode.
    if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
      mBaiduPlayer.adResume();
    }
  }


  /**
   * The history is saved before stop() so the current position can still be read. If the receiver
   * was never registered (no item), unregisterReceiver throws and the catch also skips the
   * fragment removal, which has no fragment to remove in that case.
   */
  @Override
  public void finish() {
    super.finish();
    if (readStatusInvoker != null) readStatusInvoker.destory();
    readStatusInvoker = null;
    if (videoDetailControl != null) {
      videoDetailControl.dispose();
      videoDetailControl = null;
    }
    EventBus.getDefault().unregister(this);
    if (mBaiduPlayer != null) {
      saveViewHistory();
      mBaiduPlayer.stop();
      mBaiduPlayer.onUnregisterReceiver();
    }
    VideoAudioActivityRunningTask.VideoActivity.clear();
    if (newsDetailInvoker != null) newsDetailInvoker.destory();
    if (newsLikePresenter != null) {
      newsLikePresenter.addLikeDataInvoke.destory();
    }

    try {
      unregisterReceiver(powerStateReciver);
      if (null != fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitNowAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public int getStatusBarColor() {
    // Returns 0 while the player is in full screen; otherwise uses the base colour.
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


  protected void showSharePanel() {
    sharePopGridWindow.show(mRootView);
  }

  /**
   * Runs each time setVideoContent finds at least one playable line, replacing the player's ad,
   * player and share listeners.
   */
  public void setVideoPlayerData() {

    mBaiduPlayer.setAdPlayListener(new AdPlayListener() {
      @Override
      public void adComplete(boolean adEnd, ADType adType) {
        // The quality title appears only after the whole pre-roll sequence has ended.
        if (adEnd) {
          if (adType == ADType.START_AD) {
            mBaiduPlayer.setvideoQualityTitleViseble(View.VISIBLE);
          }
        }
      }
    });

    mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {


      @Override
      public void onpause(int currentMediaIndex) {
        super.onpause(currentMediaIndex);
        if (pauseAd != null) {
          mBaiduPlayer.showAdPausevertiseView(pauseAd);
        }
      }

      // Full screen hides the title bar and the bottom content. Leaving full screen shows them
      // again and, once the fragment is attached, shows its collection label.
      @Override
      public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
        super.ontoggleFullScreen(currentMediaIndex, isFullScreen);

        fragment.collectionController.setVideoPlayer(mBaiduPlayer);

        if (isFullScreen) {

        } else {
          if (hadAdded) {
            fragment.showCollectionLabel();
          }
        }

        if (isFullScreen) {
          mTitileBar.setVisibility(View.GONE);
        } else {
          mTitileBar.setVisibility(View.VISIBLE);
        }

        if(isFullScreen){
          findViewById(R.id.vodBottomContent).setVisibility(View.GONE);
        }else{
          findViewById(R.id.vodBottomContent).setVisibility(View.VISIBLE);
        }
      }

      // A finished video clears both the pending seek and the stored position, so the next visit
      // starts at 0.
      @Override
      public void oncomplete(int currentMediaIndex) {
        super.oncomplete(currentMediaIndex);
        seekTime = 0l;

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

      // prop4 is read as H:M:S. For example, "01:02:03" gives 3600 + 120 + 3 = 3723, which is
      // passed as the configured duration. A missing field, a non-number or fewer than three parts
      // throws, and the catch skips it.
      @Override
      public void onPrepared(int currentMediaIndex) {
        super.onPrepared(currentMediaIndex);
        mBaiduPlayer.toggleFullScreenEnable(true);
        try {
          String[] times = item.getProp4().split(":");
          int hour = Integer.valueOf(times[0] + "");
          int min = Integer.valueOf(times[1] + "");
          int sec = Integer.valueOf(times[2] + "");

          int totalTime = 0;
          totalTime += hour * 60 * 60;
          totalTime += min * 60;
          totalTime += sec;

          if (totalTime > 0) {
            mBaiduPlayer.setConfigDuration(totalTime);
          }
        } catch (Exception e) {
        }
        // 恢复上次的播放位置
        if (seekTime > 0) {
          mBaiduPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (seekTime < mBaiduPlayer.getDuration()) {
                mBaiduPlayer.seek(seekTime);
                String mStr = getResources().getString(R.string.seek_last_position_tips);
                mStr += Tools.convertTimeFormat((int) seekTime);
                seekTime = 0;
                if (!isOutView) {
                  ToastUtil.show(VideoVodDetailActivity.this, mStr, Gravity.CENTER);
                }
              }
            }
          }, 1000);
        } else {
          // With nothing to restore, playback that became prepared while the page is hidden is
          // paused.
          if (isOutView) {
            stopShareBgPlayBug();
          }
        }
      }

      // Any completed seek consumes the stored position and, while the page is hidden, pauses
      // playback.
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


    VideoPlayerShareData videoPlayerShareData = new VideoPlayerShareData();
    mBaiduPlayer.setShareOnItemClick(videoPlayerShareData.getShareItemClickListener(item, this));

  }

  /**
   * Re-checks after 500 ms, so playback keeps running if the page returns within that time.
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
   * A null extendField becomes the string "null", which is not empty. Its parse result, or a new
   * history dated now, gets time 0. The read record is saved either way.
   */
  protected void deleteHistoryPosition() {
    String str = "" + item.extendField;
    VideoPlayHistory mHistory = null;
    if (!TextUtils.isEmpty(str)) {
      mHistory = VideoPlayHistory.parse(str);
      if (mHistory == null) {
        mHistory = new VideoPlayHistory();
        mHistory.date = DateParse.getNowDate(null);
      }
      mHistory.time = 0;
      item.extendField = mHistory;
    }
    CollectionUtils.addReadRecord(this, item);
  }

  /**
   * Completed playback clears the stored position. Otherwise the position is saved only when it
   * lies strictly between 0 and the duration.
   */
  public void saveViewHistory() {
    if (mBaiduPlayer != null) {
      if (mBaiduPlayer.isComplete()) {
        deleteHistoryPosition();
      } else {
        if (mBaiduPlayer.getcurrentPlayPosition() > 0 && mBaiduPlayer.getcurrentPlayPosition() < mBaiduPlayer.getDuration()) {
          addViewHistory(mBaiduPlayer.getcurrentPlayPosition());
        }
      }
    }
  }

  /**
   * Reuses the history stored in the read record and refreshes its date. The time is overwritten
   * only for positive positions, so addViewHistory(0) keeps an older position and only updates the
   * date.
   */
  protected void addViewHistory(long position) {
    VideoPlayHistory mHistory = null;
    CollectionUtils.ReadNewsItem readItem = CollectionUtils.getReadItem(this, item);
    if (readItem != null) {
      ArticleItem articleItem = ArticleItem.parse(readItem.newsContent);

      mHistory = VideoPlayHistory.parse("" + articleItem.extendField);
    }
    if (mHistory == null) {
      mHistory = new VideoPlayHistory();
    }
    mHistory.date = DateParse.getNowDate(null);
    if (position > 0) {
      mHistory.time = position;
    }
    item.extendField = mHistory.toString();
    if (catalogItem != null) {
      item.setParentId(catalogItem.getCatid());
    }
    CollectionUtils.addReadRecord(this, item);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void reciveVideoDetail(VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver> dataEvent) {
    // Accepts an event only when it carries the current token, a failed reply included. Start
    // ads are cleared before new ones are set, so an item switch never keeps the old item's
    // pre-roll ads.
    if (dataEvent.getData().otherData == mark) {
      mBaiduPlayer.clearAdStartItem();
      setBufferAd(dataEvent.adData);
      success(dataEvent.getData());
    }
  }

  /**
   * Full screen is enabled only when pre-roll ads exist; otherwise it waits for onPrepared.
   */
  protected void setBufferAd(List<AppVideoAdItem> adDetail) {

    if (adDetail != null && adDetail.size() > 0) {
      mBaiduPlayer.addAdstartItem(adDetail);
      mBaiduPlayer.setAdStartTotalTime();
      mBaiduPlayer.toggleFullScreenEnable(true);
    } else {
      mBaiduPlayer.toggleFullScreenEnable(false);
    }
  }

  /**
   * The launch item's show switch, copied onto each server copy in success().
   */
  ShowSwitch showSwitch;

  /**
   * On the first reply hadAdded is false, so the fragment is attached by initDetailFragment. On
   * later replies the attached fragment gets the new item directly. An empty goodsID takes the
   * unpaid branch. Addintegral runs with 2 whether or not the reply succeeded.
   */
  @Override
  public void success(ArticleItemReciver data) {

    if (data.state && data.articleItem != null) {

      this.item = data.articleItem;
      item.mShowSwitch = showSwitch;
      if (hadAdded) {
        fragment.articleItem = item;
        fragment.decideLetmeSayVisible();
      }

      if (TextUtils.isEmpty(item.getGoodsID())) {
        initDetailFragment(data, true);
        videoPayUtil.showPaidView();
      } else {
        initDetailFragment(data, false);
        videoPayUtil.judgeShowPayView(this.item);
      }

      mBaiduPlayer.stop();

      mBaiduPlayer.setErrorViewVisible(View.GONE);
      if (item.getTitle() != null) {
        mBaiduPlayer.showVideoTitleInfo(item.getTitle());
      }

      String videoStr = item.getVideo();

      setVideoContent(videoStr);


    } else {
      mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }
    Addintegral.addintegral(this, 2);
  }

  /**
   * Builds one media object with a line per address whose url is not empty, replaces the player's
   * media list and always plays index 0. With no lines the old media is still cleared but nothing
   * plays. Any JSON error shows the error view.
   */
  private void setVideoContent(String videoStr) {
    try {
      int index = 0;
      JSONObject json = new JSONObject(videoStr);
      String cdnConfigEncrypt = json.optString("cdnConfigEncrypt");
      String videoImg = json.optString("poster", "");
      mBaiduPlayer.setPoster(videoImg);
      JSONArray jsonArray = VideoAddressGet.getAddress(json);
      if (null != jsonArray) {
        mp4Data = jsonArray.toString();
      }
      VideoPlayObj mMediaObj = new VideoPlayObj();
      mMediaObj.setTitle(item.getTitle());
      mMediaObj.setVID(item.getVid());
      mMediaObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
      mMediaObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
      for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
        JSONObject jsonItem = jsonArray.optJSONObject(i);
        VideoPlayObj.VideoLineItem mVideoLineItem = new VideoPlayObj.VideoLineItem();
        mVideoLineItem.setAddress(jsonItem.optString("url"));
        mVideoLineItem.setQuality(jsonItem.optString("title"));
        mVideoLineItem.setCdnEncypt(cdnConfigEncrypt);
        if (!TextUtils.isEmpty(mVideoLineItem.getAddress())) {
          mMediaObj.getMediaItem().add(mVideoLineItem);
        }
      }

      mBaiduPlayer.getMediaObjs().clear();
      mBaiduPlayer.addMediaObjs(mMediaObj);

      CollectionUtils.ReadNewsItem readItem = CollectionUtils.getReadItem(this, item);
      if (mMediaObj.getMediaItem().size() > 0) {
        setVideoPlayerData();
        ArticleItem articleItem = null;
        if (readItem != null) {
          articleItem = ArticleItem.parse(readItem.newsContent);
          VideoPlayHistory mHistory = VideoPlayHistory.parse("" + articleItem.extendField);

          // A stored position above 0 becomes seekTime, and onPrepared applies it. addViewHistory
          // then refreshes the record's date right away.
          if (isAutoPlay) {
            mBaiduPlayer.showLoadingView();
          }
          mBaiduPlayer.playVideobj(index);
          if (mHistory != null && mHistory.time > 0) {
            seekTime = mHistory.time;
            addViewHistory(seekTime);
          } else {
            addViewHistory(0);
            seekTime = 0;
          }
        } else {
          seekTime = 0;
          if (isAutoPlay) {
            mBaiduPlayer.showLoadingView();
          }
          mBaiduPlayer.playVideobj(index);
          addViewHistory(0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "" + e.getMessage());
      mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

  }

  VideoVodDetailFragment fragment;
  /**
   * Set once the fragment is attached. The fragment is never replaced when the user switches
   * articles.
   */
  boolean hadAdded = false;

  /**
   * Attaches the fragment into vodBottomContent only once, passing the article, the catalog, the
   * flag and the reply's components as arguments.
   */
  protected void initDetailFragment(ArticleItemReciver data, boolean fuckBuy) {
    if (!hadAdded) {
      Bundle mBundle = new Bundle();
      mBundle.putParcelable("data", item);
      mBundle.putParcelable("catalog", catalogItem);

      mBundle.putBoolean("fuckBuy", fuckBuy);

      mBundle.putParcelableArrayList("components", data.components);
      fragment.setArguments(mBundle);
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.vodBottomContent, fragment);
      ft.show(fragment);
      ft.commitAllowingStateLoss();
      hadAdded = true;
    }
  }

  /**
   * Any failed detail request only shows the player's error view.
   */
  @Override
  public void fault(Object data) {
    mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
  }

  @Override
  public void updateLikesNum(int isLike) {

  }

  @Override
  public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {

  }

  @Override
  public void updateLikesFault(Object data) {

  }


  /**
   * Request 12135 with buyVip true re-checks the pay view for the current item. Every result is
   * also forwarded to SocialShareControl.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 12135 && data != null) {
      boolean isPaid = data.getBooleanExtra("buyVip", false);
      if (isPaid) {
        videoPayUtil.judgeShowPayView(item);
      }
    }

    SocialShareControl.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * On success, the reads count is sent as message 100 after 2000 ms so the fragment can show it,
   * and analytics get the virtual increment. On failure, analytics get an increment of 1.
   * pushBehavior runs right after the request is made.
   */
  public void readStatus() {
    readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
      @Override
      public void success(ReadDataReciver data) {
        AnalysisUtils.readsAnalysis(getApplicationContext(), item, data.virtualIncrement);
        Message message = new Message();
        message.what = 100;
        message.arg1 = (int) data.reads;
        handler.sendMessageDelayed(message, 2000);

      }

      @Override
      public void fault(Object data) {
        AnalysisUtils.readsAnalysis(getApplicationContext(), item, 1);
      }
    });
    readStatusInvoker.readStatistics(item.getId() + "", 1);
    pushBehavior();
  }

  protected void pushBehavior() {
    BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
    mBehaviorInvoker.readStatistics(VideoVodDetailActivity.this, item.getId());
  }


  /**
   * what 0 opens the share panel and what 2 adds a like. Any other code, with 100 first updating
   * the read count, treats msg.obj as an ArticleItem to switch to; a failed cast or null is caught
   * and logged.
   */
  protected class RecommendClickHandle extends Handler {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        showSharePanel();

      } else if (msg.what == 2) {
        newsLikePresenter.addLikeDataInvoke.addNewsLike(VideoVodDetailActivity.this, item, "");


      } else {

        if (msg.what == 100) {
          fragment.setVideoReades(msg.arg1);
        }
        try {
          ArticleItem mItemTemp = (ArticleItem) msg.obj;
          // The old article's position is saved before the item is replaced. Its ads and pause ad
          // are cleared, and a new token is issued so late replies for the old article are
          // ignored. Then the new detail is requested.
          if (item.getId() != mItemTemp.getId()) {
            saveViewHistory();
            mBaiduPlayer.resume_button_playstatus();
            isAutoPlay = true;
            mBaiduPlayer.setAutoPlay(true);
            mBaiduPlayer.showLoadingView();
            item = mItemTemp;
            mBaiduPlayer.clearAdEndItem();
            mBaiduPlayer.clearAdStartItem();
            pauseAd = null;
            mark = System.currentTimeMillis();
            getVideoDetail();
          }
        } catch (Exception e) {
          e.printStackTrace();
          Log.e(TAG, "" + e.getMessage());
        }
      }
    }
  }


  /**
   * Reports entering the article, with the domain taken from its URL. onStop reports the matching
   * exit.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (item != null) {
      UserInfo userInfo = UserInfo.getUserInfo(VideoVodDetailActivity.this);
      AcquisitionManager.getInstance().readEnter(userInfo, item.getId() + "",
          DomainUtil.getDomain(item.getUrl()),
          item.getUrl(), item.getTitle(), item.getContent());
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (item != null) {
      UserInfo userInfo = UserInfo.getUserInfo(VideoVodDetailActivity.this);
      AcquisitionManager.getInstance().readExit(userInfo, item.getId() + "",
          DomainUtil.getDomain(item.getUrl()),
          item.getUrl(), item.getTitle(), item.getContent());
    }
  }


}
