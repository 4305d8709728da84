package com.sb.player;

import android.os.Looper;

import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.pelrelia.sb.sbplayer.sbdanghong.impl.DangHongPlayer;
import com.pelrelia.sb.sbplayer.utils.PlayerTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerProxiesTest {
    private static final String URL = "http://127.0.0.1/clip.mp4";

    @Before
    public void clip() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 10));
    }

    private void playsPausesAndStops(IBaseMediaPlayer player) {
        final List<String> events = new ArrayList<>();
        player.setMediaListener(new SimpleIMediaPlayerListener() {
            @Override
            public void onPrepared(IBaseMediaPlayer p) {
                events.add("prepared " + p.getDuration());
            }

            @Override
            public void onCompletion(IBaseMediaPlayer p) {
                events.add("completed");
            }
        });
        player.setVolume(1);
        player.play(URL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("[prepared 60000]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long playing = player.getCurrentPosition();
        assertTrue("position " + playing, playing > 1000);

        player.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(playing, player.getCurrentPosition(), 50);
        assertTrue(player.hasPlay());

        player.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("[prepared 60000, completed]", events.toString());

        player.stop(true);
        assertFalse(player.hasPlay() && player.getMediaListener() != null);
    }

    @Test
    public void sdkMediaPlayerPlaysPausesAndStops() {
        playsPausesAndStops(new SDKMediaPlayer());
    }

    @Test
    public void ijkPlayerProxyPlaysPausesAndStops() {
        playsPausesAndStops(new IJKPlayerProxy());
    }

    @Test
    public void ijkPlayerProxyWithoutAutoPlayOnlyPrepares() {
        IJKPlayerProxy player = new IJKPlayerProxy();
        player.setAutoPlay(false);
        player.play(URL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void dangHongPlayerWithoutALicenceReportsAnErrorAndDoesNotPlay() throws Exception {
        DangHongPlayer player = PlayerTools.createDangHongPlayer(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        player.setOnErrorListener((mp, what, extra) -> events.add("error " + what));
        player.setDataSource(URL);
        player.prepareAsync();
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[error 1, error 1]", events.toString());
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
    }
}
