/*
 * Shows a catalog's component page inside a refreshable expandable list: a header container holds
 * the components loaded through the data invoker, and BottomComponentChooseUtils manages the list
 * below them and its load-more. onCreate builds the header and the data callback, initView wires
 * the views and reads the catalog, and the first onResume after initView calls onRefresh.
 * onRefresh either starts a location refresh or calls doRefresh, which requests page one; the
 * inner callbacks then clear isLoading, update the components and toggle the loading and empty
 * views. Broadcasts, visibility changes and lifecycle calls stop, pause or resume the multi-video
 * and list video players.
 */
package com.ixnevex.newsmodule.fragment.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.XRefreashExpandableListView;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoMannager;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.newsmodule.fragment.video.vod.VideoListPlayerUtil;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.utils.LBSRefreshLocation;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;
import com.ixnevex.newsmodule.view.ComponentContainer;
import com.ixnevex.newsmodule.view.LocationChooseHeader;
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentListFragment extends HqySBFragment implements InterfaceLayout, XRefreashExpandableListView.IXListViewListener, PlayClickListener, OnRefreshLoadMoreListener, ToolBarActionF5OrTop {

    public void CatalogListContentPagerFragment() {

    }


    /**
     * 栏目ID
     */
    protected String catalogID;
    protected CatalogItem catalogItem;

    public ComponentContainer componetContainer;

    public ExpandableListView mCatalogContentItemListView;

    /**
     * Not assigned in this class; the list's adapter comes from bottomComponentChooseUtils in
     * initView.
     */
    protected BaseExpandableListAdapter adaptor;


    /**
     * mEmptyContent doubles as a retry button: a click hides it, shows mLoadingView and calls
     * onRefresh.
     */
    public View mEmptyContent, mLoadingView;

    protected BottomComponentChooseUtils bottomComponentChooseUtils;


    protected LinearLayout headerViewContainer;


    /**
     * Page requested for the header components; doRefresh resets it to 1, and load-more is handled
     * by bottomComponentChooseUtils rather than by this counter.
     */
    protected int pageNum = 1;

    protected int pageSize = 15;
    /**
     * 是否有加载
     */
    protected boolean isLoading = false;

    /**
     * Built reflectively from getDataInvokeCallBackClass, so a subclass can return another
     * callback type without changing initCallBackInstance.
     */
    protected BaseDataInvokeCallBack<? extends BaseMessageReciver> dataCallback;


    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass() {
        return BaseNewsDataInvokeCallBack.class;
    }

    protected NewsListDataInvoker dataInvoker;

    protected TextView emptyTipsText;


    /**
     * 初始化回调
     */
    private void initCallBackInstance() {
        // The callback classes are inner classes, so their one constructor takes the enclosing
        // fragment as its only argument, which is why newInstance receives this. Any reflection
        // failure is only printed and leaves dataCallback unset.
        Class<?> classRef = getDataInvokeCallBackClass();
        try {
            dataCallback = (BaseDataInvokeCallBack<? extends BaseMessageReciver>) classRef.getConstructors()[0].newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

    }

    protected void initDataInvoker() {
        // Must run after initCallBackInstance, since the invoker is built around whatever
        // dataCallback holds at this moment.
        dataInvoker = new NewsListDataInvoker(dataCallback); //这里初始化回调
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header container and component container are created here, before initView, so that
        // initView can add them as a list header.
        headerViewContainer = new LinearLayout(getActivity());
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);
        componetContainer = new ComponentContainer(getActivity());
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        headerViewContainer.addView(componetContainer);
        initCallBackInstance();
        initDataInvoker();
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment, not just the view.
        registerMulti();
    }


    /**
     * False until the first onResume after initView; it makes that resume load data once, and
     * initView clears it again so a recreated view reloads.
     */
    protected boolean attached = false;


    private XSmartRefreshLayout refreshLayout;


    @Override
    public void initView() {
        // Reset on every view creation so the next onResume triggers a fresh first load from page
        // 1.
        attached = false;
        isLoading = false;
        pageNum = 1;
        refreshLayout = (XSmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mLoadingView = findViewById(R.id.mLoadingView);
        mCatalogContentItemListView = (ExpandableListView) Utility.findViewById(mRootView, R.id.mCatalogContentItemListView);
        mEmptyContent = findViewById(R.id.mEmptyContent);
        // Fragment arguments take precedence; otherwise the previously kept arguments bundle is
        // reused, and if both are null catalogID and catalogItem keep their old values.
        if (getFragmentArguments() != null) {
            this.arguments = getFragmentArguments();
            catalogID = arguments.getString("id");
            catalogItem = arguments.getParcelable("catalog");
        } else if (this.arguments != null) {
            catalogID = arguments.getString("id");
            catalogItem = arguments.getParcelable("catalog");
        }
        // The location header is added before headerViewContainer so it sits above the components,
        // and both headers are added before setAdapter, the order ListView has long required for
        // header views.
        addLBSChosoeHeader();
        mCatalogContentItemListView.addHeaderView(headerViewContainer);

        // The bottom list helper shares the refresh layout, list view and component container with
        // this fragment and receives this as its play-click listener, so video play icons in the
        // bottom list come back to onPlayIcoClick.
        bottomComponentChooseUtils = new BottomComponentChooseUtils(refreshLayout, getActivity(), mCatalogContentItemListView, FGTag.TagID, componetContainer);
        bottomComponentChooseUtils.mCatalogContentItemListView = mCatalogContentItemListView;
        bottomComponentChooseUtils.activity = getActivity();
        bottomComponentChooseUtils.playClickListener = this;
        componetContainer.componentListItemStyleAdaptor.fragmentName = bottomComponentChooseUtils.CHOOSE_CPNAV;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        mCatalogContentItemListView.setAdapter(bottomComponentChooseUtils.newsListItemStyleAdaptor);
        mEmptyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyContent.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                onRefresh();
            }
        });
        componetContainer.setmListView(mCatalogContentItemListView);
        componetContainer.setRootView(mRootView);
    }

    protected final void addLBSChosoeHeader() {
        if (catalogItem != null && catalogItem.getLbsItem() != null) {
            // Added only when the catalog has an LBS item; its height is fixed to the dime_fifty
            // dimension.
            int maxLBSH = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
            LocationChooseHeader locationChooseHeader = new LocationChooseHeader(getActivity());
            locationChooseHeader.catalogItem = catalogItem;
            locationChooseHeader.tag = FGTag.TagID;
            locationChooseHeader.setVisiableHeight(maxLBSH);
            mCatalogContentItemListView.addHeaderView(locationChooseHeader);
        }
    }

    private void registerMulti() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MultiUtils.outFullbord);
        filter.addAction(MultiUtils.closeThe);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions are ignored unless the component container has a multi-video player. On
            // closeThe the player is stopped and isExcode is then cleared, so the next
            // stopThePlayer call stops again instead of being skipped.
            String action = intent.getAction();
            Log.i("test", "mReceiver action:" + action);
            if (action != null) {
                if (componetContainer != null && componetContainer.mMultiVideoPlayer != null) {
                    if (action.equals(MultiUtils.outFullbord)) {
                        componetContainer.mMultiVideoPlayer.outFullScreen();
                    } else if (action.equals(MultiUtils.closeThe)) {
                        stopThePlayer();
                        isExcode = false;
                    }
                }
            }

        }
    };


    /**
     * Set when the fragment becomes visible to the user.
     */
    boolean isVisible = false;

    @Override
    public void choosed() {
        super.choosed();
        isExcode = false;
    }

    @Override
    public void unChosoed() {
        super.unChosoed();
        stopThePlayer();
    }

    /**
     * Marks that the container's windows and small video UI were already stopped, so repeated
     * stopThePlayer calls do that work once; choosed and the closeThe broadcast clear it.
     */
    boolean isExcode = false;

    private void stopThePlayer() {
        if (componetContainer != null && !isExcode) {
            componetContainer.stopWindows();
            componetContainer.stopUpSmallVideoUi();
            isExcode = true;
        }
        // Runs even when the stop above was skipped, so the shared manager is always marked
        // hidden.
        MultiVideoMannager.getInstace().isHiden = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("test", "player:setUserVisibleHint");
        if (getUserVisibleHint()) {
            isVisible = true;
            Log.i("test", "player:hiden?:visible");
        } else {
            Log.i("test", "player:hiden?:GONE");
            // Only the list video player is stopped here; the multi-video player is handled by
            // unChosoed, onHiddenChanged and the broadcasts.
            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("test", "player:onHiddenChanged:" + hidden);
        // Unlike stopThePlayer this ignores isExcode and always stops both the list player and the
        // container's windows.
        if (hidden) {
            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }
            if (componetContainer != null) {
                componetContainer.stopWindows();
                componetContainer.stopUpSmallVideoUi();
            }
            MultiVideoMannager.getInstace().isHiden = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerMulti in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (dataInvoker != null) {
            dataInvoker.destory();
            dataInvoker = null;
        }
        attached = false;
        if (componetContainer != null) {
            componetContainer.dispose();
        }
        componetContainer = null;
        if (bottomComponentChooseUtils != null) {
            this.bottomComponentChooseUtils.dispose();
        }
        bottomComponentChooseUtils = null;
        if (this.mVideoListPlayerUtil != null) {
            this.mVideoListPlayerUtil.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // Players are resumed before super.onResume; the multi-video player restarts only when the
        // user did not pause it by hand, matching the check in onPause.
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.getPlayer().adResume();
        }

        if (componetContainer != null && componetContainer.mMultiVideoPlayer != null && !MultiVideoMannager.getInstace().isHandPause) {
            componetContainer.mMultiVideoPlayer.onStart();
        }

        if (emptyTipsText == null) {
            emptyTipsText = (TextView) Utility.findViewById(mRootView, R.id.emptyTipsText);
        }

        super.onResume();

        // The first resume after initView loads data; later resumes only resume playback.
        if (!attached) {
            attached = true;
            onRefresh();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("XXX", "onPause了");
        if (componetContainer != null && componetContainer.mMultiVideoPlayer != null && !MultiVideoMannager.getInstace().isHandPause) {
            componetContainer.mMultiVideoPlayer.onPause();
        }
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.getPlayer().pause();
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_empty4_component;
    }


    public void setAdaptor(BaseAdaptor adaptor) {

    }

    @Override
    public void onRefresh() {
        // The location path is taken only when the catalog has an LBS item, this is not the first
        // refresh, and LBS auto mode and GPS are both on. Example: on the first call isFirst is
        // true, so doRefresh runs and isFirst becomes false; a later pull with GPS on starts
        // LBSRefreshLocation with this fragment instead.
        AppConfig appConfig = new AppConfig(getActivity());
        boolean gpsIsOpen = appConfig.lbsIsAutoMode() && Utility.gpsIsOpen(getActivity());
        if (catalogItem != null && catalogItem.getLbsItem() != null && !isFirst && gpsIsOpen) {
            LBSRefreshLocation refreshLocation = new LBSRefreshLocation(this);
            refreshLocation.start(getActivity());
        } else {
            isFirst = false;
            doRefresh();
        }
    }

    boolean isFirst = true;

    public final void doRefresh() {
        // A refresh while a request is in flight is dropped; otherwise playing windows are stopped
        // and paging restarts at page 1.
        if (!isLoading) {
            isLoading = true;
            componetContainer.stopWindows();
            componetContainer.stopUpSmallVideoUi();
            pageNum = 1;
            if (mCatalogContentItemListView != null) {
                getNewsListData();
            }
        }
    }

    //分页加载
    protected void getNewsListData() {
        // Must run before the request so an LBS navigate id, when present, replaces catalogID; the
        // replacement stays, so later requests and onSaveInstanceState use it too.
        matchLBSCataglogId();
        dataInvoker.getArticleListById(catalogID, pageNum, pageSize);
    }

    protected final void matchLBSCataglogId() {
        if (this.catalogItem != null && !TextUtils.isEmpty(catalogItem.getLbsNavigateDataId())) {
            catalogID = catalogItem.getLbsNavigateDataId();
        }
    }


    protected Bundle arguments = null;

    /**
     * Key names for saved state.
     */
    protected final String SaveAdaptor = "SaveAdaptor", SaveArgs = "SaveArgs";

    @Override
    public void onLoadMore() {
        // Paging of the lower list is delegated; this fragment's pageNum is not used here.
        bottomComponentChooseUtils.loadMore();
    }

    protected VideoListPlayerUtil mVideoListPlayerUtil;

    @Override
    public void onPlayIcoClick(View rootView, ViewGroup container, ArticleItem item) {
        // The list player is created lazily on the first play click and shared with
        // bottomComponentChooseUtils so both refer to the same player.
        if (mVideoListPlayerUtil == null) {
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mCatalogContentItemListView);
            bottomComponentChooseUtils.mVideoListPlayerUtil = mVideoListPlayerUtil;
        }
        // The third argument is true when the item has a goods ID. The click handler sets the
        // item's parent id from catalogID at click time, then opens the item with the current
        // catalog.
        mVideoListPlayerUtil.setPlayerContainer(rootView, container, !TextUtils.isEmpty(item.getGoodsID()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setParentId(catalogID);
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
            }
        });
        // Concatenation with an empty string turns a null catalogID into the text "null".
        mVideoListPlayerUtil.setVideoDetail(catalogID + "", item);
    }


    protected boolean haveBanner = false;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    protected void checkDefaultTabNav(final ArrayList<ComponentItem> componentItems) {
        //是否需要默认导航
        if (isDispose()) {
            return;
        }
        // Every matching component in the list triggers a default tab open, in list order, and
        // each one clears bottomComponentChooseUtils.catalogItem first.
        for (ComponentItem componentItem : componentItems) {
            // Widgets 999912 and 999911 are handled identically: the first element of the
            // "element" array is opened as the default tab. A missing array is caught with the
            // JSON parse errors; a missing element is not caught here.
            if (componentItem.getWidget() == ComponentType.TABLE_NAV_EQUALS) {
                try {
                    JSONObject jsonObject = new JSONObject(componentItem.getOrginData());
                    JSONArray elements = jsonObject.getJSONArray("element");
                    JSONObject compment = elements.optJSONObject(0);
                    bottomComponentChooseUtils.catalogItem = null;
                    ComponentClickUtils.handleTableComponentClick(getActivity(), componentItem, compment, FGTag.TagID, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (componentItem.getWidget() == ComponentType.TABLE_NAV_GRID) {
                try {
                    JSONObject jsonObject = new JSONObject(componentItem.getOrginData());
                    JSONArray elements = jsonObject.getJSONArray("element");
                    JSONObject compment = elements.optJSONObject(0);
                    bottomComponentChooseUtils.catalogItem = null;
                    ComponentClickUtils.handleTableComponentClick(getActivity(), componentItem, compment, FGTag.TagID, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    private abstract class BaseDataInvokeCallBack<T> implements DataInvokeCallBack<T> {
        @Override
        public void fault(Object object) {
            // Resets the loading state, stops both the refresh and load-more animations, hides the
            // spinner and shows the clickable empty view so the user can retry.
            isLoading = false;
            pageNum--;
            mLoadingView.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mEmptyContent.setVisibility(View.VISIBLE);
        }
    }

    public class BaseNewsDataInvokeCallBack extends BaseDataInvokeCallBack<ArticleListData> {
        @Override
        public void success(final ArticleListData result) {
            isLoading = false;
            // The float button group is shown or hidden on each successful load depending on
            // whether the raw data object has the float field.
            JSONObject data = result.orginData.optJSONObject("data");
            if (FloatButtonGroup.haveFloatField(data)) {
                initFloatWin(data);
            } else {
                hideFloatWin();
            }
            refreshLayout.finishRefresh();
            // Components are updated first; the default tab check is posted 20 ms later so it runs
            // after this update rather than inside the callback.
            componetContainer.updateComponent(result.componentItems);
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkDefaultTabNav(result.componentItems);
                }
            }, 20);
            mLoadingView.setVisibility(View.GONE);
            // An empty component list shows the empty view even though the request succeeded.
            if (result.componentItems.size() == 0) {
                mEmptyContent.setVisibility(View.VISIBLE);
            } else {
                mEmptyContent.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys initView reads, so a restored fragment gets the current catalog id
        // and item back.
        outState.putString("id", catalogID);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the LBS chooser request are forwarded, with this fragment as
        // the target.
        if (requestCode == LBSChooseListener.Request && resultCode == Activity.RESULT_OK) {
            LBSChooseListener.getInstance().onActivityResult(data, this);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the created view is in place when the top padding is matched.
        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }


    @Override
    public final void f5() {
        // Scrolls to the top before starting an automatic refresh after a 200 ms delay.
        mCatalogContentItemListView.setSelection(0);
        refreshLayout.autoRefresh(200);
    }

    @Override
    public final void gun() {
        // Scrolls to the top without reloading.
        mCatalogContentItemListView.setSelection(0);
    }
}
