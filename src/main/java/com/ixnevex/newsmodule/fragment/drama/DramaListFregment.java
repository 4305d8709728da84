/*
 * Shows a drama catalog as a news list, using a drama-styled adaptor or a big-image adaptor when
 * the catalog style is 51. Any positive catalog style drops the banner. Every article that arrives
 * through the list callback is retyped to 14 before the parent callback handles it.
 */
package com.ixnevex.newsmodule.fragment.drama;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.adaptor.drama.DramanewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;

public class DramaListFregment extends NewsListWidthBannerFragment {
    @Override
    public void initView() {
        super.initView();
        // This runs after super.initView, so it replaces whatever adaptor the parent set, and the
        // setAdapter call below attaches the final choice.
        adaptor = new DramanewsListItemStyleAdaptor(getActivity(), catalogItem);
        if (catalogItem.getCatalogStyle() == 51) {
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem, this);
        }
        mCatalogContentItemListView.setAdapter(adaptor);
    }

    @Override
    protected void addBanner() {
        int extraStyle = 0;
        if (catalogItem != null) {
            extraStyle = catalogItem.getCatalogStyle();
        }
        // A null catalog counts as style 0 and keeps the parent banner; style 51, for example,
        // sets haveBanner to false and skips it.
        if (extraStyle > 0) {
            haveBanner = false;
        } else {
            super.addBanner();
        }
    }

    @Override
    protected Class<? extends BaseNewsListFragment.BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        return DramaListCallBack.class;
    }


    public class DramaListCallBack extends NewsListDataInvokeCallBack {
        @Override
        public void success(ArticleListData result) {
            // A null list skips the retyping but still reaches super.success.
            if (null != result.articleList) {
                for (ArticleItem articleItem : result.articleList) {
                    articleItem.setType(14);
                }
            }
            super.success(result);
        }
    }
}
