/* Stand-in for the cn.com.mplus ad SDK (an ad service, not rebuilt): there is no ad here. */
package cn.com.mplus.sdk.show.api;

import android.view.View;

public interface PauseAdListener {
    void onAdShow();

    void onAdViewReady(View view);

    void onCloseButtonClick();

    void onAdViewClick(View view);

    void onAdDismiss();

    void onAdClosed();

    void onAdClick();
}
