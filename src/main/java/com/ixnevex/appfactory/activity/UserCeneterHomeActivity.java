package com.ixnevex.appfactory.activity;

import android.os.Bundle;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;

/** The user centre (NewUserCenterHomeFragment) on a screen of its own, as the home's user button opens it. */
public class UserCeneterHomeActivity extends BaseBackActivity4NoDetail {

    @Override
    public int getLayoutResID() {
        return R.layout.appfactory_activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitileBar.setVisibility(android.view.View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, new NewUserCenterHomeFragment()).commitNowAllowingStateLoss();
    }
}
