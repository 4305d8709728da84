package com.lorverio.lib.mmpay.wechatpay;

/**
 * Hears the answer to a WeChat payment: WeChat's error code (0 paid) and message.
 */
public interface PayCallback {
    void onPayResult(int code, String msg);
}
