package com.ixnevex.umeng_social_sdk_res_lib;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SocialControlsTest {

    @Test
    public void sharesALinkAndHearsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialShareControl.initAppKey(activity);
        final List<String> heard = new ArrayList<>();
        SocialShareControl.SocialShareListener listener = new SocialShareControl.SocialShareListener() {
            @Override
            public void shareComplete() {
                heard.add("done");
            }

            @Override
            public void shareCancel(String id) {
                heard.add("cancel " + id);
            }

            @Override
            public void shareError(String id, Throwable throwable) {
                heard.add("error " + id);
            }
        };
        SocialShareControl.addSocialShareListener(listener);

        SocialShareInfo info = new SocialShareInfo();
        info.shareUrl = "http://127.0.0.1/news/1";
        info.shareTitle = "Flood news";
        SocialShareControl.share(activity, SHARE_MEDIA.WEIXIN, info);
        UMWeb web = (UMWeb) UMShareAPI.get(activity).getPendingShare().getMedia();
        assertEquals("Flood news", web.getTitle());
        assertEquals("Flood news", web.getDescription());
        SocialShareControl.onActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, null);

        SocialShareControl.share(activity, SHARE_MEDIA.QQ, info);
        SocialShareControl.onActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("[done, cancel QQ]", heard.toString());

        info.shareUrl = "ftp://127.0.0.1/x";
        SocialShareControl.share(activity, SHARE_MEDIA.QQ, info);
        assertNull(UMShareAPI.get(activity).getPendingShare());
        assertEquals(activity.getString(R.string.social_share_univalidata_linkurl), ShadowToast.getTextOfLatestToast());
        SocialShareControl.removeSocialShareListener(listener);
    }

    @Test
    public void aListenerThatLeavesOnTheResultIsHeard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialShareControl.initAppKey(activity);
        final List<String> heard = new ArrayList<>();
        SocialShareControl.addSocialShareListener(new SocialShareControl.SocialShareListener() {
            @Override
            public void shareComplete() {
                heard.add("done");
                SocialShareControl.removeSocialShareListener(this);
            }

            @Override
            public void shareCancel(String id) {
            }

            @Override
            public void shareError(String id, Throwable throwable) {
            }
        });
        SocialShareInfo info = new SocialShareInfo();
        info.shareUrl = "http://127.0.0.1/news/1";
        info.shareTitle = "Flood news";
        SocialShareControl.share(activity, SHARE_MEDIA.WEIXIN, info);
        SocialShareControl.onActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, null);

        assertEquals("[done]", heard.toString());
    }

    @Test
    public void signsInAndReadsTheUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialShareControl.initAppKey(activity);
        final List<String> heard = new ArrayList<>();
        SocialLoginControl.SocialLoginListener listener = new SocialLoginControl.SocialLoginListener() {
            @Override
            public void loginComplete(Map<String, String> value, SHARE_MEDIA platform) {
                heard.add("login " + platform + " " + value.get("uid"));
            }

            @Override
            public void loginError(String errorMsg, SHARE_MEDIA platform) {
                heard.add("error " + errorMsg);
            }

            @Override
            public void getSocialUserInfoComplete(SocialUserInfo userInfo) {
                heard.add("user " + userInfo.getUID() + " " + userInfo.getNickName() + " " + userInfo.getSex());
            }

            @Override
            public void getSocialuserInfoError() {
                heard.add("no user");
            }
        };
        SocialLoginControl.addSocialLoginListener(listener);
        SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.WEIXIN, activity);
        Intent back = new Intent();
        back.putExtra("uid", "u1");
        back.putExtra("name", "Ann");
        back.putExtra("gender", "f");
        SocialLoginControl.onActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, back);

        SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.QQ, activity);
        SocialLoginControl.onActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        SocialLoginControl.removeSocialLoginListener(listener);

        assertEquals("[login WEIXIN u1, user u1 Ann 女, login QQ null, no user]", heard.toString());
    }
}
