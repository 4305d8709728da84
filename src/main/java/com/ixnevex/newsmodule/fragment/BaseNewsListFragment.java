/*
 * Hosts a paged, pull-to-refresh news list for one catalog and feeds it from a data invoker, a
 * local cache and a header of components. The flow is onCreate, then initView, then onResume:
 * onCreate builds the header container and the callback/invoker pair, initView reads the catalog,
 * picks the adaptor and adds the list headers, and the first onResume starts a refresh. Refresh
 * and load-more share pageNum and isLoading, and the inner callbacks update both when a request
 * ends. The rest of the class stops and resumes the inline video player and the header's
 * multi-video player as the fragment is paused, hidden, unselected or sent local broadcasts.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.fbnavsk.SecondNav;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.pelrelia.view.XSmartRefreshLayout;
import com.outsource.factory.IOutsourceFactory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoMannager;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.interfaces.LBSNavigate;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.newsmodule.fragment.video.vod.VideoListPlayerUtil;
import com.ixnevex.newsmodule.utils.CacheDataKt;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.utils.LBSRefreshLocation;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;
import com.ixnevex.newsmodule.view.ComponentContainer;
import com.ixnevex.newsmodule.view.LocationChooseHeader;
import com.ixnevex.reslib.enums.Navigate;
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Acts as the list view's click, refresh and load-more listener and as the play-icon callback for
 * the adaptors, so every list event comes back into this one instance.
 */
public class BaseNewsListFragment extends HqySBFragment implements ToolBarActionF5OrTop, IOutsourceFactory, InterfaceLayout,
        XRefreashListView.IXListViewListener, AdapterView.OnItemClickListener, LBSNavigate, OnRefreshLoadMoreListener, PlayClickListener
{
    /**
     * Page numbers start at 1: a refresh resets to 1, a load-more adds one, and a failed request
     * takes one back off.
     */
    protected int pageNum = 1; // 页码
    protected int pageSize = 15; // 每页数量
    /**
     * Set before every request and cleared by the callbacks, so a second refresh or load-more is
     * ignored while one is in flight.
     */
    protected boolean isLoading = false;  //是否正在加载

    /**
     * Comes from the fragment arguments or saved state and may be replaced by the catalog's LBS
     * data id before each request.
     */
    protected String catalogID;

    protected CatalogItem catalogItem;

    // 第三方处理入口
    protected NewsListDataInvoker dataInvoker;
    protected BaseAdaptor adaptor;//列表适配器

    public ListView mCatalogContentItemListView;//列表

    protected TextView emptyTipsText;

    /**
     * Built reflectively from getDataInvokeCallBackClass(); it stays null if that fails.
     */
    protected BaseDataInvokeCallBack dataCallback; // data call back

    /**
     * False after initView, so the next onResume runs exactly one automatic refresh and then sets
     * it true.
     */
    protected boolean attached = false;
    protected XSmartRefreshLayout mXSmartRefreshLayout;

    protected final String SaveAdaptor = "SaveAdaptor";

    protected LinearLayout headerViewContainer;
    protected View sohuHeaderView;

    /**
     * 滚动播放器相关
     */
    protected ComponentContainer componetContainer;   //获取热点视频和头部图片组件

    protected boolean haveBanner = false;  //头部是否有banner

    /**
     * 创建一个数据回调对象.
     * 如果需要自己实现数据回调函数，重写getDataInvokeCallBackClass返回自己的回调对象即可。
     */
    protected Class<? extends BaseDataInvokeCallBack<? extends BaseMessageReciver>> getDataInvokeCallBackClass()
    {
        // The base class is abstract, so the default is the concrete article-list callback defined
        // below.
        return BaseNewsDataInvokeCallBack.class;
    }

    @SuppressWarnings("unchecked")
    private void initCallBackInstance()
    {
        Class<?> classRef = getDataInvokeCallBackClass();
        try
        {
            // Both callback classes are inner classes, so their constructor takes the enclosing
            // fragment as its first parameter; passing this supplies it. Any exception is only
            // printed, and dataCallback is left unchanged.
            dataCallback = (BaseDataInvokeCallBack) (classRef.getConstructors()[0].newInstance(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    protected void initDataInvoker()
    {
        // Needs dataCallback first, which is why onCreate calls initCallBackInstance before this.
        dataInvoker = new NewsListDataInvoker(dataCallback);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Vertical container that holds the component header and is added to the list as a header
        // in initView.
        headerViewContainer = new LinearLayout(getActivity());
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);

        componetContainer = new ComponentContainer(getActivity());
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;

        headerViewContainer.addView(componetContainer);

        // Order matters: the invoker is built around the callback, so the callback is created
        // first.
        initCallBackInstance();
        initDataInvoker();
    }

    /**
     * 子类修改，设置XListView的headerview
     */
    @Override
    public void initView()
    {
        // Resets the paging state, so a rebuilt view begins again at page 1 and refreshes on the
        // next resume.
        attached = false;
        isLoading = false;
        pageNum = 1;

        loadingView = findViewById(R.id.mLoadingView);
        initStateView();

        mXSmartRefreshLayout = mRootView.findViewById(R.id.mXSmartRefreshLayout);
        mCatalogContentItemListView = (ListView) Utility.findViewById(mRootView, R.id.mCatalogContentItemListView);
        if (adaptor == null)
            adaptor = new NewsListItemStyleAdaptor(getActivity(), this);

        // Fresh fragment arguments win over saved state, and they are also kept as the new saved
        // arguments.
        if (getFragmentArguments() != null)
        {
            saveInstanceArguments = getFragmentArguments();
            catalogID = saveInstanceArguments.getString("id");

            catalogItem = saveInstanceArguments.getParcelable("catalog");
        }
        else if (saveInstanceArguments != null)
        {
            catalogID = saveInstanceArguments.getString("id");
            catalogItem = saveInstanceArguments.getParcelable("catalog");
        }

        setNid(catalogID);

        // Style 51 always replaces the adaptor, even one set through setAdaptor; any other style
        // keeps the adaptor already set or the default style adaptor.
        if (catalogItem != null && catalogItem.getCatalogStyle() == 51)
            adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem, this);

        // Headers appear in the order they are added: location chooser, then the sohu header, then
        // the component container. All of them are added before setAdapter below.
        addLBSChosoeHeader();

        //搜狐头
        if (getNavigate() != null && getNavigate().getSpecial_effect() == 1)
        {
            sohuHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.sohu_top_sign, null, false);
            mCatalogContentItemListView.addHeaderView(sohuHeaderView);
        }

        mCatalogContentItemListView.addHeaderView(headerViewContainer);
        // The cast fails for adaptors that are not NewsListItemBaseAdaptor; the exception is only
        // logged, so those adaptors never receive the catalog item.
        try
        {
            NewsListItemBaseAdaptor newsListItemBaseAdaptor = (NewsListItemBaseAdaptor) adaptor;
            newsListItemBaseAdaptor.catalogItem = catalogItem;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.d(TAG, "" + ex.getMessage());
        }
        mCatalogContentItemListView.setFooterDividersEnabled(false);
        mCatalogContentItemListView.setAdapter(adaptor);
        mXSmartRefreshLayout.setEnableLoadMore(true);
        mXSmartRefreshLayout.setEnableRefresh(true);
        mXSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        mCatalogContentItemListView.setOnItemClickListener(this);
        // Tapping the loading image retries with a refresh, except while the state view already
        // shows "loading".
        loadingImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (!BaseNewsListFragment.this.currentState.equals("loading"))
                {
                    showStateView("loading", false);
                    onRefresh();
                }

            }
        });

        componetContainer.setmListView(mCatalogContentItemListView);
        componetContainer.setRootView(mRootView);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // sohuHeaderView is still null here unless the navigate's special effect is 1.
        SecondFloorHandlerKt.initFStyle(BaseNewsListFragment.this, mXSmartRefreshLayout, sohuHeaderView);
    }

    @Nullable
    @Override
    public Navigate getNavigate()
    {

        // Uses the catalog's own navigate when there is one, otherwise the one the parent class
        // supplies.
        if (catalogItem == null || catalogItem.getNavigate() == null)
            return super.getNavigate();
        else
            return catalogItem.getNavigate();
    }

    protected void addLBSChosoeHeader()
    {

        // Only catalogs with an LBS item get the location chooser header.
        if (catalogItem == null || catalogItem.getLbsItem() == null)
            return;

        int maxLBSH = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
        LocationChooseHeader locationChooseHeader = new LocationChooseHeader(getActivity());
        locationChooseHeader.catalogItem = catalogItem;
        locationChooseHeader.tag = FGTag.TagID;
        locationChooseHeader.setVisiableHeight(maxLBSH);

        mCatalogContentItemListView.addHeaderView(locationChooseHeader);
    }

    /**
     * 销毁时注销注册的广播
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Pairs with the registration done in onAttach through registerMulti.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);

        if (dataInvoker != null)
        {
            dataInvoker.destory();
            dataInvoker = null;
        }

        // Clears the adaptor's list so no articles are kept after the fragment is destroyed.
        if (adaptor != null && adaptor.getListContentData() != null)
            adaptor.getListContentData().clear();
        attached = false;

        if (componetContainer != null)
            componetContainer.dispose();

        componetContainer = null;
        // Reset so that the first refresh after recreation goes straight to doRefresh and does not
        // start a location refresh.
        isFirst = true;
        if (mVideoListPlayerUtil != null)
            mVideoListPlayerUtil.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Headers take the first list positions. For example, with the sohu header and the
        // component container there are 2 headers, so a tap at position 2 opens article 0, and
        // taps on the headers give negative values and are ignored.
        position = position - mCatalogContentItemListView.getHeaderViewsCount(); //点击事件索引需要跳过头
        if (position < 0)
        {
            return;
        }

        // The catalog id is stamped on the item before it is opened, the same way the play-icon
        // detail click does it.
        ArticleItem item = (ArticleItem) adaptor.getItem(position);
        item.setParentId(catalogID);

        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
    }

    // =========================小视频播放部分开始=======================
    private VideoListPlayerUtil mVideoListPlayerUtil;

    @Override
    public void onPlayIcoClick(View rootView, ViewGroup container, ArticleItem item)
    {
        if (mVideoListPlayerUtil == null)
        {
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mCatalogContentItemListView);
        }
        // Passes whether the item has a goods id. Clicking the player opens the item the same way
        // a row tap does.
        mVideoListPlayerUtil.setPlayerContainer(rootView, container, !TextUtils.isEmpty(item.getGoodsID()), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                item.setParentId(catalogID);
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
            }
        });
        mVideoListPlayerUtil.setVideoDetail(catalogID + "", item);
    }

    // =========================小视频播放部分结束========================.

    @Override
    public int getLayoutResID()
    {
        return R.layout.fragment_catalog_itemcontent;
    }

    public void setAdaptor(BaseAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }

    /**
     * True until the first refresh, so the first refresh always loads directly.
     */
    boolean isFirst = true;

    @Override
    public final void onRefresh()
    {
        if (getActivity() == null)
        {
            return;
        }
        // When the catalog has an LBS item, a later refresh with auto-location mode on and GPS
        // enabled starts a location lookup in place of a list load. For example, the first refresh
        // always calls doRefresh, while the second one, with auto mode and GPS both on, calls
        // LBSRefreshLocation. Without an LBS item, every refresh loads directly.
        AppConfig appConfig = new AppConfig(getActivity());
        boolean unkeep = appConfig.lbsIsAutoMode() && Utility.gpsIsOpen(getActivity());
        if (catalogItem != null && catalogItem.getLbsItem() != null && !isFirst && unkeep)
            new LBSRefreshLocation(this).start(getActivity());//获取lbs

        else
        {
            isFirst = false;
            doRefresh();
        }
    }

    public final void doRefresh()
    {
        if (!isLoading)
        {
            isLoading = true;
            pageNum = 1;

            if (componetContainer != null)
            {
                componetContainer.stopWindows();
                componetContainer.stopUpSmallVideoUi();
            }


            // If the list is empty and the cache holds articles, the cached page goes through
            // success() at once, so content shows before the network reply. Because pageNum is 1,
            // that call also clears the list and updates the components first.
            ArticleListData dataResult = CacheDataKt.readData(BaseNewsListFragment.this, catalogID, ArticleListData.class);
            if (adaptor != null && adaptor.getCount() == 0 && dataCallback != null && dataResult != null && dataResult.articleList.size() > 0)
                dataCallback.success(dataResult);
            getNewsListData();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Registers for the local full-screen and close broadcasts for as long as the fragment
        // lives; onDestroy unregisters.
        registerMulti();
    }

    @Override
    public void onPause()
    {
        if (mVideoListPlayerUtil != null)
        {
            // Pauses the inline player before the parent class handles the pause.
            mVideoListPlayerUtil.getPlayer().pause();
        }
        super.onPause();

        if (componetContainer != null && componetContainer.mMultiVideoPlayer != null)
        {
            // The header's multi-video player is paused and resumed automatically only when the
            // user has not paused it by hand.
            if (!MultiVideoMannager.getInstace().isHandPause)
                componetContainer.mMultiVideoPlayer.onPause();
        }
    }

    @Override
    public void onResume()
    {

        if (componetContainer != null && componetContainer.mMultiVideoPlayer != null)
        {
            if (!MultiVideoMannager.getInstace().isHandPause)
                componetContainer.mMultiVideoPlayer.onStart();
        }

        // Looked up lazily here because mRootView exists by the time the fragment resumes.
        if (emptyTipsText == null)
            emptyTipsText = (TextView) Utility.findViewById(mRootView, R.id.emptyTipsText);

        super.onResume();
        // Runs only once per initView, so resuming again does not reload the list.
        if (!attached)
        {
            attached = true;
            onRefresh();
        }

        if (mVideoListPlayerUtil != null)
        {
            mVideoListPlayerUtil.getPlayer().adResume();
        }

    }

    BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            Log.i("test", "mReceiver action:" + action);

            // Broadcasts that arrive before the component header or its player exists, or after
            // they are gone, are ignored.
            if (action == null || componetContainer == null || componetContainer.mMultiVideoPlayer == null)
                return;

            if (action.equals(MultiUtils.outFullbord))
            {
                componetContainer.mMultiVideoPlayer.outFullScreen();
            }
            else if (action.equals(MultiUtils.closeThe))
            {
                // isExcode is cleared after stopping, so a later stopThePlayer call stops the
                // windows again.
                stopThePlayer();
                isExcode = false;
            }

        }

    };

    private void registerMulti()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MultiUtils.outFullbord);
        filter.addAction(MultiUtils.closeThe);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

    }


    @CallSuper
    @Override
    public void unChosoed()
    {
        super.unChosoed();
        stopThePlayer();

    }

    private void stopThePlayer()
    {
        // isExcode makes the window and small-video teardown run once until choosed() or a close
        // broadcast clears it. The hidden flag below is set every time.
        if ((componetContainer != null) && !isExcode)
        {
            componetContainer.stopWindows();
            componetContainer.stopUpSmallVideoUi();
            isExcode = true;
        }
        MultiVideoMannager.getInstace().isHiden = true;
    }

    @CallSuper
    @Override
    public void choosed()
    {
        super.choosed();
        // Lets the next unselect stop the players again.
        isExcode = false;
        showBottomDivide();
    }

    protected void showBottomDivide()
    {
        Fragment fragment = getRootFragment();
        if (fragment instanceof SecondNav)
        {
            SecondNav secondNav = (SecondNav) fragment;
            try
            {
                Navigate navigate = getNavigate();
                // The divider is hidden only when the navigate exists, its special effect is 1 or
                // 2, and the SecondNav uses the stub tab layout. Every other case, including an
                // exception, shows it.
                if (navigate == null || ((getNavigate().getSpecial_effect() != 1 && getNavigate().getSpecial_effect() != 2) || !secondNav.getIsStubTabLayout()))
                    secondNav.setTableBottomDivideVisible(true);
                else
                    secondNav.setTableBottomDivideVisible(false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                secondNav.setTableBottomDivideVisible(true);
            }
        }
    }

    boolean isVisible = false;
    boolean isExcode = false;

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i("test", "player:setUserVisibleHint");

        // Becoming invisible stops only the inline list player; the header players are stopped
        // through onHiddenChanged and unChosoed.
        if (getUserVisibleHint())
        {
            isVisible = true;
            Log.i("test", "player:hiden?:visible");
        }
        else
        {
            Log.i("test", "player:hiden?:GONE");
            if (mVideoListPlayerUtil != null)
            {
                mVideoListPlayerUtil.stopPlay();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        Log.i("test", "player:onHiddenChanged:" + hidden);

        // Being hidden stops both the inline player and the header component's windows, and marks
        // the shared video manager as hidden.
        if (hidden)
        {
            if (mVideoListPlayerUtil != null)
            {
                mVideoListPlayerUtil.stopPlay();
            }
            if (componetContainer != null)
            {
                componetContainer.stopWindows();
                componetContainer.stopUpSmallVideoUi();
            }
            MultiVideoMannager.getInstace().isHiden = true;
        }

    }

    /**
     * 加载列表数据
     */
    protected void getNewsListData()
    {
        matchLBSCataglogId();
        // No request is made while catalogID is null, and in that case isLoading stays set.
        if (dataInvoker != null && catalogID != null)
            dataInvoker.getArticleListById(catalogID, pageNum, pageSize);

    }

    protected final void matchLBSCataglogId()
    {

        // A non-empty LBS data id replaces catalogID, so the request, the cache key and the items'
        // parent ids all use the location-specific catalog.
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getLbsNavigateDataId()))
            catalogID = catalogItem.getLbsNavigateDataId();
    }

    // 加载更多
    @Override
    public final void onLoadMore()
    {
        // For example, after pages 1 and 2 have loaded, pageNum becomes 3 before the request. If
        // it fails, fault() puts it back to 2, so the next load-more asks for page 3 again.
        if (!isLoading)
        {
            isLoading = true;
            pageNum++;
            getNewsListData();
        }
    }

    boolean chooseLocationVisible = false;

    @Override
    public void setChooseLocationVisible(boolean value)
    {
        chooseLocationVisible = value;
    }

    @Override
    public boolean getChooseLocationVisible()
    {
        return chooseLocationVisible;
    }

    @NotNull
    @Override
    public View getInterceptView()
    {
        return mCatalogContentItemListView;
    }

    public class BaseNewsDataInvokeCallBack extends BaseDataInvokeCallBack<ArticleListData>
    {

        @Override
        public void success(ArticleListData result)
        {
            // Only the first page's raw JSON is cached under catalogID, and doRefresh reads it
            // back to prefill an empty list.
            if (pageNum == 1)
                CacheDataKt.saveData(BaseNewsListFragment.this, catalogID, "" + result.orginData);
            Log.w("newslist", "getData Success");
            if ((BaseNewsListFragment.this.adaptor != null))
            {

                // isLoading is cleared only when an adaptor exists. With no adaptor, the result is
                // cached but nothing else is done.
                isLoading = false;

                JSONObject data = result.orginData.optJSONObject("data");
                if (FloatButtonGroup.haveFloatField(data))
                    initFloatWin(data);
                else
                    hideFloatWin();

                // A first-page result replaces the list and the header components; later pages
                // only append.
                if (pageNum == 1)
                {
                    mXSmartRefreshLayout.finishRefresh();
                    if (adaptor.getListContentData() != null)
                        adaptor.getListContentData().clear();
                    componetContainer.updateComponent(result.componentItems);
                }

                // When result.more is false, load-more ends with the no-more-data footer.
                if (result.more)
                    mXSmartRefreshLayout.finishLoadMore();
                else
                    mXSmartRefreshLayout.finishLoadMoreWithNoMoreData();

                // The first result becomes the adaptor's list, and later results are added to it.
                if (adaptor.getListContentData() == null)
                    adaptor.setListContentData(result.articleList);
                else
                    adaptor.getListContentData().addAll(result.articleList);

                adaptor.notifyDataSetChanged();

                // The "noContent" state shows only when there are no articles and no header
                // components either.
                if ((adaptor.getListContentData() == null || adaptor.getListContentData().size() == 0) && result.componentItems.size() == 0)
                    showStateView("noContent", false);
                else
                    closeStateView();
            }
        }
    }

    /**
     * Shared failure handling; subclasses add success() for their own result type.
     */
    public abstract class BaseDataInvokeCallBack<T extends BaseMessageReciver> implements DataInvokeCallBack<T>
    {

        @Override
        public void fault(Object object)
        {

            BaseNewsListFragment.this.isLoading = false;
            // Undoes the increment done by onLoadMore so that the same page is asked for again.
            // Both refresh and load-more animations are finished, whichever was running.
            pageNum--;

            BaseNewsListFragment.this.mXSmartRefreshLayout.finishRefresh();
            BaseNewsListFragment.this.mXSmartRefreshLayout.finishLoadMore();

            // A non-null failure object with an empty list shows the "network" state; a null one
            // with an empty list shows "noContent". If the list already has items, any state view
            // is closed.
            if ((object != null && BaseNewsListFragment.this.adaptor != null) && (BaseNewsListFragment.this.adaptor.getListContentData() == null || BaseNewsListFragment.this.adaptor.getListContentData().size() == 0))
                BaseNewsListFragment.this.showStateView("network", false);
            else if ((BaseNewsListFragment.this.adaptor != null) && (BaseNewsListFragment.this.adaptor.getListContentData() == null || BaseNewsListFragment.this.adaptor.getListContentData().size() == 0))
                BaseNewsListFragment.this.showStateView("noContent", false);
            else
                BaseNewsListFragment.this.closeStateView();
        }


    }


    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout)
    {
        // Delegates the pull-up gesture to the same guarded load-more path.
        onLoadMore();
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        // Delegates the pull-down gesture to onRefresh, so gesture refreshes also go through the
        // LBS check.
        onRefresh();
    }


    /**
     * 置顶刷新
     */
    @Override
    public final void f5()
    {
        mCatalogContentItemListView.setSelection(0);
        // Scrolls to the top first, then starts the refresh animation after a 200 ms delay, which
        // leads to onRefresh.
        mXSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * 点击置顶事件
     */
    @Override
    public final void gun()
    {
        mCatalogContentItemListView.setSelection(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Uses the same "id" and "catalog" keys that initView reads back from the saved arguments.
        outState.putString("id", catalogID);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the LBS chooser request is forwarded, with this fragment as
        // the target.
        if (requestCode == LBSChooseListener.Request && resultCode == Activity.RESULT_OK)
            LBSChooseListener.getInstance().onActivityResult(data, this);
    }

}
