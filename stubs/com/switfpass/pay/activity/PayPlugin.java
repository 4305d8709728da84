/*
 * Stand-in for the SwiftPass pay plugin (com.switfpass.pay, not served; a payment service that is
 * not rebuilt here): it hands a WeChat-app order to the WeChat SDK as a
 * payment request (the order's token as the prepay id), which answers unpaid here.
 */
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        if (!MainApplication.WX_APP_TYPE.equals(msg.getTradeType())) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = msg.getAppId();
        req.prepayId = msg.getTokenId();
        WXAPIFactory.createWXAPI(activity, msg.getAppId()).sendReq(req);
    }
}
