package com.pelvolin.lighthouse.gbxx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXBindOldUserActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The portal's 干部学习 app: a user not bound to the course server binds an old account (or skips),
 * then the module's main screen opens.
 */
public class GbxxEntryTest extends LighthouseTest {

    /** Logs in as a user whose account is not bound to the course server (a bind in another test binds it). */
    private static void loginUnbound() throws Exception {
        login();
        UserInfo user = UserBiz.getUserInfo();
        user.gbxx_userid = null;
        UserBiz.saveUserInfo(user);
    }

    private Intent clickApp(MainActivity main) {
        click(main.getFragment(0).getView().findViewWithTag("gbxx"));
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bindsAnOldAccountThenOpensTheModule() throws Exception {
        loginUnbound();
        MainActivity main = start(MainActivity.class, new Intent());
        Intent bindIntent = clickApp(main);
        assertEquals(GBXXBindOldUserActivity.class.getName(), bindIntent.getComponent().getClassName());

        final GBXXBindOldUserActivity bind = Robolectric.buildActivity(GBXXBindOldUserActivity.class, bindIntent).setup().get();
        View bindButton = bind.findViewById(R.id.tv_bind);
        click(bindButton);
        waitForToast("用户名不能为空！");
        ((EditText) bind.findViewById(R.id.et_username)).setText("gbxx001");
        click(bindButton);
        waitForToast("密码不能为空！");
        ((EditText) bind.findViewById(R.id.zet_password)).setText("wrong");
        click(bindButton);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.zet_password)).setText("123456");
        click(bindButton);
        waitFor(bind::isFinishing);
        Intent result = Shadows.shadowOf(bind).getResultIntent();
        assertTrue(result.getBooleanExtra("issuccess", false));

        Shadows.shadowOf(main).receiveResult(bindIntent, Activity.RESULT_OK, result);
        assertEquals(GBXXMainActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void aSkippedBindIsNotAskedAgain() throws Exception {
        loginUnbound();
        MainActivity main = start(MainActivity.class, new Intent());
        Intent bindIntent = clickApp(main);
        GBXXBindOldUserActivity bind = Robolectric.buildActivity(GBXXBindOldUserActivity.class, bindIntent).setup().get();
        click(bind.findViewById(R.id.tv_cancel));
        assertTrue(bind.isFinishing());
        assertFalse(Shadows.shadowOf(bind).getResultIntent().getBooleanExtra("issuccess", true));
        assertTrue(SPUtil.getBoolean("isskip_bindolduser", false));
        Shadows.shadowOf(main).receiveResult(bindIntent, Activity.RESULT_OK, Shadows.shadowOf(bind).getResultIntent());
        assertEquals(GBXXMainActivity.class.getName(), nextActivity(main));

        assertEquals(GBXXMainActivity.class.getName(), clickApp(main).getComponent().getClassName());
    }
}
