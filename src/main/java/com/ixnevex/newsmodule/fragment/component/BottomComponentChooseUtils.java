/*
 * Fills an expandable list under a component container with one catalog's articles or album
 * entries, driven by local broadcasts that carry a catalog item. onReceive sends a catalog of type
 * "9" to removeListDataAddWebView, which empties the list and shows a web view footer, and sends
 * every other type to updateData. updateData resets the adapter and paging, picks a news or album
 * loader and requests page 1. The loader callbacks write groups and children into the adapter,
 * replace the container's inserted components and expand non-empty groups. loadMore requests the
 * next page behind the isLoading flag; after dispose, updates, page requests, clicks and callbacks
 * return early.
 */
package com.ixnevex.newsmodule.fragment.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.pelrelia.view.XSmartRefreshLayout;
import com.ixnevex.model.baoliao.list.list.BaoNiaoListItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.AlbumListData;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.newsmodule.fragment.video.vod.VideoListPlayerUtil;
import com.ixnevex.newsmodule.utils.AlbumListDataInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;
import com.ixnevex.newsmodule.view.ComponentContainer;
import com.ixnevex.newsmodule.view.FooterWebView;
import com.ixnevex.newsmodule.view.TableComponentContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BottomComponentChooseUtils extends BroadcastReceiver implements ExpandableListView.OnChildClickListener {
    ComponentContainer componentContainer;

    /**
     * Gets a new adapter on each full reset and has every non-empty group expanded after a load;
     * its child clicks come to onChildClick.
     */
    ExpandableListView xRefreashListView;

    /**
     * Set from outside and used only for the web view footer: one footer is treated as the
     * baseline, so a second one is added only when exactly one exists and removed when more than
     * one exist.
     */
    public ExpandableListView mCatalogContentItemListView;

    public VideoListPlayerUtil mVideoListPlayerUtil;

    /**
     * Set once by dispose and never cleared, so a disposed instance cannot be reused.
     */
    boolean isDisposed = false;

    XSmartRefreshLayout refreshLayout;

    /**
     * Page sent to the loaders: reset to 1 by updateData, raised by loadMore, lowered again by a
     * failed call. Callbacks treat 1 or less as "replace the list" and anything higher as
     * "append".
     */
    int pageIndex = 1;
    int perPage = 15;

    boolean isGroupMode = false;

    Context context;

    /**
     * Only needed for its fragment manager when the web view footer is set up; while null,
     * removeListDataAddWebView stops before building the footer.
     */
    public FragmentActivity activity;

    /**
     * Replaced by updateData and nulled by dispose; both success callbacks return when it is null.
     */
    public ComponentExpandNewsListAdaptorX newsListItemStyleAdaptor;

    NewsListDataInvoker newsListDataInvoker;

    /**
     * 目录对象
     */
    public CatalogItem catalogItem;

    //子内容是否开启数据刷新机制
    boolean isHandTrigger;

    //当前是否正在处于刷新动作
    boolean isLoading;
    /**
     * Created lazily and reused across type "9" catalogs; updateData detaches it when it is
     * attached.
     */
    FooterWebView footerWebView;

    /**
     * Handed to each adapter when it is created, so it must be set before updateData builds one to
     * take effect.
     */
    public PlayClickListener playClickListener;

    /**
     * The only broadcast action this receiver is registered for, checked again in onReceive.
     */
    public final String CHOOSE_CPNAV;

    /**
     * 插入的自定义内容区域索引，取出仅为table区域的索引
     */
    int endTabIndex = -1;

    /**
     * Registers for broadcasts at once, so dispose must be called to unregister; until then every
     * matching broadcast reaches onReceive.
     */
    public BottomComponentChooseUtils(XSmartRefreshLayout refreshLayout, Context context, ExpandableListView xRefreashListView,
                                      String CHOOSE_CPNAV, ComponentContainer componentContainer) {
        this.CHOOSE_CPNAV = CHOOSE_CPNAV;
        this.refreshLayout = refreshLayout;
        this.context = context;
        //注册广播
        IntentFilter intent = new IntentFilter();
        intent.addAction(CHOOSE_CPNAV);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intent);
        this.xRefreashListView = xRefreashListView;
        this.componentContainer = componentContainer;

        //注册列表点击
        xRefreashListView.setOnChildClickListener(this);
        // Returning true consumes group taps, so users cannot collapse the groups that the
        // callbacks expand.
        xRefreashListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return true;
            }
        });
    }


    /**
     * Called from onReceive with a non-null item whose catid is non-empty, which the request below
     * relies on.
     */
    public void updateData(CatalogItem catalogItem) {
        if (isDisposed) return;
        this.catalogItem = catalogItem;

        boolean isAlbum = false;
        // Catalog type "16" selects the album loader, here and in loadMore; every other type uses
        // the news loader.
        if (catalogItem != null && "16".equals(catalogItem.getCatalog_type()))
            isAlbum = true;

        //把即将移除的webview注销掉
        if (footerWebView != null && mCatalogContentItemListView.getFooterViewsCount() > 1) {
            mCatalogContentItemListView.removeFooterView(footerWebView);
        }

        // The old adapter survives only when the broadcast set isHandTrigger and an adapter
        // exists; otherwise its lists are emptied and a new one replaces it.
        if (newsListItemStyleAdaptor == null || !isHandTrigger) {
            if (newsListItemStyleAdaptor != null) {
                if (newsListItemStyleAdaptor.getBaseExpandableLisChilds() != null) {
                    newsListItemStyleAdaptor.getBaseExpandableLisChilds().clear();
                }
                if (newsListItemStyleAdaptor.getBaseExpandableListParents() != null) {
                    newsListItemStyleAdaptor.getBaseExpandableListParents().clear();
                }
            }

            // The LinkedHashMap keeps children in the order their group titles are put, matching
            // the parent list order.
            newsListItemStyleAdaptor = new ComponentExpandNewsListAdaptorX(new ArrayList(), new LinkedHashMap(), context, playClickListener);
            xRefreashListView.setAdapter(newsListItemStyleAdaptor);
        }

        // The adapter gets the catalog only when its type is non-empty.
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            newsListItemStyleAdaptor.catalogItem = this.catalogItem;
            newsListItemStyleAdaptor.setCatalogItem();
        }

        // Paging restarts and the loaders held from the previous catalog are destroyed and dropped
        // before the new request is made.
        pageIndex = 1;
        if (newsListDataInvoker != null) {
            newsListDataInvoker.destory();
            newsListDataInvoker = null;
        }
        if (albumListDataInvoker != null) {
            albumListDataInvoker.destory();
            albumListDataInvoker = null;
        }

        // Ends as the index of the last TableComponentContainer child, or -1 if there is none;
        // with children [A, Table, B, Table] it is 3.
        endTabIndex = -1;
        for (int i = 0; i < componentContainer.getChildCount(); i++) {
            View child = componentContainer.getChildAt(i);
            if (child instanceof TableComponentContainer) {
                endTabIndex = i;
            }
        }

        if (!isAlbum) {
            newsListDataInvoker = new NewsListDataInvoker(new NormalNewsListDataInvoke());
            newsListDataInvoker.getArticleListById(catalogItem.getCatid(), pageIndex, perPage);
        } else {
            albumListDataInvoker = new AlbumListDataInvoker(new AlbumListCallBack());
            albumListDataInvoker.getArticleListById(catalogItem.getCatid(), pageIndex, perPage);
        }
        //当切换频道时,需要停止播放
        componentContainer.stopWindows();
        componentContainer.stopUpSmallVideoUi();//当切换频道时,停止上浮小视频
    }

    /**
     * 清除数据添加webview到最底部
     */
    public void removeListDataAddWebView(CatalogItem data) {
        // Runs for type "9" catalogs: clears the adapter's data and components, stops loaders and
        // playback, then shows the catalog in a web view footer instead of a list.
        if (isDisposed) return;
        catalogItem = data;
        if (newsListItemStyleAdaptor != null) {
            if (newsListItemStyleAdaptor.getBaseExpandableLisChilds() != null) {
                newsListItemStyleAdaptor.getBaseExpandableLisChilds().clear();
            }
            if (newsListItemStyleAdaptor.getBaseExpandableListParents() != null) {
                newsListItemStyleAdaptor.getBaseExpandableListParents().clear();
            }
        }

        if (newsListDataInvoker != null) {
            newsListDataInvoker.destory();
            newsListDataInvoker = null;
        }

        if (albumListDataInvoker != null) {
            albumListDataInvoker.destory();
            albumListDataInvoker = null;
        }

        componentContainer.clearInsertComponent();

        endTabIndex = -1;
        for (int i = 0; i < componentContainer.getChildCount(); i++) {
            View child = componentContainer.getChildAt(i);
            if (child instanceof TableComponentContainer) {
                endTabIndex = i;
            }
        }
        //当列表切换到其他频道时,需要停止播放
        componentContainer.stopWindows();
        componentContainer.stopUpSmallVideoUi();//当切换频道时,停止上浮小视频
        // Data and playback are already cleared at this point, so missing views only skip the
        // footer.
        if (mCatalogContentItemListView == null || activity == null) return;
        // Marks no more data so pulling up does not page a catalog that has no list.
        refreshLayout.finishLoadMoreWithNoMoreData();

        if (footerWebView == null)
            footerWebView = new FooterWebView(context);
        footerWebView.setCatalogData(data, activity.getSupportFragmentManager());

        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        footerWebView.mCatalogContentItemListView = mCatalogContentItemListView;
        footerWebView.setLayoutParams(layoutParams);
        // Adding only when exactly one footer exists keeps repeated type "9" broadcasts from
        // stacking web views.
        if (mCatalogContentItemListView.getFooterViewsCount() == 1)
            mCatalogContentItemListView.addFooterView(footerWebView);

        // Refreshes the now-empty adapter so the cleared rows disappear.
        if (newsListItemStyleAdaptor != null)
            newsListItemStyleAdaptor.notifyDataSetChanged();
    }


    /**
     * Idempotent: a second call returns early. Context is nulled after unregistering, so the
     * callbacks, which read context, must check isDisposed first, as they do.
     */
    public void dispose() {
        if (isDisposed) return;
        isDisposed = true;
        if (newsListDataInvoker != null)
            newsListDataInvoker.destory();
        if (albumListDataInvoker != null)
            albumListDataInvoker.destory();
        albumListDataInvoker = null;
        newsListDataInvoker = null;
        newsListItemStyleAdaptor = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        context = null;
    }


    /**
     * On failure the loading flag is cleared, so loadMore can run again, and a page that
     * loadMore advanced to is rolled back, so a retry asks for the same page.
     */
    abstract class BaseCall<T> implements DataInvokeCallBack<T> {
        /**
         * Example: loadMore raised pageIndex from 2 to 3 and the call fails, so it goes back to 2
         * and the next loadMore asks for 3 again; at page 1 it stays 1.
         */
        @Override
        public void fault(Object info) {
            if (isDisposed) return;
            isLoading = false;
            if (pageIndex > 1)
                pageIndex--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Handles the news loader's pages for all non-album catalogs, including the live album type
     * "6".
     */
    class NormalNewsListDataInvoke extends BaseCall<ArticleListData> {

        @Override
        public void success(ArticleListData data) {
            // Stops the refresh and load-more indicators before the list is rebuilt.
            if (isDisposed || newsListItemStyleAdaptor == null) return;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            if (catalogItem != null) {
                // In type "7" catalogs every non-ad item becomes an ACTIVITY that is not linked
                // news, which changes how onChildClick opens it.
                if ("7".equals(catalogItem.getCatalog_type())) {
                    for (ArticleItem articleItem : data.articleList) {
                        if (articleItem.getType() != NewsType.ADV_ITEM) {
                            articleItem.setLinkNews(false);
                            articleItem.setType(NewsType.ACTIVITY);
                        }
                    }
                } else if ("36".equals(catalogItem.getCatalog_type())) {
                    // In type "36" catalogs each item's origin data is parsed from its string form
                    // into a BaoNiaoListItem kept as its extend field; an item that fails to parse
                    // stays in the list without one.
                    for (ArticleItem articleItem : data.articleList) {
                        try {
                            BaoNiaoListItem baoNiaoListItem =  JSON.parseObject(articleItem.orginDataObject + "", BaoNiaoListItem.class);
                            articleItem.setExtendField(baoNiaoListItem);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Applied before the groups are built so the adapter knows whether groups start open.
            newsListItemStyleAdaptor.setGroupOpend(data.isOpenedGroup());
            if (pageIndex <= 1)
                newsListItemStyleAdaptor.clear();


            // Type "6" builds two groups, video from articleList and audio from audioList. The
            // child map is cleared first, so after this each title maps to this response's lists,
            // and paging is then switched off.
            if (catalogItem != null && "6".equals(catalogItem.getCatalog_type())) {
                //直播专辑列表注入列表
                newsListItemStyleAdaptor.getBaseExpandableLisChilds().clear();
                String liveAlbumTitle = context.getResources().getString(R.string.livealbum_video);
                newsListItemStyleAdaptor.getBaseExpandableListParents().add(liveAlbumTitle);
                if (newsListItemStyleAdaptor.getBaseExpandableLisChilds().containsKey(liveAlbumTitle) && pageIndex != 1) {
                    List<Parcelable> liveAlbumTitleList = (List<Parcelable>) newsListItemStyleAdaptor.getBaseExpandableLisChilds().get(liveAlbumTitle);
                    liveAlbumTitleList.addAll(data.articleList);
                } else {
                    newsListItemStyleAdaptor.getBaseExpandableLisChilds().put(liveAlbumTitle, data.articleList);
                }

                liveAlbumTitle = context.getResources().getString(R.string.livealbum_audio);
                newsListItemStyleAdaptor.getBaseExpandableListParents().add(liveAlbumTitle);
                if (newsListItemStyleAdaptor.getBaseExpandableLisChilds().containsKey(liveAlbumTitle) && pageIndex != 1) {
                    List<Parcelable> liveAlbumTitleList = (List<Parcelable>) newsListItemStyleAdaptor.getBaseExpandableLisChilds().get(liveAlbumTitle);
                    liveAlbumTitleList.addAll(data.audioList);
                } else {
                    newsListItemStyleAdaptor.getBaseExpandableLisChilds().put(liveAlbumTitle, data.audioList);
                }

                refreshLayout.finishLoadMoreWithNoMoreData();
                newsListItemStyleAdaptor.setGroupOpend(data.isOpenedGroup());
            } else {
                //正常的新闻列表注入列表处理
                newsListItemStyleAdaptor.getBaseExpandableListParents().clear();
                String catalogTitle = "key";
                newsListItemStyleAdaptor.getBaseExpandableListParents().add(catalogTitle);

                // The response's more flag decides whether the list may page further.
                if (data.more)
                    refreshLayout.finishLoadMore();
                else
                    refreshLayout.finishLoadMoreWithNoMoreData();

                // Page 1 replaces the group's items; a later page appends to them, or creates the
                // group if it is missing.
                if (pageIndex <= 1) {
                    newsListItemStyleAdaptor.getBaseExpandableLisChilds().clear();
                    newsListItemStyleAdaptor.getBaseExpandableLisChilds().put(catalogTitle, data.articleList);
                } else {
                    List<ArticleItem> articleList = (List<ArticleItem>) newsListItemStyleAdaptor.getBaseExpandableLisChilds().get(catalogTitle);
                    if (articleList == null) {
                        newsListItemStyleAdaptor.getBaseExpandableLisChilds().put(catalogTitle, data.articleList);
                    } else {
                        articleList.addAll(data.articleList);
                    }
                }
            }

            // Components inserted into the container are replaced with the ones in this response
            // on every page.
            componentContainer.clearInsertComponent();
            componentContainer.insertComponent(data.componentItems);

            newsListItemStyleAdaptor.notifyDataSetChanged();
            // Expands each group with children; with group taps consumed, they stay expanded.
            for (int i = 0; i < newsListItemStyleAdaptor.getGroupCount(); i++) {
                if (newsListItemStyleAdaptor.getChildrenCount(i) > 0)
                    xRefreashListView.expandGroup(i);
            }
            // Cleared last, after the list has been rebuilt, so loadMore can request the next
            // page.
            isLoading = false;
        }
    }


    /**
     * Held only for album catalogs (type "16"); destroyed on each reset and by dispose.
     */
    AlbumListDataInvoker albumListDataInvoker;

    /**
     * Fills album catalogs with two groups, video and audio, from each response and switches
     * paging off, so one page holds the whole album.
     */
    class AlbumListCallBack extends BaseCall<AlbumListData> {

        @Override
        public void success(AlbumListData data) {
            // Exits when disposed or when the adapter is gone.
            if (isDisposed || newsListItemStyleAdaptor == null) return;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageIndex <= 1)
                newsListItemStyleAdaptor.clear();

            if (catalogItem != null && "16".equals(catalogItem.getCatalog_type())) {
                //点播专辑列表注入列表
                newsListItemStyleAdaptor.getBaseExpandableLisChilds().clear();
                String videoTitle = context.getResources().getString(R.string.vodalbum_video);
                newsListItemStyleAdaptor.getBaseExpandableListParents().add(videoTitle);
                newsListItemStyleAdaptor.getBaseExpandableLisChilds().put(videoTitle, data.videoList);
                videoTitle = context.getResources().getString(R.string.vodalbum_audio);
                newsListItemStyleAdaptor.getBaseExpandableListParents().add(videoTitle);
                newsListItemStyleAdaptor.getBaseExpandableLisChilds().put(videoTitle, data.audioList);

                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            newsListItemStyleAdaptor.setGroupOpend(data.isOpenedGroup());
            componentContainer.clearInsertComponent();
            componentContainer.insertComponent(data.componentItems);

            newsListItemStyleAdaptor.notifyDataSetChanged();

            for (int i = 0; i < newsListItemStyleAdaptor.getGroupCount(); i++) {
                if (newsListItemStyleAdaptor.getChildrenCount(i) > 0)
                    xRefreashListView.expandGroup(i);
            }

            isLoading = false;
        }
    }

    /**
     * Stops list video before opening the child. Articles are routed by their type and catalogs by
     * their style, with the current catalog passed along. Returns false in every case.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (newsListItemStyleAdaptor == null || isDisposed)
            return false;

        //点击时停止视频播放
        if (mVideoListPlayerUtil != null)
            mVideoListPlayerUtil.stopPlay();

        Parcelable items = newsListItemStyleAdaptor.getChild(groupPosition, childPosition);
        if (items != null) {
            if (items instanceof ArticleItem)
                NewsItemClickUtils.OpenItemNewsHandle(context, ((ArticleItem) items).getType(), items, catalogItem);
            else if (items instanceof CatalogItem)
                NewsItemClickUtils.OpenItemNewsHandle(context, ((CatalogItem) items).getCatalogStyle(), items, catalogItem);
        }
        return false;
    }

    /**
     * 分页-下一页方法
     */
    public void loadMore() {
        if (isDisposed || isLoading)
            return;
        isLoading = true;
        pageIndex++;

        if (catalogItem == null)
            return;

        boolean isAlbum = false;
        if (catalogItem != null && "16".equals(catalogItem.getCatalog_type()))
            isAlbum = true;

        // Uses the same loader choice as updateData, so a catalog's pages all come from one kind
        // of loader.
        if (!isAlbum) {
            newsListDataInvoker = new NewsListDataInvoker(new NormalNewsListDataInvoke());
            newsListDataInvoker.getArticleListById(catalogItem.getCatid(), pageIndex, perPage);
        } else {
            albumListDataInvoker = new AlbumListDataInvoker(new AlbumListCallBack());
            albumListDataInvoker.getArticleListById(catalogItem.getCatid(), pageIndex, perPage);
        }
    }

    /**
     * isHandTrigger is read from every matching broadcast before the item is checked. An item that
     * is missing or has an empty catid is ignored; type "9" goes to the web view path and all
     * other types to updateData.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CHOOSE_CPNAV.equals(intent.getAction())) {
            isHandTrigger = intent.getBooleanExtra("isHandTrigger", false);
            CatalogItem data = intent.getParcelableExtra("data");
            if (data == null || TextUtils.isEmpty(data.getCatid()))
                return;
            if ("9".equals(data.getCatalog_type())) {
                removeListDataAddWebView(data);
            } else {
                updateData(data);
            }
        }
    }
}
