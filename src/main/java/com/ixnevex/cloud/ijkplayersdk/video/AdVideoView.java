/*
 * Plays a queue of advertisement items in a slot before or after the main video, using a new
 * IjkMediaPlayer for each video item rendered into a VideoAdTextureView. addAdVideoItem loads the
 * list and slot flag, then PlayAdVideo(index) releases the previous player, builds and wires a new
 * one and prepares it asynchronously; image items go to the VideoPlayer instead. The inner
 * AdEventHandle receives player callbacks, updates state and the loading view, and forwards
 * results to the VideoAdListenter. AdMediaHandle polls every 500 ms to refresh the countdown label
 * and ends an item early once its countdown is reached. configDuration, replay and isComplete are
 * shared by both inner classes, and VideoPlayer.adTotalTime is reduced as items finish.
 */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerEventHandle;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.video.control.ControlBarViewControl;
import com.ixnevex.cloud.ijkplayersdk.video.control.LoadingViewControl;
import com.ixnevex.cloud.ijkplayersdk.video.control.VideoAdTextureView;
import com.ixnevex.cloud.ijkplayersdk.video.inter.VideoAdListenter;
import com.ixnevex.cloud.ijkplayersdk.video.view.VideoAdControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AdVideoView {
    private static final String TAG = "AdVideoView";
    // handler message ids
    private static final int UPDATE_TIME = 14;
    /**
     * Posted 2 s after a partial buffering update with the play position of that moment in arg1;
     * the handler hides the loading view if playback has moved on since.
     */
    private static final int UPDATE_BUFFER = 18;
    /**
     * Posted 30 s after a partial buffering update and cancelled by the next buffering update.
     */
    private static final int UPDATE_DEADLOAD = 19;
    private Context mContext;
    private String mUserAgent;
    public  VideoPlayer videoPlayer;
    private long   mDuration;
    // all possible internal states
    private static final int STATE_ERROR              = -1;
    private static final int STATE_IDLE               = 0;
    private static final int STATE_PREPARING          = 1;
    private static final int STATE_PREPARED           = 2;
    private static final int STATE_PLAYING            = 3;
    private static final int STATE_PAUSED             = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_SUSPEND            = 6;
    private static final int STATE_RESUME             = 7;
    private static final int STATE_SUSPEND_UNSUPPORTED = 8;
    /**
     * Actual player state; isInPlaybackState reads it to decide whether the player may be queried
     * or controlled.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * Requested state, recorded by start and pause even when the player is not ready yet.
     */
    private int mTargetState  = STATE_IDLE;
    public static final int VIDEO_LAYOUT_ORIGIN		= 0;
    public static final int VIDEO_LAYOUT_SCALE		= 1;
    public static final int VIDEO_LAYOUT_STRETCH	= 2;
    public static final int VIDEO_LAYOUT_ZOOM		= 3;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mVideoLayout = 1;
    /**
     * Player for the current item; replaced by each PlayAdVideo and set to null by release and
     * stop, so every use checks for null or goes through isInPlaybackState.
     */
    public  IMediaPlayer mediaPlayer = null;
         private int      mCurrentBufferPercentage;
    private long       mSeekWhenPrepared;
    private boolean    isPrepared=false;
    protected  LoadingViewControl loadingViewControl;
    private VideoAdListenter adListener;
    /**
     * True between MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END; buffering percentages
     * are shown only while it is set.
     */
    private boolean startBuffer=false;
    private AdEventHandle adEventHandle = new AdEventHandle();
    /**
     * Set by onError and cleared when a new video item starts preparing; while set, onCompletion
     * does nothing.
     */
    private boolean isError=false;
    private AdItem adItem;
    private List<AdItem> adItemList = new ArrayList<AdItem>();
    /**
     * Last position in whole seconds read by getcurrentPlayPosition; UPDATE_BUFFER compares it
     * with the value stored when the message was posted.
     */
    private int currentPlayPosition=0;
    /**
     * Seconds the current item still has to play, loaded from the item's countdown; only values
     * above zero trigger the early stop or the replay.
     */
    private int configDuration=-1;
    private boolean isAdStartPostion=false;
    private ControlBarViewControl controlBarViewControl;
    public VideoAdTextureView videoAdTextureView;
    private AdMediaHandle mediaHandle;
    private int currentMediaIndex=0;
    /**
     * Set just before the same item is played again, so PlayAdVideo keeps the reduced
     * configDuration instead of reloading the full countdown.
     */
    private boolean replay=false;
    /**
     * While true the UPDATE_TIME loop stops rescheduling itself.
     */
    boolean isComplete =false;
    public  void setloadingViewControl(LoadingViewControl loadingViewControl){
        this.loadingViewControl=loadingViewControl;
    }
    public  void setControlBarViewControl(ControlBarViewControl controlBarViewControl){
        this.controlBarViewControl=controlBarViewControl;
    }

    public  void setVideoAdControl(VideoAdControl videoAdControl){
        this.videoAdControl=videoAdControl;
    }

    public void setVideoAdListenter(VideoAdListenter adListener){
        this.adListener=adListener;
    }
    protected VideoAdControl videoAdControl;

    public void setVideoPlayer(VideoPlayer videoPlayer){
        this.videoPlayer=videoPlayer;
    }
    public AdItem getAdItem() {
        return adItem;
    }

    /**
     * The handler is created with the default Handler constructor, so it binds to the Looper of
     * the thread that builds this object, and all its messages run there.
     */
    public AdVideoView(Context context){
        this.mContext=context;
        this.mediaHandle=new AdMediaHandle();
    }
	public void setSurfaceHolder(Surface mSurfaceHolder){

    }
    /**
     * One instance serves as every listener type of each new player, so its fields outlive
     * individual players.
     */
    private class AdEventHandle implements VideoPlayerEventHandle {
        private static final long DEAD_LOAD_CHECK_TIME=30000;
        /**
         * True when an item ends by itself; the time poll sets it false after it has already done
         * the countdown arithmetic, so onCompletion skips that work.
         */
        public boolean  isEqualsVideoTime=true;
        /**
         * The player is created with start-on-prepared, so playback begins on its own; this only
         * rebinds the surface, hides loading views, marks the item prepared and starts the time
         * poll.
         */
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.e(TAG,"onPrepared");
            if(videoPlayer!=null) {
                videoPlayer.showAdcontrolview();
                   videoAdTextureView.setAdSurface();
                   videoPlayer.hideLoadingView();
            }
            isPrepared=true;
            isComplete=false;
            loadingViewControl.hideLoadingView();
            mCurrentState = STATE_PREPARED;
            mTargetState = STATE_PLAYING;
            // Starts the UPDATE_TIME loop, which reschedules itself every 500 ms until isComplete
            // is set.
            mediaHandle.sendEmptyMessage(UPDATE_TIME);
            if (adListener != null) {
                adListener.onAdPrepared(isAdStartPostion);
            }
        }

        /**
         * Each update cancels both pending checks first, so at most one of each is queued. At 100
         * % the loading view is hidden and the time poll restarted; below that, the percentage is
         * shown only during a stall, and checks are queued for 2 s and 30 s later with the current
         * position.
         */
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mediaHandle.removeMessages(UPDATE_DEADLOAD);
            mediaHandle.removeMessages(UPDATE_BUFFER);
            if (percent == 100) {
                loadingViewControl.hideLoadingView();
                mediaHandle.sendEmptyMessage(UPDATE_TIME);
            } else {
                if(startBuffer){
                    loadingViewControl.showBufferPercent(percent);
                }else {
                    loadingViewControl.hideLoadingView();
                }
                Message message = mediaHandle.obtainMessage();
                message.arg1=currentPlayPosition;
                message.what = UPDATE_BUFFER;
                mediaHandle.sendMessageDelayed(message,1000*2);
                message = mediaHandle.obtainMessage();
                message.arg1=currentPlayPosition;
                message.what = UPDATE_DEADLOAD;
                mediaHandle.sendMessageDelayed(message,DEAD_LOAD_CHECK_TIME);
            }
        }

        /**
         * Runs both as a player callback and directly from the time poll after stop, when
         * mediaPlayer is null and getDuration returns 0; in that case isEqualsVideoTime is false,
         * so the duration branch is skipped.
         */
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if(!isError) {
                isComplete =true;
                isPrepared=false;
                if(isAdStartPostion){
                     videoPlayer.isAdstartplay=false;
                }else{
                     videoPlayer.isAdeendplay=false;
                }
                mCurrentState = STATE_PLAYBACK_COMPLETED;
                mTargetState = STATE_PLAYBACK_COMPLETED;
                // Shows the full countdown on the label to mark the item as finished.
                videoAdControl.updateVideoTimeLabel(adItem.getCountDown(), videoPlayer.adTotalTime);
                mediaHandle.removeMessages(UPDATE_TIME);
                if(isEqualsVideoTime){
                    if(configDuration>0){
                        // Example: countdown 15 s, video 10 s. configDuration becomes 5,
                        // adTotalTime drops by 10, and the same item plays again with replay set,
                        // so the poll stops it after 5 more seconds.
                        if(configDuration>getDuration()){
                            configDuration = configDuration - getDuration();
                            Log.e(TAG, "configDuration==" + configDuration + "==" + getDuration());
                            videoPlayer.adTotalTime = videoPlayer.adTotalTime - getDuration();
                            Log.e(TAG, "pppgetcurrentPlayPosition()=" + getDuration());
                            replay = true;
                            PlayAdVideo(currentMediaIndex);
                            return ;
                        }else{
                            // The video ran at least as long as the remaining countdown, so the
                            // whole countdown is taken off the total.
                            videoPlayer.adTotalTime = videoPlayer.adTotalTime - adItem.getCountDown();
                        }
                    }else {
                        videoPlayer.adTotalTime = videoPlayer.adTotalTime - adItem.getCountDown();
                    }
                }
                // Reset so the next item's natural completion does the arithmetic again.
                isEqualsVideoTime=true;
                if (adListener != null) {
                    adListener.onAdCompletion(isAdStartPostion);
                }
            }
        }
        @Override
        public void onSeekComplete(IMediaPlayer mp) {

        }
        /**
         * Marks the item complete so the next poll tick stops the loop, and sets isError so a
         * later onCompletion for this item has no effect.
         */
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
             isComplete =true;
             isPrepared=false;
             isError=true; //播放短视频 显示的广告既在开始广告位 也在结束广告位 如果开始前广告出现错误会进入执行广告位错误回调，
                           // 所以在这里进行过滤，一次广告播放过程只执行一次回调。
            if(isAdStartPostion){
                videoPlayer.isAdstartplay=false;
            }else{
                videoPlayer.isAdeendplay=false;
            }
            loadingViewControl.hideLoadingView();
            if (adListener != null) {
                adListener.onAdonError(isAdStartPostion,what,extra);
            }
            return false;
        }
        /**
         * Buffering start and end toggle the loading view and startBuffer; every info code,
         * handled or not, is passed on to the listener.
         */
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    loadingViewControl.showLoadingView();
                    startBuffer=true;
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    loadingViewControl.hideLoadingView();
                    startBuffer=false;
                    break;
                default:
                    break;
            }
            if (adListener != null) {
                adListener.onAdInfo(isAdStartPostion,what,extra);
            }
            return false;
        }

        /**
         * Takes the size from the player rather than from the arguments, keeps the sample aspect
         * values and resizes the texture view.
         */
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sar_num, int sar_den) {

                mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = sar_num;
            mVideoSarDen = sar_den;
            fitSize();
        }
    }

    /**
     * Stops the countdown poll; start or a 100 % buffering update restarts it.
     */
    public void stopUpate(){
         mediaHandle.removeMessages(UPDATE_TIME);
    }


    public void hide() {

    }

    public void show() {

    }

    public void toggleFullScreen(boolean fullsreen) {
        if(adListener!=null)
        adListener.onFull(fullsreen);
    }

    private void setconfigDuration(int duration){
      this.configDuration=duration;
    }

    /**
     * Requires setControlBarViewControl to have been called.
     */
    public boolean isFullScreen() {
        return controlBarViewControl.isFullScreen();
    }

    /**
     * Only a prepared, playing player is paused and the poll stopped; the target state becomes
     * PAUSED in every case.
     */
    public void pause(){
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaHandle.removeMessages(UPDATE_TIME);
            mediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void setUserAgent(String ua) {
        mUserAgent = ua;
    }


    /**
     * Must run on each new player before prepareAsync so that onPrepared and the other callbacks
     * reach adEventHandle.
     */
    private void setVideoAdListener(){

        mediaPlayer.setOnBufferingUpdateListener(adEventHandle);
        mediaPlayer.setOnCompletionListener(adEventHandle);
        mediaPlayer.setOnVideoSizeChangedListener(adEventHandle);
        mediaPlayer.setOnErrorListener(adEventHandle);
        mediaPlayer.setOnInfoListener(adEventHandle);
        mediaPlayer.setOnPreparedListener(adEventHandle);
        mediaPlayer.setOnSeekCompleteListener(adEventHandle);
    }

    /**
     * Copies the given items into the internal list, replacing earlier ones; currentMediaIndex is
     * left as it was.
     */
    public void addAdVideoItem(List<AdItem> adItemList ,boolean isAdStartPostion){
      this.adItemList.clear();
      this.adItemList.addAll(adItemList);
      this.isAdStartPostion=isAdStartPostion;
    }

    public int getCurrentMediaIndex() {
        return currentMediaIndex;
    }

     public  List<AdItem> getAdItemList(){
             return adItemList;
     }
     /**
      * Passed to image items so the VideoPlayer knows whether another item follows.
      */
     public boolean isLast(){
     return currentMediaIndex==adItemList.size()-1;
     }
    /**
     * An index past the end fails PlayAdVideo's range check, so nothing happens after the last
     * item.
     */
    public void playnext(){
        PlayAdVideo(currentMediaIndex+1);
    }

    /**
     * start-on-prepared makes playback begin as soon as preparation ends; mediacodec and
     * mediacodec-hevc turn on hardware decoding, and framedrop lets the player drop frames when
     * video falls behind audio.
     */
    public  IjkMediaPlayer createPlayer(){
        IjkMediaPlayer ijkMediaPlayer=new IjkMediaPlayer();
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        if (mUserAgent != null) {
        }
        return ijkMediaPlayer;
    }
    /**
     * After this, the next PlayAdVideo builds and inserts a fresh texture view.
     */
    public void disposeAdVideoTexture(){
    if(videoAdTextureView!=null){
        videoAdTextureView.dispose();
    }
     videoAdTextureView=null;
    }


    /**
     * Indexes outside the list are ignored. For a video item with a non-empty URL it resets
     * per-item state, wires a new player, sets the data source and calls prepareAsync; the rest
     * happens in the callbacks.
     */
    public void PlayAdVideo(int position) {
        if(position>=0&&position<adItemList.size()){
            // Frees the previous item's player but keeps the target state.
            release(false);
            // On first use the texture view is inserted at the index of the ad control view, which
            // pushes that view up one place so the control draws above the video.
            if(videoAdTextureView==null){
                videoAdTextureView=new VideoAdTextureView(mContext);
                ViewGroup parent = (ViewGroup) videoAdControl.view.getParent();
                if (parent != null) {
                    for (int i=0;i<parent.getChildCount();i++){
                        if (parent.getChildAt(i)== videoAdControl.view){
                             int layerIndex=i;
                             parent.addView(videoAdTextureView, layerIndex);
                            break;
                        }
                    }
                    // The main video surface is hidden only when the ad control view has a parent.
                    videoPlayer.mVideoSurfaceView.setVisibility(View.GONE);
                }
            }
            try {
                videoPlayer.showLoadingView();
                mDuration = -1;
                this.currentMediaIndex=position;
                mCurrentBufferPercentage = 0;
                // The texture view gets the new player so it can attach its surface to it.
                mediaPlayer=createPlayer();
                videoAdTextureView.mediaPlayer=mediaPlayer;
                this.adEventHandle.isEqualsVideoTime=true;
                setVideoAdListener();
                if(adItemList.size()>0){
                    adItem=adItemList.get(position);
                    if(adItem.getIsVideo()){
                        if(videoAdTextureView.getVisibility()!=View.VISIBLE){
                            videoAdTextureView.setVisibility(View.VISIBLE);
                        }
                        videoAdTextureView.setAdSurface();
                        // A replay keeps the configDuration left over from onCompletion instead of
                        // loading the full countdown again.
                        if(!replay){
                            this.setconfigDuration(adItem.getCountDown());
                        }
                        replay=false;
                        // Only a non-empty URL is loaded; otherwise the item gets no data source
                        // and no callbacks follow.
                        if(adItem.getUrl()!=null&&!adItem.getUrl().equals("")){
                            Log.e(TAG,"ad=="+adItem.getUrl());
                            if(videoPlayer.getSurface()!=null){
                            }
                            mediaPlayer.setDataSource(adItem.getUrl());
                            videoAdControl.setAdItem(adItem);
                            videoAdControl.setLinkUrl(adItem.getLinkUrl());
                            videoAdControl.setIsVideoAd(true);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.prepareAsync();
                            loadingViewControl.showLoadingView();
                            videoPlayer.showVideoAdItem(adItem,isAdStartPostion);
                            // Cleared here so onCompletion is handled for this item.
                            isError =false;
                            mCurrentState = STATE_PREPARING;
                        }
                    }else{
                        // 占时放到这里 把图片 显示放到 videPlayer里
                        videoAdTextureView.setVisibility(View.GONE);
                                  Log.e(TAG,"imag="+adItem.getUrl());
                        // Image items need no player; the VideoPlayer shows them and is told
                        // whether this is the last item.
                        videoPlayer.showAdImagevertiseView(adItem,isAdStartPostion,isLast());
                    }
                }
            } catch (IOException ex) {
                // A failed setDataSource is reported to the listener as error 1, 0.
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                if (adListener != null) {
                    adListener.onAdonError(isAdStartPostion,1, 0);
                }
            } catch (IllegalArgumentException ex) {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                if (adListener != null) {
                    adListener.onAdonError(isAdStartPostion,1, 0);
                }
            }
        }
    }
    /**
     * Before preparation ends only the target state is recorded; playback then begins through
     * start-on-prepared.
     */
    public void start(){
         if (isInPlaybackState()) {
             mediaPlayer.start();
             mediaHandle.sendEmptyMessage(UPDATE_TIME);
             mCurrentState = STATE_PLAYING;
         }
         mTargetState = STATE_PLAYING;
    }

    /**
     * Resets before releasing; PlayAdVideo passes false so a requested state survives the switch
     * to the next item.
     */
    private void release(boolean cleartargetstate) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState  = STATE_IDLE;
            }
        }
    }

    /**
     * Unlike release, mCurrentState is left as it is, but with mediaPlayer null isInPlaybackState
     * returns false; isComplete ends the time poll.
     */
    public void stop() {
        if (mediaPlayer != null) {
            isComplete=true;
            mediaHandle.removeMessages(UPDATE_TIME);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;               
        }
    }

    public boolean isPlay(){
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean isAdStartPostion() {
        return isAdStartPostion;
    }

    public void clearData() {
     this.adItemList.clear();
    }

    /**
     * Whole seconds, truncated: 10 500 ms gives 10; 0 when there is no player.
     */
    public int getDuration() {
        return mediaPlayer != null ? (int)mediaPlayer.getDuration()/1000 : 0;
    }

    /**
     * Updates the cached position as a side effect; when not in a playback state it returns 0 and
     * leaves the cache alone.
     */
    public int getcurrentPlayPosition() {
        if (isInPlaybackState()) {
            currentPlayPosition=(int) mediaPlayer.getCurrentPosition()/1000;
             return currentPlayPosition;
        }
        return 0;
    }

    /**
     * PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as playable, and so do the other
     * non-error states once a player exists.
     */
    protected boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }
    /**
     * A paused player is restarted through start; a suspended player with no surface only records
     * RESUME as the target.
     */
    public void resume(){
      if (videoPlayer.getSurface() == null && mCurrentState == STATE_SUSPEND) {
          mTargetState = STATE_RESUME;
      } else if (mCurrentState == STATE_PAUSED) {
        start();
     }
     }

    public  boolean isPrePared(){
     return isPrepared;
     }

    public  boolean isCompletion(){
        return isComplete;
    }

    public   void  showAdControl(){

    }
    public  void  hideAdControl(){

    }

    /**
     * Scales the texture view to fit the VideoPlayer while keeping the video's aspect ratio,
     * centred in a RelativeLayout. Example: a 1920x1080 area and 640x480 video give 640*1080 <
     * 1920*480, so width becomes 640*1080/480 = 1440 and height stays 1080.
     */
    public  void fitSize() {
        int width = videoPlayer.getWidth();
        int height = videoPlayer.getHeight();
        if (mVideoWidth * height < width * mVideoHeight) {
            width = mVideoWidth * height / mVideoHeight;
        } else if (mVideoWidth * height > width * mVideoHeight) {
            height = mVideoHeight * width / mVideoWidth;
        }
        ViewGroup.LayoutParams lp = videoAdTextureView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        if(lp instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams)lp).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        videoAdTextureView.setLayoutParams(lp);
    }


    /**
     * Runs on the Looper thread this object was created on and drives the countdown loop and the
     * buffering check.
     */
    private class AdMediaHandle extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_TIME:
                    if(!isComplete){
                        videoAdControl.updateVideoTimeLabel(getcurrentPlayPosition(),videoPlayer.adTotalTime);
                        // Early stop. Example: countdown 5 s, video 30 s: at position 5 the total
                        // drops by 5, configDuration becomes 0, the player is stopped and
                        // onCompletion runs with isEqualsVideoTime false.
                        if(configDuration>0&&configDuration<=getcurrentPlayPosition()){
                            videoPlayer.adTotalTime= videoPlayer.adTotalTime-configDuration;
                            configDuration=configDuration-getcurrentPlayPosition();
                              adEventHandle.isEqualsVideoTime=false;
                            stop();
                            replay=false;
                            adEventHandle.onCompletion(mediaPlayer);
                        }
                        // Still queued after an early stop, but the next tick exits because stop
                        // set isComplete.
                        mediaHandle.sendEmptyMessageDelayed(UPDATE_TIME,500);
                    }
                    break;
                case UPDATE_BUFFER:
                    // The cached position changes only when getcurrentPlayPosition runs, such as
                    // on each time poll; a larger value means playback moved on after the stall.
                    if(currentPlayPosition>msg.arg1){
                        loadingViewControl.hideLoadingView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lets other classes post or remove these messages on the same handler.
     */
    public Handler getHandler(){
        return mediaHandle;
    }
}
