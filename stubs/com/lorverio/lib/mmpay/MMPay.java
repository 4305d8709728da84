/*
 * Stand-in for the pay/share SDK wrapper, which can't be had: it keeps the share listener and hands
 * it the result that the WeChat stand-in reports.
 */
package com.lorverio.lib.mmpay;

import com.lorverio.lib.mmpay.wechatpay.ShareListener;

public class MMPay {
    private static ShareListener sShareListener;

    public static void setShareListener(ShareListener listener) {
        sShareListener = listener;
    }

    /** Called with WeChat's answer to a share. */
    public static void onShareResult(int code, String msg) {
        if (sShareListener != null) {
            sShareListener.onShareResult(code, msg);
        }
    }
}
