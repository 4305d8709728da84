package com.pelrelia.app.user.broad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.pelrelia.app.user.model.IUserInfo;
import com.pelrelia.app.user.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginBroadcastTest {

    @Test
    public void signInAndSignOutReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        LoginBroadcast receiver = new LoginBroadcast();
        receiver.userInfoChanged = new LoginBroadcast.UserInfoChanged() {
            @Override
            public void userSignIn(IUserInfo userInfo) {
                heard.add("in " + userInfo.getUserid());
            }

            @Override
            public void userSignOut(Intent data) {
                heard.add("out");
            }
        };
        IntentFilter filter = new IntentFilter(LoginBroadcast.SignIn);
        filter.addAction(LoginBroadcast.SignOut);
        app.registerReceiver(receiver, filter);

        UserInfo user = new UserInfo();
        user.setUserid("42");
        LoginBroadcast.sendLoginStatusBorad(user, app);
        UserInfo.saveUserInfo(user.toString(), app);
        UserInfo.loginOut(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[in 42, out]", heard.toString());
        assertEquals(false, UserInfo.isLogin(app));
    }
}
