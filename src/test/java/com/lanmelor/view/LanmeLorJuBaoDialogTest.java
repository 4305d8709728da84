package com.lanmelor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.lanmelor.model.listitem.LanmeLorListItem;
import com.pelrelia.app.user.net.HqyUserSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BaseRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LanmeLorJuBaoDialogTest {
    private final StandInServer server = BaseRoutes.install(new StandInServer());
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("apihost", server.url());
        BaseRoutes.REPORT_TYPES.put("3", "Spam");
        BaseRoutes.REPORT_TYPES.put("7", "Rumour");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HqyUserSDK.init(activity.getApplication());
        DataInvokeUtil.initVariable(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("apihost");
        BaseRoutes.REPORT_TYPES.clear();
        BaseRoutes.REPORTS.clear();
    }

    @Test
    public void reportsTheReasonsTheUserPicks() throws Exception {
        LanmeLorListItem item = new LanmeLorListItem();
        item.setDynamicId("d42");
        item.setDynamicType(3);
        LanmeLorJuBaoDialog dialog = new LanmeLorJuBaoDialog(activity, item);
        dialog.show();
        final ViewGroup reasons = dialog.findViewById(R.id.jubao_yuanyinlist);
        waitUntil(() -> reasons.getChildCount() == 2);

        // nothing picked: nothing is sent
        dialog.findViewById(R.id.submitReport).performClick();
        assertTrue(BaseRoutes.REPORTS.isEmpty());

        // "Rumour" then "Spam"; a second tap on "Spam" and a third take it off and back on
        reasonView(reasons, "Rumour").performClick();
        reasonView(reasons, "Spam").performClick();
        reasonView(reasons, "Spam").performClick();
        assertFalse(reasonView(reasons, "Spam").isSelected());
        reasonView(reasons, "Spam").performClick();
        dialog.findViewById(R.id.submitReport).performClick();
        waitUntil(() -> !BaseRoutes.REPORTS.isEmpty() && !dialog.isShowing());

        Map<String, String> report = BaseRoutes.REPORTS.get(0);
        assertEquals("Rumour,Spam", report.get("reported_content"));
        assertEquals("7,3", report.get("reported_id"));
        assertEquals("d42", report.get("reported_identifier"));
        assertEquals("dynamic", report.get("reported_type"));
    }

    @Test
    public void aDialogShownAgainStillReports() throws Exception {
        LanmeLorListItem item = new LanmeLorListItem();
        item.setDynamicId("d43");
        item.setDynamicType(3);
        LanmeLorJuBaoDialog dialog = new LanmeLorJuBaoDialog(activity, item);
        // closed before the reasons came, then opened again
        dialog.show();
        dialog.dismiss();
        dialog.show();
        final ViewGroup reasons = dialog.findViewById(R.id.jubao_yuanyinlist);
        waitUntil(() -> reasons.getChildCount() == 2);

        reasonView(reasons, "Spam").performClick();
        dialog.findViewById(R.id.submitReport).performClick();
        waitUntil(() -> !BaseRoutes.REPORTS.isEmpty() && !dialog.isShowing());
        assertEquals("d43", BaseRoutes.REPORTS.get(0).get("reported_identifier"));
    }

    private static android.widget.TextView reasonView(ViewGroup reasons, String text) {
        for (int i = 0; i < reasons.getChildCount(); i++) {
            android.widget.TextView view = (android.widget.TextView) reasons.getChildAt(i);
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no reason " + text);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
