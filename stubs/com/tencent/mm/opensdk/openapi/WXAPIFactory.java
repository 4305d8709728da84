/*
 * Stand-in for the WeChat SDK's factory, which can't be had: its API reports a WeChat that
 * supports sharing to the timeline, and keeps every request that the app sends in SENT, since no
 * WeChat is there to take it.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
    public static final List<BaseReq> SENT = new CopyOnWriteArrayList<>();
    private static final int SUPPORTED_API = 0x21020001;

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return SUPPORTED_API;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                return true;
            }
        };
    }
}
