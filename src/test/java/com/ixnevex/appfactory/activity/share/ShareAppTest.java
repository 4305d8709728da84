package com.ixnevex.appfactory.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.wxapi.WXEntryActivity;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing the app (the user centre's share entry) to WeChat, and WeChat coming back through the app's WeChat entry. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"app_title\":\"City News\",\"app_summary\":\"Your city, every hour\","
                + "\"other_function\":{\"share\":{\"wechat\":1,\"qq\":0,\"weibo\":0}}}");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void theAppIsSharedToWeChatAndWeChatComesBackThroughTheEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAppActivity.class)
                .putExtra("title", "Share").putExtra("share_url", "http://127.0.0.1/app").putExtra("share_qrcode", "");
        ShareAppActivity screen = AppfactoryTestSupport.open(ShareAppActivity.class, intent);
        screen.findViewById(R.id.mTitlebar_MoreContainer).performClick();
        int weChat = -1;
        for (int i = 0; i < screen.shareGridDataUtil.BaseShareGridData.size(); i++) {
            if (ShareGridDataUtil.WeiXinFriend.equals(screen.shareGridDataUtil.BaseShareGridData.get(i).label)) {
                weChat = i;
            }
        }
        screen.onItemClick(null, null, weChat, weChat);
        UMShareAPI share = UMShareAPI.get(screen);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPendingShare().getPlatform());
        BaseMediaObject web = share.getPendingShare().getMedia();
        assertEquals("City News", web.getTitle());
        assertEquals("Your city, every hour", web.getDescription());
        assertTrue(web.toUrl(), web.toUrl().startsWith("http://127.0.0.1/app"));

        // WeChat answers "done" to the app's entry screen
        WXEntryActivity entry = AppfactoryTestSupport.open(WXEntryActivity.class, new Intent().putExtra("errCode", 0));
        assertTrue(entry.isFinishing());
        assertNull(share.getPendingShare());
    }
}
