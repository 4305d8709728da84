package com.ixnevex.appfactory.wxapi;

import android.content.Intent;

import com.lorverio.lib.mmpay.wechatpay.WXEntryBaseActivity;

/**
 * The screen that WeChat opens with a payment's answer: its code goes to the H5 pay page
 * (com.renreria.uap.MwPayActivity) as a "WEIXIN_PAY" broadcast.
 */
public class WXPayEntryActivity extends WXEntryBaseActivity {

    @Override
    public void onResp(int errorCode, String msgId) {
        Intent intent = new Intent("WEIXIN_PAY");
        intent.putExtra("code", String.valueOf(errorCode));
        sendBroadcast(intent);
    }
}
