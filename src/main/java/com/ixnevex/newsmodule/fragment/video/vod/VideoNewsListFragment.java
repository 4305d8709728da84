/*
 * Shows a video news list whose play icons start inline playback through one VideoListPlayerUtil,
 * created the first time a play icon is clicked. The adapter and banner depend on the catalog
 * style. Item clicks, hiding and becoming invisible stop playback, while pause and resume pause
 * the player and resume its ads.
 */
package com.ixnevex.newsmodule.fragment.video.vod;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.adaptor.video.vod.VideoNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

public class VideoNewsListFragment extends NewsListWidthBannerFragment implements PlayClickListener {

    VideoListPlayerUtil mVideoListPlayerUtil;

    @Override
    public void initView() {
        super.initView();
        // The adapter receives this fragment as its play-click listener; style 51 replaces it with
        // the big-image adapter.
        adaptor = new VideoNewsListItemStyleAdaptor(getActivity(), catalogItem, this);
        if (catalogItem.getCatalogStyle() == 51) {//大图
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem, this);
        }
        mCatalogContentItemListView.setAdapter(adaptor);
    }

    @Override
    protected void addBanner() {
        // Any positive catalog style hides the banner; only style 0, or a null catalog, keeps the
        // default banner.
        int extraStyle = 0;
        if (catalogItem != null) {
            extraStyle = catalogItem.getCatalogStyle();
        }
        if (extraStyle > 0) {
            haveBanner = false;
        } else {
            super.addBanner();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Also sets leave, so a detail result that arrives after navigating away does not start
        // playback.
        super.onItemClick(parent, view, position, id);
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.stopPlay();
            mVideoListPlayerUtil.setLeave(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.onDestroy();
        }
    }

    @Override
    public void onPlayIcoClick(View rootView, ViewGroup container, final ArticleItem item) {
        // Created lazily and bound to the list view, whose scrolling can then stop playback.
        if (mVideoListPlayerUtil == null) {
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mCatalogContentItemListView);
        }
        // An item with a non-empty goods ID counts as paid: the tip view replaces the player, and
        // clicking it opens the item's detail under this catalog. This call must come before
        // setVideoDetail, because it stores the flag that setVideoDetail checks.
        mVideoListPlayerUtil.setPlayerContainer(rootView, container, !TextUtils.isEmpty(item.getGoodsID()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setParentId(catalogID);
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
            }
        });
        mVideoListPlayerUtil.setVideoDetail(catalogID + "", item);
    }

    @Override
    public void onPause() {
        // Pauses the player but keeps it attached.
        super.onPause();
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.getPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoListPlayerUtil != null) {
            // Clears leave so that new detail results can start playback again.
            mVideoListPlayerUtil.setLeave(false);
            mVideoListPlayerUtil.getPlayer().adResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment detaches the player, so it does not keep playing off screen.
        if (hidden) {
            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving a pager page also stops playback.
        if (!isVisibleToUser) {
            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }
        }
    }
}
