package com.ixnevex.newsmodule.fragment.baoliao.model.add;

/** An uploaded video: where it is now and its file name. */
public class VideoReturnData {
    private String url;
    private String filename;

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }
}
