package com.ixnevex.appfactory.activity.circle;

import android.os.Bundle;

import com.example.circleandburst.fragment.JHCircleMainFragment;
import com.ixnevex.appfactory.R;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;

/** The circles of the circle and burst module (JHCircleMainFragment) on a screen of the user centre. */
public class CircleActivity extends BaseBackActivity4NoDetail {

    @Override
    public int getLayoutResID() {
        return R.layout.appfactory_activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, new JHCircleMainFragment()).commitNowAllowingStateLoss();
    }
}
