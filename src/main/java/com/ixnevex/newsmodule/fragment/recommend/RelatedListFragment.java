/*
 * Fragment that shows a paged, pull-to-refresh list of articles related to the component and
 * article named in its arguments. initView reads the arguments, wires the list, adapter and
 * listeners, then requests page 1. Refresh resets page to 1 and load-more increments it; both call
 * getRelateNewsList, which turns off pulling while a request is in flight.
 * RelateArticledDataCallBack stops the list animations, turns refresh back on and allows load-more
 * only when the response says there is more. It then clears listArticles on page 1, appends the
 * new articles and notifies the adapter.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedListFragment extends BaseFragment implements AdapterView.OnItemClickListener, XRefreashListView.IXListViewListener {
    private XRefreashListView mXRListView;
    private NewsListItemStyleAdaptor articlesAdapter = null;
    private List<ArticleItem> listArticles = null;
    private View mLoadingView;
    ComponentItem componentItem;
    private String componentId;
    private String article_id;
    private int type;
    private View mEmptyContent;
    /**
     * One-based page number sent with each request, together with perPage items per page.
     */
    private int page = 1;
    private int perPage = 20;
    private RelateArticledDataCallBack relateArticledDataCallBack;
    private ComponentRelativeInvoker componentRelativeInvoker;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_related;
    }

    @Override
    public void initView() {
        // Arguments read: "data" as a ComponentItem, "componentId", "article_id" and "type".
        componentItem = getFragmentArguments().getParcelable("data");
        componentId = getFragmentArguments().getString("componentId");
        article_id = getFragmentArguments().getString("article_id");
        type = getFragmentArguments().getInt("type");
        mXRListView = (XRefreashListView) findViewById(R.id.relatedListView);
        mXRListView.setXListViewListener(this);
        mXRListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response reports that more pages exist.
        mXRListView.setPullLoadEnable(false);
        mLoadingView = findViewById(R.id.mLoadingView);
        mEmptyContent = findViewById(R.id.mEmptyContent);
        CatalogItem tmpCatalog = new CatalogItem();
        articlesAdapter = new NewsListItemStyleAdaptor((getContext()), tmpCatalog);
        // This is the list handed to the adapter. The callback clears and appends to it and then
        // notifies the adapter.
        listArticles = new ArrayList<>();
        articlesAdapter.setListContentData(listArticles);
        mXRListView.setAdapter(articlesAdapter);
        mXRListView.setOnItemClickListener(this);
        getRelateNewsList();
    }

    public void getRelateNewsList() {
        // Both pulls are disabled so a second request cannot start until success or fault turns
        // refresh back on.
        mXRListView.setPullRefreshEnable(false);
        mXRListView.setPullLoadEnable(false);
        // Each request gets its own callback and invoker.
        relateArticledDataCallBack = new RelateArticledDataCallBack();
        componentRelativeInvoker = new ComponentRelativeInvoker(relateArticledDataCallBack);
        // The user id is sent only for a logged-in user whose component type is 1004 or 1005.
        // Every other case passes null.
        if (UserInfo.isLogin(getContext()) && componentItem != null && (componentItem.getType() == 1004 || componentItem.getType() == 1005)) {
            componentRelativeInvoker.getContentComponent(componentId, article_id, UserInfo.getUserInfo(getContext()).getUserid(), null, type, page, perPage);
        } else {
            componentRelativeInvoker.getContentComponent(componentId, article_id, null, null, type, page, perPage);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getRelateNewsList();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request. If the request fails, page keeps that
        // value but load-more is turned off, so the next request comes from refresh, which resets
        // it to 1.
        page++;
        getRelateNewsList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so they are subtracted to get the adapter index. For
        // example, with one header a tap at position 3 reads adapter item 2.
        int i = position - mXRListView.getHeaderViewsCount();
        ArticleItem articleItem = articlesAdapter.getItem(i);
        NewsItemClickUtils.OpenItemNewsHandle(getContext(), articleItem.getType(), articleItem, articlesAdapter.catalogItem);
    }

    class RelateArticledDataCallBack implements DataInvokeCallBack<ArticleListData> {

        @Override
        public void success(ArticleListData data) {
            mXRListView.stopLoadMore();
            mXRListView.stopRefresh();
            mXRListView.setPullRefreshEnable(true);
            // Load-more follows the server's more flag. With false, the list stops offering
            // further pages.
            mXRListView.setPullLoadEnable(data.more);
            mLoadingView.setVisibility(View.GONE);
            if (data.state) {
                // Page 1 replaces the contents and later pages append. With a false state the list
                // is left unchanged.
                if (page == 1) {
                    listArticles.clear();
                }
                listArticles.addAll(data.articleList);
                articlesAdapter.notifyDataSetChanged();
                // The empty view is shown only when the list holds no articles after this
                // response.
                if (listArticles.size() == 0) {
                    mEmptyContent.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void fault(Object data) {
            // On failure both animations stop, refresh is allowed again and load-more is turned
            // off. The current list stays on screen.
            mXRListView.stopLoadMore();
            mXRListView.stopRefresh();
            mXRListView.setPullRefreshEnable(true);
            mXRListView.setPullLoadEnable(false);
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
