/*
 * Keeps one shared IjkMediaPlayer behind a lazily created singleton and rebuilds it for each new
 * source. Callers set the context first, since init reads resource flags through it, then set a
 * URL and call PlayUrl. PlayUrl tears down any current player, builds a new one, attaches request
 * headers and starts async preparation. stopPlay and getCreatePlayer release the player and clear
 * the field. isPlaying combines the native player state with a flag that PlayUrl raises as soon as
 * preparation begins.
 */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.Surface;

import com.pelrelia.sb.sbplayer.utils.PlayerTools;
import com.ixnevex.cloud.ijkplayer.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器控制类
 *
 */
public class MultiVideoMannager {
    private static MultiVideoMannager mMultiVideoMannager;
    private IjkMediaPlayer mediaPlayer = null;

    public boolean isHandPause = false;
    public boolean isHiden = false;

    public Bitmap pauseFram;
    private Context mContext;

    /**
     * Recycles the stored pause frame and clears the field, so a second call finds null and does
     * nothing.
     */
    public void relaseBm(){
        if(pauseFram!=null) {
            pauseFram.recycle();
            pauseFram=null;
        }
    }

    public void setContext(Context mContext){
        this.mContext=mContext;
    }
    public static MultiVideoMannager getInstace()//单例模式
    {

        if (mMultiVideoMannager == null) {
            mMultiVideoMannager = new MultiVideoMannager();
        }
        return mMultiVideoMannager;
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    String url = "";

    public void setUrl(String url) {
        this.url = url;
    }

    public IjkMediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }


    /**
     * Releases any existing player through stopPlay before init builds a fresh one, so the
     * returned instance has no data source yet.
     */
    public IjkMediaPlayer getCreatePlayer(){
        stopPlay();
        init();
        return mediaPlayer;
    }

    public void init() {
        // Passes true only when the player_hardware_decode string is exactly "1"; mContext is
        // dereferenced here, so setContext has to be called before init.
        mediaPlayer = PlayerTools.createIJKPlayer("1".equals(mContext.getResources().
                getString(R.string.player_hardware_decode)));
    }

    public void PlayUrl() {
        // An empty URL makes this a no-op and leaves any current player untouched.
        if (!url.equals("")) {
            try {
                if (mediaPlayer!=null){

                    if (mediaPlayer!=null && mediaPlayer.isPlaying()){
                        mediaPlayer.stop();
                    }

                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer=null;
                }

                init();
                Map<String, String> keys = new HashMap<>();
                // A Referer header is added only when open_video_refere is "1"; otherwise the
                // header map passed to setDataSource stays empty.
                if ("1".equals(mContext.
                        getResources().getString(R.string.open_video_refere))){
                    keys.put("Referer",mContext.
                            getResources().getString(R.string.video_referer_key));
                }
                mediaPlayer.setDataSource(url,keys);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.prepareAsync();
                // The flag is raised right after prepareAsync, before the player reports prepared,
                // so isPlaying returns true while buffering. Any of the caught exceptions lowers
                // it again, while the newly created player stays in the field.
                isPlay=true;
            } catch (IllegalArgumentException e) {
                isPlay=false;
                e.printStackTrace();
            } catch (SecurityException e) {
                isPlay=false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                isPlay=false;
                e.printStackTrace();
            } catch (IOException e) {
                isPlay=false;
                e.printStackTrace();
            }
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            isPlay = false;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }

            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }catch (Exception e){

            }
            // Clearing the field after release makes isPlaying return false and setSurface do
            // nothing until a new player is created.
            mediaPlayer = null;
        }
    }

    boolean isPlay = false;

    public boolean isPlaying() {

        // True while a player exists and either the native player is playing or the isPlay flag is
        // set, for example after PlayUrl but before playback starts.
        return mediaPlayer != null&&(mediaPlayer.isPlaying()||isPlay);
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;

    }
}
