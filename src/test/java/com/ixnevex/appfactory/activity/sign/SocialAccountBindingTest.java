package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.pelrelia.app.user.model.UserInfo;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The social accounts of the signed-in user (from its profile): listed, bound through the sign-in stand-in, unbound. */
@RunWith(RobolectricTestRunner.class)
public class SocialAccountBindingTest {
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"other_function\":{\"login\":{\"qq\":1,\"wechat\":1,\"weibo\":1}}}");
        user = AppfactoryTestSupport.signedIn("13800000401", "secret1");
    }

    private JSONArray bound() throws Exception {
        return AppfactoryTestSupport.call("api/outward-list", "user_id", user.getUserid(), "token", user.getToken())
                .getJSONObject("data").getJSONArray("meta");
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void bindsWeChatAndUnbindsQq() throws Exception {
        AppfactoryTestSupport.call("api/member/bind-other", "user_id", user.getUserid(), "token", user.getToken(),
                "platform", "appfactory_QQ", "openid", "qq-7", "nickname", "Ann on QQ");
        UserProfileActivity profile = AppfactoryTestSupport.open(UserProfileActivity.class);
        profile.findViewById(R.id.rv_social_account_binding).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(SocialAccountBindingActivity.class.getName(), intent.getComponent().getClassName());
        SocialAccountBindingActivity screen = AppfactoryTestSupport.open(SocialAccountBindingActivity.class, intent);
        Switch qq = screen.findViewById(R.id.switch_qq);
        Switch weChat = screen.findViewById(R.id.switch_wei_xin);
        AppfactoryTestSupport.waitUntil(qq::isChecked);
        assertEquals("Ann on QQ", ((TextView) screen.findViewById(R.id.tv_qq_account_nick_name)).getText().toString());

        // WeChat's sign-in screen comes back with the account
        weChat.performClick();
        Intent back = new Intent().putExtra("uid", "wx-9").putExtra("name", "Ann on WeChat");
        shadowOf(screen).callOnActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, back);
        AppfactoryTestSupport.waitUntil(() -> weChat.isChecked() && weChat.isClickable());
        assertTrue(bound().toString(), bound().toString().contains("\"platform\":\"appfactory_WX\""));
        assertTrue(bound().toString().contains("\"openid\":\"wx-9\""));

        qq.performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.sureButton).performClick();
        AppfactoryTestSupport.waitUntil(() -> !qq.isChecked() && qq.isClickable());
        assertEquals(1, bound().length());
        assertEquals("appfactory_WX", bound().getJSONObject(0).getString("platform"));
    }

    @Test
    public void anAccountJustBoundCanBeUnbound() throws Exception {
        SocialAccountBindingActivity screen = AppfactoryTestSupport.open(SocialAccountBindingActivity.class);
        Switch weChat = screen.findViewById(R.id.switch_wei_xin);
        weChat.performClick();
        Intent back = new Intent().putExtra("uid", "wx-3").putExtra("name", "Ann on WeChat");
        shadowOf(screen).callOnActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, back);
        TextView name = screen.findViewById(R.id.tv_wei_xin_account_nick_name);
        AppfactoryTestSupport.waitUntil(() -> weChat.isChecked() && "Ann on WeChat".equals(name.getText().toString()));

        weChat.performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.sureButton).performClick();
        AppfactoryTestSupport.waitUntil(() -> !weChat.isChecked() && weChat.isClickable());
        assertEquals(0, bound().length());
    }
}
