/* Stand-in for the cn.com.mplus ad SDK (an ad service, not rebuilt): there is no ad here. */
package cn.com.mplus.sdk.show.api;

import android.view.View;

public interface PreAdListener {
    void onAdStart();

    void onFailedToPlayVideoAd();

    void onFinishVideo();

    void onAdClick();

    void onCloseButtonShow();

    void onAdViewFailed(View adView);

    void onCountDown(int interval);

    void onAdViewReady(View view);
}
