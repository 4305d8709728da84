/*
 * Stand-in for the FlyLive RTMP push SDK (flylive.stream, not served; a live push engine that is
 * not rebuilt here): a change of the pushed picture's size.
 */
package flylive.stream.core.listener;

public interface VideoChangeListener {
    void onVideoSizeChanged(int width, int height);
}
