/*
 * Hosts the circle-detail fragment in the single container of jh_activity_base and hands it the
 * launching intent's extras as its arguments. The layout is set before initView because the
 * container lookup needs the inflated view.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCircleDetailFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 圈子详情的页面
 */

public class JHCircleDetailActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // A fragment already in the container was restored by the fragment manager after
        // recreation, so returning here keeps it instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCircleDetailFragment circleDetailFragment = new JHCircleDetailFragment();
        circleDetailFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), circleDetailFragment,
                R.id.frame_lay_base);
    }
}
