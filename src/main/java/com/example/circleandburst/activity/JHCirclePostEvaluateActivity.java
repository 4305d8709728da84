/*
 * Hosts the comment list of a circle post: JHCirclePostEvaluateListFragment goes into
 * frame_lay_base and receives the intent's extras as its arguments. setContentView runs before
 * initView because the container lookup depends on the inflated layout.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCirclePostEvaluateListFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 评论详情的页面
 */
public class JHCirclePostEvaluateActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // Returns early when the container already holds a restored fragment, so no duplicate is
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCirclePostEvaluateListFragment circleDetailFragment =
                new JHCirclePostEvaluateListFragment();
        // Extras are attached before the add, so the fragment already has them when it is created.
        circleDetailFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), circleDetailFragment,
                R.id.frame_lay_base);
    }
}
