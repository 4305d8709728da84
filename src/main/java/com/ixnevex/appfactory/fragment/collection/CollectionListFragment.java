/*
 * Shows the signed-in user's collected items in a swipeable, pull-to-refresh list fed by a paged
 * remote API. Each resume calls onRefresh, which resets page to 1, and load-more increments it.
 * Both disable the gestures and call getCollectionData, whose observer re-enables them, replaces
 * or appends adapter data, and switches between the loading, empty and network state views. A left
 * swipe shows a delete item that removes the entry remotely and then locally. Tapping a row turns
 * the entry into an article or catalog item for the shared news opener.
 */
package com.ixnevex.appfactory.fragment.collection;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.fragment.BaseNavigateFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.model.collection.BaseMode;
import com.ixnevex.newsmodule.model.collection.CollectionListMode;
import com.ixnevex.newsmodule.model.collection.CollectionMeta;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

public class CollectionListFragment extends BaseNavigateFragment implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, SwipeMenuListView.OnMenuItemClickListener {

    private TextView emptyTipsText;
    private XSmartRefreshLayout ptrLayout;
    private SwipeMenuListView listView;
    /**
     * 1-based page index shared by refresh, load-more and the response observer, which uses page
     * == 1 to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Number of items requested for each page.
     */
    private int perPage = 20;
    private CollectionListAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_collection_list;
    }

    @Override
    public void initView() {

        loadingView = findViewById(R.id.mLoadingView);
        emptyTipsText = (TextView) findViewById(R.id.emptyTipsText);

        ptrLayout = (XSmartRefreshLayout) findViewById(R.id.mXSmartRefreshLayout);
        listView = (SwipeMenuListView) findViewById(R.id.mCatalogContentItemListView);

        ptrLayout.setEnableRefresh(true);
        ptrLayout.setEnableLoadMore(true);
        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadMoreListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new CollectionListAdapter(getActivity());

        listView.setAdapter(adapter);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        listView.setOnItemClickListener(this);

        listView.setOnMenuItemClickListener(this);

        // The creator adds exactly one item, so menu index 0 in onMenuItemClick is always this
        // delete item.
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteMenu = new SwipeMenuItem(getActivity());
                deleteMenu.setBackground(new ColorDrawable(0xFFFF3A30));
                deleteMenu.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.dimen60));
                deleteMenu.setTitle(getContext().getResources().getString(R.string.shanchu));
                deleteMenu.setTitleSize(com.ixnevex.assembly.util.Utility.px2DP(getActivity(), getActivity().getResources().getDimensionPixelSize(R.dimen.dimen16)));
                deleteMenu.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteMenu);
            }
        });

        // The loading view stays up until the first response; the refresh in onResume starts that
        // request.
        showStateView("loading", false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes on every resume, so coming back to this screen reloads page 1 and picks up
        // collections changed elsewhere.
        onRefresh(ptrLayout);
    }

    /**
     * 获取收藏列表
     */
    protected void getCollectionData() {
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        // When the user is not logged in, no request is made and the empty view is shown at once.
        if (userInfo.isLogin()) {
            DataInvokeUtil.getLanmeLorApi()
                    .getCollectionList(userInfo.getUserid(), page, perPage)
                    .compose(TransUtils.fastJSonTransform(CollectionListMode.class))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseController().new BaseObserver<CollectionListMode>() {
                        @Override
                        public void onNext(CollectionListMode mode) {
                            // The spinners are stopped and refresh is restored before the state is
                            // checked, so a response with a false state still ends the gesture.
                            closeStateView();
                            ptrLayout.finishRefresh();
                            ptrLayout.finishLoadMore();
                            ptrLayout.setEnableRefresh(true);

                            if (mode.isState()) {
                                // Load-more stays enabled only while the server's last page is
                                // beyond the current one. For example, page 2 of 3 enables it and
                                // page 3 of 3 disables it.
                                boolean loadmore = mode.getPaging().getLastPage() > mode.getPaging().getPage();
                                ptrLayout.setEnableLoadMore(loadmore);
                                // A missing data or meta list returns early and leaves the adapter
                                // as it was.
                                if (mode.getData() == null || mode.getData().getMeta() == null)
                                    return;

                                List<CollectionMeta> mMetas = mode.getData().getMeta();

                                // The first page replaces the list, or shows the empty view when
                                // it has no items; later pages append.
                                if (page == 1) {
                                    if (mMetas.size() == 0) {
                                        emptyTipsText.setText(R.string.nocollectionnews);
                                        showStateView("noContent", false);
                                    } else {
                                        adapter.setMetas(mMetas);
                                    }
                                } else {
                                    adapter.addMetas(mMetas);
                                }


                            } // end of is ok

                        } // end of next

                        @Override
                        public void onError(Throwable e) {
                            // On failure both gestures come back, and a failed load-more lowers page
                            // again, so a later load-more asks for the failed page.
                            if (page > 1)
                                page--;
                            ptrLayout.setEnableLoadMore(true);
                            ptrLayout.setEnableRefresh(true);
                            ptrLayout.finishRefresh();
                            ptrLayout.finishLoadMore();
                            emptyTipsText.setText(R.string.nocollectionnews);
                            showStateView("network", true);
                        }

                    });

        } else {
            showStateView("noContent", false);
            emptyTipsText.setText(R.string.nocollectionnews);
        }
    }

    /**
     * The row is removed locally only after the server reports success, matching by equals on the
     * captured meta. On an error or a false state the list is left as it is.
     */
    private void deleteCollection(final CollectionMeta meta) {
        DataInvokeUtil.getLanmeLorApi()
                .deleteCollection(meta.getId(), UserInfo.getUserInfo(getActivity()).getUserid(), "DELETE")
                .compose(TransUtils.fastJSonTransform(BaseMode.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseController().new BaseObserver<BaseMode>() {
                    @Override
                    public void onNext(BaseMode baseMode) {
                        if (baseMode.isState()) {
                            adapter.getMetas().remove(meta);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * swipe menu item click
     *
     * @param listPosition position of the list row
     */
    @Override
    public boolean onMenuItemClick(int listPosition, SwipeMenu menu, int index) {

        // Index 0 is the delete item added by the menu creator.
        if (index == 0) {
            //默认删除事件
            CollectionMeta meta = adapter.getMeta(listPosition);
            deleteCollection(meta);
        }
        return false;
    }

    /**
     * listView item click
     *
     * @param listPosition position of the clicked row
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int listPosition, long id) {
        // Builds an ArticleItem from the collected entry, using source_id as the article id and
        // url as both url and htmlUrl.
        CollectionMeta meta = adapter.getMeta(listPosition);

        ArticleItem articleItem = new ArticleItem();

        articleItem.setId(meta.getSource_id());
        articleItem.setLogo(meta.getLogo());
        articleItem.setTitle(meta.getTitle());
        articleItem.setSummary(meta.getSummary());
        articleItem.setUrl(meta.getUrl());
        articleItem.setHtmlUrl(meta.getUrl());

        // The entry's source and type decide the view type and the catalog item through
        // convertToCatalogItem.
        Pair<Integer, CatalogItem> pair = convertToCatalogItem(meta.getSource(), meta.getType());
        articleItem.setType(pair.first);

        // For source 6 the catalog item itself is opened, with catid and catname taken from the
        // entry's source_id and title. Other sources open the article, with the catalog as
        // context.
        if (meta.getSource() == 6) {
            pair.second.setCatid("" + meta.getSource_id());
            pair.second.setCatname("" + meta.getTitle());
            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), pair.first, pair.second, pair.second);
        } else {
            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), pair.first, articleItem, pair.second);
        }

    }

    /**
     * 根据收藏来源 得到列表项类型和对应的栏目
     *
     * @param source collection source
     * @return item view type and catalog item
     */
    private Pair<Integer, CatalogItem> convertToCatalogItem(int source, int itemViewType) {

        // Maps a source to a catalog type string and may replace the incoming type. Sources 3, 4
        // and 5 get fixed view types, and source 6 remaps only 100001 and 100002. Any other source
        // keeps the entry's own type with catalog type "1". For example, source 6 with type 100002
        // yields (10010, catalog type "16").
        CatalogItem catalogItem = new CatalogItem();

        if (source == 3) {
            catalogItem.setCatalog_type("7");
            itemViewType = 1008611;
        } else if (source == 4) {
            catalogItem.setCatalog_type("36");
            itemViewType = 911;
        } else if (source == 5) {
            catalogItem.setCatalog_type("4");
            itemViewType = 8;
        } else if (source == 6) {
            catalogItem.setCatalog_type("16");
            if (itemViewType == 100001) {
                itemViewType = 10011;
            } else if (itemViewType == 100002) {
                itemViewType = 10010;
            }
        } else {
            catalogItem.setCatalog_type("1");
        }

        return new Pair<>(itemViewType, catalogItem);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Both gestures are disabled while a request runs, so the user cannot start another one;
        // the observer turns them back on.
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);

        page = 1;
        getCollectionData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);

        // The page is advanced before fetching, so getCollectionData requests the next page and
        // its observer appends the result.
        page++;
        getCollectionData();
    }

}
