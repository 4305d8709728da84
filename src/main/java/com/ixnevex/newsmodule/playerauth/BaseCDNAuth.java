/*
 * Holds the per-URL auth failure count shared by IAuthWay implementations, while subclasses supply
 * the signing, the retry limit and the failure code.
 */
package com.ixnevex.newsmodule.playerauth;

import com.ixnevex.cloud.ijkplayersdk.auth.IAuthWay;

public abstract class BaseCDNAuth implements IAuthWay {
    protected int currentAuthFailCount;

    /***
     * 设置当前播放URL时的鉴权失败次数
     */
    @Override
    public void setCurrentAuthFailCount(int value) {
        currentAuthFailCount = value;
    }

    /***
     * 获取当前播放URL时的鉴权失败次数
     */
    @Override
    public int getCurrentAuthFailCount() {
        return currentAuthFailCount;
    }

}
