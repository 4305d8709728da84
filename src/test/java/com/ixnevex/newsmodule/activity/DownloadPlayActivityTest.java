package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadPlayActivityTest {

    @Test
    public void playsTheCachedFileFullScreenWithoutTheOnlineButtons() {
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadPlayActivity.class).putExtra("path", path);
        DownloadPlayActivity screen = Robolectric.buildActivity(DownloadPlayActivity.class, intent).setup().get();
        VideoPlayer player = screen.findViewById(R.id.videoPlayer);
        assertEquals(View.GONE, player.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.btn_Collection).getVisibility());
        assertEquals(false, player.isToggleFullScreenEnable());

        // it starts playing a moment after it opens: the one line is the cached file
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        List<MediaVideoItem> lines = player.getMediaItemList();
        assertEquals(1, lines.size());
        assertEquals(path, lines.get(0).getAddress());
        assertEquals(screen.getString(R.string.buffer), lines.get(0).getQuality());

        // back closes it
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
