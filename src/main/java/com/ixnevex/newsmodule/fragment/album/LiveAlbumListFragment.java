/*
 * Shows a catalog's live-room articles in an expandable list with a video group and, when the
 * server sends audio items, an audio group, under an optional image banner and a component header.
 * Results flow from NewsListDataInvoker into BaseAlbumListDataInvokeCallBack, which rebuilds the
 * shared groupLabel and childGropData collections that the adapter reads, then expands every group
 * that has children. A refresh first replays cached page-one JSON when the list is still empty,
 * then requests page one from the network, while load-more advances pageNum and requests the next
 * page. The isLoading flag keeps requests from overlapping, and the attached flag makes the first
 * onResume after initView trigger the initial load.
 */
package com.ixnevex.newsmodule.fragment.album;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.banner.NetImageBanner;
import com.ixnevex.assembly.banner.NetImageBannerX;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.album.live.LiveAlbumNewsListAdaptor;
import com.ixnevex.newsmodule.fragment.BaseExpandListFragment;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.newsmodule.fragment.video.vod.VideoListPlayerUtil;
import com.ixnevex.newsmodule.utils.CacheDataKt;
import com.ixnevex.newsmodule.utils.LBSRefreshLocation;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播列表页
 */
public class LiveAlbumListFragment
        extends
        BaseExpandListFragment<LiveAlbumNewsListAdaptor, List<String>, Map<String, List<ArticleItem>>, String, ArticleItem> implements NetImageBanner.OnItemClickListener, PlayClickListener {

    /**
     * Holds the "SaveArgs" bundle restored in onCreate; initView uses the fragment arguments
     * instead whenever those exist.
     */
    protected Bundle arguments = null;

    protected NewsListDataInvoker dataInvoker;

    protected NetImageBannerX banner;

    public static final String HAVE_BANNER = "1";
    protected boolean haveBanner = false;
    /**
     * Articles moved off the front of page one's article list for the banner; created only when
     * addBanner actually builds a banner.
     */
    protected List<ArticleItem> bannerData;

    /**
     * Upper bound on banner items, taken from the server config's content list banner count and
     * defaulting to 3.
     */
    protected int maxBannerSize;
    protected BaseDataInvokeCallBack dataCallback;

    /**
     * Key for both the data request and the page cache; getNewsListData may overwrite it with the
     * catalog's LBS navigate data id.
     */
    protected String catalogID;

    protected CatalogItem catalogItem;

    /**
     * Must run before any request, since the invoker hands its results to dataCallback; onCreate
     * calls it once.
     */
    protected void initDataInvoker() {
        dataCallback = new BaseAlbumListDataInvokeCallBack();
        dataInvoker = new NewsListDataInvoker(dataCallback);
    }

    /**
     * Created lazily on the first play-icon tap, which is why every lifecycle method null-checks
     * it.
     */
    VideoListPlayerUtil mVideoListPlayerUtil;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("SaveArgs");
        }
        // A LinkedHashMap keeps group insertion order, so the video group always stays ahead of
        // the audio group.
        childGropData = new LinkedHashMap<String, List<ArticleItem>>();
        groupLabel = new ArrayList<String>();
        initDataInvoker();
    }

    @Override
    public void initView() {

        // Cleared so that the next onResume treats this freshly built view as unloaded and calls
        // onRefresh.
        attached = false;
        isLoading = false;
        pageNum = 1;
        loadingView = findViewById(R.id.mLoadingView);

        initStateView();
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateView("loading", false);
                onRefresh();
            }
        });
        mCatalogContentItemListView = (ExpandableListView) Utility.findViewById(mRootView, R.id.mCatalogContentItemListView);
        // Returning true consumes group taps, so users cannot collapse the groups that the data
        // callback expands.
        mCatalogContentItemListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mCatalogContentItemListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ArticleItem child = adaptor.getChild(groupPosition, childPosition);
                if (child != null) {
                    NewsItemClickUtils.OpenItemNewsHandle(getActivity(), child.getType(), child, catalogItem);
                }
                return false;
            }
        });

        mEmptyContent = findViewById(R.id.mEmptyContent);

        adaptor = new LiveAlbumNewsListAdaptor(getActivity());
        adaptor.setPlayClickListener(this);
        adaptor.setBaseExpandableListParents(groupLabel);
        adaptor.setBaseExpandableLisChilds(childGropData);
        // Explicit fragment arguments take priority over the bundle restored in onCreate; with
        // neither, catalogID and catalogItem stay null.
        if (getFragmentArguments() != null) {
            arguments = getFragmentArguments();
            catalogID = arguments.getString("id");
            catalogItem = arguments.getParcelable("catalog");
        } else if (arguments != null) {
            catalogID = arguments.getString("id");
            catalogItem = arguments.getParcelable("catalog");
        }
        adaptor.catalogItem = catalogItem;
        addLBSChosoeHeader(catalogItem);
        // addBanner then inserts the banner at index 0 of this same container, so it sits above
        // anything already inside it.
        mCatalogContentItemListView.addHeaderView(headerViewContainer);
        addBanner();
        componetContainer.componentListItemStyleAdaptor.catalogItem = catalogItem;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        mCatalogContentItemListView.setAdapter(adaptor);

        mEmptyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateView("loading", false);
                onRefresh();
            }
        });
    }


    //    初始化banner
    protected void addBanner() {
        int catalogStyle = 0;
        if (catalogItem != null) {
            catalogStyle = catalogItem.getCatalogStyle();
        }
        // A positive catalog style combined with the newslist_havebanner resource equal to "1"
        // disables the banner; every other case builds one.
        if (catalogStyle > 0 && HAVE_BANNER.equals(getActivity().getResources().getString(R.string.newslist_havebanner))) {
            haveBanner = false;
        } else {
            bannerData = new ArrayList<ArticleItem>();
            String banner_num;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()) != null) {
                banner_num = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getContent_list_banner();
            } else {
                banner_num = "3";
            }
            // An empty or missing count falls back to 3; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            maxBannerSize = TextUtils.isEmpty(banner_num) ? 3 : Integer.parseInt(banner_num);

            banner = new NetImageBannerX(getActivity());
            // Like the banner count above, the focus color is read only when the server config exists.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()) != null) {
                int color = Color.parseColor((AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor()));
                banner.currentFocusItemColor = color;
            }
            // The banner height scales with the screen width by the banner's own DefaultDelta
            // ratio.
            int height = (int) (getResources().getDisplayMetrics().widthPixels * banner.DefaultDelta);
            banner.defaultHeight = height;
            headerViewContainer.addView(banner, 0);
            banner.dotContainer.setVisibility(View.VISIBLE);
            banner.currentImage.setVisibility(View.GONE);
            haveBanner = true;
            banner.setOnItemClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataInvoker != null) {
            dataInvoker.destory();
            dataInvoker = null;
        }
        // Cleared along with the component container so that a recreated view goes through the
        // first-load path in onResume again.
        attached = false;
        if (componetContainer != null) {
            componetContainer.dispose();
        }
        componetContainer = null;
        if (mVideoListPlayerUtil != null)
            mVideoListPlayerUtil.onDestroy();
    }

    @Override
    public void onResume() {
        // The empty-tips text view is looked up once, before the base onResume runs.
        if (emptyTipsText == null) {
            emptyTipsText = (TextView) Utility.findViewById(mRootView, R.id.emptyTipsText);
        }
        super.onResume();
        // Only the first resume after initView triggers the initial load; later resumes just
        // resume the player.
        if (!attached) {
            attached = true;
            onRefresh();
        }
        // Resuming clears the leave flag that a banner tap sets before opening another page.
        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.setLeave(false);
            mVideoListPlayerUtil.getPlayer().adResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoListPlayerUtil != null)
            mVideoListPlayerUtil.getPlayer().pause();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment or making it invisible to the user stops playback, whereas onPause
        // only pauses the player.
        if (hidden && mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.stopPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {

            if (mVideoListPlayerUtil != null) {
                mVideoListPlayerUtil.stopPlay();
            }

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_ablum_list;
    }


    /**
     * True until the first onRefresh call, which always loads directly.
     */
    boolean isFirst = true;

    @Override
    public void onRefresh() {
        AppConfig appConfig = new AppConfig(getActivity());
        boolean lbsIsAutoPlay = appConfig.lbsIsAutoMode() && Utility.gpsIsOpen(getActivity());

        // After the first load, a catalog with an LBS item refreshes through LBSRefreshLocation
        // instead of doRefresh when auto mode is on and GPS is open.
        if (catalogItem != null && catalogItem.getLbsItem() != null && !isFirst && lbsIsAutoPlay) {
            new LBSRefreshLocation(this).start(getActivity());
        } else {
            isFirst = false;
            doRefresh();
        }

    }

    @Override
    public final void doRefresh() {
        super.doRefresh();
        // The isLoading guard drops refreshes while a request is in flight; the success callback
        // clears it again.
        if (!isLoading) {
            isLoading = true;
            pageNum = 1;
            if (mCatalogContentItemListView != null) {
                // Reads back the page-one JSON that the callback saved under catalogID, parsed as
                // ArticleListData.
                ArticleListData dataResult = CacheDataKt.readData(this, catalogID, ArticleListData.class);
                //缓存数据
                if (adaptor != null
                        && adaptor.getBaseExpandableLisChilds() != null
                        && adaptor.getBaseExpandableLisChilds().size() == 0
                        && dataCallback != null
                        && dataResult != null
                        && dataResult.articleList.size() > 0) {
                    // Cached data is replayed through the normal success path only when the list
                    // holds no children yet and the cache has articles, so a populated list is not
                    // overwritten before the network result arrives.
                    dataCallback.success(dataResult);
                }
                // The network request still follows, and its page-one result replaces whatever the
                // cache showed.
                getNewsListData();
            }
        }
    }

    protected void getNewsListData() {
        //LBS分类栏目 热键词获取直播间Id
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getLbsNavigateDataId())) {
            // The LBS navigate data id replaces catalogID for good, so later cache reads and
            // writes use it as well.
            catalogID = catalogItem.getLbsNavigateDataId();
        }
        // The page size is fixed at 20.
        dataInvoker.getLiveArticleListById(catalogID, pageNum, 20);
    }

    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isLoading = true;
            // pageNum is advanced before the request so the callback can tell appended pages
            // (pageNum above 1) from a reload.
            pageNum++;
            getNewsListData();
        }

    }


    @Override
    public void onPlayIcoClick(View rootView, ViewGroup container, ArticleItem item) {

        if (mVideoListPlayerUtil == null) {
            // The player util is bound to the list view and reused for every later play-icon tap.
            mVideoListPlayerUtil = new VideoListPlayerUtil(getActivity(), mCatalogContentItemListView);
        }
        // A non-empty goods id is passed as a flag for this item; tapping the player opens the
        // item's detail page with catalogID set as its parent id.
        mVideoListPlayerUtil.setPlayerContainer(rootView, container, !TextUtils.isEmpty(item.getGoodsID()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setParentId(catalogID);
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);
            }
        });
        // Concatenating with "" turns a null catalogID into the string "null".
        mVideoListPlayerUtil.setVideoDetail(catalogID + "", item);
    }


    protected void refreshBanner() {
        // An empty banner list clears the old banner items, so they match bannerData.
        if (!attached)
            return;
        banner.cleanAll();
        if (bannerData.size() == 0)
            return;
        // Each item contributes its logo, the text built by PayTipsUtilsKt.payTips with the pay
        // label size and radius, the default placeholder drawable and its type.
        for (ArticleItem item : bannerData) {
            banner.addItem(item.getLogo(),
                    PayTipsUtilsKt.payTips(item, getActivity(), getActivity().getResources().getString(R.string.pay_a_pei),
                            getActivity().getResources().getDimension(R.dimen.pay_label_size),
                            (int)getActivity().getResources().getDimension(R.dimen.pay_label_bgradius)),
                    AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), item.getType());
        }
        banner.updateLayout();
    }

    @Override
    public void onClick(NetImageBanner netImageBanner, int position, Object tag) {
        // The position indexes bannerData directly, matching the order in which refreshBanner
        // added the items.
        ArticleItem item = bannerData.get(position);
        item.setParentId(catalogID);
        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem);

        if (mVideoListPlayerUtil != null) {
            mVideoListPlayerUtil.stopPlay();
            // The leave flag is set here so that onResume can clear it when the user comes back.
            mVideoListPlayerUtil.setLeave(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putString("id", catalogID);
        outState.putParcelable("catalog", catalogItem);

        super.onSaveInstanceState(outState);
    }


    /**
     * Shares groupLabel, childGropData, bannerData and pageNum with the fragment, and changes
     * nothing while the adapter is null.
     */
    public class BaseAlbumListDataInvokeCallBack extends BaseDataInvokeCallBack<ArticleListData> {
        @Override
        public void success(ArticleListData result) {
            if (adaptor != null) {
                // Clearing isLoading first lets the next refresh or load-more start.
                isLoading = false;
                if (pageNum == 1) {
                    // Only page one is cached, as the raw response JSON text keyed by catalogID,
                    // which doRefresh reads back later.
                    CacheDataKt.saveData(LiveAlbumListFragment.this, catalogID, result.orginData + "");
                }
                JSONObject data = result.orginData.optJSONObject("data");
                // The float window is shown or hidden on every page according to the response's
                // data object.
                if (FloatButtonGroup.haveFloatField(data)) {
                    initFloatWin(data);
                } else {
                    hideFloatWin();
                }
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    if (adaptor.getBaseExpandableListParents() != null) {
                        adaptor.getBaseExpandableListParents().clear();
                    }
                    if (adaptor.getBaseExpandableLisChilds() != null) {
                        adaptor.getBaseExpandableLisChilds().clear();
                    }
                    componetContainer.updateComponent(result.componentItems);
                    childGropData.clear();
                    if (haveBanner) {
                        bannerData.clear();
                        // The banner count is the smaller of maxBannerSize and the article count;
                        // with 5 articles and a maximum of 3, the first 3 move into bannerData and
                        // 2 remain for the video group.
                        int timesBannerSize = result.articleList.size() >= maxBannerSize ? maxBannerSize : result.articleList.size();
                        for (int i = 0; i < timesBannerSize; i++) {
                            bannerData.add(result.articleList.remove(0));
                        }
                        refreshBanner();
                    }
                }
                String label;
                List<ArticleItem> listLabelData;
                label = getResources().getString(R.string.livealbum_video);
                // The label list is rebuilt from this response alone on every page, always
                // starting with the video group.
                groupLabel.clear();
                groupLabel.add(label);
                // Page one replaces the video list while later pages append to it; page 2's 20
                // articles grow a 20-item list to 40.
                if (childGropData.containsKey(label) && pageNum != 1) {
                    listLabelData = childGropData.get(label);
                    listLabelData.addAll(result.articleList);
                } else {
                    childGropData.put(label, result.articleList);
                }

                if (result.audioList.size() > 0) {
                    label = getResources().getString(R.string.livealbum_audio);
                    groupLabel.add(label);
                    if (childGropData.containsKey(label) && pageNum != 1) {
                        listLabelData = childGropData.get(label);
                        listLabelData.addAll(result.audioList);
                    } else {
                        childGropData.put(label, result.audioList);
                    }

                    // Any audio items end paging, whatever result.more says.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (result.more) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                adaptor.setBaseExpandableListParents(groupLabel);
                adaptor.setBaseExpandableLisChilds(childGropData);
                adaptor.groupOpend = result.isOpenedGroup();
                adaptor.notifyDataSetChanged();
                closeStateView();
                if (childGropData.size() == 0 && result.componentItems.size() == 0) {
                    showStateView("noContent", false);
                }

                //展开分组
                for (int i = 0; i < adaptor.getGroupCount(); i++) {
                    // Only groups with children are expanded; empty groups stay collapsed.
                    if (adaptor.getChildrenCount(i) > 0) {
                        mCatalogContentItemListView.expandGroup(i);
                    }
                }
            }
        }

        @Override
        public void fault(Object message) {
            super.fault(message);
            // The network state view replaces the list, and tapping the loading or empty view
            // shows the loading state and refreshes again.
            showStateView("network", false);
        }
    }

}
