package com.ixnevex.newsmodule.fragment.baoliao.model.add;

/**
 * An uploaded file as a tip-off lists it (serialised into its resource list): its address, its
 * file name, its type (1 image, 2 video) and its cover.
 */
public class ResourceMode {
    private String url;
    private String filename;
    private int type;
    private String cover;

    public ResourceMode(String url, String filename, int type, String cover) {
        this.url = url;
        this.filename = filename;
        this.type = type;
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }
}
