/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat itself and its payment are
 * not on this machine): makes the app's handle. WeChat pays nothing here: a payment
 * request is answered "unpaid" (ERR_USER_CANCEL) the way WeChat answers, by opening the app's
 * <package>.wxapi.WXPayEntryActivity with the answer in its intent, which handleIntent reads.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static final String EXTRA_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    public static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_TYPE, PayReq.TYPE);
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putExtra(EXTRA_ERR_STR, "unpaid");
                answer.putExtra(EXTRA_TRANSACTION, req.transaction);
                answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
