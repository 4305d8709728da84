package com.ixnevex.barrage.until;

import android.os.Looper;

import com.ixnevex.cloud.barrage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarrageActvityTest {

    private static List<String> shown(DanmakuSurfaceView view) {
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku d : view.getCurrentVisibleDanmakus()) {
            texts.add(String.valueOf(d.text));
        }
        return texts;
    }

    @Test
    public void showsTheCommentsItIsSent() {
        ActivityController<BarrageActvity> controller = Robolectric.buildActivity(BarrageActvity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DanmakuSurfaceView view = controller.get().findViewById(R.id.danmu);
        BarrageUntil until = new BarrageUntil(view);

        until.addDamu(controller.get(), "hello");
        until.addLiveDanmu(controller.get(), Utils.liveDanmuContent("3", "1", "1", "3", "0xFF0000", "live one"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        List<String> texts = shown(view);
        assertTrue(texts.toString(), texts.contains("hello") && texts.contains("live one"));
        BaseDanmaku live = view.getCurrentVisibleDanmakus().get(texts.indexOf("live one"));
        assertEquals(0xFFFF0000, live.textColor);
        assertEquals(20, live.marginTop);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(view).isEmpty());
        controller.destroy();
    }

    @Test
    public void parsesTheServersBarrageList() {
        DanmakuSurfaceView view = new DanmakuSurfaceView(org.robolectric.RuntimeEnvironment.getApplication());
        BarrageUntil until = new BarrageUntil(view);
        until.initBarrage("[{\"time\":\"0\",\"data\":[{\"cId\":\"a\",\"pos\":\"2\",\"sz\":\"3\",\"cl\":\"0xFFFFFFFF\",\"val\":\"first\"}]},"
                + "{\"time\":\"10\",\"data\":[{\"cId\":\"b\",\"pos\":\"1\",\"sz\":\"1\",\"cl\":\"0x00FF00\",\"val\":\"later\"}]}]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("[first]", shown(view).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[later]", shown(view).toString());
        until.pause();
        long paused = view.getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, view.getCurrentTime());
    }
}
