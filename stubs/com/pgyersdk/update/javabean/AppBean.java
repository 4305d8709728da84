/* Stand-in for the Pgyer update SDK (not served): a newer version that the update check found. */
package com.pgyersdk.update.javabean;

public class AppBean {
    private String versionCode;
    private String versionName;
    private String downloadURL;
    private String releaseNote;

    public AppBean(String versionCode, String versionName, String downloadURL, String releaseNote) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadURL = downloadURL;
        this.releaseNote = releaseNote;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
