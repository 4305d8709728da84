/*
 * Shows a photo-group catalog as a news list, swapping in the group-photo adaptor, or the
 * big-image adaptor for catalog style 51. Any positive style suppresses the parent banner.
 */
package com.ixnevex.newsmodule.fragment.groupimg;

import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.adaptor.groupimage.GroupPhotoNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;

public class GroupImgNewsListFragment extends NewsListWidthBannerFragment {

    @Override
    public void initView() {
        super.initView();
        adaptor = new GroupPhotoNewsListItemStyleAdaptor(getActivity(), catalogItem);
        if (catalogItem.getCatalogStyle() == 51) {
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem, this);
        }
        mCatalogContentItemListView.setAdapter(adaptor);
    }

    @Override
    protected void addBanner() {
        int extraStyle = 0;
        if (catalogItem != null) extraStyle = catalogItem.getCatalogStyle();
        // Style 0, or a null catalog, falls through to the parent banner; any positive style marks
        // haveBanner false instead.
        if (extraStyle > 0)
            haveBanner = false;
        else {
            super.addBanner();
        }
    }
}
