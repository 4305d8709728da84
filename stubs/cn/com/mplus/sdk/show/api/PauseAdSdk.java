/* Stand-in for the cn.com.mplus ad SDK (an ad service, not rebuilt): there is no ad here: load() finds none, and says so to the callbacks (the video then plays without one). */
package cn.com.mplus.sdk.show.api;

import android.content.Context;

public class PauseAdSdk {
    private PauseAdListener adListener;
    private AdCallback adCallback;

    public PauseAdSdk(Context context, String aid, String token) {
    }

    public void setSource(String source) {
    }

    public void setCacheTime(int seconds) {
    }

    public void setTimeout(int seconds) {
    }

    public void setAdListener(PauseAdListener listener) {
        adListener = listener;
    }

    public void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    public void load() {
        if (adCallback != null) {
            adCallback.onAdFailed();
        }
        if (adListener != null) {
            adListener.onAdDismiss();
        }
    }

    public void resize(int width, int height) {
    }

    public void dismiss() {
    }

    public void destroy() {
        adListener = null;
        adCallback = null;
    }
}
