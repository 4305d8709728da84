package com.ixnevex.cloud.ijkplayersdk.video.inter;

/** Follows an image ad: its countdown, start, end and close. */
public interface FullscreenAdvertiseListener {
    void setCountDown(int mCountDown);

    void onTimeEnd();

    void onClose();

    void onStart();
}
