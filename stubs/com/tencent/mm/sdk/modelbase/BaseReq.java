/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat itself and its payment are
 * not on this machine): a request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
