package com.evmetro.znj.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;
import com.evmetro.znj.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import standin.ZnjRoutes;

/** Registering through RegisterFragment and RegisterPresenter: code, inviter, account, login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class RegisterActivityTest {
    private ZnjRoutes routes;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        routes = ZnjTests.server();
        LoginManager.clear();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersShowsTheInviterAndLogsIn() throws Exception {
        routes.inviters.put("13800000050", "13800000099");
        type(R.id.register_phone, "13800000050");
        ZnjTests.click(activity.findViewById(R.id.register_obtain_verify_code));
        EditText referrer = activity.findViewById(R.id.register_referrer_phone);
        ZnjTests.await(() -> "13800000099".equals(referrer.getText().toString()));
        assertFalse(activity.findViewById(R.id.register_obtain_verify_code).isEnabled());

        type(R.id.register_verify_code, routes.codes.get("13800000050"));
        type(R.id.register_password, "abc12345");
        ZnjTests.click(activity.findViewById(R.id.register_checkbox));
        ZnjTests.click(activity.findViewById(R.id.register_complete));
        ZnjTests.await(activity::isFinishing);
        assertTrue(LoginManager.checkLoginState());
        assertEquals(routes.users.get("13800000050").get("uid"), LoginManager.getUid());
    }

    @Test
    public void wrongCodeShowsTheServersError() throws Exception {
        type(R.id.register_phone, "13800000052");
        type(R.id.register_verify_code, "000000");
        type(R.id.register_password, "abc12345");
        ZnjTests.click(activity.findViewById(R.id.register_checkbox));
        ZnjTests.click(activity.findViewById(R.id.register_complete));
        ZnjTests.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(routes.users.containsKey("13800000052"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() throws Exception {
        type(R.id.register_phone, "13800000051");
        type(R.id.register_verify_code, "123456");
        type(R.id.register_password, "abc");
        ZnjTests.click(activity.findViewById(R.id.register_checkbox));
        ZnjTests.click(activity.findViewById(R.id.register_complete));
        assertEquals(activity.getString(R.string.register_password_short), ShadowToast.getTextOfLatestToast());
        assertFalse(routes.users.containsKey("13800000051"));
    }

    @Test
    public void aRecreatedScreenSendsTheCodeAndCloses() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup().recreate();
        activity = controller.get();
        type(R.id.register_phone, "13800000053");
        ZnjTests.click(activity.findViewById(R.id.register_obtain_verify_code));
        ZnjTests.await(() -> routes.codes.containsKey("13800000053"));
        controller.pause().stop().destroy();
    }
}
