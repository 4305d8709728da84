package com.ixnevex.newsmodule.fragment.baoliao.model.add;

/** An uploaded image: where it is now and its file name. */
public class ImageReturnData {
    private String url;
    private String filename;

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }
}
