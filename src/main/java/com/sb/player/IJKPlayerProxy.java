/*
 * Adapts the IJK native player to the IBaseMediaPlayer interface, relaying its prepared,
 * video-size and completion callbacks to one registered IMediaPlayerListener with this proxy
 * passed as the player. Each play(String) discards any current IjkMediaPlayer, builds a fresh one
 * through createPlayer, sets the address and prepares it asynchronously. Playback then begins in
 * onPrepared when autoPlay is set. The hasStart, autoPlay and volume fields carry the caller's
 * intent across these rebuilds, and play, resume and stop branch on them rather than on the native
 * state alone.
 */
package com.sb.player;

import android.view.Surface;

import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.pelrelia.sb.sbplayer.interfaces.IMediaPlayerListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static tv.danmaku.ijk.media.player.IjkMediaPlayer.IJK_LOG_DEBUG;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_CODEC;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_FORMAT;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.SDL_FCC_RV32;

public class IJKPlayerProxy implements IBaseMediaPlayer
        , IMediaPlayer.OnPreparedListener
        ,IMediaPlayer.OnVideoSizeChangedListener
        ,IMediaPlayer.OnCompletionListener{

    IMediaPlayerListener<IBaseMediaPlayer> iMediaPlayerListener;
    IjkMediaPlayer ijkMediaPlayer;
    int orginWidth;
    int orginHeight;
    String url;
    /**
     * Set once playback is requested through play(String) or start(), and cleared by stop();
     * play() and resume() use it to choose between starting the current player and reloading the
     * stream.
     */
    boolean hasStart=false;
    boolean autoPlay=true;
    /**
     * -1 marks a volume that was never set; any other value is reapplied to the player in
     * onPrepared.
     */
    int volume=-1;

    @Override
    public void setSurface(Surface surface) {
        if(ijkMediaPlayer!=null){
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public String getStreamAddress() {
        return url;
    }

    @Override
    public void setStreamAddress(String address) {
        this.url=address;
    }

    @Override
    public void play() {
        if(ijkMediaPlayer!=null){
            if(hasStart){
                this.start();
            }else{
                this.autoPlay=true;
                this.hasStart=true;
                play(getStreamAddress());
            }
        }
    }

    @Override
    public void play(String url) {
        // The old player is stopped if playing, then reset and released before the new one
        // replaces it, so the proxy never keeps two native players.
        this.url=url;
        hasStart=true;
        if(ijkMediaPlayer!=null){
            if(ijkMediaPlayer.isPlaying()){
                ijkMediaPlayer.stop();
            }
            ijkMediaPlayer.reset();
            ijkMediaPlayer.release();
            ijkMediaPlayer=null;
        }
        ijkMediaPlayer=createPlayer();
        try {
            ijkMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Preparation is asynchronous; onPrepared runs later and starts playback only when
        // autoPlay is true.
        ijkMediaPlayer.prepareAsync();
    }

    IjkMediaPlayer createPlayer(){
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            IjkMediaPlayer.native_setLogLevel(IJK_LOG_DEBUG);
            ijkMediaPlayer.setOption(OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "opensles", 0);
            // Start-on-prepared follows autoPlay, so the native player only starts by itself when
            // auto-play is enabled.
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", autoPlay ? 1 : 0);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec_amr", 1);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-hevc", 0);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "overlay-format", SDL_FCC_RV32);
            ijkMediaPlayer.setOption(OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            ijkMediaPlayer.setOption(OPT_CATEGORY_PLAYER, "framedrop", 1);  //卡顿时丢帧
            setIjkMediaPlayerListener(ijkMediaPlayer);
            // When called from play(String) the ijkMediaPlayer field is null at this point, so
            // setVolume only records the value and onPrepared applies it to the new player.
            if(volume!=-1){
                setVolume(volume);
            }
        return ijkMediaPlayer;
    }

    void setIjkMediaPlayerListener(IjkMediaPlayer ijkMediaPlayer){
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void pause() {
        if(ijkMediaPlayer!=null&&ijkMediaPlayer.isPlaying()){
            ijkMediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if(ijkMediaPlayer!=null){
            if(hasStart){
                this.start();
            }else{
                this.autoPlay=true;
                this.hasStart=true;
                play(getStreamAddress());
            }
        }
    }

    @Override
    public boolean hasPlay() {
        // True while playing, and also after a playback request that has not been stopped, for
        // example during asynchronous preparation or while paused.
        return (ijkMediaPlayer!=null)&&(ijkMediaPlayer.isPlaying()||hasStart);
    }

    @Override
    public void stop() {
        // Stops even when the player is only paused or still preparing. hasStart is cleared in
        // every case, so the next play() reloads the stream instead of resuming.
        if((ijkMediaPlayer!=null)&&(ijkMediaPlayer.isPlaying()||this.hasStart)){
            ijkMediaPlayer.stop();
        }
        this.hasStart=false;
    }

    @Override
    public void stop(boolean isrelease) {
        this.stop();
        // The release path also detaches the native callbacks and drops the media listener, so no
        // further events reach it.
        if(isrelease){
            if(ijkMediaPlayer!=null){
                ijkMediaPlayer.resetListeners();
                ijkMediaPlayer.reset();
                ijkMediaPlayer.release();
                this.iMediaPlayerListener=null;
            }
        }
    }

    @Override
    public void start() {
        if(ijkMediaPlayer!=null){
            ijkMediaPlayer.start();
        }
        // hasStart is set whether or not a player exists.
        this.hasStart=true;
    }

    @Override
    public long getDuration() {
        // Duration and position come straight from the native player; both report 0 when no player
        // exists.
        if(ijkMediaPlayer !=null){
            return ijkMediaPlayer.getDuration();
        }else{
            return 0;
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay=autoPlay;
    }

    @Override
    public long getCurrentPosition() {
        if(ijkMediaPlayer !=null){
            return ijkMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getVideoOrginWidth() {
        return orginWidth;
    }

    @Override
    public int getVideoOrginHeight() {
        return orginHeight;
    }

    @Override
    public void setMediaListener(IMediaPlayerListener<IBaseMediaPlayer> listener) {
        this.iMediaPlayerListener=listener;
    }

    @Override
    public IMediaPlayerListener getMediaListener() {
        return iMediaPlayerListener;
    }

    @Override
    public void setVolume(int volume) {
        // The int is widened to float and passed as the gain for both channels.
        this.volume=volume;
        if(ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(volume, volume);//参数一：左声道，参数二：右声道
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // With autoPlay on, the prepared player is started and hasStart is marked through start().
        // With it off, hasStart is already true from play(String), so a later play() or resume()
        // starts this prepared player.
        if(autoPlay){
            mp.start();
            this.start();
            this.hasStart=true;
        }
        // By now the field holds the new player, so the stored volume actually reaches it here.
        if(volume!=-1){
            this.setVolume(volume);
        }
        if(iMediaPlayerListener!=null){
            iMediaPlayerListener.onPrepared(IJKPlayerProxy.this);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Stores the size returned by getVideoOrginWidth and getVideoOrginHeight, which stay 0
        // until the first callback; the sample aspect ratio arguments are ignored.
        orginWidth=width;
        orginHeight=height;
        if(iMediaPlayerListener!=null){
            iMediaPlayerListener.onVideoSizeChanged(IJKPlayerProxy.this,width,height);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (iMediaPlayerListener!=null){
            iMediaPlayerListener.onCompletion(IJKPlayerProxy.this);
        }
    }
}
