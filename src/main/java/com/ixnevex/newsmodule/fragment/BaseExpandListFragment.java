/*
 * Abstract base fragment for an expandable news list with pull-to-refresh, load-more and a header
 * container that hosts video components. onCreate builds the header container, onViewCreated wires
 * the refresh layout to this fragment, initOther hands the list view and root view to the
 * container, and the first onResume triggers onRefresh once. A local broadcast receiver,
 * registered in onAttach and removed in onDestroy, handles the exit-fullscreen and close actions.
 * Pausing, hiding and being unchosen stop playback, and isExcode keeps stopThePlayer from stopping
 * twice until choosed or the close broadcast resets it. Subclasses load data through
 * BaseDataInvokeCallBack, whose fault handler rolls back the page count and chooses which empty
 * state to show.
 */
package com.ixnevex.newsmodule.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.XRefreashExpandableListView;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoMannager;
import com.ixnevex.model.adaptor.BaseExpandableListAdapterX;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.view.ComponentContainer;
import com.ixnevex.newsmodule.view.LocationChooseHeader;
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop;

import java.util.List;
import java.util.Map;

/**
 * Parent is the list of group keys K and Child maps each K to its child items E; T is the adapter
 * over the same four types as groupLabel and childGropData.
 */
public abstract class BaseExpandListFragment<T extends BaseExpandableListAdapterX<Parent, Child, K, E>, Parent extends List<K>, Child extends Map<K, List<E>>, K, E> extends HqySBFragment implements XRefreashExpandableListView.IXListViewListener, OnRefreshLoadMoreListener, ToolBarActionF5OrTop {

    protected XSmartRefreshLayout refreshLayout;
    public View mEmptyContent;
    protected TextView emptyTipsText;
    /**
     * BaseDataInvokeCallBack.fault sets this back to false so another load can start after a
     * failure.
     */
    protected boolean isLoading = false;//这是防止重复加载
    /**
     * False until the first onResume, which sets it and runs the initial onRefresh; later resumes
     * do not reload.
     */
    protected boolean attached = false;
    protected T adaptor;
    protected Parent groupLabel;//other 标记
    protected Child childGropData;//other 子集
    protected final String SaveAdaptor = "SaveAdaptor";
    protected final String SaveArgs = "SaveArgs";
    public ExpandableListView mCatalogContentItemListView;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_expandlist_newslist;
    }

    @Override
    public void initView() {

    }

    /**
     * fault decrements this by one, so a request made after advancing it from 2 to 3 leaves it at
     * 2 again if it fails.
     */
    protected int pageNum = 1;
    protected final int pageSize = 20;

    protected LinearLayout headerViewContainer;
    protected ComponentContainer componetContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any view exists; the ComponentContainer is always its first child.
        headerViewContainer = new LinearLayout(getActivity());
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);
        componetContainer = new ComponentContainer(getActivity());
        headerViewContainer.addView(componetContainer);
    }

    @CallSuper
    @Override
    protected void initOther() {
        super.initOther();
        // mCatalogContentItemListView is never assigned in this class, so a subclass must set it
        // before super.initOther runs.
        componetContainer.setmListView(mCatalogContentItemListView);
        componetContainer.setRootView(mRootView);
    }

    @CallSuper
    public void doRefresh() {
        // Stops the container's floating window and small video UI before a refresh; overrides
        // must call super.
        if (componetContainer != null) {
            componetContainer.stopWindows();
            componetContainer.stopUpSmallVideoUi();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with registerMulti in onAttach; this runs before super.onDestroy, while
        // getActivity still returns the activity.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        // The collections are cleared in place, so anything holding the same objects sees them
        // empty.
        if (childGropData != null) {
            childGropData.clear();
        }
        if (groupLabel != null) {
            groupLabel.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onLoadMore();
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * LBS头部
     *
     * @param catalogItem
     */
    protected final void addLBSChosoeHeader(CatalogItem catalogItem) {
        // No header is added when the catalog has no LBS item.
        if (catalogItem == null || catalogItem.getLbsItem() == null) {
            return;
        }//添加lbs
        int maxLBSH = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
        LocationChooseHeader locationChooseHeader = new LocationChooseHeader(getActivity());
        locationChooseHeader.catalogItem = catalogItem;
        locationChooseHeader.tag = FGTag.TagID;
        locationChooseHeader.setVisiableHeight(maxLBSH);
        mCatalogContentItemListView.addHeaderView(locationChooseHeader);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the LBS request code with RESULT_OK is forwarded; this fragment is passed along
        // with the result data.
        if (requestCode == LBSChooseListener.Request && resultCode == Activity.RESULT_OK) {
            LBSChooseListener.getInstance().onActivityResult(data, BaseExpandListFragment.this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered once the context is attached, so getActivity is non-null for
        // LocalBroadcastManager.
        registerMulti();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (componetContainer != null && componetContainer.mMultiVideoPlayer != null) {
            // A player paused by hand stays paused: onPause pauses it and onResume restarts it
            // only while isHandPause is false.
            if (!MultiVideoMannager.getInstace().isHandPause) {
                componetContainer.mMultiVideoPlayer.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        if (componetContainer != null && componetContainer.mMultiVideoPlayer != null) {
            if (!MultiVideoMannager.getInstace().isHandPause) {
                componetContainer.mMultiVideoPlayer.onStart();
            }
        }
        // Looked up lazily on the first resume, when mRootView exists.
        if (emptyTipsText == null) {
            emptyTipsText = (TextView) Utility.findViewById(mRootView, R.id.emptyTipsText);
        }
        super.onResume();
        // The player restarts before super.onResume, and the first data load happens after it.
        if (!attached) {
            attached = true;
            //首次加载
            onRefresh();
        }
    }

    /**
     * outFullbord makes the player leave fullscreen; closeThe stops the player and then clears
     * isExcode, so a later stopThePlayer stops the views again.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            android.util.Log.i("test", "mReceiver action:" + action);
            // Broadcasts are ignored when the container holds no player.
            if (action != null && componetContainer != null && componetContainer.mMultiVideoPlayer != null) {
                if (action.equals(MultiUtils.outFullbord)) {
                    componetContainer.mMultiVideoPlayer.outFullScreen();
                } else if (action.equals(MultiUtils.closeThe)) {
                    stopThePlayer();
                    isExcode = false;
                }
            }
        }
    };

    private void registerMulti() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MultiUtils.outFullbord);
        filter.addAction(MultiUtils.closeThe);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @CallSuper
    @Override
    public void unChosoed() {
        super.unChosoed();
        stopThePlayer();
    }

    boolean isExcode = false;

    /**
     * The first call stops the window and small video UI and sets isExcode; later calls skip that
     * until choosed or closeThe clears it. isHiden on the shared manager is set on every call,
     * even when there is no container.
     */
    private void stopThePlayer() {
        if (componetContainer != null) {
            if (!isExcode) {
                componetContainer.stopWindows();
                componetContainer.stopUpSmallVideoUi();
                isExcode = true;
            }
        }
        MultiVideoMannager.getInstace().isHiden = true;
    }

    /**
     * 显示
     */
    @CallSuper
    @Override
    public void choosed() {
        super.choosed();
        isExcode = false;
    }

    /**
     * Set true on the first visible hint and never reset to false in this class.
     */
    boolean isVisible = false;

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        android.util.Log.i("test", "player:setUserVisibleHint");
        if (getUserVisibleHint()) {
            isVisible = true;
            android.util.Log.i("test", "player:hiden?:visible");
        } else {
            android.util.Log.i("test", "player:hiden?:GONE");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        android.util.Log.i("test", "player:onHiddenChanged:" + hidden);
        // Unlike stopThePlayer, hiding always stops the container and ignores isExcode.
        if (hidden) {
            if (componetContainer != null) {
                componetContainer.stopWindows();
                componetContainer.stopUpSmallVideoUi();
            }
            MultiVideoMannager.getInstace().isHiden = true;
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The refresh listener is wired before super.onViewCreated runs.
        refreshLayout = (XSmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        super.onViewCreated(view, savedInstanceState);
        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }

    /**
     * Subclasses supply the success handling and inherit this shared fault path.
     */
    public abstract class BaseDataInvokeCallBack<CallBack> implements DataInvokeCallBack<CallBack> {
        @Override
        public void fault(Object message) {

            isLoading = false;
            pageNum--;

            // Both are finished because a fault can follow either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // The empty-state view appears only when there are no children yet: a null message
            // shows "noContent" and any other message shows "network". Otherwise the existing list
            // stays and the state view is closed; a null adaptor also closes it.
            if (adaptor != null && (adaptor.getBaseExpandableLisChilds() == null || adaptor.getBaseExpandableLisChilds().size() == 0)) {
                if (message == null) {
                    showStateView("noContent", false);
                } else {
                    showStateView("network", false);
                }
            } else {
                closeStateView();
            }
        }
    }

    @Override
    public final void f5() {
        // Jumps to the top, then autoRefresh(200) starts the refresh after a 200 ms delay, which
        // reaches onRefresh through the listener.
        mCatalogContentItemListView.setSelection(0);
        refreshLayout.autoRefresh(200);
    }

    @Override
    public final void gun() {
        // Scrolls to the top without reloading.
        mCatalogContentItemListView.setSelection(0);
    }

}
