package com.lorverio.lib.mmpay;

import com.lorverio.lib.mmpay.wechatpay.PayCallback;
import com.lorverio.lib.mmpay.wechatpay.ShareListener;

/**
 * Holds who hears the WeChat share and payment answers that the app's wxapi entry screens receive.
 */
public class MMPay {
    private static ShareListener shareListener;
    private static PayCallback payCallback;

    public static ShareListener getShareListener() {
        return shareListener;
    }

    public static void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }
}
