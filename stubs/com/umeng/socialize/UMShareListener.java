/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, not served; a share and sign-in
 * service that is not rebuilt here): what a share tells.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
