/*
 * A news list fragment that keeps the base list setup but binds its list view to the notice
 * adapter, built from the current activity and catalogItem.
 */
package com.ixnevex.project.dongtai.fragment.news;

import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.project.dongtai.adaptor.DongTaiNoticeListAdapter;

public class DongTaiNoticeListFragment extends BaseNewsListFragment {

    @Override
    public void initView() {
        super.initView();
        // This runs after super.initView(), so the adapter set here replaces whatever the base
        // setup assigned, and it is also stored in adaptor.
        adaptor = new DongTaiNoticeListAdapter(getActivity(), catalogItem);
        mCatalogContentItemListView.setAdapter(adaptor);
    }
}
