/*
 * Hosts a tabbed message center: the base class asks getViewContentFragment for one page per
 * catalog item, and each page is a SystemMsgFragment when the item's catalog type equals SYSTEM
 * and a PersonMsgFragment otherwise. Each page receives its catalog item and a fixed id in its
 * arguments. When the pages are installed, a single page hides the top container.
 */
package com.ixnevex.appfactory.fragment.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.UserMessageItem;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;

import java.util.ArrayList;
import java.util.List;

/**
 *  消息中心
 */
public class MsgHomeFragment extends TableCatalogItemsFragmentBase<CatalogItem> {

    /**
     * Catalog type value that selects the system message page; any other value, PERSON included,
     * selects the personal page.
     */
    public static final String SYSTEM = "source";
    public static final String PERSON = "person";
    @Override
    public void initView() {
        super.initView();
        topContainer.setBackgroundColor(Color.WHITE);
    }

    @Override
    public Fragment getViewContentFragment(CatalogItem item) {
        BaseFragment fragment = null;
        // Calling equals on the constant means a null catalog type falls through to the personal
        // page instead of throwing.
        if(SYSTEM.equals(item.getCatalog_type())){
            fragment = new SystemMsgFragment();
        }else{
            fragment = new PersonMsgFragment();
        }
        List<UserMessageItem> userMessageItems=new ArrayList<>();
        for (int i=0;i<5;i++){
            UserMessageItem userMessageItem=new UserMessageItem("这是一条消息中心的消息","12-17 13:56","this is a test message content");
            userMessageItems.add(userMessageItem);
        }
        // Pages read their item under "catalog"; every page gets the same "id" value.
        Bundle bundle=new Bundle();
        bundle.putParcelable("catalog",item);
        bundle.putString("id","bendi");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setCatalogItemContentList(FragmentManager manager, List<Fragment> fragments) {
        // With exactly one page the top container is hidden; with more, the catalog item container
        // is made visible, and only then does the base class install the pages.
        if(fragments.size() == 1){
            topContainer.setVisibility(View.GONE);
        }else{
            mCatalogItemContainer.setVisibility(View.VISIBLE);
        }
        super.setCatalogItemContentList(manager, fragments);
    }

    @Override
    public int getLayoutResID(){
        return R.layout.aappfactory_fragment_with_catalogitems;
    }
}
