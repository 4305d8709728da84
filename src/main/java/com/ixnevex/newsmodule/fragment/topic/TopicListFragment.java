/*
 * Lists the topics of a catalog on top of NewsListWidthBannerFragment. initView picks the list
 * adapter from the catalog style, and addBanner turns the banner off for any positive style.
 * TopicListInvokeCallBack forces every non-advertisement item to type 8, updates the float window
 * and the components, and on page 1 moves leading items into the banner. List and banner taps both
 * open items through NewsItemClickUtils.
 */
package com.ixnevex.newsmodule.fragment.topic;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.assembly.banner.NetImageBanner;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.adaptor.topic.TopicNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import org.json.JSONObject;

public class TopicListFragment extends NewsListWidthBannerFragment {

    @Override
    public void initView() {
        super.initView();
        // The topic adapter is always created first and is replaced only when the catalog style is
        // 51, which uses the big-image adapter with this fragment passed in.
        adaptor = new TopicNewsListItemStyleAdaptor(getActivity(), catalogItem);
        if(catalogItem.getCatalogStyle() == 51){
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem,this);
        }
        mCatalogContentItemListView.setAdapter(adaptor);
    }

    @Override
    protected void addBanner() {
        // A null catalog counts as style 0, so the base banner is added.
        int style = 0;
        if (catalogItem != null) {
            style = catalogItem.getCatalogStyle();
        }
        // With any positive style haveBanner is false, and the callback then leaves every item in
        // the list.
        if (style > 0) {
            haveBanner = false;

        } else {
            super.addBanner();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The position is made relative to the adapter by removing header rows. For example, with
        // 2 headers a tap at 2 is item 0, and taps on headers go negative and are ignored.
        position -= mCatalogContentItemListView.getHeaderViewsCount();
        if (position >= 0) {
            ArticleItem articleItem = (ArticleItem) adaptor.getItem(position);
            // The parent id is cleared and non-advertisement items are forced to type 8 before
            // opening, matching what the callback does on load.
            articleItem.setParentId(null);
            if(articleItem.getType() != NewsType.ADV_ITEM){
                articleItem.setType(8);
            }
            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, catalogItem);
        }
    }

    @Override
    public void onClick(NetImageBanner netImageBanner, int i, Object o) {
        // The banner index maps directly into bannerData, which holds the items removed from the
        // list on page 1.
        ArticleItem articleItem = bannerData.get(i);
        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, catalogItem);
    }

    @Override
    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        return TopicListInvokeCallBack.class;
    }

    public class TopicListInvokeCallBack extends BaseDataInvokeCallBack<ArticleListData> {

        @Override
        public void success(ArticleListData result) {

            if (adaptor == null) return;
            isLoading = false;
            // The raw response's "data" object decides whether the float window is shown or
            // hidden.
            JSONObject jsonObject = result.orginData.optJSONObject("data");
            if(FloatButtonGroup.haveFloatField(jsonObject)){
                initFloatWin(jsonObject);
            }else{
                hideFloatWin();
            }
            // Every item except advertisements becomes type 8 before any of them is placed in the
            // banner or the list.
            for (ArticleItem articleItem : result.articleList) {
                if(articleItem.getType() != NewsType.ADV_ITEM){
                    articleItem.setType(8);
                }
            }
            if (pageNum == 1) {
                mXSmartRefreshLayout.finishRefresh();
                componetContainer.updateComponent(result.componentItems);

                if (haveBanner) {
                    bannerData.clear();
                    // count is the smaller of the list size and maxBannerSize. For example, 7
                    // items with a maximum of 5 move 5 into the banner and leave 2. Removing index
                    // 0 each time keeps the original order.
                    int count = result.articleList.size() >= maxBannerSize ? maxBannerSize : result.articleList.size();
                    // Move the first items from the list into the banner
                    for (int i = 0; i < count; i++) {
                        bannerData.add(result.articleList.remove(0));
                    }
                    refreshBanner();
                }
                // The old list is cleared only after the banner items were taken out, so page 1
                // replaces the list instead of appending to it.
                if (adaptor.getListContentData() != null) adaptor.getListContentData().clear();

            }
            if (result.more) {
                mXSmartRefreshLayout.finishLoadMore();
            } else {
                mXSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (adaptor.getListContentData() == null) {
                adaptor.setListContentData(result.articleList);
            } else {
                adaptor.getListContentData().addAll(result.articleList);
            }
            adaptor.notifyDataSetChanged();

            // The empty state shows only when the banner, the list and result.componentList are
            // all empty.
            if (bannerData.size() == 0 && (adaptor.getListContentData() == null || adaptor.getListContentData().size() == 0) && result.componentList.size() == 0) {
                showStateView("noContent", false);
            } else {
                closeStateView();
            }

        }


    }


}
