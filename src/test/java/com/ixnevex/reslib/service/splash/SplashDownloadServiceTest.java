package com.ixnevex.reslib.service.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BaseRoutes;
import standin.StandInServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SplashDownloadServiceTest {
    private final StandInServer server = BaseRoutes.install(new StandInServer());

    @Before
    public void setUp() throws Exception {
        server.start();
        // The JVM has no native code: Fresco keeps its bytes in Java buffers, decodes on the platform
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
    }

    @After
    public void tearDown() {
        server.stop();
        Fresco.shutDown();
    }

    @Test
    public void fetchesTheSplashImageAndMarksItReady() throws Exception {
        // a one-pixel GIF, all in 7-bit bytes so the text store keeps it as it is
        BaseRoutes.FILES.put("/files/splash.gif", "GIF89a\u0001\u0000\u0001\u0000\u0000\u0000\u0000"
                + ",\u0000\u0000\u0000\u0000\u0001\u0000\u0001\u0000\u0000\u0002\u0002D\u0001\u0000;");
        String url = server.url() + "files/splash.gif";

        fetch(url);

        assertEquals(true, stored(NativeDataSaveKey.SplashImage));
        assertEquals(url, stored(NativeDataSaveKey.SplashImageURL));
    }

    @Test
    public void aSplashImageThatCannotBeFetchedIsNotReady() throws Exception {
        String url = server.url() + "files/none.gif";

        fetch(url);

        assertEquals(false, stored(NativeDataSaveKey.SplashImage));
        assertEquals(url, stored(NativeDataSaveKey.SplashImageURL));
    }

    /** Starts the service and waits until it has stopped itself. */
    private static void fetch(String url) throws InterruptedException {
        SplashDownloadService service = Robolectric.buildService(SplashDownloadService.class,
                new Intent().putExtra("url", url)).create().startCommand(0, 1).get();
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static Object stored(String name) {
        return AppSharePreference.getSharedData(name, RuntimeEnvironment.getApplication()).get(name);
    }
}
