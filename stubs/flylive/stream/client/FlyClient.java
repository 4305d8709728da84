/*
 * Stand-in for the FlyLive RTMP push SDK (flylive.stream, not served; a live push engine that is
 * not rebuilt here): the pushing client. It keeps the state that its calls set
 * (prepared, previewing, streaming, camera, flash, filter); a stream opens when an RTMP address is
 * configured (result 0, else 1) and closes with result 0. No camera is opened and nothing is sent.
 */
package flylive.stream.client;

import android.graphics.SurfaceTexture;

import flylive.stream.core.listener.ConnectionListener;
import flylive.stream.core.listener.VideoChangeListener;
import flylive.stream.filter.hardvideofilter.BaseHardVideoFilter;
import flylive.stream.model.FlyLiveConfig;

public class FlyClient {
    private FlyLiveConfig config;
    private ConnectionListener connectionListener;
    private VideoChangeListener videoChangeListener;
    private BaseHardVideoFilter filter;
    private boolean prepared;
    private boolean previewing;
    private boolean streaming;
    private boolean pushVideo = true;
    private boolean flashLight;
    private boolean frontCamera;

    public boolean prepare(FlyLiveConfig config) {
        this.config = config;
        prepared = true;
        return true;
    }

    public void configureRtmp(FlyLiveConfig config) {
        this.config = config;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void setVideoChangeListener(VideoChangeListener listener) {
        videoChangeListener = listener;
    }

    public void startPreview(SurfaceTexture texture, int width, int height) {
        previewing = prepared;
        if (previewing && videoChangeListener != null) {
            videoChangeListener.onVideoSizeChanged(width, height);
        }
    }

    public void updatePreview(int width, int height) {
        if (previewing && videoChangeListener != null) {
            videoChangeListener.onVideoSizeChanged(width, height);
        }
    }

    public void stopPreview(boolean releaseTexture) {
        previewing = false;
    }

    public void startStreaming() {
        streaming = config != null && config.getRtmpAddr() != null && !config.getRtmpAddr().isEmpty();
        if (connectionListener != null) {
            connectionListener.onOpenConnectionResult(streaming ? 0 : 1);
        }
    }

    public void stopStreaming() {
        if (streaming) {
            streaming = false;
            if (connectionListener != null) {
                connectionListener.onCloseConnectionResult(0);
            }
        }
    }

    public void destroy() {
        stopStreaming();
        previewing = false;
        prepared = false;
    }

    public boolean swapCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    public boolean toggleFlashLight() {
        flashLight = !flashLight;
        return true;
    }

    public boolean getFlashLight() {
        return flashLight;
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
        this.filter = filter;
    }

    public boolean isPushVideo() {
        return pushVideo;
    }

    public void setPushVideo(boolean pushVideo) {
        this.pushVideo = pushVideo;
    }
}
