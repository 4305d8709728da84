package com.ixnevex.cloud.ijkplayersdk.video.inter;

import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;

/** Told when the user clicks an ad. */
public interface AdCliclkListenter {
    void OnAdCliclkListenter(String LinkUrl, boolean isVideo, AdItem data);
}
