package com.ixnevex.cloud.ijkplayersdk.obj;

/** One line (quality) of a video: its address, quality label and CDN auth settings. */
public interface MediaVideoItem {
    String getAddress();

    String getQuality();

    /** The encrypted CDN auth settings of the line, or null. */
    String cdnEncypt();
}
