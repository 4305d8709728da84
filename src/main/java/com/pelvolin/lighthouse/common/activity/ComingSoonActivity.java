/*
 * Shows a fixed placeholder layout, with no data, listeners or handling beyond what the base
 * activity provides.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 功能即将上线页面
 */

public class ComingSoonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_comingsoon);
    }
}
