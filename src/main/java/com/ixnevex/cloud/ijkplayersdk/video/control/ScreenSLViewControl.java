/*
 * Drives a settings panel with a volume seek bar, a brightness seek bar, a mute toggle and a radio
 * group that picks full or fitted video size. Volume progress maps one to one onto music stream
 * levels from AudioManager, and brightness progress from 0 to 255 maps onto the window's
 * screenBrightness fraction. The constructor gets the audio service before reading any volume,
 * sets both seek bar maxima before refreshing progress, and sets the radio choice before attaching
 * listeners, so that first check does not resize the player. When the hide animation ends, the
 * panel and the owning control bar are set GONE and the bar's display flags are cleared.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;

public class ScreenSLViewControl implements RadioGroup.OnCheckedChangeListener {

    private static String TAG = ScreenSLViewControl.class.getSimpleName();

    /**
     * Returned by the volume getters when there is no AudioManager; changeBrightness also treats
     * this value as "use DEFAULT".
     */
    private static final int ERROR_RETURN_CODE = -1;
    private View view;
    private Window window;
    private ImageView soundToggleBtn;
    private SeekBar soundProgressBar;
    private SeekBar lightProgressBar;
    private ControlBarViewControl controlView;
    /**
     * Last non-zero volume, which the mute toggle restores.
     */
    private int volumeValue;
    private int lightValue;
    private Context context;
    private Animation showAnimation;
    private Animation hideAnimation;
    private RadioButton btn_full, btn_100;
    private RadioGroup group;
    private VideoPlayer player;
    /**
     * Used when the window brightness is negative, meaning no override is set, or when the
     * sentinel is passed.
     */
    static final float DEFAULT = 0.1f; //默认亮度(取值范围: (0, 1)
    private AudioManager mAudioManager;
    /**
     * Maximum of the brightness seek bar; progress 255 maps to screenBrightness 1.0.
     */
    private static final int MAXLIGHT_CODE = 255;

    public ScreenSLViewControl(Context context, ControlBarViewControl controlView, View view, VideoPlayer player) {
        this.context = context;
        this.view = view;
        this.player = player;
        // The context must be an Activity, because the cast to read its window fails otherwise.
        window = ((Activity) context).getWindow();
        this.controlView = controlView;
        group = (RadioGroup) view.findViewById(R.id.group_screen);
        btn_full = (RadioButton) view.findViewById(R.id.radio_full);
        btn_100 = (RadioButton) view.findViewById(R.id.radio_100);
        soundProgressBar = (SeekBar) view.findViewById(R.id.seekbar_sound);
        lightProgressBar = (SeekBar) view.findViewById(R.id.seekbar_light);
        soundToggleBtn = (ImageView) view.findViewById(R.id.img_sound);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Must follow the audio manager lookup, because getVolume returns -1 without it.
        volumeValue = getVolume();  //获取初始化音量
        // The maxima are set before the refreshes, because SeekBar.setProgress clamps to the
        // current max, which is 100 by default.
        setMaxSound(getMaxVolume());
        setMaxLight(MAXLIGHT_CODE);
        refreshVolume();
        // Runs before setListener, so checking a radio button here does not reach
        // onCheckedChanged.
        initWithTenantId(context);
        refreshLight();
        setListener();
    }

    public void hide() {
        // The view stays visible until onAnimationEnd sets it GONE.
        hideAnimation.reset();
        view.startAnimation(hideAnimation);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        showAnimation.reset();
        view.startAnimation(showAnimation);
    }

    /**
     * 获取当前音量
     */
    public int getVolume() {
        return null != mAudioManager ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : ERROR_RETURN_CODE;
    }

    /**
     * 获取音量最大值
     */
    public int getMaxVolume() {
        return null != mAudioManager ? mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : ERROR_RETURN_CODE;
    }

    /**
     * 获取亮度最大值
     */
    public int getMAXLight() {
        return MAXLIGHT_CODE;
    }

    private void setListener() {
        group.setOnCheckedChangeListener(this);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Besides the panel, this collapses the whole control bar and clears its more-view
                // and control-view flags.
                view.setVisibility(View.GONE);
                controlView.setVisibility(View.GONE);
                controlView.isShowMoreView = false;
                controlView.isShowControlView = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        soundToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a mute toggle: any current volume goes to 0, and a volume of 0 goes back
                // to the saved volumeValue through controlView.
                if (getVolume() > 0) {
                    controlView.setVolume(0);
                } else {
                    controlView.setVolume(volumeValue);
                }
            }
        });

        soundProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging pauses the control bar's delayed hide, and releasing schedules it
                // again.
                controlView.hideControlerDelay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                controlView.cancelHideControlerDelay();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so the setProgress calls in refreshVolume and
                // changeVolume also push that level to the stream; flags 0 means no system volume
                // UI is shown.
                if (progress >= 0 && progress <= getMaxVolume()) {
                    if (null != mAudioManager) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                }
                if (progress > 0) {
                    soundToggleBtn.setImageResource(R.drawable.more_sound);
                    // Only non-zero levels are saved, so volumeValue always holds a level the
                    // toggle can restore.
                    volumeValue = progress;
                } else {
                    soundToggleBtn.setImageResource(R.drawable.more_sound_0);
                }
            }
        });
        lightProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlView.hideControlerDelay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                controlView.cancelHideControlerDelay();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same range as the bar's max, so every drag position reaches changeBrightness.
                if (progress >= 0 && progress <= MAXLIGHT_CODE) {
                    changeBrightness(progress);
                }
            }
        });
    }

    public void setMaxSound(int value) {
        soundProgressBar.setMax(value);
    }

    public void setMaxLight(int value) {
        lightProgressBar.setMax(value);
    }

    public void refreshVolume() {
        // Syncs the icon and bar from the system stream volume; a -1 from a missing AudioManager
        // falls to the muted branch.
        if (getVolume() > 0) {
            soundToggleBtn.setImageResource(R.drawable.more_sound);
            soundProgressBar.setProgress(getVolume());
        } else {
            soundToggleBtn.setImageResource(R.drawable.more_sound_0);
            soundProgressBar.setProgress(0);
        }
    }

    public void refreshLight() {
        if (getLight() > 0) {
            lightProgressBar.setProgress(getLight());
        } else {
            lightProgressBar.setProgress(0);
        }
    }

    public void changeVolume(int value) {
        // Clamps only the top; a negative value is handed to setProgress, which keeps the bar at
        // its minimum.
        if (value > soundProgressBar.getMax()) {
            value = soundProgressBar.getMax();
        }
        soundProgressBar.setProgress(value);
    }

    /**
     * Converts the window fraction to bar units by truncation: 0.5 gives 127, and a negative value
     * (no override) gives 0.1 * 255 = 25.5, truncated to 25.
     */
    public int getLight() {
        int br;
        WindowManager.LayoutParams lp = window.getAttributes();
        float br_temp = lp.screenBrightness;
        if (lp.screenBrightness < 0) br_temp = DEFAULT;
        br = (int) (br_temp * MAXLIGHT_CODE);
        return br;
    }

    /**
     * 修改屏幕亮度
     */
    public void changeBrightness(int brightness) {
        //进度条是0-255,window亮度取值范围是(0.0, 1.0)之间
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness > MAXLIGHT_CODE) {
            brightness = MAXLIGHT_CODE;
        }
        if (ERROR_RETURN_CODE == brightness) {
            lp.screenBrightness = DEFAULT;
        } else {
            // Values of 0 or below, other than -1, become 1/255, so the window is never set to
            // fully dark; 128 gives about 0.502.
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / (float) MAXLIGHT_CODE;
        }
        window.setAttributes(lp);
        // Moving the bar afterwards keeps it in line with the applied brightness; when called from
        // the bar's own listener the progress is unchanged.
        if (brightness > lightProgressBar.getMax()) {
            brightness = lightProgressBar.getMax();
        }
        lightProgressBar.setProgress(brightness);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids are compared against the two button ids; any other id does nothing.
        if (checkedId == btn_full.getId()) {
            player.fullSize();
        } else if (checkedId == btn_100.getId()) {
            player.fitSize();
        }
    }

    protected void initWithTenantId(Context mContext) {
        // Compares the configured tenant id string against one specific tenant resource; only a
        // match starts in full-size mode, and everything else starts fitted.
        String currentTenantId = mContext.getResources().getString(R.string.tenantid);
        if (currentTenantId.equals(mContext.getResources().getString(R.string.tenant_qingdao_lanjing))) {
            //该租户使用全屏
            btn_full.setChecked(true);
            btn_100.setChecked(false);
        } else {
            //其余为原屏
            btn_100.setChecked(true);
            btn_full.setChecked(false);
        }
    }
}
