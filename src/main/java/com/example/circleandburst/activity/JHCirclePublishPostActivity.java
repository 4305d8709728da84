/*
 * Hosts the circle post-composing screen by adding JHCirclePushPostFragment into frame_lay_base of
 * jh_activity_base. Unlike the detail screens, no intent extras are forwarded, so the fragment
 * starts without arguments.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCirclePushPostFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 圈子的页面
 */

public class JHCirclePublishPostActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // After recreation the restored fragment already occupies the container, so nothing new is
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHFragmentUtils.add(getSupportFragmentManager(), new JHCirclePushPostFragment(),
                R.id.frame_lay_base);
    }
}
