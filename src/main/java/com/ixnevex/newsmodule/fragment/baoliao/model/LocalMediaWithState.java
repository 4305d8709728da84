package com.ixnevex.newsmodule.fragment.baoliao.model;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 爆料要上传的一个本地媒体文件及其上传进度、是否已传完。
 */
public class LocalMediaWithState {
    private LocalMedia localMedia;
    private int progress;
    private boolean state;

    public LocalMediaWithState(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
