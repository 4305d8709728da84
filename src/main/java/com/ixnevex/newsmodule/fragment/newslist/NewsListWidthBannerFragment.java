/*
 * Shows a news list that can carry an image banner above it. initOther adds the banner only when
 * the catalog style is not 51 and the newslist_havebanner string equals "1".
 * NewsListDataInvokeCallBack then handles each response: on page 1 it moves up to maxBannerSize
 * leading articles out of the result into bannerData and redraws the banner, and it appends the
 * remaining articles to the list adapter. Banner clicks index into bannerData, so its order must
 * match the images that refreshBanner adds. Page 1 responses are also cached under the catalog id.
 */
package com.ixnevex.newsmodule.fragment.newslist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixnevex.assembly.banner.NetImageBanner;
import com.ixnevex.assembly.banner.NetImageBannerX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.utils.CacheDataKt;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 显示新闻列表的fragment 带有banner
 */
public class NewsListWidthBannerFragment extends BaseNewsListFragment implements NetImageBanner.OnItemClickListener {
    protected NetImageBannerX banner;
    /**
     * Holds the articles taken out of the first page for the banner; a click position indexes into
     * this list.
     */
    protected List<ArticleItem> bannerData = new ArrayList<>();
    protected int maxBannerSize;
    public static final String HAVE_BANNER = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The limit comes from the server config's content_list_banner value. A missing config or an
     * empty value gives 3, and a non-numeric value makes Integer.valueOf throw.
     */
    public NewsListWidthBannerFragment() {
        String banner = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()) != null ? AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getContent_list_banner() : "3";
        maxBannerSize = TextUtils.isEmpty(banner) ? 3 : Integer.valueOf(banner);
    }

    @Override
    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        return NewsListDataInvokeCallBack.class;
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Catalog style 51 never gets a banner, whatever the resource says.
        if (catalogItem.getCatalogStyle() != 51 && HAVE_BANNER.equals(getActivity().getResources().getString(R.string.newslist_havebanner))) {
            addBanner();
        }
    }

    protected void addBanner() {
        banner = new NetImageBannerX(getActivity());
        // Color.parseColor throws on a color string it cannot parse.
        int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
        banner.currentFocusItemColor = color;
        banner.defaultLoadBackground = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        // The height scales with the screen width, so a 1080-pixel-wide screen and a ratio of 0.5
        // would give 540 pixels.
        int height = (int) (getResources().getDisplayMetrics().widthPixels * banner.DefaultDelta);
        banner.defaultHeight = height;
        // Index 0 puts the banner above any header views already in the container.
        headerViewContainer.addView(banner,0);
        banner.dotContainer.setVisibility(View.VISIBLE);
        banner.currentImage.setVisibility(View.GONE);
        // haveBanner is what makes the data callback split first-page articles off into the
        // banner.
        haveBanner = true;
        banner.setOnItemClickListener(this);
    }

    public class NewsListDataInvokeCallBack extends BaseDataInvokeCallBack<ArticleListData> {
        @Override
        public void success(ArticleListData result) {
            // Only the first page is cached, so the cache always holds the start of the list.
            if (pageNum == 1) {
                CacheDataKt.saveData(NewsListWidthBannerFragment.this, catalogID, "" + result.orginData);
            }
            // Results that arrive after the adapter is gone are dropped, apart from the cache
            // write above.
            if (adaptor != null) {
                isLoading = false;
                JSONObject jsonObject = result.orginData.optJSONObject("data");
                if (FloatButtonGroup.haveFloatField(jsonObject)) {
                    initFloatWin(jsonObject);
                } else {
                    hideFloatWin();
                }
                // Page 1 means a refresh, so the banner and the list are rebuilt instead of
                // extended.
                if (pageNum == 1) {
                    mXSmartRefreshLayout.finishRefresh();
                    if (haveBanner) {
                        bannerData.clear();
                        // The banner takes the smaller of the list size and maxBannerSize: with 5
                        // articles and a limit of 3, the first 3 go to the banner and 2 to the
                        // list; with 2 articles, both go to the banner and the list gets none.
                        int size = result.articleList.size() >= maxBannerSize ? maxBannerSize : result.articleList.size();
                        for (int i = 0; i < size; i++) {
                            // Removing from the front keeps the original order and stops banner
                            // articles from also showing in the list.
                            bannerData.add(result.articleList.remove(0));
                        }
                        refreshBanner();
                    }
                    // Clearing the old content makes the addAll below replace page 1 instead of
                    // appending to it.
                    if (adaptor.getListContentData() != null) {
                        adaptor.getListContentData().clear();
                    }
                    componetContainer.updateComponent(result.componentItems);
                }
                if (result.more == true) {
                    mXSmartRefreshLayout.finishLoadMore();
                } else {
                    mXSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The first time, the adapter takes the result list itself, and later pages are
                // appended into that same list.
                if (adaptor.getListContentData() == null) {
                    adaptor.setListContentData(result.articleList);
                } else {
                    adaptor.getListContentData().addAll(result.articleList);
                }
                adaptor.notifyDataSetChanged();
                //目录页空白数据显示
                if ((bannerData.size() == 0) && (adaptor.getListContentData() == null || adaptor.getListContentData().size() == 0) && (result.componentList.size() == 0)) {
                    // The empty view shows only when the banner, the list and componentList are
                    // all empty.
                    showStateView("noContent", false);
                } else
                    closeStateView();
            }
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_news_itemcontent;
    }

    protected void refreshBanner() {
        // Skips when detached because the resources come from getActivity(). An empty result
        // clears the previous banner images so they match bannerData.
        if (!attached) return;
        banner.cleanAll();
        if (bannerData.size() == 0) return;
        // Each image gets the article logo, a pay label built from the article and the pay
        // resources, and the article type.
        for (ArticleItem si : bannerData) {
            banner.addItem(si.getLogo(),PayTipsUtilsKt.payTips(si, getActivity(), getActivity().getResources().getString(R.string.pay_a_pei),getActivity().getResources().getDimension(R.dimen.pay_label_size),(int)getActivity().getResources().getDimension(R.dimen.pay_label_bgradius)), AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), si.getType());
        }
        // The layout is updated once, after all items have been added.
        banner.updateLayout();
    }

    @Override
    public void onClick(NetImageBanner banner, int position, Object bigImageUrl) {
        // The position is used directly as an index into bannerData, which refreshBanner filled in
        // the same order.
        ArticleItem item = bannerData.get(position);
        // The parent catalog id is set on the article before the shared click handler opens it.
        item.setParentId(catalogID);
        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // banner is null when addBanner never ran.
        if (banner != null) {
            banner.cleanAll();
        }
    }
}
