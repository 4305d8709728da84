/*
 * Displays an image ad inside a supplied view. The four-argument setAdImageUrl is for full-screen
 * or pause ads: it sizes the image, registers a FullscreenAdvertiseListener and makes the root
 * view visible. The two-argument overload loads the image without a countdown listener and leaves
 * the root's visibility alone. Both feed showAdImage, which sets up the close button, loads the
 * image through GlideUtils with a placeholder, and wires a click that normalizes the link before
 * forwarding it. The public player field must be set before a non-full-screen four-argument call,
 * because that path reads player.isAdpuaseplay.
 */
package com.ixnevex.cloud.ijkplayersdk.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.untils.GlideUtils;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.cloud.ijkplayersdk.video.inter.FullscreenAdvertiseListener;

/**
 *
 * 视频广告的高级图标，确保图标的正确展示和交互
 *
 */
public class VideoAdvancedImageView {
    /**
     * @fields advancedImageView 高级广告图像
     * @params 高级图像
     */
    private ImageView advancedImageView;
    /**
     * @fields btn_img 关闭的按钮
     * @params 关闭按钮
     */
    private ImageButton btn_img;
    /**
     * @fields context 上下文
     * @params 直接从外面传进来
     */
    private Context context;

    /**
     * @fields layout_img 广告图像显示位置
     */
    private RelativeLayout layout_img;
    /**
     * 倒计时时间
     */
    private int mCountDown = 0;
    /**
     * @fields mAdLinkUrl 广告图像推广到的地址
     */
    private String mAdLinkUrl;
    /**
     * @fields mCanClose 是否能够关闭
     */
    private boolean mCanClose = true;
    /**
     * @fields mListener 监听
     * @params 监听外面传过来的数据
     */
    private FullscreenAdvertiseListener mListener;
    /**
     * Holds the click listener, which is kept across calls whose item has no link URL.
     */
    private AdCliclkListenter mAdlistener;
    /**
     * @fields mAdImageItem 广告图像自身的内容
     */
    private AdItem mAdImageItem;
    /**
     * @fields player 视频框架
     */
    public VideoPlayer player;

    /**
     * VideoAdvancedImageView的构造函数
     *
     * @param  context 上下文
     * @param  view 广告图像控制控件
     *
     */
    public VideoAdvancedImageView(Context context, View view) {
        this.context = context;
        this.view = view;
        // view must be assigned before initView, since every child lookup goes through it.
        initView();
    }

    /**
     * @fields view
     * @params 初始化广告的高级图像布局页面
     */
    private View view;

    /**
     * 初始化控件
     */
    private void initView() {
        advancedImageView = (ImageView) view.findViewById(R.id.ad_image);
        btn_img = (ImageButton) view.findViewById(R.id.ad_close_img_btn);
        layout_img = (RelativeLayout) view.findViewById(R.id.layout_imga);
        // Holds the detail text, which is shown only for pause ads in the non-full-screen path.
        video_detail_text = view.findViewById(R.id.video_detail_text);
    }

    /**
     * 设置全屏的图像广告
     *
     * @param advertiseListener 高级广告的事件监听
     * @param adImageItem       全屏广告图像位置
     */
    public void setAdImageUrl(AdItem adImageItem, FullscreenAdvertiseListener advertiseListener, AdCliclkListenter adonClicklistener, boolean isFullScreen) {
        // A null item or one without an image URL is ignored entirely, and all previous state and
        // visibility stay as they were.
        if (adImageItem != null && !TextUtils.isEmpty(adImageItem.getUrl())) {
            mAdImageItem = adImageItem;
            // advertiseListener is dereferenced here, so this overload needs a non-null listener.
            advertiseListener.setCountDown(mAdImageItem.getCountDown());
            mAdLinkUrl = adImageItem.getLinkUrl();
            if(!TextUtils.isEmpty(adImageItem.getLinkUrl())){
                // The click listener is only replaced when the item has a link;
                // otherwise the previous one stays, but the link is always taken from the item.
                mAdlistener = adonClicklistener;
            }
            mListener = advertiseListener;
            // The close flag and countdown come from the item and are read later by showAdImage
            // and its load callback.
            mCanClose = adImageItem.getCanClose();
            mCountDown = adImageItem.getCountDown();
            ViewGroup.LayoutParams layoutParams = advancedImageView.getLayoutParams();
            // The detail text is hidden by default; only the pause-ad branch turns it back on.
            video_detail_text.setVisibility(View.GONE);
            // Full-screen fills the parent. Otherwise, a non-pause ad wraps its content, and a
            // pause ad takes half the player's measured size, so 1280x720 gives 640x360. Before
            // the player is measured, this yields 0x0.
            if(isFullScreen){
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }else{
                if(!player.isAdpuaseplay){
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }else{
                    int playerWidth = player.getMeasuredWidth();
                    int playerHeight = player.getMeasuredHeight();
                    layoutParams.width = playerWidth/2;
                    layoutParams.height =  playerHeight/2;
                    video_detail_text.setVisibility(View.VISIBLE);
                }
            }
            // The same params object was mutated, so it is set back on the view to apply the new
            // size.
            advancedImageView.setLayoutParams(layoutParams);
            showAdImage(adImageItem);
            // The content and listeners are prepared before the root view becomes visible.
            showAdvertiseView();
        }
    }

    /**
     * 视频和图片不同格式统计的时候可能有所不同
     * @params getTypeText 合并后的字符
     */
    public static String getTypeText(String info, String typeString) {
        // Returns an empty string if either argument is null. Otherwise each "cover_content" in
        // typeString is replaced, so "Watch cover_content" with info "Ad" gives "Watch Ad".
        if (info == null || typeString == null) {
            return "";
        }
        return typeString.replace("cover_content", info);
    }

    /**
     * @fields video_detail_text 广告
     */
    View video_detail_text;

    /**
     * 显示广告图像
     *
     * @param adImageItem
     */
    private void showAdImage(AdItem adImageItem) {
        // The inner image layout is made visible on every show, even if a previous close hid the
        // root.
        layout_img.setVisibility(View.VISIBLE);
        // A new close listener is attached on each call; it reads the fields at click time, so it
        // acts on the latest listener.
        if (mCanClose) {
            btn_img.setVisibility(View.VISIBLE);
            btn_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clearing the pause flag makes the next non-full-screen call use wrap-content
                    // sizing.
                    if (player != null)
                        player.isAdpuaseplay = false;
                    hideAdvertiseView();
                    if (mListener != null)
                        mListener.onClose();
                }
            });
        } else {
            btn_img.setVisibility(View.GONE);
        }
        // The placeholder is set first so the previous ad's image is not seen while the new one
        // loads.
        advancedImageView.setImageResource(R.drawable.default_advertise_image);
        GlideUtils.loadUrl(adImageItem.getUrl(), advancedImageView, new GlideUtils.GlideLoadListener() {
            @Override
            public void success(Drawable resource) {
            }

            @Override
            public void success() {
                // onStart fires only for a positive countdown with a listener set. The
                // two-argument overload clears mListener, so it never starts a countdown.
                if (mCountDown > 0 && mListener != null){
                    if(player != null){
                        player.hideLoadingView();
                    }
                    mListener.onStart();
                }
            }

            @Override
            public void failed() {
                // A failed load takes the same path as a success, so the countdown still starts
                // without the real image.
                success();
            }
        }, ContextCompat.getDrawable(context, R.drawable.default_advertise_image));
        //高级广告图像点击事件
        advancedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAdLinkUrl)) {
                    String url;
                    if (mAdLinkUrl.indexOf("http://") < 0 && mAdLinkUrl.indexOf("https://") < 0) {
                        url = "http://" + mAdLinkUrl;
                    } else {
                        url = mAdLinkUrl;
                    }
                    // Image ads always report false for the video-ad flag.
                    if(mAdlistener != null)
                    mAdlistener.OnAdCliclkListenter(url, false, mAdImageItem);
                }
            }

        });
    }

    /**
     * 显示高级广告图像
     *
     * @param adonClicklistener 监听
     * @param adImageItem       高级广告图像的路径
     */
    public void setAdImageUrl(AdItem adImageItem, AdCliclkListenter adonClicklistener) {
        // This overload neither resizes the image nor calls showAdvertiseView, so the root view's
        // visibility is unchanged.
        if (adImageItem != null && !TextUtils.isEmpty(adImageItem.getUrl())) {
            mAdImageItem = adImageItem;
            mCanClose = adImageItem.getCanClose();
            // The full-screen listener is always cleared, so an earlier one cannot start its
            // countdown after the load.
            mListener = null;
            mAdLinkUrl = adImageItem.getLinkUrl();
            if(!TextUtils.isEmpty(adImageItem.getLinkUrl())){
                mAdlistener = adonClicklistener;
            }
            mCountDown = adImageItem.getCountDown();
            showAdImage(adImageItem);
        }
    }

    /**
     * 高级广告图像隐藏
     */
    public void hideAdvertiseView() {

        // Only a VISIBLE root is hidden, and clear() runs before it is hidden.
        if (view.getVisibility() == View.VISIBLE) {
            clear();
            view.setVisibility(View.GONE);

        }
    }

    /**
     * 高级广告图像显示
     */
    public void showAdvertiseView() {
        // Only a GONE root is shown; an INVISIBLE one stays hidden.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void clear() {

    }

}
