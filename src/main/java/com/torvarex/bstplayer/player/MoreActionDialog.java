/*
 * A full-screen player settings dialog with brightness and volume sliders, three video scale
 * options and a row of playback rate labels. init inflates the layout and registers the dialog
 * itself as listener for every interactive view. show() then syncs the sliders to the current
 * system volume and window brightness and rebuilds the rate row. Clicks on scale options go to
 * VideoScaleListener, and clicks on rate labels go to VideoRateListener with local highlighting.
 * setRates only stores the list, so it takes effect on the next show().
 */
package com.torvarex.bstplayer.player;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvarex.bstplayer.R;

import java.util.List;

/**
 * Handles both seek bars and all clickable views in one place, telling them apart by object
 * identity or by the type of the view tag.
 */
public class MoreActionDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private Context mContext;
    private LinearLayout mLinearLayout;
    private LinearLayout mScrollContainer;
    private View dialogMore;
    private View close;

    /**
     * Read once in init and used both ways between the 0 to 100 slider scale and system volume
     * steps.
     */
    private int maxVolume;
    private SeekBar mFullScreenBrightness, mFullScreenVolume;
    private LinearLayout mLLRates;

    private TextView scaleFill,scaleOrigin,scaleSmall;

    /**
     * Stays null until setRates is called, and null makes showRates draw a single "1.0X"
     * placeholder instead of real rates.
     */
    private List<VideoRate> mRates;

    /**
     * The mode constants are passed to onVideoScaleChange and also stored as tags on the three
     * scale views; onVideoScaleNotChange is never called from this dialog.
     */
    public interface  VideoScaleListener{
        int MODE_SCALE_FILL_SCREEN=256;
        int MODE_SCALE_ORIGIN=257;
        int MODE_SCALE_SMALL =258;
        void onVideoScaleNotChange();
        void onVideoScaleChange(int mode);
    }

    /**
     * position is filled from VideoRate.index when a label is clicked, not from the label's place
     * in the row.
     */
    public interface VideoRateListener{
        void onVideoRateChange(VideoRate videoRate, int position);
    }
    private VideoScaleListener mVideoScaleListener;

    private VideoRateListener mVideoRateListener;

    public MoreActionDialog(Context context) {
        super(context, R.style.dialog_change_clarity);
        mContext = context;
        init(context);
    }

    public void init(Context context) {
        // Fetched before any slider callback can run, because both the volume mapping in
        // onProgressChanged and show() divide by it.
        maxVolume = Utils.getMaxVolume(getContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.dialog_bg)));
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_more_action, null, true);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Width and height are first set from the screen height and width, but the setLayout call
        // below replaces both with MATCH_PARENT, so only the TOP gravity from these params
        // survives.
        params.width =  Utils.getScreenHeight(context);
        params.height = Utils.getScreenWidth(context);
        params.gravity = Gravity.TOP;
        getWindow().setAttributes(params);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Views inside a ViewStub are not in the hierarchy until inflate() runs, so this must come
        // before the findViewById lookups that follow.
        ViewStub viewFull = (ViewStub)findViewById(R.id.view_stub_full_screen);
        viewFull.inflate();
        dialogMore = findViewById(R.id.dialog_more);
        close = findViewById(R.id.close);
        mLLRates = (LinearLayout)findViewById(R.id.ll_video_rate);

        mFullScreenBrightness = (SeekBar) findViewById(R.id.sb_fullscreen_brightness);
        mFullScreenVolume = (SeekBar) findViewById(R.id.sb_fullscreen_volume);

        mFullScreenBrightness.setOnSeekBarChangeListener(this);
        mFullScreenVolume.setOnSeekBarChangeListener(this);

        scaleFill = (TextView)findViewById(R.id.video_scale_fill);
        scaleOrigin = (TextView)findViewById(R.id.video_scale_origin);
        scaleSmall = (TextView) findViewById(R.id.video_scale_small);

        // These Integer tags also keep scale clicks out of the rate branch in onClick, which
        // reacts only to VideoRate tags.
        scaleFill.setTag(VideoScaleListener.MODE_SCALE_FILL_SCREEN);
        scaleOrigin.setTag(VideoScaleListener.MODE_SCALE_ORIGIN);
        scaleSmall.setTag(VideoScaleListener.MODE_SCALE_SMALL);
        // Origin is the initial selection, and no callback is fired for it.
        scaleOrigin.setSelected(true);
        scaleOrigin.setOnClickListener(this);
        scaleFill.setOnClickListener(this);
        scaleSmall.setOnClickListener(this);
        dialogMore.setOnClickListener(this);
        close.setOnClickListener(this);
        // Runs from the constructor, before setRates can have been called, so this always draws
        // the placeholder; show() rebuilds the row later.
        showRates();


    }
    public void setRates(List<VideoRate> rates) {
        mRates = rates;
    }

    /**
     * Clears the row and adds one 25sp TextView per rate, each with a 20dp right margin and
     * centred.
     */
    private void showRates() {
        // The placeholder gets no tag and no click listener, so tapping it does nothing.
        if(mRates == null){
            mLLRates.removeAllViews();
            TextView tvRate = new TextView(mContext);
            tvRate.setTextSize(25);
            tvRate.setTextColor(mContext.getResources().getColor(R.color.select_video_scale_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = Utils.dp2px(mContext, 20);
            params.gravity = Gravity.CENTER;
            tvRate.setLayoutParams(params);
            tvRate.setText("1.0X");
            tvRate.setSelected(true);
            mLLRates.addView(tvRate);
            return;
        }
        mLLRates.removeAllViews();

        for(int i=0;i<mRates.size();i++){
            TextView tvRate = new TextView(mContext);
            tvRate.setTextSize(25);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = Utils.dp2px(mContext, 20);
            params.gravity = Gravity.CENTER;
            tvRate.setLayoutParams(params);
            VideoRate videoRate = mRates.get(i);
            String rateS = videoRate.rateS;
            tvRate.setText(rateS);
            // The tag lets onClick recognise rate labels and recover the VideoRate, including its
            // index.
            tvRate.setTag(videoRate);
            tvRate.setOnClickListener(this);
            tvRate.setTextColor(0xffffffff);
            mLLRates.addView(tvRate);
            // The highlight matches the loop position against the static Player.mCurrentRateIndex.
            // With four rates and an index of 2, the third label turns blue and the rest stay
            // white; an index out of range leaves every label white.
            if(i==Player.mCurrentRateIndex){
                tvRate.setTextColor(0xff0000ff);
            }
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The setProgress calls in show() arrive here with fromUser false, so values just read
        // from the system are not written back.
        if (!fromUser) {
            return;
        }
        if(seekBar == mFullScreenBrightness){
            WindowManager.LayoutParams params = Utils.scanForActivity(mContext).getWindow().getAttributes();
            // Progress is treated as a percentage and clamped to 0 to 1; for example, 45 gives a
            // window brightness of 0.45.
            params.screenBrightness = Math.max(0f, Math.min(progress / 100f, 1f));
            Utils.scanForActivity(mContext).getWindow().setAttributes(params);
        }

        if(seekBar == mFullScreenVolume){
            // For example, a maxVolume of 15 and progress 50 give 0.15 × 50 = 7.5, truncated to
            // step 7. The min caps the result when progress goes above 100.
            Utils.setVolume(mContext, Math.min(maxVolume, (int) ((maxVolume / 100f) * progress)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void show() {
        // The sliders are synced after the dialog is shown. For example, volume 7 of 15 gives
        // (int)(700 / 15f) = 46.
        super.show();

        int volume = Utils.getVolume(getContext());
        mFullScreenVolume.setProgress((int) (volume * 100f/ maxVolume));
        // A negative screenBrightness, such as the platform's "no override" value, is clamped to
        // 0, so the slider then shows 0.
        float screenBrightness = Utils.scanForActivity(mContext).getWindow().getAttributes().screenBrightness;
        mFullScreenBrightness.setProgress((int) (Math.max(0f, Math.min(screenBrightness, 1f)) * 100));
        // Rebuilding here picks up any setRates call or change to the current rate index since the
        // last show.
        showRates();
    }

    @Override
    public void onClick(View v) {
        // Close returns early, so no later branch runs for it.
        if (v == close){
            dismiss();
            return;
        }

        // Without a scale listener, clicks on scale options neither report nor change the
        // selection.
        if (mVideoScaleListener != null) {
            // Each branch reports its mode, clears the other two options and selects the clicked
            // one, so exactly one option stays selected. Re-clicking the selected option reports
            // the same mode again.
            if(v == scaleFill){
                mVideoScaleListener.onVideoScaleChange(VideoScaleListener.MODE_SCALE_FILL_SCREEN);
                scaleOrigin.setSelected(false);
                scaleSmall.setSelected(false);
                v.setSelected(true);
            }

            if (v == scaleOrigin) {
                mVideoScaleListener.onVideoScaleChange(VideoScaleListener.MODE_SCALE_ORIGIN);
                scaleFill.setSelected(false);
                scaleSmall.setSelected(false);
                v.setSelected(true);
            }

            if (v == scaleSmall) {
                mVideoScaleListener.onVideoScaleChange(VideoScaleListener.MODE_SCALE_SMALL);
                scaleFill.setSelected(false);
                scaleOrigin.setSelected(false);
                v.setSelected(true);
            }
        }
        // Only rate labels built by showRates carry a VideoRate tag.
        Object tag = v.getTag();
        if(tag != null && tag instanceof VideoRate){
            if(mVideoRateListener != null){
                VideoRate vr = (VideoRate) tag;
                mVideoRateListener.onVideoRateChange(vr, vr.index);
            }
            LogUtil.i("v in"+(v instanceof TextView));
            // The clicked label turns blue and every other child turns white, even when no rate
            // listener is set. The cast assumes showRates put only TextViews in the row.
            if(v instanceof TextView){
                ((TextView)v).setTextColor(0xff0000ff);
                int childCount = mLLRates.getChildCount();
                for(int i=0;i<childCount;i++){
                    TextView childAt = (TextView)mLLRates.getChildAt(i);
                    if(childAt!=v){
                        childAt.setTextColor(0xffffffff);
                    }
                }
            }
        }


    }

    /**
     * Passing null turns off rate callbacks; the highlight still changes.
     */
    public void setVideoRateListener(VideoRateListener videoRateListener) {
        this.mVideoRateListener = videoRateListener;
    }

    /**
     * Passing null turns off scale handling in onClick entirely.
     */
    public void setVideoScaleListener(VideoScaleListener videoScaleListener) {
        this.mVideoScaleListener = videoScaleListener;
    }

    private ColorStateList createColorStateList(int normal, int selected) {
        int[] colors = new int[]{normal, selected};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_empty, android.R.attr.state_focused};
        states[1] = new int[]{android.R.attr.state_selected};
        return new ColorStateList(states, colors);
    }
}
