/*
 * Implements IBaseMediaPlayer on top of Android's MediaPlayer with the same flow as the IJK proxy.
 * play(String) replaces any current player with a new one, sets its data source and prepares it
 * asynchronously. The prepared, video-size and completion callbacks are relayed to the registered
 * listener with this object as the player. Most MediaPlayer calls sit in try/catch because
 * MediaPlayer throws IllegalStateException when called in the wrong state, so such failures are
 * logged or ignored rather than propagated. hasStart, autoPlay and volume persist across player
 * rebuilds and steer play, resume and stop.
 */
package com.sb.player;

import android.media.MediaPlayer;
import android.view.Surface;

import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.pelrelia.sb.sbplayer.interfaces.IMediaPlayerListener;

import java.io.IOException;

public class SDKMediaPlayer implements IBaseMediaPlayer,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener {

    MediaPlayer mediaPlayer;
    IMediaPlayerListener<IBaseMediaPlayer> iMediaPlayerListener;
    int orginWidth;
    int orginHeight;
    String url;
    boolean hasStart=false;
    boolean autoPlay=true;
    /**
     * -1 is the unset marker; any other stored value is reapplied in onPrepared.
     */
    int volume=-1;

    @Override
    public void setSurface(Surface surface) {
        if(mediaPlayer!=null){
            mediaPlayer.setSurface(surface);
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
        // Acts only once play(String) has created a player. With hasStart set it starts the
        // current player; otherwise it reloads the stored address with autoPlay forced on.
        if(mediaPlayer!=null){
            if(hasStart){
                start();
            }else{
                autoPlay=true;
                hasStart=true;
                play(getStreamAddress());
            }
        }
    }
    @Override
    public void play(String url) {
        this.url=url;
        this.hasStart=true;
        if(mediaPlayer!=null){
            // Teardown errors are caught, so the old reference is still dropped and a new player
            // is always created below.
            try{
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
            mediaPlayer=null;
        }
        mediaPlayer=createPlayer();
        try {
            mediaPlayer.setDataSource(this.url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
    }

    MediaPlayer createPlayer(){
        // Unlike the IJK variant, no decoder options are set; the player only keeps the screen on
        // and reports to this object.
        MediaPlayer mediaPlayer=new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        setmediaPlayerListener(mediaPlayer);
        // From play(String) the mediaPlayer field is null here, so this only records the value
        // until onPrepared applies it.
        if(volume!=-1){
            setVolume(volume);
        }
        return mediaPlayer;
    }

    void setmediaPlayerListener(MediaPlayer mediaPlayer){
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void pause() {
        if(mediaPlayer!=null){
            boolean isPlay=false;
            // isPlaying can throw in some states; a failure counts as not playing, so pause is
            // skipped.
            try{
                isPlay= mediaPlayer.isPlaying();
            }catch (Exception e){
                e.printStackTrace();
            }
            if(isPlay){
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void resume() {
        if(mediaPlayer!=null){
            if(hasStart){
                start();
            }else{
                autoPlay=true;
                hasStart=true;
                play(getStreamAddress());
            }
        }
    }

    @Override
    public boolean hasPlay() {
        return (mediaPlayer!=null)&&(mediaPlayer.isPlaying()||hasStart);
    }

    @Override
    public void stop() {
        if(mediaPlayer!=null){
            boolean isPlay=false;
            try{
                isPlay=mediaPlayer.isPlaying();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Stops when playing or when playback was requested, and swallows any stop failure.
            // hasStart is cleared regardless, so the next play() reloads the stream.
            if((isPlay)||hasStart){
                try{
                    mediaPlayer.stop();
                }catch (Exception e){
                }
            }
        }
        hasStart=false;
    }

    @Override
    public void stop(boolean isrelease) {
        stop();
        if(isrelease){
            if(mediaPlayer!=null){
                // On release the error, prepared and size listeners are detached before reset and
                // release, and the media listener is dropped afterwards.
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                try{
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }catch (Exception e){
                    e.printStackTrace();
                }
                iMediaPlayerListener=null;
            }
        }
    }
    @Override
    public void start() {
        // hasStart is set before starting and rolled back if MediaPlayer rejects the call, so it
        // stays false after a start that threw.
        hasStart=true;
        if(mediaPlayer!=null){
            try{
                mediaPlayer.start();
            }catch (Exception e){
               hasStart=false;
            }
        }
    }

    @Override
    public long getDuration() {
        if(mediaPlayer!=null){
            // MediaPlayer reports duration and position as int milliseconds, widened to long here;
            // 0 when no player exists.
            return mediaPlayer.getDuration();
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
        if(mediaPlayer!=null){
           return mediaPlayer.getCurrentPosition();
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
    public void setMediaListener(IMediaPlayerListener<IBaseMediaPlayer> iMediaPlayerListener) {
        this.iMediaPlayerListener=iMediaPlayerListener;
    }

    @Override
    public IMediaPlayerListener getMediaListener() {
        return iMediaPlayerListener;
    }

    @Override
    public void setVolume(int volume) {
        this.volume=volume;
        if(mediaPlayer!=null){
            mediaPlayer.setVolume(volume,volume);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // With autoPlay off, hasStart is already true from play(String), so a later play() or
        // resume() starts this prepared player.
        if(autoPlay){
            mediaPlayer.start();
            this.start();
            this.hasStart=true;
        }
        if(volume!=-1){
            this.setVolume(volume);
        }
        if(iMediaPlayerListener!=null){
            iMediaPlayerListener.onPrepared(this);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        orginWidth=width;
        orginHeight=height;
        if(iMediaPlayerListener!=null){
            iMediaPlayerListener.onVideoSizeChanged(this,width,height);
        }
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (iMediaPlayerListener != null) {
            iMediaPlayerListener.onCompletion(this);
        }
    }
}
