package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.R;

/**
 * A navigation entry opened from a component: the catalog ("catalogs") shown as its module's
 * page, under the entry's title.
 */
public class NavigateActivity extends BaseBackActivity4NoDetail {

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_navigate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CatalogItem catalog = getIntent().getParcelableExtra("catalogs");
        String title = getIntent().getStringExtra("title");
        if (mTitlebar_name != null) {
            mTitlebar_name.setText(TextUtils.isEmpty(title) && catalog != null ? catalog.getCatname() : title);
        }
        if (catalog == null || savedInstanceState != null) {
            return;
        }
        Fragment page = AppModuleUtils.getViewContentFragment(this, catalog);
        if (page != null) {
            page.getArguments().putBoolean("showSecondTag", getIntent().getBooleanExtra("showSecondTag", false));
            getSupportFragmentManager().beginTransaction().add(R.id.navigateContent, page).commit();
            // the page shown is the chosen one, as the home tells the tab it shows
            if (page instanceof INaviateState) {
                ((INaviateState) page).choosed();
            }
        }
    }
}
