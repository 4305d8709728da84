package com.ixnevex.newsmodule.fragment.baoliao.model.detail;

/**
 * 爆料详情图片格的一格：图片地址，或视频的封面地址（isVideo 为真）。
 */
public class ImageGridItem {
    private String path;
    private boolean video;

    public ImageGridItem(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }
}
