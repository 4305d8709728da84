/*
 * Hosts the community post detail: JHCommunityPostDetailFragment is created, given the intent's
 * extras as its arguments, and added into frame_lay_base. Later recreations reuse the fragment
 * that the manager restores.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCommunityPostDetailFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 社区的详情页面
 */
public class JHCommunityPostDetailActivity extends JHBaseActivity {
    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // The container is checked first, so a recreated activity does not add a new fragment on
        // top of the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCommunityPostDetailFragment postDetailFragment = new JHCommunityPostDetailFragment();
        postDetailFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), postDetailFragment, R.id.frame_lay_base);
    }
}
