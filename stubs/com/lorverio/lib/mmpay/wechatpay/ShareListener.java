/*
 * Stand-in for the pay/share SDK wrapper's share listener, which can't be had.
 */
package com.lorverio.lib.mmpay.wechatpay;

public interface ShareListener {
    void onShareResult(int code, String msg);
}
