/*
 * Shows an album item's earlier episodes as a grid placed in the list header, under a banner
 * holding the topic's logo and name, while the list itself gets no adapter. TopicListDataInvoker
 * fetches topic detail pages by catalogID, pageNum and pageSize. AlbumItemDataInvokeCallBack, the
 * class handed to the base fragment, resets the banner and grid on page one and appends later
 * pages. Grid taps open the tapped item's detail page.
 */
package com.ixnevex.newsmodule.fragment.album;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.assembly.banner.NetImageBannerX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.TopicDetailDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.jinghua.JingHuaGridItemAdaptor;
import com.ixnevex.newsmodule.adaptor.jinghua.JingHuaItemViewHolder;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.TopicListDataInvoker;
import com.ixnevex.newsmodule.view.ResizeLoadImageBanner;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 精华列表的item下子内容详情
 */
public class VodAlbumItemDetailFragment extends BaseNewsListFragment
{

    JingHuaItemViewHolder albumItemHolder;
    protected NetImageBannerX banner;


    @Override
    public void initView () {
        super.initView();
        // The grid adapter replaces the base adapter, so the callback's list methods act on the
        // grid's data.
        adaptor = new JingHuaGridItemAdaptor(getActivity());
        View jinghuaitemlhead = LayoutInflater.from(getActivity())
                .inflate(R.layout.aappfactory_album_itemgridview, null);
        albumItemHolder = new JingHuaItemViewHolder(jinghuaitemlhead);
        //标题左侧色块使用主题色
        albumItemHolder.leftImgView.setBackgroundColor(
                AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                        .getMainColor());
        albumItemHolder.catalogName.setText(R.string.wanqijiemu);
        albumItemHolder.moreNews.setVisibility(View.GONE);
        //条目点击监听
        albumItemHolder.jinghuaItemGridView.setOnItemClickListener(this);
        albumItemHolder.jinghuaItemGridView.setAdapter(adaptor);
        banner = new ResizeLoadImageBanner(getActivity());
        int color = Color.parseColor(
                (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor()));
        banner.currentFocusItemColor = color;
        int height = (int) (getResources().getDisplayMetrics().widthPixels
                * banner.DefaultDelta);
        banner.defaultHeight = height;
        headerViewContainer.addView(banner, 0);
        // The dots stay hidden because the callback only ever puts the single topic image into
        // this banner.
        banner.dotContainer.setVisibility(View.GONE);

        banner.currentImage.setVisibility(View.GONE);
        // With no adapter, the list shows only its header views, with the banner first and the
        // grid second.
        mCatalogContentItemListView.setAdapter(null);
        headerViewContainer.addView(jinghuaitemlhead);

        matchLBSCataglogId();
    }


    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // The grid has no header, so the tap position is already the adapter index.
        int positionNoheader = position;
        if (positionNoheader >= 0)
        {
            ArticleItem videoItem = (ArticleItem) adaptor.getItem(positionNoheader);
            // Clearing catid changes the shared catalogItem itself, so it stays empty for every
            // later tap and for any other code that reads it.
            catalogItem.setCatid("");
            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), videoItem.getType(), videoItem,
                    catalogItem);
        }
    }

    @Override
    protected void initDataInvoker () {
        // Replaces the base invoker with a topic invoker; getNewsListData casts back to it, so
        // both must change together.
        dataInvoker = new TopicListDataInvoker(dataCallback);
    }

    @Override
    protected void getNewsListData () {
        ((TopicListDataInvoker) dataInvoker).getTopicDetailById(catalogID, pageNum, pageSize);
    }

    @Override
    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass () {
        return AlbumItemDataInvokeCallBack.class;
    }

    public class AlbumItemDataInvokeCallBack extends BaseDataInvokeCallBack<TopicDetailDataReciver>
    {
        @Override
        public void success (TopicDetailDataReciver result) {
            if (adaptor != null)
            {
                isLoading = false;
                String title = result.name;
                // Page one swaps the banner to the topic logo and name and empties the grid list
                // before the new articles are added.
                if (pageNum == 1)
                {
                    mXSmartRefreshLayout.finishRefresh();
                    banner.cleanAll();
                    banner.addItem(result.logo, title, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                    banner.updateLayout();
                    if (adaptor.getListContentData() != null)
                    {
                        adaptor.getListContentData().clear();
                    }
                }
                if (result.more)
                {
                    mXSmartRefreshLayout.finishLoadMore();
                } else
                {
                    mXSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // A null list adopts the response's list directly; otherwise the new articles are
                // appended.
                if (adaptor.getListContentData() == null)
                {
                    adaptor.setListContentData(result.articleList);
                } else
                {
                    adaptor.getListContentData().addAll(result.articleList);
                }
                adaptor.notifyDataSetChanged();
                // A false state shows the no-content view, and INVISIBLE hides the banner while
                // keeping its space in the header.
                if (!result.state)
                {
                    showStateView("noContent", false);
                    banner.setVisibility(View.INVISIBLE);
                } else
                {
                    closeStateView();
                    banner.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
