package com.evmetro.znj.login.retrieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import standin.ZnjRoutes;

/** Retrieving a password through RetrievePwdPresenter and VerifyCodePresenter's code check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class RetrievePasswordActivityTest {
    private ZnjRoutes routes;
    private RetrievePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        routes = ZnjTests.server();
        activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void checksTheSentCodeAndHandsItBack() throws Exception {
        routes.addUser("13800000040", "secret1");
        type(R.id.retrieve_phone, "13800000040");
        ZnjTests.click(activity.findViewById(R.id.retrieve_obtain_vcode));
        ZnjTests.await(() -> routes.codes.containsKey("13800000040"));

        type(R.id.retrieve_verify_code, routes.codes.get("13800000040"));
        ZnjTests.click(activity.findViewById(R.id.retrieve_next));
        ZnjTests.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000040", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void unknownPhoneGetsNoCodeAndTheButtonComesBack() throws Exception {
        type(R.id.retrieve_phone, "13800000041");
        ZnjTests.click(activity.findViewById(R.id.retrieve_obtain_vcode));
        ZnjTests.await(() -> activity.findViewById(R.id.retrieve_obtain_vcode).isEnabled());
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(routes.codes.containsKey("13800000041"));
        assertTrue(activity.findViewById(R.id.retrieve_obtain_vcode).isEnabled());
    }
}
