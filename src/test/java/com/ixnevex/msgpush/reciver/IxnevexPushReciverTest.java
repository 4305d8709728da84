package com.ixnevex.msgpush.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.utils.JntvMsgPushReciver;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ralnodor.movie.PlayerActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A push message, as the XG push service hands it to the app, opens the screen that it names. */
@RunWith(RobolectricTestRunner.class)
public class IxnevexPushReciverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final List<String> pushed = new ArrayList<>();

    /** The push log (CustomPushBuilder writes each message to it on a thread of its own) is left empty for the next test, once every message is in it. */
    @After
    public void tearDown() throws Exception {
        File log = new File(FileUtil.CACHE, "pushdata.txt");
        long end = System.currentTimeMillis() + 5000;
        while ((!log.exists() || !allIn(new String(Files.readAllBytes(log.toPath()), "UTF-8")))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        log.delete();
    }

    private boolean allIn(String log) {
        for (String message : pushed) {
            if (!log.contains(message)) {
                return false;
            }
        }
        return true;
    }

    private List<Notification> push(String customContent) {
        pushed.add(customContent);
        Intent message = new Intent(XGPushBaseReceiver.ACTION);
        message.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_SHOWED);
        message.putExtra(XGPushBaseReceiver.EXTRA_TITLE, "Flood warning");
        message.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Rivers rise");
        message.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void anArticlePushOpensItsDetailScreen() throws Exception {
        List<Notification> shown = push("{\"type\":1,\"article_id\":\"42\",\"unique_key\":\"k1\"}");
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageTextDetailActivity.class.getName(), opened.getComponent().getClassName());
        ArticleItem article = opened.getParcelableExtra("data");
        assertEquals(42, article.getId());
        assertEquals("Flood warning", article.getTitle());
        assertTrue(opened.getBooleanExtra("ISPUSH_TAG", false));
    }

    @Test
    public void aPushIsShownOnceAndAnUnknownTypeOpensTheApp() throws Exception {
        push("{\"type\":1,\"article_id\":\"42\",\"unique_key\":\"k2\"}");
        // the same message again (the same unique key) is dropped
        assertEquals(1, push("{\"type\":1,\"article_id\":\"42\",\"unique_key\":\"k2\"}").size());
        // a type the app doesn't know still tells the user, and opens the app's start
        List<Notification> shown = push("{\"type\":99,\"unique_key\":\"k3\"}");
        assertEquals(2, shown.size());
        Intent opened = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
    }

    @Test
    public void pushesWithoutAUniqueKeyAreAllShown() throws Exception {
        push("{\"type\":1,\"article_id\":\"43\"}");
        push("{\"type\":1,\"article_id\":\"44\",\"unique_key\":\"k4\"}");
        assertEquals(3, push("{\"type\":1,\"article_id\":\"45\"}").size());
    }

    @Test
    public void sdkPushesOpenThePlayerOrGoToTheLivePluginsReceiver() throws Exception {
        push("{\"type\":18,\"unique_key\":\"k5\",\"sdkInfo\":{\"sdkFlag\":\"bst_sdk\",\"sdkPara\":\"{\\\"vid\\\":\\\"v1\\\"}\"}}");
        List<Notification> shown = push("{\"type\":18,\"unique_key\":\"k6\",\"sdkInfo\":{\"sdkFlag\":\"jntv_live\",\"sdkPara\":\"room 7\"}}");
        Intent player = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("{\"vid\":\"v1\"}", ((ArticleItem) player.getParcelableExtra("data")).sdkPara);
        assertTrue(shadowOf(shown.get(1).contentIntent).isBroadcastIntent());
        Intent live = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals("room 7", live.getStringExtra(Intent.ACTION_GET_CONTENT));
        assertEquals(app.getPackageName(), live.getStringExtra(Intent.ACTION_ANSWER));
        assertEquals(JntvMsgPushReciver.class, shadowOf(app).getReceiversForIntent(live).get(0).getClass());
    }
}
