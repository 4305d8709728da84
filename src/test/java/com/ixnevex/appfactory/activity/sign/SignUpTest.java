package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.pelrelia.app.user.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up, opened from the login screen's "more": the SMS code, a nickname and a password make a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void signUpWithTheSmsCodeSignsTheNewUserIn() throws Exception {
        LoginActivity login = AppfactoryTestSupport.open(LoginActivity.class);
        login.findViewById(R.id.mMoreText).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());

        SignUpActivity screen = AppfactoryTestSupport.open(SignUpActivity.class, intent);
        ((EditText) screen.findViewById(R.id.phoneNum)).setText("13800000201");
        screen.findViewById(R.id.getInvalidataNum).performClick();
        AppfactoryTestSupport.waitForToast(screen.getString(R.string.getinvalidatanum_success));
        ((EditText) screen.findViewById(R.id.validatenum)).setText(AppfactoryTestSupport.users().sentCaptcha("13800000201"));
        ((EditText) screen.findViewById(R.id.bindNickName)).setText("Newcomer");
        ((EditText) screen.findViewById(R.id.password)).setText("secret1");
        screen.findViewById(R.id.submitbtn).performClick();

        AppfactoryTestSupport.waitUntil(screen::isFinishing);
        UserInfo user = UserInfo.getUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("13800000201", user.getMobile());
        assertEquals("Newcomer", user.getNickname());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
