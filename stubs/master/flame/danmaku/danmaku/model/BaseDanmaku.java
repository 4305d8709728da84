/*
 * Stand-in for DanmakuFlameMaster (not served): one comment shown over the video, with the fields
 * that the project sets.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    /** how long a comment stays on screen, ms */
    public static final long DURATION = 3800;

    public final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    /** when it appears, ms on the view's clock */
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int marginTop;
    public int borderColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public boolean isShown(long now) {
        return now >= time && now < time + DURATION;
    }
}
