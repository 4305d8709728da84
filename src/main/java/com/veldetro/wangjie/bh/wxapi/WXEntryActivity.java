/*
 * Relays each WeChat share response's error code and message id to the share listener held by
 * MMPay.
 */
package com.veldetro.wangjie.bh.wxapi;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {


    @Override
    public void onResp(int errorCode, String msgId) {
        // When no share listener is registered, the response is dropped without notice.
        if (MMPay.getShareListener() != null) {
            MMPay.getShareListener().onShareResult(errorCode, msgId);
        }
    }
}
