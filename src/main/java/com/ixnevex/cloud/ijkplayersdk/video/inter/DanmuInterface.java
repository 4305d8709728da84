package com.ixnevex.cloud.ijkplayersdk.video.inter;

/** The barrage input panel. */
public interface DanmuInterface {
    void initView();

    void setListener();

    void Cancel();

    void sendDanmu();

    String getEditText();
}
