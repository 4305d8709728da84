package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.pelrelia.app.user.model.UserInfo;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppfactoryRoutes;

/**
 * A social sign-in where the config asks for a phone ("bind_mobile") goes to the phone binding, which makes the
 * user and then asks for an invitation code.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {
    private AppfactoryRoutes server;

    @Before
    public void setUp() throws Exception {
        server = AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"other_function\":{\"bind_mobile\":1,\"login\":{\"qq\":0,\"wechat\":1,\"weibo\":0}}}");
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void aWeChatSignInBindsThePhoneAndTakesAnInvitationCode() throws Exception {
        UserInfo inviter = AppfactoryTestSupport.signedIn("13800000501", "secret1");
        UserInfo.loginOut(RuntimeEnvironment.getApplication());

        LoginByPasswordActivity login = AppfactoryTestSupport.open(LoginByPasswordActivity.class);
        login.findViewById(R.id.socialWeiXinLogin).performClick();
        Intent back = new Intent().putExtra("uid", "wx-501").putExtra("name", "Bo");
        shadowOf(login).callOnActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, back);
        Intent intent = AppfactoryTestSupport.nextStarted(login);
        assertEquals(TelNumberBindActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wx-501", intent.getStringExtra("openid"));

        TelNumberBindActivity bind = AppfactoryTestSupport.open(TelNumberBindActivity.class, intent);
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13800000502");
        bind.findViewById(R.id.tv_get_verification_code).performClick();
        AppfactoryTestSupport.waitForToast(bind.getString(R.string.getinvalidatanum_success));
        ((EditText) bind.findViewById(R.id.ed_fill_in_verification_code)).setText(AppfactoryTestSupport.users().sentCaptcha("13800000502"));
        bind.findViewById(R.id.bt_next_step).performClick();
        intent = AppfactoryTestSupport.nextStarted(bind);
        assertEquals(InvitationCodeActivity.class.getName(), intent.getComponent().getClassName());
        UserInfo user = UserInfo.getUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("13800000502", user.getMobile());

        InvitationCodeActivity invitation = AppfactoryTestSupport.open(InvitationCodeActivity.class, intent);
        ((EditText) invitation.findViewById(R.id.ed_fill_in_verification_code)).setText(inviter.getUserid());
        invitation.findViewById(R.id.bt_login).performClick();
        AppfactoryTestSupport.waitUntil(invitation::isFinishing);
        assertEquals(inviter.getUserid(), server.invitedWith.get(user.getUserid()));
    }
}
