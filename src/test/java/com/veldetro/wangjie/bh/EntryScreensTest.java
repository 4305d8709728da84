package com.veldetro.wangjie.bh;

import android.app.Activity;
import android.content.Intent;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.PayCallback;
import com.lorverio.lib.mmpay.wechatpay.ShareListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldetro.wangjie.bh.wxapi.WXEntryActivity;
import com.veldetro.wangjie.bh.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    /** An answer as WeChat sends it to an entry screen. */
    private static Intent answer(int code, String msg) {
        Intent intent = new Intent();
        intent.putExtra(WXAPIFactory.EXTRA_TYPE, PayReq.TYPE);
        intent.putExtra(WXAPIFactory.EXTRA_ERR_CODE, code);
        intent.putExtra(WXAPIFactory.EXTRA_ERR_STR, msg);
        return intent;
    }

    @Test
    public void weChatEntriesHandTheirAnswerOn() {
        final List<String> heard = new ArrayList<>();
        MMPay.setPayCallback(new PayCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                heard.add("pay " + code + " " + msg);
            }
        });
        MMPay.setShareListener(new ShareListener() {
            @Override
            public void onShareResult(int code, String msg) {
                heard.add("share " + code + " " + msg);
            }
        });
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, answer(-2, "unpaid")).setup().get();
        Activity share = Robolectric.buildActivity(WXEntryActivity.class, answer(0, "ok")).setup().get();

        assertEquals("[pay -2 unpaid, share 0 ok]", heard.toString());
        assertTrue(pay.isFinishing() && share.isFinishing());

        MMPay.setPayCallback(null);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer(0, "late")).setup();
        assertEquals(2, heard.size());
    }

    @Test
    public void weiboEntryHandsTheShareResultOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText("hi").setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                heard.add("result " + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                heard.add("error " + platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                heard.add("cancel " + platform);
            }
        }).share();
        Intent cancelled = new Intent();
        cancelled.putExtra("errCode", -2);
        Activity entry = Robolectric.buildActivity(WBShareActivity.class, cancelled).setup().get();

        assertEquals("[cancel SINA]", heard.toString());
        assertTrue(entry.isFinishing());
    }
}
