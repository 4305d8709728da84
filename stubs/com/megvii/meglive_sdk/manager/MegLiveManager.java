/*
 * Stand-in for the Megvii live-detection SDK's manager, which can't be had: it keeps the package
 * name it is given.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;

public class MegLiveManager {
    private static final MegLiveManager sInstance = new MegLiveManager();
    private String mManifestPack;

    public static MegLiveManager getInstance() {
        return sInstance;
    }

    public void setManifestPack(Context context, String pack) {
        mManifestPack = pack;
    }

    public String getManifestPack() {
        return mManifestPack;
    }
}
