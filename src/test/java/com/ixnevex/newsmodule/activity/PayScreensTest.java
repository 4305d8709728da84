package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.appfactory.wxapi.WXPayEntryActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.pay.PayDialog;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import beecloudpaysdk.utils.net.PayDataInvokeUtils;
import standin.AppfactoryRoutes;
import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
    }

    @After
    public void tearDown() {
        NewsRoutes.ARTICLES.clear();
        AppfactoryRoutes.PAID.clear();
        AppfactoryRoutes.VIP_GOODS.clear();
    }

    private static JSONObject paidItem(long id) throws Exception {
        return NewsRoutes.article(id, "Tide tables", 100).put("summary", "The year's tides").put("goodsID", "g" + id)
                .put("price", "2.00").put("vip_price", "2.00").put("paid", new JSONObject().put("content", "High water 06:12"));
    }

    /** Pays in the open pay dialog; WeChat answers through the app's pay entry screen. */
    private static void payInTheDialog(Activity screen) {
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog && pay.isShowing());
        pay.findViewById(R.id.pay_confirm).performClick();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        DetailTestSupport.assertOpens(WXPayEntryActivity.class, answer);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    @Test
    public void aPaidItemAsksForPaymentAndStaysLockedWhenUnpaid() throws Exception {
        Intent opened = DetailTestSupport.open(home, paidItem(95), 100);
        DetailTestSupport.assertOpens(PayPayPay.class, opened);
        PayPayPay screen = Robolectric.buildActivity(PayPayPay.class, opened).setup().get();
        TextView price = screen.findViewById(R.id.pay_how_much);
        DetailTestSupport.waitUntil(() -> price.getVisibility() == View.VISIBLE);
        assertTrue(price.getText().toString().contains("2.00"));

        price.performClick();
        payInTheDialog(screen);
        DetailTestSupport.waitUntil(() -> screen.getString(R.string.pay_unpaid).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, price.getVisibility());
        assertFalse(((TextView) screen.findViewById(R.id.payContent)).getText().toString().contains("High water"));
    }

    @Test
    public void aBoughtItemShowsItsPaidContent() throws Exception {
        // only the test says the user bought it, as the pay server would after a payment
        PayDataInvokeUtils.setPaid("g96", "7");
        JSONObject bought = paidItem(96);
        AppfactoryRoutes.PAID.put("7", new ArrayList<>(Collections.singletonList(bought)));
        PayPayPay screen = Robolectric.buildActivity(PayPayPay.class, DetailTestSupport.open(home, bought, 100)).setup().get();
        TextView content = screen.findViewById(R.id.payContent);
        DetailTestSupport.waitUntil(() -> content.getVisibility() == View.VISIBLE && "High water 06:12".equals(content.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.pay_how_much).getVisibility());
    }

    @Test
    public void theMemberScreenOffersTheVipGoodsAndStaysUnpaid() throws Exception {
        AppfactoryRoutes.VIP_GOODS.add(new JSONObject("{\"goods_id\":\"vip30\",\"goods_name\":\"30 days\",\"goods_attr_info\":{\"price\":{\"android\":\"15.00\"}}}"));
        // an item with a VIP price offers the membership beside its price
        JSONObject item = paidItem(97).put("is_vip_price", 1).put("vip_price", "1.00");
        PayPayPay pay = Robolectric.buildActivity(PayPayPay.class, DetailTestSupport.open(home, item, 100)).setup().get();
        View vip = pay.findViewById(R.id.tv_vip_pay_how_much);
        DetailTestSupport.waitUntil(() -> vip.getVisibility() == View.VISIBLE);
        vip.performClick();
        Intent opened = shadowOf(pay).getNextStartedActivity();
        DetailTestSupport.assertOpens(MemberActivity.class, opened);

        MemberActivity screen = Robolectric.buildActivity(MemberActivity.class, opened).setup().get();
        RecyclerView goods = screen.findViewById(R.id.recycler_view);
        DetailTestSupport.waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        DetailTestSupport.waitUntil(() -> screen.getString(R.string.you_are_not_vip).equals(((TextView) screen.findViewById(R.id.tv_vip_des)).getText().toString()));
        screen.findViewById(R.id.tv_buy).performClick();
        payInTheDialog(screen);
        DetailTestSupport.waitUntil(() -> shadowOf(screen).getResultIntent() != null);
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra(MemberActivity.REQUEST_KEY, true));
    }
}
