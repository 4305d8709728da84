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

    private static JCVideoPlayer sCurrent;

    public String url = "";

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
