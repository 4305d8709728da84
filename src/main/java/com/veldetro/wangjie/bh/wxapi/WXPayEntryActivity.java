/*
 * Relays each WeChat payment response's error code and message id to the pay callback held by
 * MMPay.
 */
package com.veldetro.wangjie.bh.wxapi;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.WXEntryBaseActivity;

public class WXPayEntryActivity extends WXEntryBaseActivity {


    @Override
    public void onResp(int errorCode, String msgId) {
        // When no pay callback is registered, the payment result is dropped without notice.
        if (MMPay.getPayCallback() != null) {
            MMPay.getPayCallback().onPayResult(errorCode, msgId);
        }
    }
}
