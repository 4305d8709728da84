/*
 * Loads news list pages through the CMS article-list request, sending the current user's id and
 * the inherited paging values.
 */
package com.ixnevex.newsmodule.fragment.newslist;

import com.pelrelia.app.user.model.UserInfo;

public class CMSNewsListWidthBannerFragment extends NewsListWidthBannerFragment {
    @Override
    protected void getNewsListData() {
        matchLBSCataglogId();
        dataInvoker.getCMSArticleListById(UserInfo.getUserInfo(getActivity()).getUserid(), pageNum, pageSize);
    }

}
