/*
 * Stand-in for the FlyLive RTMP push SDK (flylive.stream, not served; a live push engine that is
 * not rebuilt here): a picture filter, known by its effect's name; nothing is drawn.
 */
package flylive.stream.filter.hardvideofilter;

public class BaseHardVideoFilter {
    private final String effect;

    public BaseHardVideoFilter(String effect) {
        this.effect = effect;
    }
}
