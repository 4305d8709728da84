/*
 * Hosts the hot-discussion screen by adding JHCommunityHotDiscussFragment to the base layout's
 * container, with the launching intent's extras as its arguments.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCommunityHotDiscussFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

public class JHHotDiscussActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // Returning here on recreation keeps the restored fragment and avoids stacking a new one
        // over it.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        JHCommunityHotDiscussFragment hotDiscussFragment = new JHCommunityHotDiscussFragment();
        // When the intent carries no extras, the fragment receives null arguments.
        hotDiscussFragment.setArguments(getIntent().getExtras());
        JHFragmentUtils.add(getSupportFragmentManager(), hotDiscussFragment,
                R.id.frame_lay_base);
    }
}
