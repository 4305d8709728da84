/*
 * Shows a related-news block in a plain ListView, filled and clicked the same way as the
 * recommended block: each article gets a shared style and showSwitch, a new
 * NewsListItemStyleAdaptor is built per load, and taps open the article through
 * NewsItemClickUtils.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CMSFieldStyle;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

public class ComponentRelatedNewsView extends BaseComponentRelatedView implements AdapterView.OnItemClickListener {

    public ComponentRelatedNewsView(Context context) {
        super(context);
    }

    int setLayoutRes() {
        return R.layout.component_related_recommendation_new;
    }


    private ListView articleListView = null;
    private NewsListItemStyleAdaptor articlesAdapter = null;
    /**
     * A single style instance applied to every article of every load.
     */
    private CMSFieldStyle cmsFieldStyle = new CMSFieldStyle();

    void initOtherViews() {
        articleListView = (ListView) Utility.findViewById(mRootView, R.id.articleListView);
    }


    @Override
    void onDataSuccess(ArticleListData data) {
        List<ArticleItem> listArticles = data.articleList;
        if (listArticles != null) {
            // A null or empty list returns early, so the view stays in whatever visibility it had.
            if (listArticles.size() == 0) return;
            for (ArticleItem articleItem : listArticles) {
                articleItem.setCmsCustomStyle(cmsFieldStyle);
                articleItem.mShowSwitch = showSwitch;
            }
            //推荐栏目的数据不为空时
            mRootView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            CatalogItem tmpCatalog = new CatalogItem();
            // A fresh adapter with a blank CatalogItem is built on each load, and it replaces the
            // old one on the list.
            articlesAdapter = new NewsListItemStyleAdaptor((getContext()), tmpCatalog);
            articlesAdapter.microLiveListAdapter.isFuckDetailUse = true;
            articlesAdapter.setListContentData(listArticles);
            // Looks the list up again if initOtherViews left the field null.
            if (articleListView == null) {
                articleListView = (ListView) Utility.findViewById(mRootView, R.id.articleListView);
            }
            articleListView.setAdapter(articlesAdapter);
            articlesAdapter.notifyDataSetChanged();
            // 列表的点击事件
            articleListView.setOnItemClickListener(this);
        }
    }

    @Override
    void onDataFault(Object data) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position indexes the adapter directly, and the adapter's catalogItem is
        // passed along.
        ArticleItem articleItem = articlesAdapter.getItem(position);
        NewsItemClickUtils.OpenItemNewsHandle(getContext(), articleItem.getType(), articleItem, articlesAdapter.catalogItem);
    }
}
