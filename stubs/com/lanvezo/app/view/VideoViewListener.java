/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): what the video shell tells its user. */
package com.lanvezo.app.view;

public interface VideoViewListener {
    void onPrepared(long duration, int width, int height);

    void onBufferStart();

    void onBufferEnd();

    void onCompletion();

    boolean onError(int errorCode, int extra, String description);

    void onSeekComplete();

    boolean onNetStreamingReport(int downloadRate);

    void onPlayerClick();

    void onAdBegin();

    void onAdEnd();

    void onBufferingUpdate(int percent);

    void onPaused();

    void onAdCountDown(int seconds);

    void onPausingAdShow(boolean shown);

    void onAdCancel();

    void onPausingAdCloseButtonClick();

    void onCloseBtnShow();

    void onPreAdClick();

    void onPauseAdClick();
}
