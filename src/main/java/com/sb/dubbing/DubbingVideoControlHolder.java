/*
 * Holds the video surface, poster and center play/stop buttons for a player supplied from outside.
 * When the TextureView's SurfaceTexture becomes available it is wrapped in a Surface and handed to
 * the player; it is cleared when destroyed and applied again on each replay. showTopLayer and
 * hideTopLayer swap between the poster and the video texture. With needControlCenterStopBtn,
 * single taps on the item reveal the stop button, and a delayed runnable hides it again after one
 * second.
 */
package com.sb.dubbing;

import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class DubbingVideoControlHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextureView.SurfaceTextureListener {
    public TextureView videoTexture;
    public ImageView videoPoster;
    public TextView videoTitle;
    public View center_play;
    public View center_stop;
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    /**
     * Null until setBaseVideoPlayer is called; every use in this class checks for null first.
     */
    IBaseMediaPlayer baseVideoPlayer;

    public void setBaseVideoPlayer(IBaseMediaPlayer baseVideoPlayer) {
        this.baseVideoPlayer = baseVideoPlayer;
    }

    public IBaseMediaPlayer getBaseVideoPlayer() {
        return baseVideoPlayer;
    }

    public DubbingVideoControlHolder(View itemView) {
        // Installs no touch handling, so the stop button's visibility is left to callers.
        this(itemView, false);
    }

    // needControlCenterStopBtn：是否由单击控制中心暂停按钮的出现和消失
    public DubbingVideoControlHolder(final View itemView, boolean needControlCenterStopBtn) {
        super(itemView);
        if (needControlCenterStopBtn) {
            final GestureDetector gestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true claims the gesture, so the detector keeps receiving the rest
                    // of the event sequence and can confirm single taps.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // The stop button toggles only while the center play button is gone, that is,
                    // while video is showing. Showing it cancels any earlier auto-hide and
                    // schedules a new one 1000 ms later.
                    if (center_play.getVisibility() == View.GONE) {
                        if (center_stop.getVisibility() == View.GONE) {
                            center_stop.setVisibility(View.VISIBLE);
                            itemView.removeCallbacks(runnable);
                            itemView.postDelayed(runnable, 1000);
                        } else {
                            center_stop.setVisibility(View.GONE);
                        }
                    }
                    return true;
                }
            });
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
        // Views are looked up after the gesture setup; the gesture callbacks read these fields
        // only on a tap, after the constructor has finished.
        center_stop = itemView.findViewById(R.id.center_stop);
        center_stop.setOnClickListener(this);
        videoTexture = (TextureView) itemView.findViewById(R.id.videoTexture);
        videoTexture.setSurfaceTextureListener(this);
        videoPoster = (ImageView) itemView.findViewById(R.id.videoPoster);
        videoTitle = (TextView) itemView.findViewById(R.id.videoTitle);
        center_play = itemView.findViewById(R.id.center_play);
        center_play.setOnClickListener(this);
    }

    /**
     * Auto-hides the stop button. Both layer methods remove it, so a pending hide cannot fire
     * after the layer has changed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            center_stop.setVisibility(View.GONE);
        }
    };

    public void showPoster(String poster) {//显示视频封面
        GlideUtils.loadUrl(poster, videoPoster, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
    }

    public void setVideoTitle(String title) {
        videoTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v == center_play) {
            playBtnDefaultHandler();
        } else if (v == center_stop) {
            stopBtnDefaultHandler();
        }
    }

    /**
     * 播放按钮默认事件
     */
    public void playBtnDefaultHandler() {
        // Playback starts only when a player is set and it has a non-empty stream address.
        if (baseVideoPlayer != null && !TextUtils.isEmpty(baseVideoPlayer.getStreamAddress())) {
            hideTopLayer();
            replay();
        }
    }

    /**
     * 停止按钮默认事件
     */
    public void stopBtnDefaultHandler() {
        // Shows the poster with the center play button, then calls the player's listener
        // onCompletion directly so that listeners react as if playback had finished.
        showTopLayer();
        if (baseVideoPlayer != null) {
            baseVideoPlayer.stop();
            if (baseVideoPlayer.getMediaListener() != null) {
                baseVideoPlayer.getMediaListener().onCompletion(baseVideoPlayer);
            }
        }
    }

    public void replay() {
        if (baseVideoPlayer != null) {
            // Resumes a player that has already played; otherwise it starts the stream address
            // from the beginning. The surface is attached again each time, and it is null until
            // the texture becomes available.
            if (baseVideoPlayer.hasPlay()) {
                baseVideoPlayer.resume();
            } else {
                baseVideoPlayer.play(baseVideoPlayer.getStreamAddress());
            }
            if (baseVideoPlayer != null) {
                baseVideoPlayer.setSurface(surface);
            }
        }
    }

    public void hideTopLayer() {
        itemView.removeCallbacks(runnable);
        center_play.setVisibility(View.GONE);
        videoTexture.setVisibility(View.VISIBLE);
        videoPoster.setVisibility(View.GONE);
    }

    public void showTopLayer() {
        showTopLayer(true);
    }

    public void showTopLayer(boolean showCenterPlayBtn) {
        // Hiding the video also cancels a pending stop-button hide and always hides the stop
        // button. Only the center play button depends on the flag.
        itemView.removeCallbacks(runnable);
        center_stop.setVisibility(View.GONE);
        if (showCenterPlayBtn) {
            center_play.setVisibility(View.VISIBLE);
        } else {
            center_play.setVisibility(View.GONE);
        }
        videoTexture.setVisibility(View.GONE);
        videoPoster.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Releases the previous texture and surface before taking the new ones, so at most one
        // pair is held. The player receives the surface only if it is valid.
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }
        if (surface != null) {
            surface.release();
        }
        this.surfaceTexture = surfaceTexture;
        surface = new Surface(surfaceTexture);
        if (baseVideoPlayer != null && surface.isValid()) {
            baseVideoPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detaches the surface from the player before releasing it, so the player is not left
        // holding a released surface.
        if (baseVideoPlayer != null) {
            baseVideoPlayer.setSurface(null);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.surfaceTexture = null;
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void release() {
    }

}
