package com.lorverio.lib.mmpay.wechatpay;

/**
 * Hears the answer to a WeChat share: WeChat's error code (0 done) and message.
 */
public interface ShareListener {
    void onShareResult(int code, String msg);
}
