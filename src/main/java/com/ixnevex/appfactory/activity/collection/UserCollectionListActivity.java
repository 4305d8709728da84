package com.ixnevex.appfactory.activity.collection;

import android.os.Bundle;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.collection.CollectionListFragment;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;

/** The user's collections (CollectionListFragment), titled as the user centre's entry names it. */
public class UserCollectionListActivity extends BaseBackActivity4NoDetail {

    @Override
    public int getLayoutResID() {
        return R.layout.appfactory_activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.collection);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, new CollectionListFragment()).commitNowAllowingStateLoss();
    }
}
