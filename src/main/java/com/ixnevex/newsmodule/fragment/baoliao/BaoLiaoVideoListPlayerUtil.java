/*
 * Manages one VideoPlayer shared by a RecyclerView list, moving it into whichever item container
 * is chosen and playing that item's video. A caller first calls setPlayerContainer with the item's
 * view, container and overlay, then setVideoData with the item's video JSON, and stopPlay detaches
 * the player again. A scroll listener stops playback when the chosen item leaves the visible area,
 * and completion stops it after a short delay. Full screen moves the player between the item
 * container and the window's decor view, and onDestroy releases the player.
 */
package com.ixnevex.newsmodule.fragment.baoliao;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaoLiaoVideoListPlayerUtil {
    private Context context;
    private Object mark = System.currentTimeMillis();
    private RecyclerView listView;
    private VideoPlayer mPlayer;
    private RelativeLayout container;
    private View rootView;
    /**
     * Overlay view of the item that currently holds the player; it is made visible again when
     * another item takes the player.
     */
    public View mengban;

    public BaoLiaoVideoListPlayerUtil(Context context, RecyclerView listView) {
        this.context = context;
        this.listView = listView;
        // initPlayer runs first because the listener setup dereferences mPlayer.
        initPlayer();
        setVideoPlayerListener();
        setListViewOnScrollListener();


    }


    private void initPlayer() {
        mPlayer = new VideoPlayer(context);
        mPlayer.hideButtonBack();
        mPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor());
        mPlayer.setDamuEnable(false);
        mPlayer.setAutoPlay(true);
        mPlayer.setControlanthologyEnable(false);
        mPlayer.setControlProgrammeEnable(false);
        mPlayer.setShareAndMoreButtonGone();
        mPlayer.setShareBtnVisible(false);
        // Full screen starts disabled and is enabled only once a video reports that it is
        // prepared.
        mPlayer.toggleFullScreenEnable(false);


    }

    public void setPlayerContainer(View rootView, RelativeLayout container, View view) {
        if (mengban != null) {
            // The old overlay is made visible only when a different item takes over; passing the
            // same view leaves it unchanged.
            if (mengban != view) {
                mengban.setVisibility(View.VISIBLE);

            }
        }
        mengban = view;
        if (mPlayer != null) {
            // Stops current playback and removes the player from its old parent before attaching
            // it, since a view can have only one parent.
            mPlayer.stop(true);
            this.container = container;
            this.rootView = rootView;
            if (mPlayer.getParent() != null) {
                RelativeLayout rl = (RelativeLayout) mPlayer.getParent();
                rl.removeView(mPlayer);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.container.addView(mPlayer, params);
        }

    }

    /**
     * Stops playback and detaches the player, leaving its container empty; the player object stays
     * usable for the next setPlayerContainer call.
     */
    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stop(true);

        }
        if (mPlayer != null) {
            if (mPlayer.getParent() != null) {
                ViewGroup rl = (ViewGroup) mPlayer.getParent();
                rl.removeView(mPlayer);
            }
        }
    }

    private void setListViewOnScrollListener() {

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stop playback once the playing item scrolls out of view
                if (rootView != null && listView != null) {
                    // Item coordinates are relative to the list: with a list 1000 px high, an item
                    // whose bottom is at 15 or whose top is at 965 counts as out of view.
                    if (rootView.getBottom() <= 20 || rootView.getTop() >= listView.getHeight() - 40) {
                        stopPlay();
                    }

                }
            }
        });
    }


    public void setVideoData(JSONObject video) {
        if (video != null) {

            // Stops the previous media and hides any earlier error view before loading.
            mPlayer.stop();
            mPlayer.setErrorViewVisible(View.GONE);

            try {
                String poster = video.optString("poster", "");
                mPlayer.setPoster(poster);
                JSONArray tsAddress = VideoAddressGet.getAddress(video);
                VideoPlayObj videoPlayObj = new VideoPlayObj();
                String cdnEncypt = video.optString("cdnConfigEncrypt");
                // CDN key material comes from the global config, and every line below shares the
                // video's cdnConfigEncrypt value.
                videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);

                videoPlayObj.setTitle("");
                videoPlayObj.setVID("");
                // Each address entry becomes one quality line, with its url as the address and its
                // title as the quality label.
                for (int i = 0; i < tsAddress.length(); ++i) {
                    JSONObject line = tsAddress.optJSONObject(i);
                    VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                    lineItem.setAddress(line.optString("url"));
                    lineItem.setQuality(line.optString("title"));
                    lineItem.setCdnEncypt(cdnEncypt);
                    videoPlayObj.getMediaItem().add(lineItem);
                }



                // Clearing first leaves this video as the only media object, so index 0 below is
                // its first line; nothing plays when no lines were found.
                mPlayer.getMediaObjs().clear();
                mPlayer.addMediaObjs(videoPlayObj);
                if (videoPlayObj.getMediaItem().size() > 0) {
                    mPlayer.showLoadingView();
                    mPlayer.playVideobj(0);
                }



            } catch (Exception e) {
                // Any failure while building the media, such as a malformed address list, shows
                // the error view instead of playing.
                e.printStackTrace();
                mPlayer.setErrorViewVisible(View.VISIBLE);
            }
        } else {
            mPlayer.setErrorViewVisible(View.VISIBLE);
        }
    }

    private void setVideoPlayerListener() {
        mPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onpause(int currentMediaIndex) {
                super.onpause(currentMediaIndex);
            }

            @Override
            public void oncomplete(int currentMediaIndex) {
                super.oncomplete(currentMediaIndex);
                // Full screen is left first, so the player goes back into the item container
                // before it is detached.
                if (mPlayer.isFullScreen()) {
                    mPlayer.toggleFullScreen();
                }
                // Detaching happens 800 ms after completion rather than at once.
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
                // Entering full screen moves the player from the item container onto the activity
                // window's decor view, which needs context to be an Activity; leaving full screen
                // moves it back into the last container that was set.
                if (isFullScreen) {
                    FrameLayout rootView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
                    ViewGroup parent = (ViewGroup) mPlayer.getParent();
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    parent.removeView(mPlayer);
                    rootView.addView(mPlayer, frameLayoutParams);
                } else {
                    if (mPlayer != null) {
                        if (mPlayer.getParent() != null) {
                            ViewGroup parent = (ViewGroup) mPlayer.getParent();
                            parent.removeView(mPlayer);
                        }
                    }
                    if (mPlayer != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        container.addView(mPlayer, params);
                    }

                }
            }

            @Override
            public void onPrepared(int currentMediaIndex) {
                super.onPrepared(currentMediaIndex);
                // Full screen becomes available only after the current media is prepared.
                mPlayer.toggleFullScreenEnable(true);
            }
        });
    }

    public void onDestroy() {
        // After release mPlayer is null, so stopPlay and the player part of setPlayerContainer do
        // nothing, and getPlayer returns null.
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
