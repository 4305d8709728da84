/*
 * Shows one catalog's album as an expandable list with exactly two groups, video then audio,
 * filled by an AlbumListDataInvoker. The first onResume after initView calls onRefresh, which
 * either starts a location refresh or calls doRefresh to request page 1 with up to 100 items.
 * Results come back through BaseAlbumListDataInvokeCallBack: success rebuilds the groupLabel list
 * and childGropData map that the adapter shares, and fault picks an error or empty state view. The
 * isLoading flag keeps a second request from starting while one is pending.
 */
package com.ixnevex.newsmodule.fragment.album;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.AlbumListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.album.vod.VodAlbumNewsListItemAdapter;
import com.ixnevex.newsmodule.fragment.BaseExpandListFragment;
import com.ixnevex.newsmodule.utils.AlbumListDataInvoker;
import com.ixnevex.newsmodule.utils.LBSRefreshLocation;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VodAlbumListFragment
        extends BaseExpandListFragment<VodAlbumNewsListItemAdapter, List<String>, Map<String, List<CatalogItem>>, String, CatalogItem> {


    public void CatalogListContentPagerFragment() {
    }

    protected CatalogItem catalogItem;
    protected String catalogID;
    protected Bundle arguments = null;
    /**
     * Built in initDataInvoker and handed to the invoker, which reports each request's outcome
     * through it.
     */
    protected BaseDataInvokeCallBack<? extends BaseMessageReciver> dataCallback;
    protected AlbumListDataInvoker dataInvoker;

    /**
     * Must run before any refresh, because getNewsListData dereferences dataInvoker; onDestroy
     * nulls it again.
     */
    protected void initDataInvoker() {
        dataCallback = new BaseAlbumListDataInvokeCallBack();
        dataInvoker = new AlbumListDataInvoker(dataCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This saved bundle is used only when getFragmentArguments returns null in initView.
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("SaveArgs");
        }
        // These same instances are handed to the adapter in initView and refilled in success, so
        // they must exist before initView runs.
        childGropData = new LinkedHashMap<String, List<CatalogItem>>();
        groupLabel = new ArrayList<String>();
        initDataInvoker();
    }

    @Override
    public void initView() {
        // Clearing attached makes the next onResume trigger the first load for this view.
        attached = false;
        isLoading = false;
        pageNum = 1;
        loadingView = findViewById(R.id.mLoadingView);
        initStateView();
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateView("loading", false);
                onRefresh();
            }
        });
        mCatalogContentItemListView = Utility.findViewById(mRootView, R.id.mCatalogContentItemListView);
        mCatalogContentItemListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so users cannot collapse groups; success
                // expands them in code instead.
                return true;
            }
        });
        mCatalogContentItemListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CatalogItem item = adaptor.getChild(groupPosition, childPosition);
                if (item != null) {
                    NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getCatalogStyle(), item, catalogItem);
                }
                // Returning false leaves the child click unconsumed after the item is opened.
                return false;
            }
        });
        mEmptyContent = findViewById(R.id.mEmptyContent);
        adaptor = new VodAlbumNewsListItemAdapter(getActivity());
        adaptor.setBaseExpandableListParents(groupLabel);
        adaptor.setBaseExpandableLisChilds(childGropData);
        // Fragment arguments win over the saved bundle; if both are absent, catalogID and
        // catalogItem stay null.
        if (getFragmentArguments() != null) {
            arguments = getFragmentArguments();
            catalogID = arguments.getString("id");
            catalogItem = arguments.getParcelable("catalog");
        } else {
            if (arguments != null) {
                catalogID = arguments.getString("id");
                catalogItem = arguments.getParcelable("catalog");
            }
        }
        adaptor.catalogItem = catalogItem;
        addLBSChosoeHeader(catalogItem);
        // The header is added before setAdapter, which older Android list views require.
        mCatalogContentItemListView.addHeaderView(headerViewContainer);
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        refreshLayout.setEnableRefresh(true);
        // Load-more is disabled; each request asks for up to 100 items, and a refresh always
        // restarts at page 1.
        refreshLayout.setEnableLoadMore(false);
        mCatalogContentItemListView.setAdapter(adaptor);

        mEmptyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateView("loading", false);
                onRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the invoker and nulls it so the callbacks stop reaching this torn-down view.
        if (dataInvoker != null) {
            dataInvoker.destory();
            dataInvoker = null;
        }
        attached = false;
        if (componetContainer != null) {
            componetContainer.dispose();
        }
        componetContainer = null;
    }

    /**
     * The first onRefresh always goes straight to doRefresh; later ones may go through the
     * location refresh instead.
     */
    boolean isFirst = true;

    /**
     * Shared error handling for the list callbacks; each subclass supplies success.
     */
    public abstract class BaseDataInvokeCallBack<T> implements DataInvokeCallBack<T> {

        @Override
        public void fault(Object object) {
            isLoading = false;
            // Rolls the page counter back and stops both spinners; with no child data it shows
            // "noContent" when the fault object is null and "network" otherwise, else it hides the
            // state view so the existing items stay visible.
            pageNum--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (adaptor != null && (adaptor.getBaseExpandableLisChilds() == null || adaptor.getBaseExpandableLisChilds().size() == 0)) {
                if (object == null) {
                    showStateView("noContent", false);
                } else {
                    showStateView("network", false);
                }
            } else{
                closeStateView();
            }
        }
    }


    public class BaseAlbumListDataInvokeCallBack extends BaseDataInvokeCallBack<AlbumListData> {

        @Override
        public void success(AlbumListData results) {
            // The adapter is null until initView has run.
            if (adaptor == null) return;
            isLoading = false;
            // 获取到数据
            boolean hasMore = (results.currentPage < results.lastPage);

            if (hasMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            JSONObject data = results.orginData.optJSONObject("data");
            // The floating buttons are shown only when the "data" object carries float fields;
            // otherwise any existing float window is hidden.
            if (FloatButtonGroup.haveFloatField(data)) {
                initFloatWin(data);
            } else {
                hideFloatWin();
            }

            // Only a page-1 result stops the refresh spinner, clears the adapter's data and
            // refreshes the header components.
            if (pageNum == 1) {
                refreshLayout.finishRefresh();
                if (adaptor.getBaseExpandableListParents() != null) {
                    adaptor.getBaseExpandableListParents().clear();
                }
                if (adaptor.getBaseExpandableLisChilds() != null) {
                    adaptor.getBaseExpandableLisChilds().clear();
                }
                componetContainer.updateComponent(results.componentItems);
            }
            // Both groups are rebuilt from scratch on every result, so group 0 is always video and
            // group 1 is always audio; a later page replaces the items instead of appending them.
            childGropData.clear();
            groupLabel.clear();
            adaptor.groupOpend = results.isOpenedGroup();
            String vg = getResources().getString(R.string.vodalbum_video);
            groupLabel.add(vg);
            childGropData.put(vg, results.videoList);
            String va = getResources().getString(R.string.vodalbum_audio);
            groupLabel.add(va);
            childGropData.put(va, results.audioList);
            adaptor.setBaseExpandableListParents(groupLabel);
            adaptor.setBaseExpandableLisChilds(childGropData);
            adaptor.notifyDataSetChanged();
            closeStateView();
            if (childGropData.size() == 0) {
                showStateView("noContent", false);
            }
            // Expands every non-empty group, since group taps are consumed and could not open
            // them.
            for (int i = 0; i < adaptor.getGroupCount(); i++) {
                if (adaptor.getChildrenCount(i) > 0) {
                    mCatalogContentItemListView.expandGroup(i);
                }
            }
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_ablum_list;
    }

    @Override
    public void onResume() {
        // The empty-tips view is looked up lazily, before super.onResume runs.
        if (emptyTipsText == null) {
            emptyTipsText = Utility.findViewById(mRootView, R.id.emptyTipsText);
        }
        super.onResume();
        // Loads only once per attach; later resumes keep the list as it is.
        if (!attached) {
            attached = true;
            onRefresh();
        }
    }

    public static final String HAVE_BANNER = "1";

    @Override
    public void onRefresh() {
        AppConfig ac = new AppConfig(getActivity());
        boolean autoLoc = (ac.lbsIsAutoMode() && Utility
                .gpsIsOpen(getActivity()));
        // The location path needs all four conditions: a catalog, an LBS item on it, a refresh
        // that is not the first, and auto location mode with GPS on.
        if (catalogItem != null && catalogItem.getLbsItem() != null && !isFirst && autoLoc) {
            LBSRefreshLocation eal = new LBSRefreshLocation(
                    this);
            eal.start(getActivity());
        } else {
            isFirst = false;
            doRefresh();
        }
    }

    @Override
    public final void doRefresh() {
        super.doRefresh();
        // A refresh is ignored while a request is in flight; success or fault clears isLoading.
        if (!isLoading) {
            isLoading = true;
            pageNum = 1;
            // The request is made only after initView has found the list view.
            if (mCatalogContentItemListView != null) {
                getNewsListData();
            }
        }
    }

    protected void getNewsListData() {
        // Asks for up to 100 items per page for the current catalog.
        dataInvoker.getArticleListById(catalogID, pageNum, 100);
    }

    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isLoading = true;
            // Advances to the next page; fault steps the counter back if the request fails.
            pageNum++;
            getNewsListData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores id and catalog directly in the instance state.
        outState.putString("id", catalogID);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

}
