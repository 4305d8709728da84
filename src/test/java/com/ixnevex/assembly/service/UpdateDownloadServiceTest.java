package com.ixnevex.assembly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.BaseRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadServiceTest {
    private final StandInServer server = BaseRoutes.install(new StandInServer());

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void onWifiDownloadsTheNewApkAndTellsTheApp() throws Exception {
        server.start();
        BaseRoutes.FILES.put("/files/app-2.0.apk", "PK-new-version");
        Context app = RuntimeEnvironment.getApplication();
        final AtomicInteger ready = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ready.incrementAndGet();
            }
        }, new IntentFilter("com.ixnevex.chinalmcloud.updateapps"));

        Robolectric.buildService(UpdateDownloadService.class, new Intent()
                .putExtra("url", server.url() + "files/app-2.0.apk").putExtra("isWifi", true)).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 10000;
        while (ready.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, ready.get());
        String apk = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/updateapks/"
                + MD5Encoder.encode(app.getPackageName()) + "/update.apk";
        assertEquals("PK-new-version", FileUtil.readTextFile(apk));
    }

    @Test
    public void withoutAnAddressItStops() {
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class, new Intent())
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
