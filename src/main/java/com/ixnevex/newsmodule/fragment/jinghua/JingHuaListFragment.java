/*
 * Lists curated groups, each a catalog with its articles, in a pull-to-refresh list with load-more
 * turned off. initView builds its own views and adaptor instead of calling the parent's, and it
 * reads the catalog from the arguments. The data invoker reports back through
 * JingHuaDataInvokeCallBack. On success the callback shows or hides the float window, retypes the
 * articles of the first type-"7" catalog, clears the list on page 1 and appends the new groups. On
 * failure it picks the network, no-content or closed state view from what the adaptor already
 * holds.
 */
package com.ixnevex.newsmodule.fragment.jinghua;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pelrelia.view.XSmartRefreshLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.JingHuaItem;
import com.ixnevex.model.news.JingHuaMsgReciver;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.jinghua.JingHuaNewsItemAdaptor;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.newsmodule.utils.JingHuaListDataInvoker;

import java.util.ArrayList;

import org.json.JSONObject;

public class JingHuaListFragment extends NewsListWidthBannerFragment {

    /**
     * Adaptor for the whole list; it is created in initView and read by the callback, which fills
     * its list data or appends to it.
     */
    protected JingHuaNewsItemAdaptor jingHuaNewsItemAdaptor;

    /**
     * This does not call super.initView. It resets attached, isLoading and pageNum to 1 and looks
     * up each view itself.
     */
    @Override
    public void initView() {
        jingHuaNewsItemAdaptor = new JingHuaNewsItemAdaptor(getActivity());
        attached = false;
        isLoading = false;
        pageNum = 1;
        loadingView = findViewById(R.id.mLoadingView);
        mXSmartRefreshLayout = (XSmartRefreshLayout) mRootView.findViewById(R.id.mXSmartRefreshLayout);
        mCatalogContentItemListView = (ListView) findViewById(R.id.mCatalogContentItemListView);
        // Fragment arguments take precedence, with saved state as the fallback; both use the "id"
        // and "catalog" keys that onSaveInstanceState writes.
        if (getFragmentArguments() != null) {
            saveInstanceArguments = getFragmentArguments();
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = (CatalogItem) saveInstanceArguments.getParcelable("catalog");
        } else if (saveInstanceArguments != null) {
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = (CatalogItem) saveInstanceArguments.getParcelable("catalog");
        }
        addLBSChosoeHeader();
        // Load-more stays off, although this fragment is registered as the listener for both
        // refresh and load-more.
        mXSmartRefreshLayout.setEnableLoadMore(false);
        mXSmartRefreshLayout.setEnableRefresh(true);
        mXSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCatalogContentItemListView.setFooterDividersEnabled(false);
        mCatalogContentItemListView.setAdapter(jingHuaNewsItemAdaptor);
        initStateView();
        // The retry image starts a refresh only when the state view is not already "loading", so
        // repeated taps do not issue overlapping requests.
        loadingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentState.equals("loading")) {
                    showStateView("loading", false);
                    onRefresh();
                }
            }
        });
    }

    /**
     * Points the parent at the JingHua callback type, whose success receives a JingHuaMsgReciver.
     */
    @Override
    protected Class<? extends BaseNewsListFragment.BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        return JingHuaDataInvokeCallBack.class;
    }

    @Override
    protected void initDataInvoker() {
        // Replaces the parent invoker with one that loads the groups and reports to dataCallback.
        dataInvoker = new JingHuaListDataInvoker(dataCallback);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_jinghuafragment_news_itemcontent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that initView reads back, before the parent saves its own state.
        outState.putString("id", catalogID);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    public class JingHuaDataInvokeCallBack extends BaseNewsListFragment.BaseDataInvokeCallBack<JingHuaMsgReciver> {
        @Override
        public void success(JingHuaMsgReciver result) {
            ArrayList<JingHuaItem> jingHuaLists = result.jingHuaLists;

            // The float-button fields come from the raw "data" object of the response, not from
            // the parsed groups.
            JSONObject dataObj = result.orginData.optJSONObject("data");

            if (FloatButtonGroup.haveFloatField(dataObj)) {
                initFloatWin(dataObj);
            } else {
                hideFloatWin();
            }

            // 对第一个类型为 "7" 的栏目下的文章重设类型
            for (JingHuaItem jingHuaItem : jingHuaLists) {
                if (!"7".equals(jingHuaItem.catalogItem.getCatalog_type())) {
                    continue;
                }
                // Ad items keep their type and only other articles become ACTIVITY. The break
                // after this loop leaves any later type-"7" catalogs untouched.
                for (ArticleItem articleItem : jingHuaItem.articleItems) {
                    if (articleItem.getType() != NewsType.ADV_ITEM) {
                        articleItem.setType(NewsType.ACTIVITY);
                    }
                }
                break;
            }
            isLoading = false;
            // 清除数据
            if (pageNum == 1) {
                mXSmartRefreshLayout.finishRefresh();
                if (jingHuaNewsItemAdaptor != null && jingHuaNewsItemAdaptor.getListContentData() != null) {
                    jingHuaNewsItemAdaptor.getListContentData().clear();
                }
            }

            // result.more decides whether the footer allows further loading or shows that no more
            // data exists.
            if (result.more) {
                mXSmartRefreshLayout.finishLoadMore();
            } else {
                mXSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // If the fragment has lost its activity or is not attached, the groups are dropped and
            // the state view is left as it is.
            if (jingHuaNewsItemAdaptor != null && getActivity() != null && attached) {
                if (jingHuaNewsItemAdaptor.getListContentData() == null) {
                    jingHuaNewsItemAdaptor.setListContentData(jingHuaLists);
                } else {
                    jingHuaNewsItemAdaptor.getListContentData().addAll(jingHuaLists);

                }
                jingHuaNewsItemAdaptor.notifyDataSetChanged();

                // The count is taken after appending, so an empty page 1 shows "noContent", while
                // an empty later page keeps the earlier groups on screen.
                if (jingHuaNewsItemAdaptor.getListContentData().size() ==0) {
                    showStateView("noContent", false);
                }else{
                    closeStateView();
                }

            }
        }

        @Override
        public void fault(Object object) {
            // Steps pageNum back by one and stops both indicators before choosing a state view.
            pageNum--;
            isLoading = false;
            mXSmartRefreshLayout.finishRefresh();
            mXSmartRefreshLayout.finishLoadMore();
            // Because && binds tighter than ||, "network" shows when the object is non-null and
            // the list is null, or when the list exists but is empty. A null object with a null
            // list falls through to "noContent", and a non-empty list closes the state view.
            if (object != null && jingHuaNewsItemAdaptor.getListContentData() == null || jingHuaNewsItemAdaptor.getListContentData() != null && jingHuaNewsItemAdaptor.getListContentData().size() == 0) {
                showStateView("network", false);
            } else if(jingHuaNewsItemAdaptor.getListContentData() == null || jingHuaNewsItemAdaptor.getListContentData().size() == 0){
                showStateView("noContent", false);
            }else closeStateView();
        }
    }
}
