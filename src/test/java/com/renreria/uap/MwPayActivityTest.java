package com.renreria.uap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixnevex.appfactory.wxapi.WXPayEntryActivity;
import com.renreria.uap.api.PayApi;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MwPayActivityTest {

    @Test
    public void asksWeChatToPayAndShowsUnpaid() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayApi.openUrl(caller, "http://127.0.0.1/pay/order-1");
        Intent open = shadowOf(caller).getNextStartedActivity();
        ActivityController<MwPayActivity> controller = Robolectric.buildActivity(MwPayActivity.class, open).setup();
        MwPayActivity pay = controller.get();
        WebView web = (WebView) ((LinearLayout) ((android.view.ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1/pay/order-1", shadow.getLastLoadedUrl());

        // the page asks for a WeChat payment through its bridge
        Object bridge = shadow.getJavascriptInterface("payplatAPP");
        Method wxPay = bridge.getClass().getMethod("wxPay", String.class, String.class, String.class, String.class, String.class, String.class, String.class);
        wxPay.setAccessible(true);
        wxPay.invoke(bridge, "wx1", "p1", "prepay-9", "Sign=WXPay", "n", "1", "s");

        // WeChat's answer comes back to the app's pay entry screen: not paid
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(-2, answer.getIntExtra(WXAPIFactory.EXTRA_ERR_CODE, 0));
        assertEquals("prepay-9", answer.getStringExtra(WXAPIFactory.EXTRA_PREPAY_ID));

        // the entry screen hands the payment code on to the page, quoted
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:appPayCallback(\"-2\")", shadow.getLastLoadedUrl());

        // leaving tells the caller: still unpaid
        final List<String> results = new ArrayList<>();
        caller.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getStringExtra("resultCode"));
            }
        }, new IntentFilter("WEIXIN_PAY_RESULT"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[-1]", results.toString());
    }
}
