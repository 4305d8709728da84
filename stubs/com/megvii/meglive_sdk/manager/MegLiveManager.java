/*
 * Stand-in for the Megvii live-detection SDK's manager, which can't be had: the package name it
 * is given is not needed by the stand-in verification.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;

public class MegLiveManager {
    private static final MegLiveManager sInstance = new MegLiveManager();

    public static MegLiveManager getInstance() {
        return sInstance;
    }

    public void setManifestPack(Context context, String pack) {
    }
}
