package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;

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

/**
 * The phone SMS login and the password login: LoginActivity, PhoneSmsLoginFragment,
 * PhonePwdLoginFragment, LoginPresenter and LoginManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class PhoneSmsLoginTest {
    private ZnjRoutes routes;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        routes = ZnjTests.server();
        LoginManager.clear();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Switches to the password login and fills it in; returns its view. */
    private View passwordLogin(String phone, String password) {
        ZnjTests.click(activity.findViewById(R.id.tv_toggle_login_mode));
        PhonePwdLoginFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof PhonePwdLoginFragment, !f.isHidden());
            fragment = f instanceof PhonePwdLoginFragment ? (PhonePwdLoginFragment) f : fragment;
        }
        View view = fragment.getView();
        ((EditText) view.findViewById(R.id.tv_phone)).setText(phone);
        ((EditText) view.findViewById(R.id.tv_password_sms)).setText(password);
        return view;
    }

    @Test
    public void logsInWithTheCodeTheServerSent() throws Exception {
        String phone = "13800000001";
        type(R.id.tv_phone, phone);
        ZnjTests.click(activity.findViewById(R.id.tv_obtain_verify_code));
        ZnjTests.await(() -> !activity.findViewById(R.id.tv_obtain_verify_code).isEnabled());
        String code = routes.codes.get(phone);

        type(R.id.tv_password_sms, code);
        ZnjTests.click(activity.findViewById(R.id.bt_submit));
        assertEquals(activity.getString(R.string.toast_checked_user_login_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.checkLoginState());

        ZnjTests.click(activity.findViewById(R.id.iv_checkbox));
        ZnjTests.click(activity.findViewById(R.id.bt_submit));
        ZnjTests.await(activity::isFinishing);
        assertTrue(LoginManager.checkLoginState());
        assertEquals(routes.users.get(phone).get("uid"), LoginManager.getUid());
        assertEquals(phone, com.evmetro.znj.common.SharedPreferenceManager.instance().getPhone());
    }

    @Test
    public void emptyPhoneAsksForTheNumberAndSendsNoCode() throws Exception {
        int codes = routes.codes.size();
        ZnjTests.click(activity.findViewById(R.id.tv_obtain_verify_code));
        assertEquals(activity.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(codes, routes.codes.size());
        assertTrue(activity.findViewById(R.id.tv_obtain_verify_code).isEnabled());
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndStaysLoggedOut() throws Exception {
        type(R.id.tv_phone, "13800000002");
        type(R.id.tv_password_sms, "0000");
        ZnjTests.click(activity.findViewById(R.id.iv_checkbox));
        ZnjTests.click(activity.findViewById(R.id.bt_submit));
        ZnjTests.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.checkLoginState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordLoginShowsThePasswordOffersRetrievalAndLogsIn() throws Exception {
        routes.addUser("13800000003", "secret1");
        View view = passwordLogin("13800000003", "secret1");
        EditText password = view.findViewById(R.id.tv_password_sms);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        ZnjTests.click(view.findViewById(R.id.iv_show_hide_pwd));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        ZnjTests.click(view.findViewById(R.id.tv_forget_pwd));
        assertEquals(RetrievePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ZnjTests.click(view.findViewById(R.id.bt_submit));
        ZnjTests.await(activity::isFinishing);
        assertEquals(routes.users.get("13800000003").get("uid"), LoginManager.getUid());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheSmsLoginComesBack() throws Exception {
        routes.addUser("13800000004", "secret1");
        View view = passwordLogin("13800000004", "secret2");
        ZnjTests.click(view.findViewById(R.id.bt_submit));
        ZnjTests.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.checkLoginState());
        assertFalse(activity.isFinishing());

        ZnjTests.click(view.findViewById(R.id.tv_toggle_login_mode));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof PhoneSmsLoginFragment, !f.isHidden());
        }
    }

    @Test
    public void aRecreatedScreenStillLogsIn() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        routes.codes.put("13800000005", "123456");
        type(R.id.tv_phone, "13800000005");
        type(R.id.tv_password_sms, "123456");
        ZnjTests.click(activity.findViewById(R.id.iv_checkbox));
        ZnjTests.click(activity.findViewById(R.id.bt_submit));
        ZnjTests.await(activity::isFinishing);
        assertEquals(routes.users.get("13800000005").get("uid"), LoginManager.getUid());
    }
}
