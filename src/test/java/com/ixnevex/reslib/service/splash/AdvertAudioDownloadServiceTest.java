package com.ixnevex.reslib.service.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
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
public class AdvertAudioDownloadServiceTest {
    private final StandInServer server = BaseRoutes.install(new StandInServer());

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void downloadsTheAdvertAudioAndRemembersIt() throws Exception {
        server.start();
        BaseRoutes.FILES.put("/files/advert.mp3", "ID3-advert-audio");
        String url = server.url() + "files/advert.mp3";

        Robolectric.buildService(AdvertAudioDownloadService.class, new Intent().putExtra("url", url))
                .create().startCommand(0, 1);

        Map<String, ?> saved = waitFor(NativeDataSaveKey.AdvertAudioURL);
        assertEquals(url, saved.get(NativeDataSaveKey.AdvertAudioURL));
        String name = MD5Encoder.encode(url) + ".mp3";
        assertEquals(name, AppSharePreference.getSharedData(NativeDataSaveKey.AdvertAudioMD5Name,
                RuntimeEnvironment.getApplication()).get(NativeDataSaveKey.AdvertAudioMD5Name));
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/advertAudio/" + name);
        assertEquals("ID3-advert-audio", FileUtil.readTextFile(file.getPath()));
    }

    @Test
    public void onlyMp3AddressesAreFetched() throws Exception {
        server.start();
        BaseRoutes.FILES.put("/files/advert.wav", "RIFF-advert-audio");

        Robolectric.buildService(AdvertAudioDownloadService.class,
                new Intent().putExtra("url", server.url() + "files/advert.wav")).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(AppSharePreference.getSharedData(NativeDataSaveKey.AdvertAudioURL,
                RuntimeEnvironment.getApplication()).isEmpty());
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
