/*
 * Stand-in for the JieCao video player (fm.jiecao.jcvideoplayer_lib, not served on Maven Central):
 * a frame that holds one video address; only one player is current at a time, and
 * releaseAllVideos() lets it go.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;

    private static JCVideoPlayer sCurrent;

    public String url = "";
    public int currentScreen = -1;
    public Object[] objects;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Returns false when the same address is set again, as the library does. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (!TextUtils.isEmpty(this.url) && TextUtils.equals(this.url, url)) {
            return false;
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        sCurrent = this;
        return true;
    }

    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.url = "";
            sCurrent = null;
        }
    }
}
