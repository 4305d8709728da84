/*
 * Wraps this TextureView's SurfaceTexture in a Surface and hands it to an IMediaPlayer so ad video
 * renders into this view. The constructor registers the view as its own texture listener. When the
 * texture becomes available, a Surface is built and pushed to the player if one is set. dispose
 * detaches the view, unbinds the player, releases the surface and drops the listener.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 *
 * 视频广告的surface，用于嵌入多媒体框架以播放广告
 *
 */
public class VideoAdTextureView extends TextureView implements TextureView.SurfaceTextureListener {


    /**
     * Holds the Surface built from the current SurfaceTexture; it is null before the texture is
     * available and after destruction or dispose.
     */
    Surface adSurface;

    public IMediaPlayer mediaPlayer;


    public VideoAdTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        // Each new texture gets a fresh Surface, which replaces the reference to any earlier one.
        adSurface = new Surface(surface);
        setAdSurface();
    }

    /**
     * If mediaPlayer is assigned after the texture became available, call this again, because the
     * texture callback has already run. Called before that, it passes a null surface to the
     * player.
     */
    public void setAdSurface() {
        if(mediaPlayer != null){
            mediaPlayer.setSurface(adSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (adSurface != null) {
            adSurface.release();
        }
        adSurface = null;
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 销毁surface
     */
    public void dispose() {
        // The view is removed from its parent before the surface is released, which ends the
        // texture's use by the view tree.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
        if(mediaPlayer != null){
            mediaPlayer.setSurface(null);
        }
        if (adSurface != null) {
            adSurface.release();
        }
        adSurface = null;
        mediaPlayer = null;
        // Unregistering the listener stops later texture callbacks from building a surface for a
        // player that has been dropped.
        setSurfaceTextureListener(null);

    }


}
