/*
 * Opens a circle post's detail by adding JHCirclePostDetailFragment to the base layout's container
 * with the intent extras as its arguments. Whatever the caller put into the intent is what the
 * fragment can read.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCirclePostDetailFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 圈子帖子详情
 */

public class JHCirclePostDetailActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // Only a fresh start adds the fragment; on recreation the restored one already fills the
        // container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCirclePostDetailFragment circleDetailFragment = new JHCirclePostDetailFragment();
        circleDetailFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), circleDetailFragment,
                R.id.frame_lay_base);
    }
}
