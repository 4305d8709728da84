/*
 * Shows the circle introduction by placing JHCircleIntroduceFragment in frame_lay_base and passing
 * along the intent's extras. The layout is set first so that initView can find the container.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCircleIntroduceFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 圈子介绍
 */

public class JHCircleIntroduceActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // Creation is skipped after recreation, when the manager has already restored the fragment
        // into this container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCircleIntroduceFragment circleIntroduceFragment = new JHCircleIntroduceFragment();
        // getExtras() gives null when the intent has no extras, and the fragment then simply has
        // no arguments.
        circleIntroduceFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), circleIntroduceFragment,
                R.id.frame_lay_base);
    }
}
