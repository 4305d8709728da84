package com.ixnevex.newsmodule.activity.microlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.LivesType3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class J8ItemVideoAdapterTest {

    private static int icon(J8ItemVideo tile) {
        return shadowOf(tile.center_play.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aTapMovesThePauseIconToTheTileAndATapOnItAgainClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer player = new VideoPlayer(activity);
        J8ItemVideoAdapter adapter = new J8ItemVideoAdapter(activity, player);
        LivesType3 first = new LivesType3();
        first.setImagepath("http://127.0.0.1/a.jpg");
        adapter.setData(Arrays.asList(first, new LivesType3()));
        List<Integer> taps = new ArrayList<>();
        adapter.setItemClickListener((index, fromAdaptor, a) -> taps.add(index));

        FrameLayout parent = new FrameLayout(activity);
        J8ItemVideo[] tiles = new J8ItemVideo[2];
        for (int i = 0; i < 2; i++) {
            tiles[i] = (J8ItemVideo) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(tiles[i], i);
        }
        // the adapter starts with the first tile marked
        assertEquals(R.drawable.audio_pausbtn, icon(tiles[0]));
        assertEquals(R.drawable.microlive_play, icon(tiles[1]));

        tiles[1].itemView.performClick();
        for (int i = 0; i < 2; i++) {
            adapter.onBindViewHolder(tiles[i], i);
        }
        assertEquals(R.drawable.microlive_play, icon(tiles[0]));
        assertEquals(R.drawable.audio_pausbtn, icon(tiles[1]));
        assertEquals(1, player.data);

        tiles[1].itemView.performClick();
        adapter.onBindViewHolder(tiles[1], 1);
        assertEquals(R.drawable.microlive_play, icon(tiles[1]));
        assertEquals(Arrays.asList(1, 1), taps);
    }
}
