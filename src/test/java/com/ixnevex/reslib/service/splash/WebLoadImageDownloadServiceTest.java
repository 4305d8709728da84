package com.ixnevex.reslib.service.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import standin.BaseRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebLoadImageDownloadServiceTest {
    private final StandInServer server = BaseRoutes.install(new StandInServer());

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void downloadsThePageImageAndRemembersIt() throws Exception {
        server.start();
        BaseRoutes.FILES.put("/files/loading.gif", "GIF89a-page-loading-image");
        String url = server.url() + "files/loading.gif";

        Robolectric.buildService(WebLoadImageDownloadService.class, new Intent().putExtra("url", url))
                .create().startCommand(0, 1);

        Map<String, ?> saved = waitFor(NativeDataSaveKey.WebLoadImageURL);
        assertEquals(url, saved.get(NativeDataSaveKey.WebLoadImageURL));
        File file = new File(FileUtil.CACHE + "WebLoadImage/" + MD5Encoder.encode(url) + ".gif");
        assertEquals("GIF89a-page-loading-image", FileUtil.readTextFile(file.getPath()));
        assertEquals(MD5Encoder.encode(url) + ".gif", AppSharePreference.getSharedData(
                NativeDataSaveKey.WebLoadImageMD5Name, RuntimeEnvironment.getApplication()).get(NativeDataSaveKey.WebLoadImageMD5Name));
    }

    @Test
    public void aMissingFileIsNotRemembered() throws Exception {
        server.start();
        Robolectric.buildService(WebLoadImageDownloadService.class,
                new Intent().putExtra("url", server.url() + "files/none.png")).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(AppSharePreference.getSharedData(NativeDataSaveKey.WebLoadImageURL,
                RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void anImageOfAnotherKindStopsTheService() {
        WebLoadImageDownloadService service = Robolectric.buildService(WebLoadImageDownloadService.class,
                new Intent().putExtra("url", "http://127.0.0.1/files/loading.jpg")).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static Map<String, ?> waitFor(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Map<String, ?> data;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            data = AppSharePreference.getSharedData(name, RuntimeEnvironment.getApplication());
            if (!data.isEmpty()) {
                return data;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return data;
    }
}
