/*
 * Shows the second-level comment list by placing JHCommunityEvaluateListFragment in the base
 * container and forwarding the launching intent's extras as its arguments. The layout is inflated
 * before initView so that the container can be found.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCommunityEvaluateListFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 二级评论的页面
 */
public class JHCommunityEvaluateListActivity extends JHBaseActivity {
    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // A restored fragment means the activity is being recreated; adding again would put a
        // second copy in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCommunityEvaluateListFragment postDetailFragment = new JHCommunityEvaluateListFragment();
        // Arguments are set before the fragment is added; a null extras bundle leaves it without
        // arguments.
        postDetailFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), postDetailFragment, R.id.frame_lay_base);
    }
}
