package com.pelvolin.lighthouse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.login.RegisterActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserBiz;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login and register, and the login state the other jobs rest on.
 */
public class LoginTest extends LighthouseTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginWithAnEmptyPasswordIsRefusedThenSucceeds() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_username, "13800000000");
        click(login.findViewById(R.id.btn_login));
        waitForToast("密码不能为空！");
        assertFalse(UserBiz.isLogin());

        type(login, R.id.et_password, "12345678");
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertEquals("张三", UserBiz.getUserInfo().name);
    }

    @Test
    public void wrongPasswordKeepsTheUserLoggedOut() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_username, "13800000000");
        type(login, R.id.et_password, "wrong-password");
        click(login.findViewById(R.id.btn_login));
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserBiz.isLogin());
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        type(register, R.id.et_phone, "1390000");
        click(register.findViewById(R.id.btn_getverifycode));
        waitForToast("手机号格式不正确！");

        type(register, R.id.et_phone, "13900000001");
        click(register.findViewById(R.id.btn_getverifycode));
        final Button codeButton = register.findViewById(R.id.btn_getverifycode);
        waitFor(() -> !codeButton.isEnabled());

        type(register, R.id.et_password, "abcdefgh");
        type(register, R.id.et_verifycode, "000000x");
        type(register, R.id.et_name, "李四");
        click(register.findViewById(R.id.btn_register));
        waitForToast("身份证号不能为空！");

        type(register, R.id.et_id, "370000199202020000");
        click(register.findViewById(R.id.btn_register));
        waitForToast("验证码错误");
        assertFalse(UserBiz.isLogin());

        type(register, R.id.et_verifycode, standin.LighthouseRoutes.sentCode("13900000001"));
        click(register.findViewById(R.id.btn_register));
        waitFor(register::isFinishing);
        assertEquals("13900000001", UserBiz.getUserName());
    }

    @Test
    public void refreshWithARefusedTokenDropsTheUser() throws Exception {
        login();
        UserBiz.getUserInfo().token = "stale";
        UserBiz.saveUserInfo(UserBiz.getUserInfo());
        final Boolean[] writeCdb = {null};
        LoginMgr.refreshUserInfo((success, isWriteCDB, msg) -> writeCdb[0] = isWriteCDB);
        waitFor(() -> writeCdb[0] != null);
        assertFalse(writeCdb[0]);
        assertNull(UserBiz.getUserInfo());
    }

    @Test
    public void requireLoginCallsBackAtOnceWhenLoggedIn() throws Exception {
        login();
        LoginActivity any = start(LoginActivity.class, new Intent());
        final boolean[] called = {false};
        assertTrue(LoginMgr.requireLogin(any, 1, () -> called[0] = true));
        assertTrue(called[0]);
        assertNull(Shadows.shadowOf(any).getNextStartedActivity());
    }
}
