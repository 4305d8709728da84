/*
 * Stand-in for the FlyLive RTMP push SDK (flylive.stream, not served; a live push engine that is
 * not rebuilt here): the push settings.
 */
package flylive.stream.model;

public class FlyLiveConfig {
    public enum ORIENTATION {
        ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE
    }

    private String rtmpAddr;
    private ORIENTATION roatation = ORIENTATION.ORIENTATION_PORTRAIT;
    private int frontCameraDirectionMode;
    private int backCameraDirectionMode;

    public static FlyLiveConfig obtain() {
        return new FlyLiveConfig();
    }

    public String getRtmpAddr() {
        return rtmpAddr;
    }

    public void setRtmpAddr(String rtmpAddr) {
        this.rtmpAddr = rtmpAddr;
    }

    public ORIENTATION getRoatation() {
        return roatation;
    }

    public void setRoatation(ORIENTATION roatation) {
        this.roatation = roatation;
    }

    public void setFrontCameraDirectionMode(int mode) {
        frontCameraDirectionMode = mode;
    }

    public void setBackCameraDirectionMode(int mode) {
        backCameraDirectionMode = mode;
    }
}
