/*
 * Shows a community feed: a three-column grid of topics sits as a header above a paged list of
 * posts, and both are loaded through JHHttpRequest with this fragment as the callback. Requests
 * are tagged 1 for topics and 2 for posts, and dataBack routes each reply by that tag.
 * Pull-to-refresh and a logout broadcast reset mCurIndex to 1 and reload both. Load-more
 * increments mCurIndex only when the last post reply reported a next page. A page-1 reply rebuilds
 * the list adapter and its header, while later pages append to mListDataList in place. Sharing
 * first stores a post, and then the share-target callback builds the share payload from it.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCommunityPostDetailActivity;
import com.example.circleandburst.activity.JHHotDiscussActivity;
import com.example.circleandburst.adapter.JHCommunityMainHotAdapter;
import com.example.circleandburst.adapter.JHCommunityMainMyAdapter;
import com.example.circleandburst.bean.JHCommunityMainHotBean;
import com.example.circleandburst.bean.JHCommunityMainMyBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.recycler.BaseDecoration;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JHCommunityMainFragment extends JHABaseFragment {

    /**
     * Topic records from the latest topic reply. initHeader reads this field when it builds the
     * grid adapter, so it is null until the first topic reply has arrived.
     */
    private List<JHCommunityMainHotBean.DataBean.PageRecordsBean> mPageBean;
    private RecyclerView mRecyclerView;
    /**
     * The 1-based page number sent as pageNumber. It is reset to 1 on refresh and on logout, and
     * dataBack compares it with 1 to choose between replacing and appending.
     */
    private int mCurIndex = 1;
    /**
     * Posts per page, sent as pageSize. The topic request sends its own fixed value of 6 instead.
     */
    private int mPageSize = 6;
    private boolean mIsShowLoading = true;
    private JHCommunityMainMyAdapter mListAdapter;
    /**
     * The backing list shared by every list adapter built in dataBack. It is cleared and refilled
     * rather than replaced, so pages appended to it show through notifyDataSetChanged.
     */
    private List<JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean> mListDataList;
    /**
     * The last post-page reply. Its hasNextPage flag decides whether load-more asks for another
     * page.
     */
    private JHCommunityMainMyBean.DataBean.PageResultBean mEntity;
    private JHCommunityMainHotAdapter mGridAdapter;
    private RecyclerView mHot;
    /**
     * The post whose share control was tapped, kept until the share-target callback reads it.
     */
    private JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean mCurShareBean;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Registered at most once per fragment instance, because onCreateView checks it for null.
     */
    private LogoutReceiver mLogoutReceiver;

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both requests go out before the view is inflated. dataBack later fills mRefreshLayout,
        // mRecyclerView and mListDataList, which initView sets up below.
        requestHotDiscuss();
        requestMyPost();
        // onCreateView can run again when the view is recreated. The null check keeps a single
        // receiver registration, which onDestroy releases.
        if (mLogoutReceiver == null) {
            IntentFilter filter = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, filter);
        }
        View view = inflater.inflate(R.layout.jh_fragment_community_main, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, which matches the single registration per instance.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {
        // mCurShareBean is set by the post overload of onClickShare before the share dialog opens.
        // If it was never set, only a toast is shown.
        if (mCurShareBean != null) {
            SocialShareInfo socialShareInfo = new SocialShareInfo();
            socialShareInfo.shareUrl = mCurShareBean.getShareUrl();
            // The post's first image becomes the share image. A post with a null or empty image
            // list falls back to a fixed default picture.
            if (mCurShareBean.getImgList() != null && mCurShareBean.getImgList().size() > 0) {
                socialShareInfo.imageUrl = mCurShareBean.getImgList().get(0);
            } else {
                socialShareInfo.imageUrl = "http://images.example/default_avatar.jpg";
            }
            socialShareInfo.shareTitle = mCurShareBean.getTitle();
            socialShareInfo.shareContent = mCurShareBean.getContent();
            // Passes the picked grid item's type, together with the built info, to
            // SocialShareControl.
            SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);
        } else {
            showToast("帖子信息获取失败");
        }
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.rv_my_dynamic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(BaseDecoration.create(getResources().getColor(R.color.jh_gray_light), 1));
        // A fresh list is made for each view, and dataBack builds its adapters over it.
        mListDataList = new ArrayList<>();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh returns to page 1, so dataBack clears the list before adding the reply.
                mCurIndex = 1;
                requestHotDiscuss();
                requestMyPost();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mEntity is the previous page's reply, so this flag describes the page already
                // shown. For example, after page 2 reports a next page, this call asks for page 3.
                if (mEntity != null && mEntity.isHasNextPage()) {
                    mCurIndex++;
                    requestMyPost();
                    // Closes the load-more animation after 1000 ms. The no-more-data flag comes
                    // from the previous reply, because the new one has not arrived yet.
                    mRefreshLayout.finishLoadMore(1000, true, !mEntity.isHasNextPage());
                } else {
                    mRefreshLayout.finishLoadMore();
                    showToast("已经是最后一页了");
                }
            }
        });

    }

    /**
     * Called on each adapter rebuild, so every call inflates a new header view and grid adapter
     * and attaches them as that adapter's header.
     */
    private void initHeader(JHCommunityMainMyAdapter adapter) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jh_community_header, null);
        mHot = view.findViewById(R.id.rv_hot);
        // Lays the topics out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mHot.setLayoutManager(layoutManager);
        mHot.addItemDecoration(BaseDecoration.create(getResources().getColor(R.color.jh_white), 20));
        // Takes mPageBean as it is when this runs. It is null if the topic reply has not yet
        // arrived, and a later topic reply then passes its data to this adapter.
        mGridAdapter = new JHCommunityMainHotAdapter(R.layout.jh_item_community_main_hot, mPageBean);
        mHot.setAdapter(mGridAdapter);
        mGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a topic opens JHHotDiscussActivity with the topic's circleHotId under
                // the key discuss_hot_id.
                JHCommunityMainHotBean.DataBean.PageRecordsBean bean = mGridAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("discuss_hot_id", bean.getCircleHotId());
                openActivity(JHHotDiscussActivity.class, bundle);
            }
        });
        adapter.addHeaderView(view);
    }

    /**
     * Reloads topics and the first page of posts. The logout receiver calls this.
     */
    private void initData() {
        mCurIndex = 1;
        requestHotDiscuss();
        requestMyPost();
    }

    /**
     * Called on an item-child click. It stores the post so the JHShareGridBean overload can read
     * it once a share target is picked, then opens the inherited share dialog.
     */
    public void onClickShare(JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean) {
        mCurShareBean = bean;
        showShareDialog();
    }

    /**
     * 话题
     */
    private void requestHotDiscuss() {
        // groupId is read from preferences and scopes both the topic and the post requests.
        String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "6");
        params.put("pageNumber", "1");
        params.put("groupId", groupId);
        // Tag 1 routes the reply to the topic branch of dataBack. This request always asks for
        // page 1 with 6 topics.
        JHHttpRequest.getInstance(getContext()).requestHotDiscuss(this, params, 1);
    }

    /**
     * 我的帖子
     */
    private void requestMyPost() {
        String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
        HashMap<String, String> map = new HashMap<>();
        // An empty user id is sent as nowId 0; any other id is sent as it is.
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            map.put("nowId", "0");
        } else {
            map.put("nowId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
        }
        map.put("pageSize", mPageSize + "");
        map.put("pageNumber", mCurIndex + "");
        map.put("groupId", groupId);
        // Only the post request shows the loading indicator.
        showLoading();
        // Tag 2 routes the reply to the post branch of dataBack.
        JHHttpRequest.getInstance(getContext()).requestMyPost(this, map, 2);
    }


    @Override
    public void dataBack(String json, int order) {
        super.dataBack(json, order);
        switch (order) {
            case 1:
                JHCommunityMainHotBean bean = null;
                try {
                    // If parsing fails, bean stays null and the reply is dropped after the stack
                    // trace is printed.
                    bean = JSONObject.parseObject(json, JHCommunityMainHotBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finishRefresh is reached only when topic records were parsed.
                if (bean != null && bean.getData() != null && bean.getData().getPageRecords() != null) {
                    mPageBean = bean.getData().getPageRecords();
                    // The grid adapter exists only once a post reply has built a header. Before
                    // that, a later initHeader call picks up mPageBean.
                    if (mGridAdapter != null) {
                        mGridAdapter.setNewData(mPageBean);
                    }
                    mRefreshLayout.finishRefresh();
                }
                break;
            case 2:
                JHCommunityMainMyBean myBean = null;
                try {
                    myBean = JSONObject.parseObject(json, JHCommunityMainMyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (myBean != null && myBean.getData() != null && myBean.getData().getPageResult() != null) {
                    mEntity = myBean.getData().getPageResult();
                    if (mEntity.getPageRecords() != null && mEntity.getPageRecords().size() > 0) {
                        // A page-1 reply replaces the list. For example, a refresh while 10 posts
                        // are shown, answered with 6 records, leaves 6 posts.
                        if (mCurIndex == 1) {
                            mListDataList.clear();
                        }
                        mListDataList.addAll(mEntity.getPageRecords());
                        // Appends on page 2 and later only refresh the adapter already on screen,
                        // which keeps the scroll position and the existing header.
                        if (mCurIndex > 1 && mListAdapter != null && mRecyclerView.getAdapter() == mListAdapter) {
                            mListAdapter.notifyDataSetChanged();
                            break;
                        }
                        // A new adapter is built and attached for page 1 or a new view, which
                        // moves the list back to the top; later pages notify the shown adapter.
                        mListAdapter = new JHCommunityMainMyAdapter(R.layout.jh_item_community_main_my, mListDataList);
                        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping a post opens the post detail screen with the post's
                                // circleHotPostId under the key hot_post_id.
                                JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean = mListAdapter.getItem(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("hot_post_id", bean.getCircleHotPostId());
                                openActivity(JHCommunityPostDetailActivity.class, bundle);
                            }
                        });
                        // Every item-child click is treated as a share request for that row's
                        // post.
                        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean = mListAdapter.getItem(position);
                                onClickShare(bean);
                            }
                        });
                        // The header is added before setAdapter, so it appears in the first layout
                        // pass.
                        initHeader(mListAdapter);
                        mRecyclerView.setAdapter(mListAdapter);
                    } else {
                        // A reply with a null or empty record list, on any page, empties the list
                        // and shows a new adapter with only the header. This adapter gets no click
                        // listeners.
                        mListDataList.clear();
                        if (mEntity.getPageRecords() != null) {
                            mListDataList.addAll(mEntity.getPageRecords());
                        }
                        mListAdapter = new JHCommunityMainMyAdapter(R.layout.jh_item_community_main_my, mListDataList);
                        initHeader(mListAdapter);
                        mRecyclerView.setAdapter(mListAdapter);
                    }

                }
                break;
        }
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A logout broadcast reloads page 1, so the nowId sent matches the current user state.
            initData();
        }
    }


}
