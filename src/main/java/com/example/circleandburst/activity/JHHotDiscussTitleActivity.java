/*
 * Hosts the hot-topic selection screen: JHCommunityHotDiscussSelectFragment is placed in
 * frame_lay_base with no arguments, because nothing from the intent is forwarded.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCommunityHotDiscussSelectFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 热门话题
 */
public class JHHotDiscussTitleActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // The container is non-empty only when the manager has restored the fragment, so the add
        // runs on a fresh start alone.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHFragmentUtils.add(getSupportFragmentManager(), new JHCommunityHotDiscussSelectFragment(),
                R.id.frame_lay_base);
    }
}
