/*
 * Hosts the community post-publishing screen by adding JHCommunityPushPostFragment, without
 * arguments, to the container of jh_activity_base.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCommunityPushPostFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 社区的页面
 */

public class JHHotPublishPostActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // The add is skipped when a fragment is already present, which keeps one instance across
        // recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHFragmentUtils.add(getSupportFragmentManager(), new JHCommunityPushPostFragment(),
                R.id.frame_lay_base);
    }
}
