/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, not served; a share and sign-in
 * service that is not rebuilt here): share settings.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean openShareEditActivity;
    private int sinaAuthType;

    public UMShareConfig isOpenShareEditActivity(boolean open) {
        openShareEditActivity = open;
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        sinaAuthType = type;
        return this;
    }
}
