package com.evmetro.znj.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

/** ShareUtil's share dialog hands the share, with its image, to WeChat (its stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class ShareUtilTest {

    @Test
    public void friendShareGoesToWeChatWithTheContentCutAndTheSharedImage() throws Exception {
        standin.ZnjRoutes routes = ZnjTests.server();
        String shareImg = (String) routes.addLive("早间新闻", "1", "0").get("shareImg");
        WXAPIFactory.SENT.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            content.append(i % 10);
        }
        ShareUtil.getInstance().showShareDialog(activity, "早间新闻", content.toString(),
                "https://radio.example/share/audioLive?resourceId=1", shareImg);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        ZnjTests.await(() -> !WXAPIFactory.SENT.isEmpty());

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("早间新闻", req.message.title);
        assertEquals(content.substring(0, 50), req.message.description);
        assertEquals("https://radio.example/share/audioLive?resourceId=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertArrayEquals(routes.files.get(shareImg.substring(routes.url().length() - 1)), req.message.thumbData);
    }
}
