package com.evmetro.znj.upgrade;

/** The newest version of the app that the server offers. */
public class UpgradeInfo {
    private String versionName;
    private String packageName;

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
