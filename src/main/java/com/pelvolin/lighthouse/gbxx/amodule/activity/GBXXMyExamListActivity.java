/*
 * Shows the exam list fragment, created with "0", as the whole content of a titled page, placed
 * into fragment_layout on creation.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.ExamListFragment;

/**
 * <p><b>Description:</p>  干部学习导航 我的考试
 */
public class GBXXMyExamListActivity extends BaseActivity {
    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_channelnewslist);
        setToolbarTitle("我的考试");
        ExamListFragment examListFragment = ExamListFragment.newInstance("0");
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fragment_layout, examListFragment)
                                   .commitAllowingStateLoss();
    }
}
