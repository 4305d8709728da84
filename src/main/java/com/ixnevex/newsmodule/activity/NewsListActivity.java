package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.ArticleRowAdaptor;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole list of a catalog (a block's "see more"): the catalog ("catalog", a CatalogItem) names
 * the title and the list; its articles load a page at a time, the next page when the last row
 * shows and the server says there is more.
 */
public class NewsListActivity extends BaseBackActivity4NoDetail implements DataInvokeCallBack<ArticleListData>, AbsListView.OnScrollListener {
    public static final int PAGE_SIZE = 20;

    protected CatalogItem catalogItem;
    protected NewsListDataInvoker invoker;
    protected ListView newsList;
    protected TextView emptyText;
    protected ArticleRowAdaptor adaptor;
    protected final List<ArticleItem> articles = new ArrayList<>();
    protected int page = 1;
    protected boolean loading;
    protected boolean hasMore = true;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_newslist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsList = (ListView) findViewById(R.id.newsList);
        emptyText = (TextView) findViewById(R.id.emptyText);
        adaptor = new ArticleRowAdaptor(this);
        adaptor.setListContentData(articles);
        newsList.setAdapter(adaptor);
        newsList.setOnScrollListener(this);
        readList();
        loadPage(1);
    }

    /** Reads from the intent which list to show. */
    protected void readList() {
        catalogItem = getIntent().getParcelableExtra("catalog");
        setTitle(catalogItem.getCatname());
        adaptor.catalogItem = catalogItem;
        invoker = new NewsListDataInvoker(this);
    }

    protected void loadPage(int page) {
        this.page = page;
        loading = true;
        invoker.getArticleListById(catalogItem.getCatid(), page, PAGE_SIZE, false);
    }

    @Override
    public void success(ArticleListData data) {
        loading = false;
        if (isFinish) {
            return;
        }
        if (page == 1) {
            articles.clear();
        }
        if (data != null && data.state) {
            articles.addAll(data.articleList);
            hasMore = data.more;
        } else {
            hasMore = false;
        }
        adaptor.notifyDataSetChanged();
        emptyText.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fault(Object error) {
        loading = false;
        if (page > 1) {
            page--;
        }
        if (!isFinish) {
            emptyText.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage(page + 1);
        }
    }
}
