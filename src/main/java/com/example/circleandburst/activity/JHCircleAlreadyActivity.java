package com.example.circleandburst.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.circleandburst.R;
import com.example.circleandburst.fragment.JHCircleAlreadyAddFragment;
import com.example.circleandburst.utils.JHFragmentUtils;

/**
 * 圈子的页面
 */

public class JHCircleAlreadyActivity extends JHBaseActivity {

    FrameLayout mFrameLayBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_base);
        initView();
    }

    private void initView() {
        mFrameLayBase = findViewById(R.id.frame_lay_base);
        if (getSupportFragmentManager().findFragmentById(R.id.frame_lay_base) != null) {
            return;
        }
        // The fragment gets no arguments here; it is added into frame_lay_base unless a restored
        // one is already there.
        JHFragmentUtils.add(getSupportFragmentManager(), new JHCircleAlreadyAddFragment(),
                R.id.frame_lay_base);
    }
}
