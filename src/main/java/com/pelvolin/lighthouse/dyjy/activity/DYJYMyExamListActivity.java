/*
 * Hosts an ExamListFragment created with the argument "0" inside the fragment layout, under the
 * "My exams" title.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.fragment.ExamListFragment;

/**
 * 我的考试列表
 */
public class DYJYMyExamListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_channelnewslist);
        setToolbarTitle("我的考试");

        ExamListFragment frag = ExamListFragment.newInstance("0");
        // commitAllowingStateLoss lets the swap go ahead even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, frag).commitAllowingStateLoss();
    }
}
