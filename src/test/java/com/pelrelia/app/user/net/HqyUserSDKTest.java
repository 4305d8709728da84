package com.pelrelia.app.user.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrelia.app.user.controller.MobileCaptchaControllerController;
import com.pelrelia.app.user.controller.SignInController;
import com.pelrelia.app.user.controller.SignUpController;
import com.pelrelia.app.user.interfaces.ISignInStateResult;
import com.pelrelia.app.user.interfaces.ISignUpListener;
import com.pelrelia.app.user.interfaces.MobileCaptchaResultHandler;
import com.pelrelia.app.user.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class HqyUserSDKTest {

    private UserRoutes server;

    @Before
    public void setUp() throws Exception {
        server = UserRoutes.start();
        HqyUserSDK.init(RuntimeEnvironment.getApplication());
    }

    /** Results come on the main thread: runs it until one arrives. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private static MobileCaptchaResultHandler captchaResult(final AtomicReference<String> result) {
        return new MobileCaptchaResultHandler() {
            @Override
            public void getMobileCaptchaSuccess() {
                result.set("sent");
            }

            @Override
            public void getMobileCaptchaFault(String info) {
                result.set("fault: " + info);
            }
        };
    }

    private static ISignUpListener<UserInfo> signUpResult(final AtomicReference<Object> result) {
        return new ISignUpListener<UserInfo>() {
            @Override
            public void signUpSuccess(UserInfo userInfo) {
                result.set(userInfo);
            }

            @Override
            public void signUpError(String info) {
                result.set("error: " + info);
            }
        };
    }

    private static ISignInStateResult<UserInfo> signInResult(final AtomicReference<Object> result) {
        return new ISignInStateResult<UserInfo>() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                result.set(userInfo);
            }

            @Override
            public void loginFailed(String info) {
                result.set("failed: " + info);
            }

            @Override
            public void userExpired(String info) {
                result.set("expired: " + info);
            }
        };
    }

    private UserInfo signUp(String mobile, String password) throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        new MobileCaptchaControllerController().getMobileCaptcha(mobile, HqyUserSDK.MobileCaptchaType_Regist, captchaResult(sent));
        assertEquals("sent", await(sent));
        AtomicReference<Object> result = new AtomicReference<>();
        new SignUpController().signUp(mobile, password, "Nick", server.sentCaptcha(mobile), "", signUpResult(result));
        return (UserInfo) await(result);
    }

    @Test
    public void mobileCaptchaIsSentAndAnEmptyMobileIsRefused() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        new MobileCaptchaControllerController().getMobileCaptcha("13900000001", HqyUserSDK.MobileCaptchaType_Regist, captchaResult(result));
        assertEquals("sent", await(result));
        assertNotNull(server.sentCaptcha("13900000001"));

        result.set(null);
        new MobileCaptchaControllerController().getMobileCaptcha("", HqyUserSDK.MobileCaptchaType_Regist, captchaResult(result));
        assertEquals("fault: mobile is required", await(result));
    }

    @Test
    public void signUpWithTheSentCaptchaAndNotWithAWrongOne() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        new MobileCaptchaControllerController().getMobileCaptcha("13900000002", HqyUserSDK.MobileCaptchaType_Regist, captchaResult(sent));
        await(sent);
        AtomicReference<Object> result = new AtomicReference<>();
        new SignUpController().signUp("13900000002", "secret", "Nick", "000", "", signUpResult(result));
        assertEquals("error: wrong verification code", await(result));

        UserInfo user = signUp("13900000002", "secret");
        assertEquals("13900000002", user.getMobile());
        assertEquals("Nick", user.getNickname());
        assertEquals(HqyUserSDK.DefaultPlatform, user.getPlatform());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void signUpIsSentOnceWhenTheCmsTokenCantBeHad() throws Exception {
        server.spiderDown = true;
        try {
            // sent a second time, the sign-up would be refused as already registered
            assertEquals("13900000004", signUp("13900000004", "secret").getMobile());
        } finally {
            server.spiderDown = false;
        }
    }

    @Test
    public void signInGivesTheUserWithItsCmsTokenAndAWrongPasswordIsRefused() throws Exception {
        UserInfo registered = signUp("13900000003", "secret");

        AtomicReference<Object> result = new AtomicReference<>();
        SignInController signIn = new SignInController();
        signIn.autoSaveUserInfo = true;
        signIn.login("13900000003", HqyUserSDK.DefaultPlatform, "secret", null, null, signInResult(result));
        UserInfo user = (UserInfo) await(result);
        assertEquals(registered.getUserid(), user.getUserid());
        assertEquals(registered.getToken(), user.getToken());
        assertNotNull(user.getCmsAccessToken());
        assertEquals(registered.getUserid(), UserInfo.getUserInfo(RuntimeEnvironment.getApplication()).getUserid());

        // the server's "state":false reaches the caller as an expired user, with its description
        result.set(null);
        signIn.login("13900000003", HqyUserSDK.DefaultPlatform, "wrong", null, null, signInResult(result));
        assertEquals("expired: wrong mobile or password", await(result));
    }
}
