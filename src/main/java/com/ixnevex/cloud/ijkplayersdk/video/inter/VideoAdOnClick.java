package com.ixnevex.cloud.ijkplayersdk.video.inter;

/** Told the link of a clicked video ad. */
public interface VideoAdOnClick {
    void onAdClick(String Linkurl);
}
