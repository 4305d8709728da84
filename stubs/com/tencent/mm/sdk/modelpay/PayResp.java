/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; WeChat itself and its payment are
 * not on this machine): the answer to a payment request.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
