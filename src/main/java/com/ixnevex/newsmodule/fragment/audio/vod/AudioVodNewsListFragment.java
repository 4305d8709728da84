/*
 * Shows an audio-on-demand news list on top of the banner list fragment, choosing the list adaptor
 * and whether to show a banner from the catalog's style number.
 */
package com.ixnevex.newsmodule.fragment.audio.vod;

import com.ixnevex.newsmodule.adaptor.audio.vod.AudioVodNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;

public class AudioVodNewsListFragment extends NewsListWidthBannerFragment {

    @Override
    public void initView() {
        super.initView();
        adaptor = new AudioVodNewsListItemStyleAdaptor(getActivity(),catalogItem);
        // Style 51 replaces the default adaptor built just above, so only one adaptor reaches the
        // list view.
        if (catalogItem.getCatalogStyle() == 51){
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(),catalogItem,null);
        }
        mCatalogContentItemListView.setAdapter(adaptor);
    }

    @Override
    protected void addBanner() {
        int extraStyle = 0;
        if (catalogItem != null){
            extraStyle = catalogItem.getCatalogStyle();
        }
        // Any positive catalog style, including 51, suppresses the banner; a null catalog leaves
        // the style at 0 and keeps the banner.
        if (extraStyle > 0){
            haveBanner = false;
            return;
        }
        super.addBanner();
    }
}
