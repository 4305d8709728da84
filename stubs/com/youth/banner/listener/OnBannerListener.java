/*
 * Stand-in for the youth Banner library's click listener, which Maven Central doesn't serve.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
