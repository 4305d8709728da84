package com.ixnevex.cloud.ijkplayers.listener;

/** Told when the ads before (START_AD) or after (END_AD) a video have played. */
public interface AdPlayListener {
    enum ADType {START_AD, END_AD}

    void adComplete(boolean adEnd, ADType adType);
}
