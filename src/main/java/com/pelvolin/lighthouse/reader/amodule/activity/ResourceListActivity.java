/*
 * Shows a tabbed pager of resource subcategories. onCreate reads resource_type and category_id
 * from mBundle, sets the title and search icon, then initViews looks up the tab strip and pager
 * and starts the category request. When the request succeeds, handleReply passes the reply's
 * magazine item (type 1) or book item (any other type) to showResources. showResources builds the
 * pager adapter from that item's sublevels, sizes the tab strip by item count, links tabs to pages
 * and jumps to the page matching categoryId. The request tag saved at start is used by onDestroy
 * to cancel the request.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.api.ReaderApi;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceFragmentAdapter;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCategoryReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

public class ResourceListActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Read once in onCreate; it picks the title, picks which branch of the reply is shown, and is
     * passed to the adapter and to the search screen.
     */
    private int       resourceType;
    /**
     * Zero means no category chosen; showResources replaces zero with the first sublevel's id
     * before the selected page is looked up.
     */
    private int       categoryId;
    /**
     * Tag returned by ReaderApi.requestCategories, kept only so onDestroy can cancel that request.
     */
    private String    requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_reader_resourcelist);

        // Bundle.getInt returns 0 for a missing key, so a missing category_id gives 0 and the
        // first tab is selected.
        resourceType = mBundle.getInt("resource_type");
        categoryId = mBundle.getInt("category_id");
        // Types other than 3 and 1 leave the title unchanged.
        if (resourceType == 3) {
            setTitle("图书");
        }
        else if (resourceType == 1) {
            setTitle("期刊");
        }
        setRightIcon(R.drawable.lighthouse_btn_search);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels the category request by the tag stored when loadCategories started it.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected void openSearch() {
        Intent toSearch = new Intent(mActivity, ReaderSearchActivity.class);
        // The search screen receives the resource type under the "data" key.
        toSearch.putExtra("data", resourceType);
        startActivity(toSearch);
    }

    /**
     * Must run after setContentView, because the views are looked up in that layout.
     */
    private void initViews() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        loadCategories();
    }


    /**
     * 加载资源分类
     */
    private void loadCategories() {
        // The returned tag is stored for cancellation in onDestroy.
        requestTag = ReaderApi.requestCategories(new ZResponse(ReaderCategoryReply.class) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                handleReply(response, (ReaderCategoryReply) reply);
            }

            public void handleReply(final Response response, ReaderCategoryReply reply) {
                // With null data nothing is shown and the pager stays empty.
                if (reply.data != null) {
                    // Only type 1 takes the magazine branch; every other value, 3 included, takes
                    // the book branch.
                    if (resourceType == 1) {
                        showResources(reply.data.magazine);
                    }
                    else {
                        showResources(reply.data.book);

                    }
                }
            }

        });
    }

    private void showResources(ReaderCategoryReply.ResourceItem pItem) {
        // A null item leaves the screen empty.
        if (pItem != null) {
            // A null sublevels list becomes an empty list, so the size checks and loops below run
            // on zero items.
            ArrayList<ReaderCategoryReply.ResourceItem> itemList = pItem.sublevels != null
                    ? pItem.sublevels : new ArrayList<ReaderCategoryReply.ResourceItem>();
            // Example: categoryId 0 and sublevel ids [12, 15] set categoryId to 12, so
            // findSelectedIndex later returns 0.
            if (categoryId == 0 && itemList != null && itemList.size() > 0) {	// 初始默认选中第一个
                categoryId = itemList.get(0).id;
            }
            ResourceFragmentAdapter adapter = new ResourceFragmentAdapter(itemList, resourceType,
                    getSupportFragmentManager());
            viewPager.setAdapter(adapter);

            for (int i = 0; i < itemList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
            // Zero or one category hides the tab strip entirely.
            if (itemList.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            }
            else {
                // More than 3 tabs scroll; 2 or 3 tabs are fixed and fill the width.
                if (itemList.size() > 3) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                else {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }
            }
            tabLayout.setupWithViewPager(viewPager);

            // Index 0 needs no call, because the pager already starts on its first page.
            int selectPosition = findSelectedIndex(itemList);
            if (selectPosition > 0) {
                viewPager.setCurrentItem(selectPosition);
            }
        }
    }

    /**
     * 获取当前选中的资源分类ID在资源分类集合中的索引
     *
     * @param list 资源分类集合
     * @return 索引，集合中不存在该分类时返回0
     */
    private int findSelectedIndex(ArrayList<ReaderCategoryReply.ResourceItem> list) {
        // Example: with categoryId 15 and ids [12, 15, 20] the loop returns 1; with categoryId 99
        // nothing matches and 0 is returned.
        int index = 0;
        if (categoryId != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == categoryId) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

}
