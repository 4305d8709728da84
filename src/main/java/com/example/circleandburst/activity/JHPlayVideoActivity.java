/*
 * Hosts video playback: JHPlayVideoFragment fills the base container, and the status bar color is
 * set to jh_black before the view is set up. Back presses go to JZVideoPlayer first and close the
 * activity only when the player does not handle them.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.jzvd.JZVideoPlayer;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHPlayVideoFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

public class JHPlayVideoActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        setWindowStatusBarColor(this, R.color.jh_black);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) == null) {
            JHFragmentUtils.add(getSupportFragmentManager(), new JHPlayVideoFragment(),
                    R.id.frame_lay_base);
        }
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player consumed the press itself, for example by
        // leaving full-screen mode. Only when it returns false does the default back behavior
        // close the activity.
        if (!JZVideoPlayer.backPress()){
            super.onBackPressed();
        }
    }
}
