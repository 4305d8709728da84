package com.ixnevex.cloud.ijkplayersdk.video.inter;

/** Follows a video ad before (isAdStartPostion) or after the video. */
public interface VideoAdListenter {
    void onAdPrepared(boolean isAdStartPostion);

    void onAdCompletion(boolean isAdStartPostion);

    void onAdonError(boolean isAdStartPostion, int what, int extra);

    void onAdInfo(boolean isAdStartPostion, int what, int extra);

    void onFull(boolean isfull);
}
