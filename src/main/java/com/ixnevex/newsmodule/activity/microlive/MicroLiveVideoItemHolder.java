/*
 * Binds one microlive detail row that shows a video cover and, on tap, plays the video in a single
 * VideoPlayer shared by every row through the static videoHandler. A click lazily creates the
 * player, loads or resumes this row's clip, and moves the player view into this row's container.
 * Rebinding and full-screen changes move the player between parent views. The handler's index of
 * the row last loaded decides whether a bind or click re-attaches and resumes or restarts
 * playback. Bus events pause the player, or stop and discard it.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroLiveVideoItemHolder extends MicroLiveDetailItemBaseViewHolder implements View.OnClickListener,ViewTreeObserver.OnScrollChangedListener {
    /**
     * One handler is created when the class loads and is shared by all holders, so only one player
     * and one played row exist at a time.
     */
    public static final VideoHandler videoHandler = new VideoHandler();

    @Override
    public void onScrollChanged() {
        // The owning RecyclerView is fetched by field name and may be null; then this callback
        // does nothing.
        RecyclerView mOwnerRecyclerView = (RecyclerView)Utility.invokeFiled(this,"mOwnerRecyclerView");
        if(mOwnerRecyclerView !=null) {
            int position = mOwnerRecyclerView.getChildAdapterPosition(itemView);
            // For the row whose video was last loaded, this only logs the item's current edges on
            // each scroll.
            if (position == videoHandler.currentClickIndex) {
                int top = itemView.getTop();
                int bottom = itemView.getBottom();
                Log.w(TAG, "top:" + top + " bottom:" + bottom+ " getY :" + itemView.getY());
            }

        }
    }

    public MicroLiveVideoItemHolder(View itemView, int liveType) {
        super(itemView, liveType);
        subLayout.setOnClickListener(this);
        // Registers on the item's tree observer so onScrollChanged runs whenever the view
        // hierarchy scrolls.
        itemView.getViewTreeObserver().addOnScrollChangedListener(this);

    }
    @Override
    public void setItemData(Lives data) {
        super.setItemData(data);
        // The tag carries the bound Lives to onClick, which reads the data back from the clicked
        // view.
        subLayout.setTag(data);
        subLayout.setVisibility(View.VISIBLE);

        setSubLayoutSize();

         center_play.setVisibility(View.VISIBLE);
        hamapiImage.setVisibility(View.VISIBLE);

        // An empty image list makes get(0) throw, and any failure here falls back to the default
        // image.
        try {
            hamapiImage.defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
            hamapiImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            hamapiImage.load(data.getImage().get(0));
        }catch (Exception ex){
            hamapiImage.setDefaultRes(true);
        }
            //这里是为了实现在滚回来原始点击播放的位置显示播放器
            RecyclerView mOwnerRecyclerView = (RecyclerView)Utility.invokeFiled(this,"mOwnerRecyclerView");
            // Holders are recycled, so the shared player may sit in this container while a
            // different row is bound here.
            if(mOwnerRecyclerView !=null&&videoHandler.videoPlayer != null) {

                int indexofView = mOwnerRecyclerView.getChildAdapterPosition(itemView);
                // Re-attaches only if this adapter position is the one last loaded and still
                // playing; otherwise the player is pulled out of this recycled container.
                if (videoHandler.currentClickIndex == indexofView&&videoHandler.videoPlayer.isPlaying()) {
                    addPlayer();
                } else {
                        if(videoHandler.videoPlayer.getParent() == videoXXX) {
                            videoXXX.removeView(videoHandler.videoPlayer);
                        }
                }
            }

    }

    @Override
    public void onClick(View v) {
        Lives data = (Lives) v.getTag();
            //视频播放
        if(videoHandler.videoPlayer != null){
               play(data);
                }else{
                        createPlayer();
                        play(data);
                }
        // Attaching happens after play so the configured player ends up inside this row's
        // container.
        addPlayer();
    }
    protected void addPlayer() {
        // Uses the container's measured size, so an unmeasured container gives a 0 by 0 player.
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(videoXXX.getMeasuredWidth(), videoXXX.getMeasuredHeight());
        // Moves the player out of another row's container or the full-screen root; if it is
        // already in this container nothing changes.
        if (videoHandler.videoPlayer.getParent() != null && videoHandler.videoPlayer.getParent() != videoXXX) {
            ViewGroup parent = (ViewGroup) videoHandler.videoPlayer.getParent();
            parent.removeView(videoHandler.videoPlayer);
            videoXXX.addView(videoHandler.videoPlayer, para);
        } else if (videoHandler.videoPlayer.getParent() == null) {
            videoXXX.addView(videoHandler.videoPlayer, para);
        }
    }
    protected void createPlayer(){
        videoHandler.videoPlayer = new VideoPlayer(itemView.getContext());
        videoHandler.videoPlayer.setTimeLabelShowHour(true);
        // The listener keeps a reference to this holder, so leaving full screen puts the player
        // back through this holder's addPlayer.
        videoHandler.videoPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {

            @Override
            public void ontoggleFullScreen(int orientation, boolean isFullScreen) {
                super.ontoggleFullScreen(orientation, isFullScreen);
                FragmentActivityBase fragmentActivityBase = (FragmentActivityBase) itemView.getContext();
                if (isFullScreen) {

                    fragmentActivityBase.isHigh = true;
                    // Full screen reparents the player into the activity's content root at
                    // match_parent size and sets the activity's isHigh flag.
                    ViewGroup activityRoot = (ViewGroup) ((Activity) itemView.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                    ViewGroup parent = (ViewGroup) videoHandler.videoPlayer.getParent();
                    ViewGroup.LayoutParams matchParentParamsNow = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    parent.removeView(videoHandler.videoPlayer);
                    activityRoot.addView(videoHandler.videoPlayer, matchParentParamsNow);

                } else {
                    fragmentActivityBase.isHigh = false;
                    // Leaving full screen detaches the player from the content root before
                    // addPlayer re-attaches it to this row.
                    if (videoHandler.videoPlayer!= null && videoHandler.videoPlayer.getParent() != null) {
                        ViewGroup parent = (ViewGroup) videoHandler.videoPlayer.getParent();
                        parent.removeView(videoHandler.videoPlayer);
                    }
                    if (videoHandler.videoPlayer != null) {
                        addPlayer();
                    }
                }
            }
        });
        videoHandler.videoPlayer.hideButtonBack();
    }
    protected void play(Lives data) {
        videoHandler.videoPlayer.setAutoPlay(true);
        videoHandler.videoPlayer.setTopControlViewVisible(View.GONE);
        videoHandler.videoPlayer.resume_button_playstatus();
        videoHandler.videoPlayer.setCollectionBtnVisible(false);
        videoHandler.videoPlayer.setShareBtnVisible(false);
        // Stays -1 when the RecyclerView cannot be found.
        int currentIdnex = -1;
        RecyclerView mOwnerRecyclerView = (RecyclerView)Utility.invokeFiled(this,"mOwnerRecyclerView");
        if(mOwnerRecyclerView != null){
            currentIdnex = mOwnerRecyclerView.getChildAdapterPosition(itemView);
        }
        videoHandler.videoPlayer.setErrorViewVisible(View.GONE);
        videoHandler.videoPlayer.setvideoQualityTitleViseble(View.GONE);
        videoHandler.videoPlayer.setFullScreenBtnVisible(View.GONE);
        videoHandler.videoPlayer.toggleFullScreenEnable(false);
        // A second tap on the row already loaded resumes it. For example, tap row 3 while
        // currentClickIndex is -1: the clip is loaded and the index becomes 3. Tapping row 3 again
        // then resumes. A player recreated after disposal has an empty media list, so it reloads
        // even for the same index.
        if(videoHandler.currentClickIndex == currentIdnex&&videoHandler.videoPlayer.getMediaObjs().size()>0){
             videoHandler.videoPlayer.resume();
                return;
        }else{
            videoHandler.videoPlayer.stop();
            VideoPlayObj videoPlayObj = new VideoPlayObj();
            videoPlayObj.setTitle(data.getContent());
            VideoPlayObj.VideoLineItem videoLineItem = new VideoPlayObj.VideoLineItem();
            videoLineItem.setAddress(data.getVideopath());
            videoLineItem.setQuality(itemView.getResources().getString(R.string.standard_quility));
            videoPlayObj.getMediaItem().add(videoLineItem);
            // Replaces the player's media list with one object holding a single standard-quality
            // line for this row's video path.
            videoHandler.videoPlayer.getMediaObjs().clear();
            videoHandler.videoPlayer.addMediaObjs(videoPlayObj);
            videoHandler.currentClickIndex = currentIdnex;
            // The list was just given one item, so item 0 is always played here.
            if(videoPlayObj.getMediaItem().size()>0){
                videoHandler.videoPlayer.showLoadingView();
                videoHandler.videoPlayer.playVideobj(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeQueryOrder(ChangeMicroLiveDetailOrderEvent changeListOrderEvent) {
        MicroLiveDetailItemVideoPlayEvent playevent = new MicroLiveDetailItemVideoPlayEvent();
        playevent.setData(true);
        // A change of list order makes positions stale, so the shared player is stopped, detached
        // and discarded.
        videoHandler.disposePlayer(playevent);
    }
    public static class VideoHandler {
        public VideoPlayer videoPlayer;
        /**
         * Adapter position of the row last loaded into the player, or -1 before any load. Disposal
         * does not reset it.
         */
        public int currentClickIndex = -1;

        public VideoHandler() {
            // Registers with the default EventBus as soon as the shared instance is built.
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void disposePlayer(MicroLiveDetailItemVideoPlayEvent event) {
            // True stops, detaches and drops the player, so the next click creates a new one;
            // false only pauses it.
            boolean isDestory = event.getData();
            if (videoPlayer != null) {
                if (isDestory) {
                    videoPlayer.stop();
                    if (videoPlayer.getParent() != null) {
                        ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                    }
                    videoPlayer = null;
                } else {
                    videoPlayer.pause();
                }
            }
        }
    }
}
