/*
 * Shows the posts of one hot topic, whose id comes from the arguments under HOT_ID, under a header
 * with the topic's image, title and counts. requestMyPost sends page mCurIndex of mPageSize posts;
 * dataBack fills the header, replaces or appends the list, and switches between the list and an
 * error layout. Refresh, a "logout_receiver" broadcast and a successful follow change each reload
 * from page 1, and load-more moves on only when the last page reported a next page. The public
 * onClickShare(PageRecordsBean) stores a post and opens the share dialog, whose pick later arrives
 * in onClickShare(JHShareGridBean); onClickFollow sends a follow change. Replies reach dataBack by
 * order code: 2 for the list, 4 for follow changes.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCommunityPostDetailActivity;
import com.example.circleandburst.activity.JHHotPublishPostActivity;
import com.example.circleandburst.adapter.JHCommunityHotPostAdapter;
import com.example.circleandburst.bean.JHCommunityMainMyBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JHCommunityHotDiscussFragment extends JHABaseFragment {

    private ViewHolder mViewHolder;
    private JHCommunityHotPostAdapter mListAdapter;
    private List<JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean> mListDataList;
    /**
     * Paging part of the latest list response; its next-page flag decides whether load-more
     * requests another page.
     */
    private JHCommunityMainMyBean.DataBean.PageResultBean mEntity;

    public static final String HOT_ID = "discuss_hot_id";
    private String mHotId;
    /**
     * 1-based page number; it drops back to 1 on refresh, broadcast or successful follow change so
     * the next response replaces the list.
     */
    private int mCurIndex = 1;
    private int mPageSize = 6;
    /**
     * Post chosen by the last call to onClickShare(PageRecordsBean); the share dialog's callback
     * reads it, and nothing here clears it.
     */
    private JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean mCurShareBean;
    private LogoutReceiver mLogoutReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registered when the view is created and released in onDestroy, so the broadcast can
        // trigger reloads for that whole span.
        IntentFilter logoutFilter = new IntentFilter("logout_receiver");
        mLogoutReceiver = new LogoutReceiver();
        BroadCastManager.getInstance().registerReceiver(getContext(),mLogoutReceiver,logoutFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1 so that the response replaces the list.
            mCurIndex = 1;
            requestMyPost();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(getContext(),mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_hot_discuss;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        mCurIndex = 1;
        requestMyPost();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // With no list response yet, mEntity is null and load-more ends with the same last-page
        // toast as when no next page is reported.
        if(mEntity!=null){
            if(mEntity.isHasNextPage()){
                mCurIndex++;
                requestMyPost();
            }else{
                getRefresh().finishLoadMore();
                showToast("已经是最后一页了");
            }
        }else{
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {
        // A post must have been chosen first; otherwise only a toast is shown and nothing is
        // shared.
        if(mCurShareBean!=null){
            //这里需要自己根据需求传递实体信息
            SocialShareInfo socialShareInfo = new SocialShareInfo();
            socialShareInfo.shareUrl=mCurShareBean.getShareUrl();
            // The post's first image becomes the share picture; a post with no images falls back
            // to a fixed default image address.
            if(mCurShareBean.getImgList()!=null&&mCurShareBean.getImgList().size()>0){
                socialShareInfo.imageUrl=mCurShareBean.getImgList().get(0);
            }else{
                socialShareInfo.imageUrl="http://images.example/share_default.jpg";
            }
            socialShareInfo.shareTitle=mCurShareBean.getTitle();
            socialShareInfo.shareContent=mCurShareBean.getContent();
            // bean.getType() carries the share target picked in the dialog.
            SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);
        }else{
            showToast("帖子信息获取失败");
        }
    }

    @Override
    public void onClickImRight() {
        // The right title-bar icon, given the publish drawable in initView, opens the post
        // publishing screen.
        openActivity(JHHotPublishPostActivity.class);
    }

    private void initView() {
        getTvTitle().setText("热门讨论");
        getImRight().setImageResource(R.drawable.quanzi_nav_fabu);
        mViewHolder = new ViewHolder(mRootView);
        // The list and adapter are created here so they exist before initData sends the first
        // request.
        mListDataList = new ArrayList<>();
        mListAdapter = new JHCommunityHotPostAdapter(this);
        mViewHolder.mLvHotPost.setAdapter(mListAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty or absent id leaves mHotId null, and requestMyPost then shows a toast
            // instead of sending.
            if (!TextUtils.isEmpty(bundle.getString(HOT_ID))) {
                mHotId = bundle.getString(HOT_ID);
            }
        }
        requestMyPost();
    }

    private void initEvent() {
        mViewHolder.mLvHotPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps for which JHAppUtil.isFastClick returns true are ignored.
                if (!JHAppUtil.isFastClick()) {
                    JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean = (JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean) mListAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The detail screen gets the post id under "hot_post_id", the same key as
                    // JHCommunityEvaluateListFragment.POST_ID.
                    bundle.putString("hot_post_id", bean.getCircleHotPostId());
                    openActivity(JHCommunityPostDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * The post is stored before the dialog opens because the chosen share target is handled later
     * in onClickShare(JHShareGridBean), which reads mCurShareBean.
     */
    public void onClickShare(JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean) {
        mCurShareBean = bean;
        showShareDialog();
    }

    public void onClickFollow(JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean, String status) {
        // With no user id, an intent with action "com.evvaren.core" is started instead of the
        // follow request.
        if("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())){
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        }else if(status.equals("2")){
            showToast("您已关注");
        }else{
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fromId",
                        "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                jsonObject.put("toId", bean.getCreateId());
                jsonObject.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            // Order code 4 routes the reply to dataBack, which on success shows a toast and
            // reloads from page 1.
            JHHttpRequest.getInstance(getContext()).changeFollowStatus(JHCommunityHotDiscussFragment.this, jsonObject, 4);
        }
    }

    private void requestMyPost() {
        if (TextUtils.isEmpty(mHotId)) {
            showToast("话题ID获取失败");
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            // Here only a null user-info object yields "0"; an empty user id is sent as it is.
            paramsMap.put("nowId",
                    JHUserInfoManger.getUserInfo(getContext()) == null ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("pageSize", "" + mPageSize);
            paramsMap.put("pageNumber", "" + mCurIndex);
            paramsMap.put("hotId", mHotId);
            showLoading();
            JHHttpRequest.getInstance(getContext()).requestMyPost(JHCommunityHotDiscussFragment.this, paramsMap, 2);
        }
    }

    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        switch (order) {
            case 2:
                // The screen changes only when data and its page result are both present; if any
                // level is missing nothing is updated and no message is shown.
                JHCommunityMainMyBean mainBean = com.alibaba.fastjson.JSONObject.parseObject(response, JHCommunityMainMyBean.class);
                if (mainBean != null) {
                    if (mainBean.getData() != null) {
                        if (mainBean.getData().getPageResult() != null) {
                            // Without topic info the header keeps its previous content while the
                            // list still updates.
                            if(mainBean.getData().getHot()!=null){
                                JHGlideUtils.loadNetImg(mViewHolder.mImHotImg,mainBean.getData().getHot().getImg());
                                // The title is wrapped in hash signs, e.g., a title X shows as
                                // #X#.
                                mViewHolder.mTvHotName.setText("#"+mainBean.getData().getHot().getTitle()+"#");
                                mViewHolder.mTvHotPeople.setText(""+mainBean.getData().getHot().getPeopleCount());
                                mViewHolder.mTvHotPost.setText(""+mainBean.getData().getHot().getPostCount());
                            }
                            mEntity = mainBean.getData().getPageResult();
                            if (mEntity.getPageRecords() != null&& mEntity.getPageRecords().size() > 0) {
                                // Page 1 replaces the list and later pages append; e.g., after
                                // pages 1 and 2 of size 6 up to 12 posts are shown.
                                if (mCurIndex == 1) {
                                    mListDataList.clear();
                                }
                                mListDataList.addAll(mEntity.getPageRecords());
                                mListAdapter.setListData(mListDataList);
                                mListAdapter.notifyDataSetChanged();
                                mViewHolder.mLvHotPost.setVisibility(View.VISIBLE);
                                mViewHolder.mLinError.setVisibility(View.GONE);
                            } else {
                                // An empty or missing page, on any page number, clears the
                                // adapter's data and shows the error layout in place of the list.
                                mListDataList.clear();
                                mListAdapter.setListData(mListDataList);
                                mListAdapter.notifyDataSetChanged();
                                mViewHolder.mLvHotPost.setVisibility(View.GONE);
                                mViewHolder.mLinError.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case 4:
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(response, JHRequestResultBean.class);
                // Success needs both the success flag and state 200; anything else only shows a
                // failure toast.
                if(resultBean.isSuccess()&&resultBean.getState()==200){
                    showToast("操作成功");
                    mCurIndex = 1;
                    requestMyPost();
                }else{
                    showToast("操作失败");
                }
                break;
        }
    }

    /**
     * Caches the header and list views looked up once in the inflated root view.
     */
    static class ViewHolder {
        ImageView mImHotImg;
        TextView mTvHotName;
        TextView mTvHotPeople;
        TextView mTvHotPost;
        ListView mLvHotPost;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view) {
            mImHotImg=view.findViewById(R.id.im_hot_img);
            mTvHotName=view.findViewById(R.id.tv_hot_name);
            mTvHotPeople=view.findViewById(R.id.tv_hot_people);
            mTvHotPost=view.findViewById(R.id.tv_hot_post);
            mLvHotPost = view.findViewById(R.id.lv_hot_post);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }
}
