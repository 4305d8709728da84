/*
 * Moves the player through queues of video ads played before (start) or after (end) the main
 * video; isAdStartPostion tells each callback which queue is playing. When an ad finishes or fails
 * and it is the last in its queue, the ad view is hidden and the IJK surface is shown again. Start
 * ads then hand over to main playback at the current media index, and end ads bring back the
 * player's own views. Otherwise the next queued ad plays.
 */
package com.ixnevex.cloud.ijkplayersdk.untils;

import android.util.Log;

import com.ixnevex.cloud.ijkplayers.listener.AdPlayListener;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.VideoAdListenter;

/**
 * Function: 广告视频
 */
public class AdVideoPlayListener implements VideoAdListenter {
    private String TAG = "AdVideoPlayListener";
    private VideoPlayer player;

    public AdVideoPlayListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdPrepared(boolean isAdStartPostion) {
        Log.e(TAG, "onAdPrepared=" + isAdStartPostion);
        if (isAdStartPostion) {
            player.hideVideoSurfaceView();//隐藏IJK视频view
            player.adVideoView.show();//显示ad view
            player.adVideoView.showAdControl();//显示ad 控制条
        } else {
            player.adVideoView.showAdControl();//显示ad 控制条
        }
    }

    @Override
    public void onAdCompletion(boolean isAdStartPostion) {
        Log.e(TAG, "onAdCompletion=" + isAdStartPostion+"=="+player.adVideoView.isLast());
        if (isAdStartPostion) {//是否是片头广告
            boolean isLast = player.adVideoView.isLast();
            // adComplete is reported for every finished start ad, before checking whether the
            // queue continues.
            player.adComplete(isLast, AdPlayListener.ADType.START_AD);
            if (isLast) {//是否是队列里的最后一个广告
                player.showVideoSurfaceView();//显示IJK视频view
                player.hideAdcontrolview();//隐藏ad控制栏
                // Drops any pending handler message with what 14 before the ad view is hidden.
                player.getHandler().removeMessages(14);
                player.adVideoView.hide();
                Log.e(TAG, "currentMediaIndex==" + player.currentMediaIndex);
                player.clearAdStartItem();
                player.showLoadingView();
                // The start-ad item is cleared and the loading view is shown before the main video
                // is started.
                player.playobj(player.currentMediaIndex);
            } else {//播放下一条
                player.adVideoView.playnext();
            }
        } else {//片尾
            boolean isLast = player.adVideoView.isLast();//是否是队列里的最后一个广告
            player.adComplete(isLast, AdPlayListener.ADType.END_AD);
            if (isLast) {
                player.showVideoSurfaceView();//显示IJK视频view
                player.getHandler().removeMessages(14);
                player.adVideoView.hide();
                player.hideAdcontrolview();//隐藏ad控制栏
                player.showView();//显示客户控件
            } else {//播放下一条
                player.adVideoView.playnext();
            }
        }
    }

    @Override
    public void onAdonError(boolean isAdStartPostion, int arg1, int arg2) {
        // On error the loading view is hidden first. Unlike completion, this path calls neither
        // adComplete nor removeMessages(14).
        player.getLoadingViewControl().hideLoadingView();
        Log.e(TAG, "onAdonError=" + isAdStartPostion);
        if (isAdStartPostion) {
            if (player.adVideoView.isLast()) {
                player.showVideoSurfaceView();
                player.hideAdcontrolview();
                player.adVideoView.hide();
                player.clearAdStartItem();
                player.playobj(player.getCurrentMediaIndex());
            } else {
                player.adVideoView.playnext();
            }
        } else {
            if (player.adVideoView.isLast()) {
                player.showVideoSurfaceView();
                player.hideAdcontrolview();
                player.adVideoView.hide();
                player.showView();
            } else {
                player.adVideoView.playnext();
            }
        }
    }

    @Override
    public void onAdInfo(boolean isAdStartPostion, int arg1, int arg2) {
        Log.e(TAG, "onAdInfo=" + isAdStartPostion);
        // Only info code 701 is acted on; every other code is ignored.
        switch (arg1) {
            case 701://开始缓冲
                player.getHandler().removeMessages(14);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFull(boolean isfull) {
        Log.e(TAG, "onFull=" + isfull);
        player.toggleFullScreen(isfull);
    }
}
