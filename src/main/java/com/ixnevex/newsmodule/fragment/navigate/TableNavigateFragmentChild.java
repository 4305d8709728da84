/*
 * Child-table variant of TableCatalogItemsFragment that shows no top catalog elements and marks
 * itself chosen before the inherited content list is built.
 */
package com.ixnevex.newsmodule.fragment.navigate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragment;

import java.util.List;

public class TableNavigateFragmentChild extends TableCatalogItemsFragment {

    @Override
    protected void setTopCatalogElementChilds() {
        // no top catalog elements for child tables
    }

    @Override
    protected void setCatalogItemContentList(FragmentManager childFragmentManager, List<Fragment> fragmentList) {
        // The flag is set before delegating, so the inherited setup runs with it already true.
        isChoosed = true;
        super.setCatalogItemContentList(childFragmentManager, fragmentList);
    }
}
