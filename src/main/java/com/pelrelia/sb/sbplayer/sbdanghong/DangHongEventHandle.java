/*
 * Turns ArcMediaPlayer callbacks into changes on one VideoPlayer. It writes the player's flags,
 * state codes, line index and views directly, tells every VideoPlayerListener in listhandle, and
 * schedules work on mediaHandle by message codes 14, 18, 19, 200 and 204. The handler keeps no
 * state of its own, so callbacks coordinate only through VideoPlayer fields; for example, onError
 * sets isErrorLine and the next onCompletion reads it to switch lines. Message 14 is cancelled on
 * completion and error, rescheduled 200 ms out when buffering starts, and sent at once on prepare,
 * seek completion, buffer end and a full buffer.
 */
package com.pelrelia.sb.sbplayer.sbdanghong;

import android.os.Message;
import android.view.View;

import com.talmerex.MediaPlayer.ArcMediaPlayer;
import com.pelrelia.sb.sbplayer.sbdanghong.impl.ISBDangHongPlayerListener;
import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerListener;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;

public class DangHongEventHandle implements ISBDangHongPlayerListener {

    /**
     * Delay in milliseconds before message 19 arrives after a buffering update below 100 percent.
     */
    private static final long DEAD_LOAD_CHECK_TIME = 30000;

    VideoPlayer videoPlayer;

    public DangHongEventHandle(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }


    @Override
    public void onBufferingUpdate(ArcMediaPlayer mp, int percent) {
        // Cancelling pending 18 and 19 first makes each update replace the earlier checks, so only
        // the pair posted by the latest partial update can fire.
        videoPlayer.mediaHandle.removeMessages(19);
        videoPlayer.mediaHandle.removeMessages(18);
        for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
            VideoPlayerListener.onPlayingBufferCache(videoPlayer.currentMediaIndex, percent);
        }

        // A full buffer clears both seek flags and posts no new 18 or 19, so the checks just
        // cancelled stay cancelled.
        if (percent == 100) {
            videoPlayer.isHandSeek = false;
            videoPlayer.isSeekAction = false;
            videoPlayer.loadingViewControl.hideLoadingView();
            videoPlayer.mediaHandle.sendEmptyMessage(14);
        } else {
            // startBuffer is set by info 701 and cleared by 702 or 900, so the percentage shows
            // only between those reports.
            if (videoPlayer.startBuffer) {
                videoPlayer.loadingViewControl.showBufferPercent(percent);
            } else {
                videoPlayer.loadingViewControl.hideLoadingView();
            }

            // 缓冲超时检测：2秒与30秒两次检查
            Message message = videoPlayer.mediaHandle.obtainMessage();
            // Each message records in arg1 the play position at the time it is posted.
            message.arg1 = videoPlayer.currentPlayPosition;
            message.what = 18;
            videoPlayer.mediaHandle.sendMessageDelayed(message, 2000);

            // A second Message is obtained because one already queued cannot be sent again.
            message = videoPlayer.mediaHandle.obtainMessage();
            message.arg1 = videoPlayer.currentPlayPosition;
            message.what = 19;
            videoPlayer.mediaHandle.sendMessageDelayed(message, DEAD_LOAD_CHECK_TIME);
        }
    }

    @Override
    public void onCompletion(ArcMediaPlayer mp) {

        videoPlayer.loadingViewControl.hideLoadingView();
        // State 5 is written before the branches below, so it stands even on the early return when
        // no line is left.
        videoPlayer.mCurrentState = 5;
        videoPlayer.mTargetState = 5;
        videoPlayer.mediaHandle.removeMessages(14);
        videoPlayer.isComplete = true;
        videoPlayer.isPlay = false;
        // With isHandeModeComplete set, only the fields above change; no line switch, replay or
        // listener call follows.
        if (!videoPlayer.isHandeModeComplete) {

            if (videoPlayer.isErrorLine) {
                videoPlayer.isErrorLine = false;
                // The failed line is added to errorLines before getNextLineIndex is asked. A
                // result of -1 shows the error view and returns, leaving isComplete true.
                videoPlayer.errorLines.add(videoPlayer.playLineIndex);
                int newLine = videoPlayer.getNextLineIndex();
                if (newLine == -1) {
                    videoPlayer.setErrorViewVisible(View.VISIBLE);
                    return;
                }
                videoPlayer.playLineIndex = newLine;
                videoPlayer.controlBarViewControl.selectedIndex = videoPlayer.playLineIndex;//务必要添加
                videoPlayer.setErrorViewVisible(View.GONE);
                videoPlayer.controlBarViewControl.refreshLineList();//刷新线路
            }

            // When neither duration is positive, playback restarts from position 0; otherwise the
            // end test below chooses between finishing and playing on.
            if (!(videoPlayer.videoDuration <= 0 && videoPlayer.configDuration <= 0)) {


                // Position plus one reaching either positive duration counts as the end. With
                // videoDuration 120 and position 119, 120 >= 120 finishes; at position 100 the
                // else branch calls play with currentPlayPosition left at 100.
                if ((videoPlayer.videoDuration > 0 && videoPlayer.currentPlayPosition + 1 >= videoPlayer.videoDuration) ||
                        (videoPlayer.configDuration > 0 && videoPlayer.currentPlayPosition + 1 >= videoPlayer.configDuration)) {

                    videoPlayer.currentPlayPosition = 0;

                    videoPlayer.controlBarViewControl.showPoster();
                    videoPlayer.controlBarViewControl.showReplayBtn();
                    videoPlayer.isComplete = true;
                    videoPlayer.controlBarViewControl.updateVideoTimeLabel(0, (int) videoPlayer.getDuration());
                    videoPlayer.playEnd();
                    videoPlayer.clearAdStartItem();
                    // With end ads queued, the main surface is detached and the controls hidden,
                    // then the ad view is reset, filled from adendList and started at index 0.
                    // Without ads the controls are shown again.
                    if (videoPlayer.adendList.size() > 0) {
                        if (videoPlayer.mediaPlayer != null) {
                            videoPlayer.mediaPlayer.setSurface(null);
                        }
                        videoPlayer.controlBarViewControl.hideView();

                        videoPlayer.adVideoView.clearData();
                        videoPlayer.adVideoView.show();
                        videoPlayer.adTotalTime = 0;
                        videoPlayer.setAdEndTotalTime();
                        videoPlayer.isAdeendplay = true;
                        videoPlayer.adVideoView.addAdVideoItem(videoPlayer.adendList, false);
                        videoPlayer.adVideoView.setVideoAdListenter(videoPlayer.adVideoPlayListener);
                        videoPlayer.adVideoView.PlayAdVideo(0);
                        videoPlayer.hideVideoSurfaceView();
                    } else {
                        videoPlayer.controlBarViewControl.showControlerView();
                    }

                    // Listeners get oncomplete only on this end path, not when playback resumes or
                    // restarts.
                    for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
                        VideoPlayerListener.oncomplete(videoPlayer.currentMediaIndex);
                    }

                }
                else {
                    videoPlayer.showLoadingView();
                    videoPlayer.play();

                }

            } else {
                videoPlayer.showLoadingView();
                videoPlayer.currentPlayPosition = 0;
                videoPlayer.play();

            }

        }
    }


    @Override
    public boolean onError(ArcMediaPlayer mp, int what, int extra) {
        videoPlayer.mCurrentState = -1;
        videoPlayer.mTargetState = -1;
        // Read by the next onCompletion, which records this line in errorLines and moves to
        // another one.
        videoPlayer.isErrorLine = true;
        videoPlayer.mediaHandle.removeMessages(14);
        for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
            VideoPlayerListener.onError(videoPlayer.currentMediaIndex, what, extra);
        }

        videoPlayer.isPlay = false;
        return false;

    }

    @Override
    public boolean onInfo(ArcMediaPlayer mp, int what, int extra) {
        switch (what) {
            case 701: // 开始缓冲
                videoPlayer.startBuffer = true;
                videoPlayer.mediaHandle.removeMessages(14);
                // Any pending 14 is replaced by one delayed 200 ms, so repeated 701 reports keep
                // pushing it back.
                videoPlayer.mediaHandle.sendEmptyMessageDelayed(14, 200);
                videoPlayer.showLoadingView();
                for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
                    VideoPlayerListener.onstartBuffer(videoPlayer.currentMediaIndex);
                }
                break;
            case 702: // 缓冲结束
            // 900 takes the same path as 702.
            case 900:
                videoPlayer.startBuffer = false;
                videoPlayer.loadingViewControl.hideLoadingView();

                videoPlayer.hideLoadingView();
                videoPlayer.mediaHandle.sendEmptyMessage(14);
                for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
                    VideoPlayerListener.onEndBuffer(videoPlayer.currentMediaIndex);
                }

                break;
        }
        // Codes other than 701, 702 and 900 are ignored, and every code returns false.
        return false;
    }

    @Override
    public void onPrepared(ArcMediaPlayer mp) {
        videoPlayer.controlBarViewControl.hidePoster();
        videoPlayer.isComplete = false;
        videoPlayer.isPrepared = true;
        videoPlayer.isPlay = true;

        // The saved position is divided by 1000 before seeking, so 45000 becomes seek(45). It is
        // then zeroed, so only one prepare repeats the seek.
        if (videoPlayer.netChangePosition != 0) {
            videoPlayer.seek((int) (videoPlayer.netChangePosition / 1000));
            videoPlayer.netChangePosition = 0;
        }

        videoPlayer.mCurrentState = 2;

        videoPlayer.mTargetState = 3;

        videoPlayer.mediaHandle.sendEmptyMessage(14);
        for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
            VideoPlayerListener.onPrepared(videoPlayer.currentMediaIndex);
        }

        videoPlayer.start();

        // 200 and 204 go out only after start has been called.
        videoPlayer.mediaHandle.sendEmptyMessage(200);
        videoPlayer.mediaHandle.sendEmptyMessage(204);
    }


    @Override
    public void onSeekComplete(ArcMediaPlayer mp) {
        // When isBeforeChangeQualitPause is set, the player is paused and its controls shown
        // before listeners hear onSeekComplete.
        if (videoPlayer.isBeforeChangeQualitPause) {
            videoPlayer.pause();
            videoPlayer.showControlerView();
        }
        for (VideoPlayerListener VideoPlayerListener : videoPlayer.listhandle) {
            VideoPlayerListener.onSeekComplete(videoPlayer.currentMediaIndex);
        }
        videoPlayer.isHandSeek = false;
        videoPlayer.isSeekAction = false;
        videoPlayer.mediaHandle.sendEmptyMessage(14);
        videoPlayer.loadingViewControl.hideLoadingView();
    }

    @Override
    public void onVideoSizeChanged(ArcMediaPlayer mp, int width, int height) {
        // The display size is read from mp, while the callback's width and height go to the
        // original fields.
        videoPlayer.mVideoWidth = mp.getVideoWidth();
        videoPlayer.mVideoHeight = mp.getVideoHeight();
        videoPlayer.originalVideoWidth = width;
        videoPlayer.originalVideoHeight = height;

        // Clearing isFIrst here means setVideoFit_Full runs only on the first size report after
        // the flag is set.
        if (videoPlayer.isFIrst) {

            videoPlayer.isFIrst = false;
            videoPlayer.setVideoFit_Full();
        }
    }


    @Override
    public void onVideoSizeChanged(ArcMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Same steps as the four-argument overload; sar_num and sar_den are not read.
        videoPlayer.mVideoWidth = mp.getVideoWidth();
        videoPlayer.mVideoHeight = mp.getVideoHeight();
        videoPlayer.originalVideoWidth = width;
        videoPlayer.originalVideoHeight = height;

        if (videoPlayer.isFIrst) {

            videoPlayer.isFIrst = false;
            videoPlayer.setVideoFit_Full();
        }
    }
}
