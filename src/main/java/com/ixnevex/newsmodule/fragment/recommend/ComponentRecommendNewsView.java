/*
 * Shows a recommended-news block: a title styled with the app's main colour above a LinearListView
 * of articles drawn by NewsListItemStyleAdaptor. onDataSuccess stamps each article with a shared
 * CMSFieldStyle and the current showSwitch. It then reveals the view, builds a fresh adapter for
 * that load and registers this view as the click listener. onItemClick opens the tapped article
 * with its type and the adapter's catalog. A null or empty article list leaves the view untouched.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.LinearListView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CMSFieldStyle;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

/**
 * desription： 推荐资讯组合列表
 */

public class ComponentRecommendNewsView extends BaseComponentRelatedView implements LinearListView.OnItemClickListener {


    public ComponentRecommendNewsView(Context context) {
        super(context);
    }

    int setLayoutRes() {
        return R.layout.component_related_recommendation;
    }


    private LinearListView articleListView = null;
    private NewsListItemStyleAdaptor articlesAdapter = null;
    /**
     * A single style instance shared by every article of every load.
     */
    private CMSFieldStyle cmsFieldStyle = new CMSFieldStyle();

    void initOtherViews() {
        articleListView = (com.ixnevex.assembly.widget.LinearListView) Utility.findViewById(mRootView,
                R.id.articleListView);
    }

    @Override
    public void setMoreStyle(ComponentItem componentItem) {
        super.setMoreStyle(componentItem);
    }


    @Override
    public void setTitleStyles(ComponentItem componentItem) {
        super.setTitleStyles(componentItem);
        int marginT = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
        int marginLR = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        // The title gets a main-colour background with white text.
        mTextTitle.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
        mTextTitle.setTextColor(Color.WHITE);
        // An alignment value of 2 hides the whole title view, not just the text.
        if (componentItem.getText_align() == 2) {
            mTitleView.setVisibility(GONE);
        }
        mTopDownViewLine.setVisibility(GONE);
        // With a white main colour, white text on a white background would vanish. In that case
        // the background switches to the navigation selected colour. Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor() == Color.WHITE) {
            String navigate_selected_color = AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getNavigate_show_selected_color();
            Log.i("navigate_color", "navigate_color selected " + navigate_selected_color);
            mTextTitle.setTextColor(Color.WHITE);
            mTextTitle.setBackgroundColor(Color.parseColor(navigate_selected_color));
        }
    }

    @Override
    void onDataSuccess(ArticleListData data) {
        List<ArticleItem> listArticles = data.articleList;
        if (listArticles != null) {
            // An empty list returns before the view is revealed or an adapter is built.
            if (listArticles.size() == 0) return;
            for (ArticleItem articleItem : listArticles) {
                articleItem.setCmsCustomStyle(cmsFieldStyle);
                // showSwitch comes from the base view and is copied onto each article so the item
                // style can read it.
                articleItem.mShowSwitch = showSwitch;
            }
            mRootView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            CatalogItem tmpCatalog = new CatalogItem();
            // A new adapter with a blank CatalogItem is built on every successful load, replacing
            // the previous one.
            articlesAdapter = new NewsListItemStyleAdaptor((getContext()), tmpCatalog);
            // Sets a flag on the adapter's microLiveListAdapter before the content is loaded.
            articlesAdapter.microLiveListAdapter.isFuckDetailUse = true;
            articlesAdapter.setListContentData(listArticles);
            // If articleListView is still null, it is looked up again from mRootView so setAdapter
            // below has a view.
            if (articleListView == null) {
                articleListView = (com.ixnevex.assembly.widget.LinearListView) Utility.findViewById(mRootView,
                        R.id.articleListView);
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
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The position is used directly as the adapter index. The click is handled with the
        // article's own type and the adapter's blank catalog.
        ArticleItem articleItem = articlesAdapter.getItem(position);
        NewsItemClickUtils.OpenItemNewsHandle(getContext(), articleItem.getType(), articleItem, articlesAdapter.catalogItem);
    }
}
