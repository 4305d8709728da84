/*
 * Base for catalog pages built on a RecyclerView with pull-to-refresh and load-more. initArgs
 * reads the catalog id and item. initView then wires the refresh layout to this fragment's
 * listeners, asks the subclass for its layout manager and adapter, and stacks header views above
 * the list: a location header when the catalog has LBS data, a top sign for special effect 1, then
 * a container for component views. Subclasses feed components through addComponent and page with
 * pageIndex and perPageSize. f5 and gun scroll to the top, f5 also refreshes, and choosed sets the
 * parent nav's tab divider.
 */
package com.ixnevex.newsmodule.fragment.nav2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.fbnavsk.SecondNav;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.FuckHeaderAndFooterContainer;
import com.ixnevex.model.view.RecyclerViewHF;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.view.ComponentContainer;
import com.ixnevex.newsmodule.view.LocationChooseHeader;
import com.ixnevex.reslib.enums.Navigate;
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerListFragment<T extends BaseRecyclerAdapter> extends HqySBFragment implements OnRefreshListener, OnLoadMoreListener, ToolBarActionF5OrTop {
    protected View sohuHeaderView;
    protected LinearLayout headerViewContainer;
    protected ComponentContainer componetContainer;
    /**
     * Starts at page 1 with 15 items per page; neither value is changed here, so subclasses own
     * the paging.
     */
    protected int pageIndex = 1;
    protected int perPageSize = 15;
    protected TextView emptyTipsText;
    protected XSmartRefreshLayout refreshLayout;
    protected RecyclerViewHF recyclerView;
    protected String catalogID;
    protected CatalogItem catalogItem;
    /**
     * Built by getRecyclerAdapter in initView and null until then.
     */
    protected T recyclerAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_baserecyclerlist;
    }

    @Override
    @CallSuper
    protected void initArgs() {
        super.initArgs();
        // Fragment arguments take precedence over saved state, and both use the "id" and "catalog"
        // keys. setNid is called even when neither source exists, and catalogID may then be null.
        if (getFragmentArguments() != null) {
            saveInstanceArguments = getFragmentArguments();
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = (CatalogItem) saveInstanceArguments.getParcelable("catalog");
        } else if (saveInstanceArguments != null) {
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = (CatalogItem) saveInstanceArguments.getParcelable("catalog");
        }
        setNid(catalogID);
    }

    protected void initComponentContainer() {
        // The vertical header container holds the component views; initView adds it to the
        // recycler after the other headers.
        headerViewContainer = new FuckHeaderAndFooterContainer(getActivity());
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);

        componetContainer = new ComponentContainer(getActivity());
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        headerViewContainer.addView(componetContainer);

        componetContainer = new ComponentContainer(getActivity());
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        headerViewContainer.addView(componetContainer);
    }

    @Override
    @CallSuper
    public void initView() {
        // The views must be found first, because addLBSChosoeHeader adds its header to
        // recyclerView.
        refreshLayout = (XSmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        emptyTipsText = (TextView) mRootView.findViewById(R.id.emptyTipsText);
        loadingView = mRootView.findViewById(R.id.mLoadingView);
        initStateView();
        recyclerView = (RecyclerViewHF) mRootView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);

        // getLayoutManager and getRecyclerAdapter are each called once here, and the adapter is
        // kept in recyclerAdapter for subclasses.
        recyclerView.setLayoutManager(getLayoutManager());

        recyclerAdapter = getRecyclerAdapter();
        recyclerView.setAdapter(recyclerAdapter);
        addLBSChosoeHeader();

        initComponentContainer();
        // Special effect 1, for example, inflates the top sign header. Any other value leaves
        // sohuHeaderView null, and that null is what onViewCreated passes on.
        if (getNavigate() != null && getNavigate().getSpecial_effect() == 1) {//搜狐样式
            sohuHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.sohu_top_sign, null, false);
            recyclerView.addHeaderView(sohuHeaderView);
        }
        recyclerView.addHeaderView(headerViewContainer);
        // The component container gets the recycler and the root view only after
        // headerViewContainer is attached as a header.
        componetContainer.setRecyclerView(recyclerView);
        componetContainer.setRootView(mRootView);

    }


    protected void addComponent(List< ComponentItem > componentItemList) {
        // Null or empty input leaves the current components unchanged.
        if (componentItemList == null || componentItemList.size() == 0)
            return;
        // The items are copied into a new ArrayList, so the container gets a list separate from
        // the caller's.
        ArrayList< ComponentItem > data = new ArrayList<>();
        data.addAll(componentItemList);
        componetContainer.updateComponent(data);
    }

    @CallSuper
    protected void addLBSChosoeHeader() {
        // Needs recyclerView to be set, so it can run only after initView has found it; catalogs
        // without LBS data get no location header.
        if (catalogItem == null || catalogItem.getLbsItem() == null)
            return;
        // The header height is the dime_fifty dimension, converted to pixels for this device.
        int maxLBSH = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
        LocationChooseHeader locationChooseHeader = new LocationChooseHeader(getActivity());
        locationChooseHeader.catalogItem = catalogItem;
        locationChooseHeader.tag = FGTag.TagID;
        locationChooseHeader.setVisiableHeight(maxLBSH);
        recyclerView.addHeaderView(locationChooseHeader);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so refreshLayout and sohuHeaderView from initView are
        // passed in.
        SecondFloorHandlerKt.initFStyle(this, refreshLayout, sohuHeaderView);
    }

    @Override
    public final void f5() {
        // Jumps to the first position, then starts a refresh after a 200 ms delay. The method is
        // final, so every subclass keeps this behaviour.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(200);
    }

    @Override
    public final void gun() {
        // The same jump to the top as f5, without refreshing.
        recyclerView.scrollToPosition(0);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract T getRecyclerAdapter();

    protected void startActivity(Context context, Intent intent) {
        // A FragmentActivityBase host goes through its own two-argument startActivity with false;
        // any other context uses the standard call.
        if (context instanceof FragmentActivityBase) {
            ((FragmentActivityBase) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void choosed() {
        // The tab divider visibility is set again each time this page is chosen.
        super.choosed();
        showBottomDivide();
    }

    protected void showBottomDivide() {
        Fragment parentFragment = getRootFragment();
        // Does nothing unless the root fragment is a SecondNav. The divider is hidden only for
        // special effect 1 or 2 with a stub tab layout: effect 2 with a stub hides it, while
        // effect 0 shows it.
        if (parentFragment instanceof SecondNav) {
            SecondNav nav2 = (SecondNav) parentFragment;
            try {
                Navigate navigate = getNavigate();
                if (navigate != null && (getNavigate().getSpecial_effect() == 1 || getNavigate().getSpecial_effect() == 2)) {//搜狐样式
                    if (nav2.getIsStubTabLayout()) {
                        ((SecondNav) parentFragment).setTableBottomDivideVisible(false);
                        return;
                    }
                }

                ((SecondNav) parentFragment).setTableBottomDivideVisible(true);
            } catch (Exception e) {
                // Any exception while reading the navigate or the stub flag falls back to showing
                // the divider.
                e.printStackTrace();
                ((SecondNav) parentFragment).setTableBottomDivideVisible(true);
            }
        }
    }
}
