package com.ixnevex.appfactory.activity.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppfactoryRoutes;

/** My integral: opening it signs the user in for the day and lists the tasks; a task's page; a second sign-in the same day fails. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{}");
        AppfactoryRoutes.TASKS.add(new JSONObject("{\"name\":\"Daily sign-in\",\"icon\":\"\",\"score\":\"5\",\"status\":1,\"action\":1}"));
        AppfactoryRoutes.TASKS.add(new JSONObject("{\"name\":\"Read the news\",\"icon\":\"\",\"score\":\"2\",\"status\":0,\"action\":2}"));
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.TASKS.clear();
    }

    @Test
    public void openingSignsInForTheDayAndATaskShowsItsPage() throws Exception {
        AppfactoryTestSupport.signedIn("13800000901", "secret1");
        MyIntegralActivty mine = AppfactoryTestSupport.open(MyIntegralActivty.class);
        AppfactoryTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(mine.getString(R.string.qiandao_chenggong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        TextView total = mine.findViewById(R.id.integral_text);
        AppfactoryTestSupport.waitUntil(() -> "5".equals(total.getText().toString()));
        ListView tasks = mine.findViewById(R.id.intagral_list);
        assertEquals(2, tasks.getAdapter().getCount());

        tasks.performItemClick(tasks.getAdapter().getView(1, null, tasks), 1, 1);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        DayIntegralActivty day = AppfactoryTestSupport.open(DayIntegralActivty.class, intent);
        assertEquals("Read the news", ((TextView) day.findViewById(R.id.mTitlebar_name)).getText().toString());
        assertEquals("+2", ((TextView) day.findViewById(R.id.dayintagral_so)).getText().toString());
        assertEquals(day.getString(R.string.daylntegtal_yueduxinwen_1), ((TextView) day.findViewById(R.id.dayintagral_text1)).getText().toString());

        // signed in already today
        day.findViewById(R.id.inyergal_submitbtn).performClick();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppfactoryTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals(day.getString(R.string.qiandao_shibai), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(AppfactoryTestSupport.call("api/integral/sign-status", "user_id",
                com.pelrelia.app.user.model.UserInfo.getUserInfo(day).getUserid()).getJSONObject("data").getInt("status") == 1);
    }
}
