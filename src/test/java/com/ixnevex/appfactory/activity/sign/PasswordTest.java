package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.view.VerificationCodeInputView;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A forgotten password found again by SMS code (from the login screen's "encounter problems"), and a signed-in user's change of password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
    }

    private static boolean canSignIn(String mobile, String password) throws Exception {
        return AppfactoryTestSupport.call("api/login", "mobile", mobile, "password", password).getBoolean("state");
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        AppfactoryTestSupport.signedIn("13800000301", "oldsecret");
        UserInfo.loginOut(RuntimeEnvironment.getApplication());
        LoginByPasswordActivity login = AppfactoryTestSupport.open(LoginByPasswordActivity.class);
        login.findViewById(R.id.tv_encounter_problems).performClick();
        Dialog problems = ShadowDialog.getLatestDialog();
        problems.findViewById(R.id.tv_forget_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), intent.getComponent().getClassName());

        FindPasswordActivity find = AppfactoryTestSupport.open(FindPasswordActivity.class, intent);
        ((EditText) find.findViewById(R.id.et_phone_number)).setText("13800000301");
        find.findViewById(R.id.bt_send_verification_code).performClick();
        intent = AppfactoryTestSupport.nextStarted(find);
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());

        VerificationActivity verify = AppfactoryTestSupport.open(VerificationActivity.class, intent);
        String code = AppfactoryTestSupport.users().sentCaptcha("13800000301");
        VerificationCodeInputView boxes = verify.findViewById(R.id.VerificationCodeInputView);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(code);
        verify.findViewById(R.id.bt_next_step).performClick();
        intent = AppfactoryTestSupport.nextStarted(verify);
        assertEquals(ResetPasswordWithForgetActivity.class.getName(), intent.getComponent().getClassName());

        ResetPasswordWithForgetActivity reset = AppfactoryTestSupport.open(ResetPasswordWithForgetActivity.class, intent);
        ((EditText) reset.findViewById(R.id.et_reset_password)).setText("newsecret");
        ((EditText) reset.findViewById(R.id.et_reset_password_confirm)).setText("newsecret");
        reset.findViewById(R.id.bt_confirm_change).performClick();
        intent = AppfactoryTestSupport.nextStarted(reset);
        assertEquals(ReSetPasswordSuccessActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(canSignIn("13800000301", "oldsecret"));
        assertEquals(true, canSignIn("13800000301", "newsecret"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        AppfactoryTestSupport.signedIn("13800000302", "oldsecret");
        AppfactoryTestSupport.call("api/mobile-verify", "mobile", "13800000302", "type", "2");
        String wrong = String.valueOf((Integer.parseInt(AppfactoryTestSupport.users().sentCaptcha("13800000302")) + 1) % 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("mobile", "13800000302");
        VerificationActivity verify = AppfactoryTestSupport.open(VerificationActivity.class, intent);
        VerificationCodeInputView boxes = verify.findViewById(R.id.VerificationCodeInputView);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(String.format("%04d", Integer.parseInt(wrong)));
        verify.findViewById(R.id.bt_next_step).performClick();
        AppfactoryTestSupport.waitForToast("验证码不正确!");
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void aSignedInUserChangesItsPasswordAndSignsInAgain() throws Exception {
        AppfactoryTestSupport.signedIn("13800000303", "oldsecret");
        UserProfileActivity profile = AppfactoryTestSupport.open(UserProfileActivity.class);
        profile.findViewById(R.id.modifyPswLayout).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(RestPswActivity.class.getName(), intent.getComponent().getClassName());

        RestPswActivity screen = AppfactoryTestSupport.open(RestPswActivity.class, intent);
        ((EditText) screen.findViewById(R.id.currentpsw)).setText("oldsecret");
        ((EditText) screen.findViewById(R.id.password)).setText("newsecret");
        screen.findViewById(R.id.tv_save).performClick();
        intent = AppfactoryTestSupport.nextStarted(screen);
        // the user signs in again with the new password
        assertEquals(LoginByPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(UserInfo.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(true, canSignIn("13800000303", "newsecret"));
    }

    @Test
    public void theNewPasswordTypedFirstIsSavedWithoutThePastedSpaces() throws Exception {
        AppfactoryTestSupport.signedIn("13800000304", "oldsecret");
        UserProfileActivity profile = AppfactoryTestSupport.open(UserProfileActivity.class);
        profile.findViewById(R.id.modifyPswLayout).performClick();
        RestPswActivity screen = AppfactoryTestSupport.open(RestPswActivity.class, shadowOf(profile).getNextStartedActivity());
        // the new password pasted with two trailing spaces, then the current one
        ((EditText) screen.findViewById(R.id.password)).setText("newsecret  ");
        assertEquals("newsecret", ((EditText) screen.findViewById(R.id.password)).getText().toString());
        ((EditText) screen.findViewById(R.id.currentpsw)).setText("oldsecret");
        assertTrue(screen.findViewById(R.id.tv_save).isEnabled());
        screen.findViewById(R.id.tv_save).performClick();
        AppfactoryTestSupport.nextStarted(screen);
        assertEquals(true, canSignIn("13800000304", "newsecret"));
    }
}
