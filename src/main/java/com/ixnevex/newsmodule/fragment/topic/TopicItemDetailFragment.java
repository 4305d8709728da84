/*
 * Shows the detail page of one topic on top of NewsListWidthBannerFragment, with a single-image
 * banner and a lead text line as the header and a paged article list below. initOther reads the
 * "topic" argument and prepares the like presenter and the share popup. initDataInvoker installs a
 * TopicListDataInvoker. getNewsListData picks a request by the topic's cid.
 * TopicDataInvokeCallBack rebuilds the header on page 1, then appends articles and toggles the
 * state view. A back press first closes an open share panel.
 */
package com.ixnevex.newsmodule.fragment.topic;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.banner.NetImageBanner;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.news.TopicDetailDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.TopicListDataInvoker;
import com.ixnevex.newsmodule.view.ResizeLoadImageBanner;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

public class TopicItemDetailFragment extends NewsListWidthBannerFragment implements ILikesNumUpdate {


    protected ArticleItem articleItem;
    protected SharePopGridWindow sharePopWindow;
    protected ShareGridDataUtil shareGridDataUtil;
    NewsLikePresenter newsLikePresenter;

    @Override
    protected void initOther() {
        super.initOther();
        // This fragment is passed as the ILikesNumUpdate listener, but its three callbacks are
        // empty, so like results change nothing on screen here.
        newsLikePresenter = new NewsLikePresenter(getActivity(),this);
        // The "topic" argument must be present, because getNewsListData, the share grid and the
        // collection check all dereference articleItem.
        articleItem = saveInstanceArguments.getParcelable("topic");

        sharePopWindow = new SharePopGridWindow(getActivity());
        sharePopWindow.setShareGirdListener(new ShareGirdItemListener());
        // The grid data starts from the SBShareUtils base set, and the Comment entry is then
        // removed, so the panel offers no comment item.
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(getActivity());
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
    }


    protected TextView mTopicLeadTxt;

    @Override
    protected void addBanner() {

        // The lead text view is inflated separately and added after the banner, so it sits below
        // it in the header.
        View topicLeadView = LayoutInflater.from(getActivity()).inflate(R.layout.topicheader_leadtxt, null);
        mTopicLeadTxt = Utility.findViewById(topicLeadView, R.id.mTopicLeadTxt);

        banner = new ResizeLoadImageBanner(getActivity());
        // The server-configured color string is parsed with Color.parseColor, which throws
        // IllegalArgumentException if the string is not a valid color.
        int mainColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
        ((ResizeLoadImageBanner) banner).currentFocusItemColor = mainColor;
        ((ResizeLoadImageBanner) banner).defaultLoadBackground = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        ((ResizeLoadImageBanner) banner).DefaultDelta = 0.5f;
        // Banner height is screen width times DefaultDelta. For example, a 1080 px wide screen
        // gives 540 px.
        int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels * ((ResizeLoadImageBanner) banner).DefaultDelta);
        ((ResizeLoadImageBanner) banner).defaultHeight = bannerHeight;

        headerViewContainer.addView(banner);
        // The bottom label is hidden; banner items built in the callback have an empty title
        // anyway.
        banner.bottomLabelLayout.setVisibility(View.GONE);
        headerViewContainer.addView(topicLeadView);
    }

    @Override
    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        // Supplies TopicDataInvokeCallBack as the callback type for this fragment's list data.
        return TopicDataInvokeCallBack.class;
    }


    @Override
    protected void initDataInvoker() {
        // The casts in getNewsListData depend on dataInvoker being this TopicListDataInvoker.
        dataInvoker = new TopicListDataInvoker(dataCallback);
    }

    @Override
    protected void getNewsListData() {
        // A positive cid fetches the topic detail by cid. Otherwise, for example with cid 0, the
        // article is fetched by its own id, together with the current user id and the parent id.
        if (articleItem.getCid() > 0) {
            ((TopicListDataInvoker) dataInvoker).getTopicDetailById(String.valueOf(articleItem.getCid()), pageNum, pageSize);
        } else {
            ((TopicListDataInvoker) dataInvoker).getArticleById(String.valueOf(articleItem.getId()), UserInfo.getUserInfo(getActivity()).getUserid(), articleItem.getParentId(), pageNum, pageSize);
        }
    }

    @Override
    public void updateLikesNum(int value) {

    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {

    }

    @Override
    public void updateLikesFault(Object data) {

    }

    class ShareGirdItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The tapped position is handled against the current article and catalog, with the
            // like presenter passed along for the like entry.
            ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, articleItem,  catalogItem,  getActivity() , newsLikePresenter);

        }
    }


    public void showSharePanel(View rootView) {
        if (sharePopWindow != null) {
            UserInfo userInfo = UserInfo.getUserInfo(getActivity());
            // For a guest, the user id is set to the literal "UserInfo", so the collection lookup
            // runs under that key.
            if (!userInfo.isLogin()) userInfo.setUserid("UserInfo");
            boolean hadCollection = CollectionUtils.hadCollectionNewsItem(getActivity(), userInfo.getUserid(), articleItem);
            // The same grid data is reused on every show, so the Collection entry's label is set
            // in both branches: CancelCollection when the article is already collected, Collection
            // otherwise.
            if (hadCollection) {
                shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
            } else {
                shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
            }

            sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
            sharePopWindow.show(rootView);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards activity results to the social share control so that share flows started from
        // this fragment receive their results.
        SocialShareControl.onActivityResult(requestCode,resultCode,intent);
    }

    /**
     * Returns false when the back press was consumed by dismissing the share panel, and true when
     * the caller should go back.
     */
    public boolean onBackPressed() {
        boolean goBack = true;
        if (sharePopWindow != null) {
            if (sharePopWindow.isShowing()) {
                sharePopWindow.dismiss();
                goBack = false;
            }
        }
        return goBack;
    }




    @Override
    protected void addLBSChosoeHeader() {//没有地图头部
    }

    @Override
    protected void refreshBanner() {
        // Nothing is rebuilt while there is no banner data or the fragment is detached, since the
        // items need getActivity() for resources.
        if (bannerData.size() == 0 || !attached) return;
        // Clears the banner, then adds each item's logo with a pay-tips label built from the pay
        // string and dimension resources, then relayouts.
        banner.cleanAll();
        for (ArticleItem articleItem : bannerData) {
            banner.addItem(articleItem.getLogo(), PayTipsUtilsKt.payTips(articleItem,getActivity(),getActivity().getResources().getString(R.string.pay_a_pei),getActivity().getResources().getDimension(R.dimen.pay_label_size),(int)getActivity().getResources().getDimension(R.dimen.pay_label_bgradius)), AppFactoryGlobalConfig.getDefaultImageLoadDrawable());

        }
        banner.updateLayout();
    }




    @Override
    public void onClick(NetImageBanner netImageBanner, int i, Object o) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (newsLikePresenter != null) {
            // Releases the like request held by the presenter.
            newsLikePresenter.addLikeDataInvoke.destory();
        }
    }

    public class TopicDataInvokeCallBack extends BaseDataInvokeCallBack<TopicDetailDataReciver> {

        @Override
        public void success(TopicDetailDataReciver result) {

            // A response that arrives after the adapter is gone is dropped before any state
            // changes.
            if (adaptor == null) return;
            isLoading = false;

            // Page 1 rebuilds the header: one banner item from result.logo with an empty title,
            // and the lead text from prop1, falling back to the catalog name. It then clears the
            // list so the new page replaces the old one.
            if (pageNum == 1) {
                mXSmartRefreshLayout.finishRefresh();
                bannerData.clear();
                ArticleItem articleItem = new ArticleItem();
                articleItem.setLogo(result.logo);
                articleItem.setTitle("");
                bannerData.add(articleItem);

                if (!TextUtils.isEmpty(result.prop1)) {
                    mTopicLeadTxt.setText(result.prop1);
                } else {
                    mTopicLeadTxt.setText(catalogItem.getCatname());
                }

                refreshBanner();
                if (adaptor.getListContentData() != null) adaptor.getListContentData().clear();
            }
            // result.more decides whether further load-more is allowed.
            if (result.more) {
                mXSmartRefreshLayout.finishLoadMore();
            } else {
                mXSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // The first time, the adapter takes the result list itself; later pages are appended
            // to it.
            if (adaptor.getListContentData() == null) {
                adaptor.setListContentData(result.articleList);
            } else {
                adaptor.getListContentData().addAll(result.articleList);
            }
            adaptor.notifyDataSetChanged();

            // A false state shows the noContent view and makes the banner INVISIBLE, which still
            // keeps its space in the layout.
            if (!result.state) {
                showStateView("noContent", false);
                banner.setVisibility(View.INVISIBLE);
            } else {
                closeStateView();
                banner.setVisibility(View.VISIBLE);
            }

        }



    }


}
