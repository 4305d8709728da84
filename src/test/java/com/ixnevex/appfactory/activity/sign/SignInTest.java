package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.pelrelia.app.user.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by password (the program's login screen) and by the code sent by SMS (from its top right text). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
    }

    /** The login screen as the program opens it when a job needs a user. */
    private static LoginByPasswordActivity openLogin() throws Exception {
        Activity page = AppfactoryTestSupport.open(Activity.class);
        LoginUtils.invokeLogin(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return AppfactoryTestSupport.open(LoginByPasswordActivity.class, intent);
    }

    private static void register(String mobile, String password) throws Exception {
        AppfactoryTestSupport.call("api/mobile-verify", "mobile", mobile, "type", "1");
        AppfactoryTestSupport.call("api/register", "mobile", mobile, "password", password, "platform", "android",
                "verify", AppfactoryTestSupport.users().sentCaptcha(mobile));
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void signInByPasswordSavesTheUser() throws Exception {
        register("13800000101", "secret1");
        LoginByPasswordActivity screen = openLogin();
        ((EditText) screen.findViewById(R.id.et_login_phone_number)).setText("13800000101");
        ((EditText) screen.findViewById(R.id.ed_password)).setText("secret1");
        screen.findViewById(R.id.bt_login).performClick();
        AppfactoryTestSupport.waitUntil(() -> UserInfo.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals("13800000101", UserInfo.getUserInfo(RuntimeEnvironment.getApplication()).getMobile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefused() throws Exception {
        LoginByPasswordActivity screen = openLogin();
        ((EditText) screen.findViewById(R.id.ed_password)).setText("secret1");
        assertFalse(screen.findViewById(R.id.bt_login).isClickable());
        screen.findViewById(R.id.bt_login).performClick();
        AppfactoryTestSupport.waitForToast(screen.getString(R.string.login_pass_error_notice));
        assertFalse(UserInfo.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void threeWrongPasswordsAskForThePictureCode() throws Exception {
        register("13800000102", "secret1");
        LoginByPasswordActivity screen = openLogin();
        ((EditText) screen.findViewById(R.id.et_login_phone_number)).setText("13800000102");
        ((EditText) screen.findViewById(R.id.ed_password)).setText("wrong-one");
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.bt_login).performClick();
            int failures = i + 1;
            // each refusal is shown
            AppfactoryTestSupport.waitUntil(() -> ShadowToast.shownToastCount() == failures);
        }
        screen.findViewById(R.id.bt_login).performClick();
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserInfo.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void signInByTheCodeSentBySms() throws Exception {
        LoginByPasswordActivity login = openLogin();
        login.findViewById(R.id.common_sign_top_right_text).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginBySMSActivity.class.getName(), intent.getComponent().getClassName());
        LoginBySMSActivity screen = AppfactoryTestSupport.open(LoginBySMSActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("13800000103");
        screen.findViewById(R.id.tv_get_verification_code).performClick();
        AppfactoryTestSupport.waitForToast(screen.getString(R.string.getinvalidatanum_success));
        String code = AppfactoryTestSupport.users().sentCaptcha("13800000103");
        ((EditText) screen.findViewById(R.id.ed_fill_in_verification_code)).setText(code);
        screen.findViewById(R.id.bt_login).performClick();
        AppfactoryTestSupport.waitUntil(() -> UserInfo.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals("13800000103", UserInfo.getUserInfo(RuntimeEnvironment.getApplication()).getMobile());
    }
}
