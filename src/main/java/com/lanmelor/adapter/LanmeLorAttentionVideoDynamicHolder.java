/*
 * Renders a followed-user dynamic whose first attached video is shown as a poster inside a
 * container held at a 16:9 ratio. Tapping the poster plays it inline in one VideoPlayer held by
 * the static VideoHandler, so every row of this type shares one player and the adapter position of
 * the row that owns it. setData runs on each bind and either re-attaches the player, when this row
 * is still the playing one, or takes it out of this row's container. Full-screen toggling moves
 * the player between this container and the window's decor view. EventBus events stop, pause or
 * resume the shared player.
 */
package com.lanmelor.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.event.LanmeLorAttentionVideoItemPlayEvent;
import com.lanmelor.event.ZiMeitOwnerLifeCycle;
import com.lanmelor.model.listitem.LanmeLorListItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanmeLorAttentionVideoDynamicHolder extends BaseLanmeLorDynamicViewHolder implements
        View.OnClickListener {
    /**
     * Created once when the class is loaded and shared by all instances; its constructor registers
     * it on EventBus, so the event handlers below act on whichever player the last tapped row
     * created.
     */
    public static final VideoHandler videoHandler = new VideoHandler();
    ImageView videoImage;
    RelativeLayout videoImageContainer;

    public LanmeLorAttentionVideoDynamicHolder(View itemView) {
        super(itemView);
        videoImage = (ImageView) itemView.findViewById(R.id.videoImage);
        videoImage.setOnClickListener(this);
        videoImageContainer = (RelativeLayout) itemView.findViewById(R.id.videoImageContainer);
    }

    @Override
    public void onClick(View view) {
        // Only the poster starts playback; other views go to the base holder's click handling.
        if (view == videoImage) {
            LanmeLorListItem lanmeLorListItem = (LanmeLorListItem) itemView.getTag(R.id.tagSaveId);
            // Rows with no DynamicContentDto, no list, an empty list or a null first entry are
            // ignored, which is what lets play() read entry 0 without checks.
            if (lanmeLorListItem.getDynamicContentDto() == null
                    || lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList() == null
                    || lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList().isEmpty()
                    || lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList().get(0) == null) {
                return;
            }
            if (videoHandler.videoPlayer != null) {
                play(lanmeLorListItem);
            } else {
                // The player is created lazily on the first tap, or again after a dispose event
                // has set it to null; play() and addPlayer() both assume it is non-null.
                createPlayer();
                play(lanmeLorListItem);
            }
            // Attaching comes after play() so the player sits in this row's container whether it
            // resumed or started a new video.
            addPlayer();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void setData(LanmeLorListItem lanmeLorListItem, int position) {
        super.setData(lanmeLorListItem, position);

        String posterUrl = null;
        // Any missing link in the chain throws and is caught, leaving posterUrl null, which is
        // still passed to Glide so the default drawable shows.
        try {
            posterUrl = lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList().get(0).getPoster();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        GlideUtils.loadUrl(posterUrl, videoImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        // Before the first layout the width is 0, so sizing is put off to the first pre-draw, and
        // that listener removes itself so it runs once.
        if (videoImageContainer.getMeasuredWidth() > 0) {
            setVideoImageSize();
        } else {
            videoImageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    videoImageContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    setVideoImageSize();
                    return true;
                }
            });
        }
        // read the ViewHolder's owning RecyclerView by reflection
        RecyclerView ownerRecyclerView = (RecyclerView) Utility.invokeFiled(this, "mOwnerRecyclerView");
        // Recycled views can be bound to a different position, so the shared player stays only if
        // this row's adapter position matches currentClickIndex and it is playing; otherwise it is
        // taken out if it sits in this container.
        if (ownerRecyclerView != null && videoHandler.videoPlayer != null) {
            int currentAdapterPosition = ownerRecyclerView.getChildAdapterPosition(itemView);
            int playIndex = videoHandler.currentClickIndex;
            if (playIndex == currentAdapterPosition && videoHandler.videoPlayer.isPlaying()) {
                addPlayer();
            } else {
                if (videoHandler.videoPlayer.getParent() == videoImageContainer) {
                    videoImageContainer.removeView(videoHandler.videoPlayer);
                }
            }
        }

    }

    /**
     * Sizes the player to the container's current measured size and moves it here from any other
     * parent; if it is already in this container nothing changes. videoPlayer must be non-null.
     */
    protected void addPlayer() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoImageContainer.getMeasuredWidth(), videoImageContainer.getMeasuredHeight());
        if (videoHandler.videoPlayer.getParent() != null && videoHandler.videoPlayer.getParent() != videoImageContainer) {
            ((ViewGroup) videoHandler.videoPlayer.getParent()).removeView(videoHandler.videoPlayer);
            videoImageContainer.addView(videoHandler.videoPlayer, params);
        } else if (videoHandler.videoPlayer.getParent() == null) {
            videoImageContainer.addView(videoHandler.videoPlayer, params);
        }
    }

    protected void createPlayer() {

        videoHandler.videoPlayer = new VideoPlayer(itemView.getContext());
        videoHandler.videoPlayer.hideButtonBack();
    }

    protected void setVideoImageSize() {
        // Despite the name this holds the measured width; a width of 1080 gives 1080 / (16/9) =
        // 607.5, cast to a height of 607.
        int videoHeight = videoImageContainer.getMeasuredWidth();
        float percent = 16 / 9f;
        ViewGroup.LayoutParams layoutParams = videoImageContainer.getLayoutParams();
        layoutParams.height = (int) (videoHeight / percent);
        videoImageContainer.setLayoutParams(layoutParams);
    }

    protected void play(LanmeLorListItem lanmeLorListItem) {
        videoHandler.videoPlayer.setAutoPlay(true);
        videoHandler.videoPlayer.setTopControlViewVisible(View.GONE);
        videoHandler.videoPlayer.resume_button_playstatus();
        videoHandler.videoPlayer.setCollectionBtnVisible(false);
        videoHandler.videoPlayer.setShareBtnVisible(false);
        RecyclerView ownerRecyclerView = (RecyclerView) Utility.invokeFiled(this, "mOwnerRecyclerView");
        // Stays -1 when the owning RecyclerView can't be read, so the position check below never
        // matches a real row and the video is always loaded fresh.
        int currentAdapterPosition = -1;
        if (ownerRecyclerView != null) {
            currentAdapterPosition = ownerRecyclerView.getChildAdapterPosition(itemView);
        }
        videoHandler.videoPlayer.setErrorViewVisible(View.GONE);
        videoHandler.videoPlayer.setvideoQualityTitleViseble(View.GONE);
        videoHandler.videoPlayer.setFullScreenBtnVisible(View.VISIBLE);
        videoHandler.videoPlayer.toggleFullScreenEnable(true);
        videoHandler.videoPlayer.isShowInWebView = true;
        videoHandler.videoPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void ontoggleFullScreen(int index, boolean isFullScreen) {
                super.ontoggleFullScreen(index, isFullScreen);
                // mOwner comes from the base holder and must be set before a full-screen toggle,
                // and its activity must be a FragmentActivityBase.
                FragmentActivityBase mContext = (FragmentActivityBase) mOwner.getActivity();
                if (isFullScreen) {
                    mContext.isHigh = true;
                    Window window = ((Activity) itemView.getContext()).getWindow();
                    // Entering full screen detaches the player from its row and adds it to the
                    // window's decor view at match-parent size, so it covers the whole window.
                    FrameLayout content = (FrameLayout) window.getDecorView();
                    ViewGroup parent = (ViewGroup) videoHandler.videoPlayer.getParent();
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT);
                    parent.removeView(videoHandler.videoPlayer);
                    content.addView(videoHandler.videoPlayer, layoutParams1);
                } else {
                    mContext.isHigh = false;
                    if (videoHandler.videoPlayer != null) {
                        if (videoHandler.videoPlayer.getParent() != null) {
                            ViewGroup parent = (ViewGroup) videoHandler.videoPlayer.getParent();
                            parent.removeView(videoHandler.videoPlayer);
                        }
                    }
                    if (videoHandler.videoPlayer != null) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.MATCH_PARENT);
                        // Leaving full screen puts the player back in this row's container through
                        // addPlayer, sized to the container's measured size.
                        addPlayer();
                    }
                }
            }
        });
        // Tapping the row already loaded resumes instead of restarting; the media list must be
        // non-empty so a player emptied elsewhere still gets a new source.
        if (videoHandler.currentClickIndex == currentAdapterPosition && videoHandler.videoPlayer.getMediaObjs().size() > 0) {
            videoHandler.videoPlayer.resume();
        } else {
            videoHandler.videoPlayer.stop();
            VideoPlayObj videoPalyObj = new VideoPlayObj();
            videoPalyObj.setTitle(lanmeLorListItem.getDynamicContentDto().getContent());
            VideoPlayObj.VideoLineItem videoLineItem = new VideoPlayObj.VideoLineItem();
            // onClick skips rows without a first video entry, so it is present here.
            videoLineItem.setAddress(lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList().get(0).getVideoUrl());
            videoLineItem.setQuality(itemView.getResources().getString(R.string.standard_quility));
            videoPalyObj.getMediaItem().add(videoLineItem);
            // The shared player's media list is cleared before adding, so it only ever holds the
            // tapped row's single item.
            videoHandler.videoPlayer.getMediaObjs().clear();
            videoHandler.videoPlayer.addMediaObjs(videoPalyObj);
            // Recorded here so later binds and taps can tell which adapter position owns the
            // player.
            videoHandler.currentClickIndex = currentAdapterPosition;
            if (videoPalyObj.getMediaItem().size() > 0) {
                videoHandler.videoPlayer.showLoadingView();
                videoHandler.videoPlayer.playVideobj(0);
            }
        }

    }


    public static class VideoHandler {
        public VideoPlayer videoPlayer;
        /**
         * -1 means no row owns the player; it is reset to -1 whenever the player is disposed.
         */
        public int currentClickIndex = -1;

        public VideoHandler() {
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void disposePlayer(LanmeLorAttentionVideoItemPlayEvent event) {
            if (videoPlayer != null) {
                // A true flag stops and detaches the player and drops it, so the next tap builds a
                // new one; a false flag only pauses it.
                if (event.flag) {
                    videoPlayer.stop();
                    if (videoPlayer.getParent() != null) {
                        ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                    }
                    videoPlayer = null;
                    currentClickIndex = -1;
                } else {
                    videoPlayer.pause();
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void fragmentLifeCycle(ZiMeitOwnerLifeCycle event) {
            // Flag 1 pauses and flag 2 resumes; any other value is ignored.
            int flag = event.getFlag();
            if (1 == flag) {
                if (videoPlayer != null) videoPlayer.pause();

            } else if (2 == flag) {
                if (videoPlayer != null) videoPlayer.resume();
            }
        }
    }


    @Override
    protected void setOwner(final BaseFragment owner) {
        super.setOwner(owner);
        // Replaces the owner fragment's key listener; while the shared player is full screen any
        // key, whatever its code, leaves full screen and is reported as handled.
        owner.setOnKeyCodeListener(new BaseFragment.OnKeyClikListener() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                boolean handled = false;
                if (videoHandler.videoPlayer != null && videoHandler.videoPlayer.isFullScreen()) {
                    videoHandler.videoPlayer.toggleFullScreen();
                    handled = true;
                }
                return handled;
            }
        });
    }
}
