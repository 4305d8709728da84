package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHBurstDetailFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 爆料详情
 */
public class JHBurstDetailActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        // The fragment is added only when none is already in the container, so a restored one
        // is reused after recreation; R.id.frame_lay_base must exist in jh_activity_base.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) == null) {
            JHFragmentUtils.add(getSupportFragmentManager(), new JHBurstDetailFragment(),
                    R.id.frame_lay_base);
        }
    }
}
