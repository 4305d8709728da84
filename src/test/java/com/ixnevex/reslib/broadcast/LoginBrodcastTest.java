package com.ixnevex.reslib.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ixnevex.model.user.UserInfo;
import com.ixnevex.reslib.interfaces.IUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginBrodcastTest {

    @Test
    public void signInHandsOnTheUserAndAnyOtherActionSignsOut() {
        Context context = RuntimeEnvironment.getApplication();
        final StringBuilder seen = new StringBuilder();
        LoginBrodcast receiver = new LoginBrodcast();
        receiver.userInfoChanged = new LoginBrodcast.UserInfoChanged() {
            @Override
            public void userSignIn(IUserInfo userInfo) {
                seen.append("in:").append(((UserInfo) userInfo).getUserid()).append(';');
            }

            @Override
            public void userSignOut(Intent intent) {
                seen.append("out:").append(intent.getAction()).append(';');
            }
        };
        IntentFilter filter = new IntentFilter(LoginBrodcast.SignIn);
        filter.addAction(LoginBrodcast.SignOut);
        context.registerReceiver(receiver, filter);

        UserInfo user = new UserInfo();
        user.setUserid("7");
        context.sendBroadcast(new Intent(LoginBrodcast.SignIn).putExtra("data", user));
        context.sendBroadcast(new Intent(LoginBrodcast.SignOut));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("in:7;out:SignOut;", seen.toString());
    }
}
