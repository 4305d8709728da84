package com.torvarex.bstplayer.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvarex.bstplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreActionDialogTest {

    @Test
    public void itsSeekBarsSetVolumeAndBrightness() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        MoreActionDialog dialog = new MoreActionDialog(activity);
        dialog.show();

        SeekBar volume = dialog.findViewById(R.id.sb_fullscreen_volume);
        SeekBar brightness = dialog.findViewById(R.id.sb_fullscreen_brightness);
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 50, true);
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 40, true);

        assertEquals((int) (max / 100f * 50), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // a change that the dialog made itself writes nothing back
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 100, false);
        assertEquals((int) (max / 100f * 50), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void ratesAndScalesReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoreActionDialog dialog = new MoreActionDialog(activity);
        dialog.setRates(Arrays.asList(new VideoRate("1.0X", 1f, 0), new VideoRate("1.5X", 1.5f, 1)));
        final List<Object> heard = new ArrayList<>();
        dialog.setVideoRateListener(new MoreActionDialog.VideoRateListener() {
            @Override
            public void onVideoRateChange(VideoRate videoRate, int position) {
                heard.add(videoRate.rateS + "@" + position);
            }
        });
        dialog.setVideoScaleListener(new MoreActionDialog.VideoScaleListener() {
            @Override
            public void onVideoScaleNotChange() {
            }

            @Override
            public void onVideoScaleChange(int mode) {
                heard.add(mode);
            }
        });
        dialog.show();

        LinearLayout rates = dialog.findViewById(R.id.ll_video_rate);
        assertEquals(2, rates.getChildCount());
        rates.getChildAt(1).performClick();
        TextView fill = dialog.findViewById(R.id.video_scale_fill);
        fill.performClick();

        assertEquals(Arrays.<Object>asList("1.5X@1", MoreActionDialog.VideoScaleListener.MODE_SCALE_FILL_SCREEN), heard);
        assertEquals(0xff0000ff, ((TextView) rates.getChildAt(1)).getCurrentTextColor());
        assertTrue(fill.isSelected());
        assertTrue(!dialog.findViewById(R.id.video_scale_origin).isSelected());
    }
}
