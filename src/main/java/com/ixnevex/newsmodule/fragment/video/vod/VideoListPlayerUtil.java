/*
 * Plays one inline video at a time inside rows of an AbsListView, moving a single shared
 * VideoPlayer between row containers. A caller first calls setPlayerContainer to attach either the
 * player or a purchase tip view to a row, then setVideoDetail to request the item's detail through
 * VideoDetailControl. Results and ads come back on the main thread through EventBus and are
 * accepted only when they carry this instance's mark; setVideoData then builds the play lines and
 * starts playback. Scrolling the row away, setLeave(true) and playback completion all end in
 * stopPlay, which detaches the views. onDestroy unregisters from EventBus, releases the player and
 * sets it to null.
 */
package com.ixnevex.newsmodule.fragment.video.vod;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.DrawableUtils;
import com.ixnevex.cloud.ijkplayers.listener.AdPlayListener;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoObj;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.eventbus.control.VideoDetailControl;
import com.ixnevex.model.eventbus.event.VideoAdEvent;
import com.ixnevex.model.eventbus.event.VideoDetailEvent;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListPlayerUtil {
    private Context context;
    private AbsListView listView;

    private ViewGroup container;
    private VideoPlayer mPlayer;

    /**
     * Identity token for this instance's requests: it is passed to getVideoDetail and compared by
     * reference (==) with the mark in incoming events, so events answering other requesters are
     * ignored.
     */
    private Object mark = System.currentTimeMillis();
    private VideoDetailControl videoDetailControl;
    private ArticleItem item;
    private AppVideoAdItem pauseAd;
    private View rootView;
    /**
     * While true, detail results still load the start ad but do not start the video; setLeave sets
     * it and the fragment clears it on resume.
     */
    boolean leave = false;
    //需要购买
    private boolean needPay;
    /**
     * Purchase tip layout, inflated once on the first paid item and reused for every later paid
     * row.
     */
    private View payTipView;

    /**
     * Registration happens first so no detail event is missed; the player must exist before
     * setVideoPlayerListener attaches listeners to it.
     */
    public VideoListPlayerUtil(Context context, AbsListView listView) {
        this.context = context;
        this.listView = listView;
        EventBus.getDefault().register(this);
        videoDetailControl = new VideoDetailControl();
        initPlayer();
        setVideoPlayerListener();
        setListViewOnScrollListener();
    }

    /**
     * Passing true also stops and detaches the player at once; passing false only clears the flag.
     */
    public void setLeave(boolean leave) {
        this.leave = leave;
        if (leave) {
            stopPlay();
        }
    }

    /**
     * Sets the player up for inline list use: no back button, danmaku, episode or programme
     * controls, or share buttons, and full screen stays off until start ads load or the video is
     * prepared.
     */
    private void initPlayer() {
        mPlayer = new VideoPlayer(context);
        mPlayer.hideButtonBack();
        mPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor());
        mPlayer.setDamuEnable(false);//关闭弹幕
        mPlayer.setAutoPlay(true);
        mPlayer.setControlanthologyEnable(false);
        mPlayer.setControlProgrammeEnable(false);
        mPlayer.setShareAndMoreButtonGone(); //关闭分享
        mPlayer.setShareBtnVisible(false);
        mPlayer.toggleFullScreenEnable(false);
    }

    //设置播放容器
    public void setPlayerContainer(@NonNull View rootView, ViewGroup container) {
        setPlayerContainer(rootView, container, false, null);
    }

    /**
     * Stops any current playback first, so at most one row plays. Precondition: rootView must be a
     * descendant of an AbsListView, because the row found here drives the scroll check.
     */
    public void setPlayerContainer(@NonNull View rootView, ViewGroup container, boolean needPay, View.OnClickListener clickListener) {
        if (mPlayer != null) {
            mPlayer.stop(true);
            this.container = container;
            // If rootView is a direct child of the list, it is the row itself.
            if (rootView.getParent() instanceof AbsListView) {
                this.rootView = rootView;
            } else {
                ViewParent viewParent = null;
                // Otherwise climbs the ancestors until it reaches the one whose parent is the
                // AbsListView, which is the list row.
                do {
                    if (viewParent == null) {
                        viewParent = rootView.getParent();
                    } else {
                        viewParent = viewParent.getParent();
                    }
                    Log.v("VideoListPlayerUtil", "--->" + viewParent);
                } while (viewParent == null || !(viewParent.getParent() instanceof AbsListView));
                this.rootView = (ViewGroup) viewParent;
            }
            // A view can have only one parent, so the player is removed from its previous
            // container before being added again; addView would otherwise throw
            // IllegalStateException.
            if (mPlayer.getParent() != null) {
                ViewGroup rl = (ViewGroup) mPlayer.getParent();
                rl.removeView(mPlayer);
            }
            if (payTipView != null && payTipView.getParent() != null) {
                ViewGroup rl = (ViewGroup) payTipView.getParent();
                rl.removeView(payTipView);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Paid items get the tip view in place of the player, so nothing plays in the list.
            // The click listener is only replaced when a new one is given.
            if (needPay) {
                if (payTipView == null) {
                    //租借组件
                    ViewGroup group = rootView instanceof ViewGroup ? (ViewGroup) rootView : container;
                    payTipView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.appfactory_tip_buy, group, false);
                    TextView tvGoDetail = ((TextView) payTipView.findViewById(R.id.playGoOn_detail));
                    // Gives the detail button a rectangle background with radius 40 and a 3 px
                    // stroke in the app's main color.
                    GradientDrawable gradientDrawable = new DrawableUtils.GradientDrawableBuilder().setRadius(40).setStroke(3, AppFactoryGlobalConfig.getAppServerConfigInfo(tvGoDetail.getContext()).getMainColor()).setShape(GradientDrawable.RECTANGLE).create();
                    tvGoDetail.setBackground(gradientDrawable);
                }
                if (clickListener != null) {
                    payTipView.setOnClickListener(clickListener);
                }
                this.container.addView(payTipView, params);
            } else {
                this.container.addView(mPlayer, params);
            }
            // Stored here so that a following setVideoDetail call knows whether to skip its
            // request.
            this.needPay = needPay;
        }
    }

    /**
     * Stops the player and detaches both the player and the tip view; if they are already
     * detached, it only calls stop.
     */
    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stop(true);
        }
        if (mPlayer != null && mPlayer.getParent() != null) {
            ViewGroup rl = (ViewGroup) mPlayer.getParent();
            rl.removeView(mPlayer);
        }
        if (payTipView != null && payTipView.getParent() != null) {
            ViewGroup rl = (ViewGroup) payTipView.getParent();
            rl.removeView(payTipView);
        }
    }

    private void setListViewOnScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stops once the row has nearly left the list: its bottom is within 20 px of the
                // list's top, or its top is within 40 px of the list's bottom. Example: with a
                // list height of 1000, a row whose top is 970 stops, because 970 >= 960.
                if (rootView != null && listView != null && (rootView.getBottom() <= 20 || rootView.getTop() >= listView.getHeight() - 40)) {
                    stopPlay();
                }
            }
        });
    }

    //加载视频详细
    public void setVideoDetail(String navigate_id, ArticleItem item) {
        // Paid items make no detail request, so the player never loads for them.
        if (!needPay) {
            UserInfo info = UserInfo.getUserInfo(context);
            // The mark sent with the request comes back in the result event, which is how
            // reciveVideoDetail recognizes its own answer.
            videoDetailControl.getVideoDetail(item.getId() + "", navigate_id, info.getUserid(), mark);
        }
    }


    /**
     * Builds a one-object playlist from a JSON video string, leaving out lines whose URL is empty,
     * and plays the first object if any line remains. A parse failure shows the error view.
     */
    private void setVideoContent(String videoStr, ArticleItem item) {
        try {
            JSONObject video = new JSONObject(videoStr);
            String cdn = video.optString("cdnConfigEncrypt");
            String poster = video.optString("poster", "");
            mPlayer.setPoster(poster);
            JSONArray tsAddress = VideoAddressGet.getAddress(video);
            VideoPlayObj videoPlayObj = new VideoPlayObj();
            videoPlayObj.setTitle(item.getTitle());
            videoPlayObj.setVID(item.getVid());
            videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
            for (int i = 0; tsAddress != null && i < tsAddress.length(); i++) {
                JSONObject line = tsAddress.optJSONObject(i);
                VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                lineItem.setAddress(line.optString("url"));
                lineItem.setQuality(line.optString("title"));
                lineItem.setCdnEncypt(cdn);
                if (!TextUtils.isEmpty(lineItem.getAddress())) {
                    videoPlayObj.getMediaItem().add(lineItem);
                }
            }
            mPlayer.getMediaObjs().clear();
            mPlayer.addMediaObjs(videoPlayObj);
            if (videoPlayObj.getMediaItem().size() > 0) {
                mPlayer.playVideobj(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPlayer.setErrorViewVisible(View.VISIBLE);
        }

    }

    /**
     * 视频详情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveVideoDetail(VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver> event) {
        // Accepts only detail results tagged with this instance's mark. The old start ads are
        // cleared before the new ones are set, so ads from a previous row do not play again.
        if (event.getType() == VideoDetailEvent.ResultDetail && event.getData().otherData == mark) {
            mPlayer.clearAdStartItem();
            setBufferAd(event.adData);
            if (!leave) {
                setVideoData(event.getData());
            }
        }
    }

    private void setBufferAd(List<AppVideoAdItem> adDetail) {
        // Full screen is enabled while start ads are present; otherwise it stays off until
        // onPrepared turns it on.
        if (adDetail != null && adDetail.size() > 0) {
            mPlayer.addAdstartItem(adDetail);
            mPlayer.setAdStartTotalTime();
            mPlayer.toggleFullScreenEnable(true);
        } else {
            mPlayer.toggleFullScreenEnable(false);

        }
    }

    /**
     * Bean 视频广告
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciceVideoAdData(VideoAdEvent<List<AppVideoAdItem>> event) {
        // Ignores events from other instances and empty ad lists, so an empty reply never clears
        // an ad that was already set.
        if (event.mark == mark && event.getData() != null && event.getData().size() != 0) {
            if (event.getType() == VideoAdEvent.PauseAd) {
                setPauseAd(event.getData());
            } else if (event.getType() == VideoAdEvent.EndAd) {
                setEndAd(event.getData());
            }
        }
    }

    private void setPauseAd(List<AppVideoAdItem> adDetail) {
        // Only the first pause ad is kept; it is shown each time playback pauses.
        pauseAd = adDetail != null && adDetail.size() > 0 ? adDetail.get(0) : null;
    }

    private void setEndAd(List<AppVideoAdItem> adDetail) {
        // Replaces any previous end ads instead of adding to them.
        mPlayer.clearAdEndItem();
        mPlayer.addAdEndItem(adDetail);
        mPlayer.setAdEndTotalTime();
    }

    /**
     * Reports the play to AcquisitionManager, using the address of the first line of the first
     * media object. Nothing is sent when no lines are loaded.
     */
    private void doAcquisition(ArticleItem item) {
        if (item != null) {
            AcquisitionManager m = AcquisitionManager.getInstance();
            UserInfo user = UserInfo.getUserInfo(context);
            List<MediaVideoObj> objs = mPlayer.getMediaObjs();
            if (objs != null && !objs.isEmpty()) {
                List<MediaVideoItem> items = objs.get(0).getMediaItem();
                if (items != null && !items.isEmpty()) {
                    String url = items.get(0).getAddress();
                    m.playVideo(user, item.getId() + "", DomainUtil.getDomain(item.getUrl()), item.getUrl(), item.getTitle(), item.getContent(), url);
                }
            }
        }
    }

    /**
     * Works only on a successful result with an article; anything else shows the error view. The
     * player is stopped and the error view hidden before the new content loads.
     */
    private void setVideoData(ArticleItemReciver data) {
        if (data.state && data.articleItem != null) {
            this.item = data.articleItem;
            mPlayer.stop();
            mPlayer.setErrorViewVisible(View.GONE);
            if (item.getTitle() != null)
                mPlayer.showVideoTitleInfo(item.getTitle());
            try {
                JSONObject video = new JSONObject(item.getVideo());
                String poster = video.optString("poster", "");
                mPlayer.setPoster(poster);
                JSONArray tsAddress = VideoAddressGet.getAddress(video);
                VideoPlayObj videoPlayObj = new VideoPlayObj();
                String cdnEncypt = video.optString("cdnConfigEncrypt");
                videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
                videoPlayObj.setTitle(item.getTitle());
                videoPlayObj.setVID(item.getVid());
                // Unlike setVideoContent, this adds every line, even one with an empty URL. If the
                // address array is null, the resulting exception is caught below and the error
                // view is shown.
                for (int i = 0; i < tsAddress.length(); i++) {
                    JSONObject line = tsAddress.optJSONObject(i);
                    VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                    lineItem.setAddress(line.optString("url"));
                    lineItem.setQuality(line.optString("title"));
                    lineItem.setCdnEncypt(cdnEncypt);
                    videoPlayObj.getMediaItem().add(lineItem);
                }
                mPlayer.getMediaObjs().clear();
                mPlayer.addMediaObjs(videoPlayObj);
                // With at least one line, it shows loading, plays the first media object and
                // records the play; with none, the player is left stopped.
                if (videoPlayObj.getMediaItem().size() > 0) {
                    mPlayer.showLoadingView();
                    mPlayer.playVideobj(0);
                    doAcquisition(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mPlayer.setErrorViewVisible(View.VISIBLE);
            }
        } else {
            mPlayer.setErrorViewVisible(View.VISIBLE);
        }
    }

    //播放器监听器
    private void setVideoPlayerListener() {

        // Clicks on ads with an empty link are ignored. Otherwise the link opens as an article of
        // type 4 under the ad title, and click tracking is sent when the ad item is present.
        mPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String LinkUrl, boolean isvideo, AdItem adItem) {
                if (!TextUtils.isEmpty(LinkUrl)) {
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.setLinkNews(false);
                    articleItem.setUrl(LinkUrl);
                    articleItem.setTitle(context.getString(R.string.adtitile));
                    AppVideoAdItem videoAdItem = (AppVideoAdItem) adItem;
                    if (videoAdItem != null) {
                        DataInvokeUtil.invokeAfpStatics(videoAdItem.clickTracking);
                    }
                    NewsItemClickUtils.OpenItemNewsHandle(context,
                            4, articleItem, null, 0, false, false);
                }
            }
        });
        mPlayer.setAdPlayListener(new AdPlayListener() {
            @Override
            public void adComplete(boolean isLast, ADType adType) {
                // The quality selector appears only after the last start ad has finished.
                if (isLast && adType == ADType.START_AD) {
                    mPlayer.setvideoQualityTitleViseble(View.VISIBLE);
                }
            }
        });

        mPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onpause(int currentMediaIndex) {
                // After the default handling, shows the stored pause ad if one was delivered.
                super.onpause(currentMediaIndex);
                if (pauseAd != null) {
                    mPlayer.showAdPausevertiseView(pauseAd);
                }
            }

            @Override
            public void oncomplete(int currentMediaIndex) {
                // Leaves full screen first so that the player is back in its row container, then
                // detaches it 800 ms later.
                super.oncomplete(currentMediaIndex);
                if (mPlayer.isFullScreen()) {
                    mPlayer.toggleFullScreen();
                }
                mPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopPlay();
                    }
                }, 800);

            }

            @Override
            public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
                super.ontoggleFullScreen(currentMediaIndex, isFullScreen);
                // Full screen moves the player into the activity's content frame. Returning to
                // small screen puts it back into the stored row container at full size.
                if (isFullScreen) {//转全屏
                    ViewGroup rootView = (ViewGroup) ViewUtils.searchTintContextHostActivity(context).findViewById(android.R.id.content);
                    ViewGroup parent = (ViewGroup) mPlayer.getParent();
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    parent.removeView(mPlayer);
                    rootView.addView(mPlayer, frameLayoutParams);
                } else {// 转小屏
                    if (mPlayer != null && mPlayer.getParent() != null) {
                        ViewGroup parent = (ViewGroup) mPlayer.getParent();
                        parent.removeView(mPlayer);
                    }
                    if (mPlayer != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        container.addView(mPlayer, params);
                    }

                }
            }

            @Override
            public void onPrepared(int currentMediaIndex) {
                // Full screen becomes available once the video is prepared. The duration is parsed
                // from prop4 as "hh:mm:ss": for example, "01:02:03" gives 3600 + 120 + 3 = 3723
                // seconds. It is applied only when it is above zero; a string with fewer than
                // three parts, or a non-number, throws and is only logged.
                super.onPrepared(currentMediaIndex);
                //视频准备完毕
                mPlayer.toggleFullScreenEnable(true);
                //设置时长
                try {
                    String[] times = item.getProp4().split(":");
                    int hours = Integer.valueOf(times[0] + "");
                    int min = Integer.valueOf(times[1] + "");
                    int sec = Integer.valueOf(times[2] + "");
                    int total = hours * 60 * 60;
                    total += min * 60 + sec;
                    if (total > 0) {
                        mPlayer.setConfigDuration(total);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unregisters from EventBus first so no further event reaches the released player; getPlayer
     * returns null afterwards.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPlayer != null) {
            mPlayer.stop(true);
            mPlayer.release();
            mPlayer = null;
        }

    }

    public VideoPlayer getPlayer() {
        return mPlayer;
    }
}
