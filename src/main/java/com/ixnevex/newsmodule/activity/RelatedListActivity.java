package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.ArticleRowAdaptor;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole list of a detail page's related block: the component ("componentId", with its
 * ComponentItem in "data" when the caller has it), the article it belongs to ("article_id") and the
 * source type ("type") name the list; it loads a page at a time, the next when the last row shows.
 */
public class RelatedListActivity extends BaseBackActivity4NoDetail implements DataInvokeCallBack<ArticleListData>, AbsListView.OnScrollListener {
    public static final int PAGE_SIZE = 10;

    protected String componentId;
    protected String articleId;
    protected int type;
    protected int pageSize = PAGE_SIZE;
    protected ComponentRelativeInvoker invoker;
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
        componentId = getIntent().getStringExtra("componentId");
        articleId = getIntent().getStringExtra("article_id");
        type = getIntent().getIntExtra("type", 1);
        ComponentItem componentItem = getIntent().getParcelableExtra("data");
        if (componentItem != null) {
            setTitle(componentItem.getTitle());
            if (componentItem.getPage() > 0) {
                pageSize = componentItem.getPage();
            }
        }
        newsList = (ListView) findViewById(R.id.newsList);
        emptyText = (TextView) findViewById(R.id.emptyText);
        adaptor = new ArticleRowAdaptor(this);
        adaptor.setListContentData(articles);
        newsList.setAdapter(adaptor);
        newsList.setOnScrollListener(this);
        invoker = new ComponentRelativeInvoker(this);
        loadPage(1);
    }

    protected void loadPage(int page) {
        this.page = page;
        loading = true;
        // Logged-in users get the list made for them.
        String userId = UserInfo.isLogin(this) ? UserInfo.getUserInfo(this).getUserid() : null;
        invoker.getContentComponent(componentId, articleId, userId, null, type, page, pageSize);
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
