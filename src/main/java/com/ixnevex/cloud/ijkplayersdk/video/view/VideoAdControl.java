/*
 * Binds the ad overlay controls found inside a supplied view to a VideoPlayer. The back and
 * full-screen buttons toggle the player's full-screen state, and changeView adjusts their
 * visibility. Tapping the detail text forwards the last link URL, ad item and video-ad flag set
 * through the setters to the click listener. updateVideoTimeLabel writes the remaining ad time
 * into a localized template. If the setters are never called, a click passes nulls and false.
 */
package com.ixnevex.cloud.ijkplayersdk.video.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;

/**
 *
 * 视频广告的控制控件，是在自己制作中需要用到的内容。可以根据实际情况进行控制
 *
 */
public class VideoAdControl implements View.OnClickListener {
    /**
     * Holds the root of the overlay; show and hide toggle its visibility, and all child controls
     * are looked up inside it.
     */
    public View view;
    /**
     * @fields video_ad_back 返回按钮
     * @params 返回控件
     */
    private ImageView video_ad_back;

    /**
     * @fields video_ad_timetext 显示广告时间
     @ @params 时间显示的控件
     */
    private TextView video_ad_timetext;

    /**
     * @fields video_detail_full 全屏显示
     * @params 全屏控件
     */
    private ImageView video_detail_full;


    /**
     * @fields video_detail_text 显示视频或图片的内容，有时是全屏显示，有时是普通显示
     @ @params 视频或图片的显示内容
     */
    private TextView video_detail_text;

    /**
     * @fields mContext 上下文
     */
    private Context context;

    /**
     * @fields mCountDown 倒计数
     * @params 计数
     */
    private int mCountDown = 0;


    /**
     * @fields player 视频框架控件
     * @params 将视频框架控件传进来
     */
    private VideoPlayer player;

    /**
     * @fields ispauseTime
     * @params 时间点
     */
    private boolean ispauseTime = false;

    /**
     * @fields videoAdOnClick 跳转到哪一个点击页面
     */
    private com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter videoAdOnClick;
    /**
     * @fields mLinkurl 返回点击
     */
    private String mLinkurl;
    /**
     * @fields mAdItem 广告点击
     */
    private AdItem mAdItem;

    /**
     * @fields isVideoAd 是否是视频广告，统计点击使用
     */
    private boolean isVideoAd = false;

    /**
     * VideoAdControl的构造函数
     *
     * @param  context 上下文
     * @param  view 在控制播放框架的控件
     * @param  videoPlayer 视频的播放框架
     */
    public VideoAdControl(Context context, View view, VideoPlayer videoPlayer) {
        this.context = context;
        this.view = view;
        this.player = videoPlayer;
        // initView must run before setListener, because the listeners attach to the views it looks
        // up.
        initView();
        setListener();

    }

    /**
     * 是否是视频广告
     * @params isVideoAd true or false
     */
    public void setIsVideoAd(boolean isVideoAd){
        this.isVideoAd = isVideoAd;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        video_ad_back = (ImageView) view.findViewById(R.id.video_ad_back);
        video_ad_timetext = (TextView) view.findViewById(R.id.video_ad_timetext);
        video_detail_full = (ImageView) view.findViewById(R.id.video_detail_full);
        video_detail_text = (TextView) view.findViewById(R.id.video_detail_text);
        // The back button starts hidden; only changeView in full-screen, or
        // setFullScreenBtnVisible, shows it again.
        video_ad_back.setVisibility(View.GONE);
    }

    /**
     * 设置投影片的url地址
     * @param linkUrl
     */
    public void setLinkUrl(String linkUrl) {
        this.mLinkurl = linkUrl;
    }

    /**
     * 设置将投影片广告自身传进来
     * @param adItem
     */
    public void setAdItem(AdItem adItem) {
        mAdItem = adItem;
    }

    /**
     * 设置视频广告的点击事件
     * @param adCliclkListenter
     */
    public void setVideoAdOnClick(AdCliclkListenter adCliclkListenter) {
        this.videoAdOnClick = adCliclkListenter;
    }

    /**
     * 返回和全屏按钮的监听
     */
    private void setListener() {
        video_ad_back.setOnClickListener(this);
        video_detail_full.setOnClickListener(this);
        video_detail_text.setOnClickListener(this);

    }

    /**
     * 切换全屏和竖屏
     */
    public void changeView() {
        // Acts only when the player allows toggling. Full-screen shows the back button, otherwise
        // both are hidden, so the full-screen button ends up GONE in both branches.
        if(this.player.isToggleFullScreenEnable()){
            if (player.isFullScreen()) {
                video_ad_back.setVisibility(View.VISIBLE);
                video_detail_full.setVisibility(View.GONE);
            } else {
                video_ad_back.setVisibility(View.GONE);
                video_detail_full.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置全屏按钮的显示
     * @param visible
     */
    public void setFullScreenBtnVisible(int visible){
       // Applies the same visibility to both buttons, overriding whatever changeView last set.
       video_detail_full.setVisibility(visible);
        video_ad_back.setVisibility(visible);
    }

    /**
     *显示广告界面
     */
    public void show() {
        // Only a GONE view is shown; an INVISIBLE one stays invisible.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏广告界面
     */
    public void hide() {
        // Only a VISIBLE view is hidden; an INVISIBLE one is left as it is.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件的响应
     */
    @Override
    public void onClick(View v) {
        // The back and full-screen buttons do the same thing, flipping full-screen through the
        // player.
        if (v.equals(video_ad_back) || v.equals(video_detail_full)) {
            player.toggleFullScreen();
        }
        if (v.equals(video_detail_text)) {
            if (videoAdOnClick != null) {
                // Passes the link and item as last set through setLinkUrl and setAdItem; either is
                // null if never set.
                videoAdOnClick.OnAdCliclkListenter(mLinkurl, isVideoAd, mAdItem);

            }
        }
    }

    /**
     * 更新视频播放的时间，在视频播放界面显示播放时间和播放时间的变化，需要用到
     *
     * @param currentPlayPosition 视频播放的当前时间,广告播放的当前时间
     * @param videoDuration 视频播放的共持续时间
     *
     */
    public void updateVideoTimeLabel(int currentPlayPosition, int videoDuration) {
        // Uses whatever units the caller passes. For duration 15 and position 10, the remaining
        // time is 5. A position past the duration is clamped to 0 rather than shown as negative.
        int retainTime = videoDuration - currentPlayPosition;
        if (retainTime < 0) {
            retainTime = 0;
        }
        String ad_count_down_text = context.getResources()
                .getString(R.string.ad_count_down_text);
        // Every "*" in the localized template is replaced by the remaining count.
        ad_count_down_text = ad_count_down_text.replace("*", "" + retainTime);
        SpannableString spannableString = new SpannableString(ad_count_down_text);
        // Bolds the single character at index 3 of the formatted text. The text must be at least
        // four characters long, or setSpan throws.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        video_ad_timetext.setText(spannableString);
    }

}
