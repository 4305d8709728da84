/* Stand-in for the cn.com.mplus ad SDK (an ad service, not rebuilt): there is no ad here. */
package cn.com.mplus.sdk.show.api;

public interface AdCallback {
    void onAdLoaded();

    void onAdFailed();

    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}
