/*
 * Shows one of three touch-gesture hints on a shared overlay: brightness, volume, or seek time
 * with a progress bar. Each show method makes the overlay visible, shows its own sub-layout and
 * hides the other two. Brightness and volume become percentages of the player's maxima, and seek
 * hints show the target time over the total time.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;

import java.text.DecimalFormat;

public class TouchSeekTipsViewControl {
    private Context context;
    private View view;
    private TextView timeText;
    private TextView soundText;
    private RelativeLayout layout;
    private ImageView img_sound;
    private RelativeLayout layout_time;
    private ImageView img_time;
    private ProgressBar progressBar;
    private TextView tv_total;
    private VideoPlayer player;
    private RelativeLayout layout_light;
    private ImageView img_light;
    private ProgressBar progress_light;

    public TouchSeekTipsViewControl(Context context, VideoPlayer player, View view) {
        this.context = context;
        this.player = player;
        this.view = view;
        timeText = view.findViewById(R.id.tv_TouchSeekTips_postion);
        soundText = view.findViewById(R.id.touchSoundLabel);
        layout = (RelativeLayout) view.findViewById(R.id.layout_touchSound);
        img_sound = (ImageView) view.findViewById(R.id.img_touchsound);
        layout_time = (RelativeLayout) view.findViewById(R.id.layout_TouchSeekTips_time);
        img_time = (ImageView) view.findViewById(R.id.img_seekTips_time);
        progressBar = (ProgressBar) view.findViewById(R.id.bar_TouchSeekTips);
        tv_total = (TextView) view.findViewById(R.id.tv_TouchSeekTips_total);
        layout_light = (RelativeLayout) view.findViewById(R.id.layout_light);
        img_light = (ImageView) view.findViewById(R.id.img_light);
        progress_light = (ProgressBar) view.findViewById(R.id.progress_light);
    }

    public void hideSeekTipsView() {
        // Hides only the outer overlay; the sub-layouts keep their visibility until the next show
        // call.
        view.setVisibility(View.GONE);
    }

    public void showLightTips(int value) {
        view.setVisibility(View.VISIBLE);
        layout_light.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        layout_time.setVisibility(View.GONE);
        // Example: value 127 with a maximum of 255 gives 49.8, which the int cast truncates to 49.
        float percent = (float) value / player.getMaxLight() * 100;
        progress_light.setProgress((int) percent);
    }

    public void showPrevTimeTips(int time, int total) {
        // A time of 0 or below leaves the overlay exactly as it was.
        if (time > 0) {
            view.setVisibility(View.VISIBLE);
            layout_light.setVisibility(View.GONE);
            // The backward hint passes the player's show-hour flag, while showNextTimeTips uses
            // the one-argument form, so the two labels can be formatted differently.
            String lable = Tools.convertTimeFormat(time, player.getTimeLabelShowHour());
            timeText.setText(lable);
            img_time.setImageResource(R.drawable.seek_back);
            tv_total.setText("/" + Tools.convertTimeFormat(total, player.getTimeLabelShowHour()));
            progressBar.setProgress(Tools.Percent(time, total));
            layout_time.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
    }

    public void showNextTimeTips(int time, int total) {
        if (time > 0) {
            layout_light.setVisibility(View.GONE);
            String lable = Tools.convertTimeFormat(time);
            layout.setVisibility(View.GONE);
            timeText.setText(lable);
            img_time.setImageResource(R.drawable.seek_advance);
            progressBar.setProgress(Tools.Percent(time, total));
            tv_total.setText("/" + Tools.convertTimeFormat(total));
            view.setVisibility(View.VISIBLE);
            layout_time.setVisibility(View.VISIBLE);
        }
    }

    public void showSoundVolume(int value) {
        layout_light.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        layout_time.setVisibility(View.GONE);
        // Example: value 7 with a maximum of 15 gives 46.67, which DecimalFormat "0" rounds to
        // "47".
        float percent = (float) value / player.getMaxVolume() * 100;
        DecimalFormat df = new DecimalFormat("0");
        String p = df.format(percent);
        // A percentage that rounds to 0, for example value 0, switches the horn to its muted
        // image.
        if (Integer.parseInt(p) == 0) {
            img_sound.setImageResource(R.drawable.horn_normal_0);
        } else {
            img_sound.setImageResource(R.drawable.horn_normal);
        }
        soundText.setText(p + "%");
    }
}
