/*
 * Lists collected articles from local storage through CollectionUtils, keyed by user id, using a
 * shared news list adaptor. Each resume reloads through getCollectionData, which hands the result
 * to setCollectionData to refill the adaptor and switch the loading and empty views. When the
 * launching intent allows it, a swipe menu with one delete item removes an entry locally and
 * reloads. Tapping a row opens the article with a collection catalog item.
 */
package com.ixnevex.appfactory.fragment.collection;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.fragment.BaseNavigateFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

public class CollectionListFragment_bak extends BaseNavigateFragment implements AdapterView.OnItemClickListener {

    protected BaseAdaptor<ArticleItem> adaptor;
    protected CatalogItem catalogItem;
    protected Bundle arguments = null;

    protected final String SaveAdaptor = "SaveAdaptor";
    protected final String SaveArgs = "SaveArgs";

    protected TextView emptyTipsText;
    public ListView mCatalogContentItemListView;
    public View mEmptyContent;
    public View mLoadingView;

    public void setAdaptor(BaseAdaptor<ArticleItem> adaptor) {
        this.adaptor = adaptor;
    }


    /**
     * 获取收藏列表
     */
    protected void getCollectionData() {
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        // When the user is not logged in, the id "UserInfo" is set on the UserInfo, so reads and
        // deletes for logged-out users use that fixed key.
        if (!userInfo.isLogin()) {
            userInfo.setUserid("UserInfo");
        }

        List<ArticleItem> result = CollectionUtils.getCollectionNewsList(getActivity(), userInfo.getUserid());

        setCollectionData(result);

        // The tip text is set after setCollectionData has already made the empty view visible.
        if (result.size() == 0 && emptyTipsText != null) {
            emptyTipsText.setText(R.string.nocollectionnews);
        }

    }

    /**
     * 获取收藏列表 后更新ADAPTER
     *
     * @param result collected articles
     */
    public void setCollectionData(List<ArticleItem> result) {
        // Does nothing until initView has set the adaptor. An adaptor without a list takes the
        // result as its list; otherwise its existing list is refilled in place.
        if (adaptor != null) {
            if (adaptor.getListContentData() == null) {
                adaptor.setListContentData(result);
            } else {
                adaptor.getListContentData().clear();
                adaptor.getListContentData().addAll(result);
            }
            adaptor.notifyDataSetChanged();

            // The loading view is hidden after every data pass, and the empty view shows when the
            // list is null or empty.
            mLoadingView.setVisibility(View.GONE);
            if (adaptor.getListContentData() == null || adaptor.getListContentData().size() == 0) {
                mEmptyContent.setVisibility(View.VISIBLE);
            } else {
                mEmptyContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {

        mLoadingView = findViewById(R.id.mLoadingView);

        emptyTipsText = (TextView) findViewById(R.id.emptyTipsText);

        mCatalogContentItemListView = (ListView) Utility.findViewById(mRootView, R.id.mCatalogContentItemListView);
        // The intent extra slideEdit defaults to true. The swipe menu is set up only when it is
        // true and the layout's list is a SwipeMenuListView.
        boolean slideEdit = getActivity().getIntent().getBooleanExtra("slideEdit", true);
        if (slideEdit && mCatalogContentItemListView instanceof SwipeMenuListView) {

            // The swipe direction follows Utility.isBirdLanguageConfig: right when it returns
            // true, left otherwise.
            boolean isArable = Utility.isBirdLanguageConfig(getActivity());

            if (isArable) {
                ((SwipeMenuListView) mCatalogContentItemListView).setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
            } else {
                ((SwipeMenuListView) mCatalogContentItemListView).setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            }

            ((SwipeMenuListView) mCatalogContentItemListView).setMenuCreator(new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteMenu = new SwipeMenuItem(getActivity());
                    deleteMenu.setBackground(new ColorDrawable(0xFFFF3A30));
                    deleteMenu.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.dimen60));
                    deleteMenu.setTitle(getContext().getResources().getString(R.string.shanchu));
                    deleteMenu.setTitleSize(Utility.px2DP(getActivity(), getActivity().getResources().getDimensionPixelSize(R.dimen.dimen16)));
                    deleteMenu.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteMenu);
                }
            });

            ((SwipeMenuListView) mCatalogContentItemListView).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int listPosition, SwipeMenu menu, int index) {

                    // Index 0 is the only menu item. It deletes the article at that adaptor
                    // position under the user id (or the fixed id when logged out), then reloads
                    // the whole list from storage.
                    if (index == 0) {
                        ArticleItem articleItem = adaptor.getItem(listPosition);

                        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
                        if (!userInfo.isLogin()) {
                            userInfo.setUserid("UserInfo");
                        }
                        CollectionUtils.deleteCollectionNewsItem(getActivity(), userInfo.getUserid(), articleItem);
                        getCollectionData();
                    }

                    return false;
                }

            });

        }

        mEmptyContent = findViewById(R.id.mEmptyContent);
        if (getFragmentArguments() != null) {
            arguments = getFragmentArguments();
        }

        // A collection catalog with id, type and code "0" and the localized collection name is
        // given to the adaptor, both through its constructor and through its catalogItem field.
        catalogItem = new CatalogItem();
        catalogItem.setCatid("0");
        catalogItem.setCatalog_type("0");
        catalogItem.setCatalogCode("0");
        catalogItem.setCatname(getResources().getString(R.string.collection));

        setAdaptor(new NewsListItemStyleAdaptor(getActivity(), catalogItem));
        // A failed cast is caught and printed, leaving the field unset.
        try {
            ((NewsListItemBaseAdaptor) adaptor).catalogItem = catalogItem;
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCatalogContentItemListView.setFooterDividersEnabled(false);
        mCatalogContentItemListView.setAdapter(adaptor);
        mCatalogContentItemListView.setOnItemClickListener(this);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_collection_list;
    }

    @Override
    public void onResume() {
        super.onResume();

        getCollectionData();

    }

    /**
     * listView item click
     *
     * @param position position of the clicked row, including header views
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header views count in the click position, so they are subtracted. Taps on headers give a
        // negative index and are ignored; for example, with one header, a tap at 3 opens adaptor
        // item 2.
        position -= mCatalogContentItemListView.getHeaderViewsCount();
        if (position >= 0) {

            ArticleItem articleItem = adaptor.getItem(position);

            CatalogItem catalogItem = new CatalogItem();
            catalogItem.setCatname(getResources().getString(R.string.collection));
            // The catalog id is the article's extend field turned into a string.
            catalogItem.setCatid(String.valueOf("" + articleItem.getExtendField()));

            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, catalogItem);

        }

    }

}
