/*
 * Lists hot discussion topics for the stored group and lets the user pick one, returning the pick
 * to the hosting activity as a result. init hides the title bar, turns off load-more and binds the
 * adapter, then requests the first page of 6 topics; refresh repeats that same request. dataBack
 * with order code 1 fills the adapter or empties it, and a tap sets RESULT_OK with the topic's id
 * and title under HOT_ID and HOT_NAME, then finishes the page.
 */
package com.example.circleandburst.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHCommunityHotDiscussSelectAdapter;
import com.example.circleandburst.bean.JHCommunityMainHotBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.utils.JHPreferencesUtils;
import com.example.circleandburst.view.JHNotScrollListView;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明: 交流区 热门讨论
 *
 */

public class JHCommunityHotDiscussSelectFragment extends JHABaseFragment {

    private ViewHolder mViewHolder;
    private JHCommunityHotDiscussSelectAdapter mGridAdapter;

    /**
     * Extra keys of the result intent; a caller reads the chosen topic's id and title under them.
     */
    public static final String HOT_ID = "hot_discuss_id";
    public static final String HOT_NAME = "hot_discuss_name";

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_hot_discuss_title;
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
        requestHotDiscuss();
    }

    /**
     * Shares fixed content, not a listed topic: a set download link, default image, title and
     * text.
     */
    @Override
    public void onClickShare(JHShareGridBean bean) {
        //这里需要自己根据需求传递实体信息
        SocialShareInfo socialShareInfo = new SocialShareInfo();
        socialShareInfo.shareUrl="https://download.example/app";
        socialShareInfo.imageUrl="http://images.example/share_default.jpg";
        socialShareInfo.shareTitle="分享标题";
        socialShareInfo.shareContent="分享内容";
        SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);
    }

    private void initView() {
        setTitleLayVisibile(View.GONE);
        // Only the first page is ever requested, so load-more is turned off.
        getRefresh().setEnableLoadMore(false);
        mViewHolder = new ViewHolder(mRootView);
        mGridAdapter = new JHCommunityHotDiscussSelectAdapter(getContext());
        mViewHolder.mLvMyDynamic.setAdapter(mGridAdapter);
    }

    private void initData() {
        requestHotDiscuss();
    }

    private void initEvent() {
        mViewHolder.mLvMyDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JHCommunityMainHotBean.DataBean.PageRecordsBean bean= (JHCommunityMainHotBean.DataBean.PageRecordsBean) mGridAdapter.getItem(position);
                // The result is set only while the host activity exists and is not finishing;
                // otherwise the tap does nothing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent();
                    intent.putExtra(HOT_ID,bean.getCircleHotId());
                    intent.putExtra(HOT_NAME,bean.getTitle());
                    // setResult runs before finishPage so the result is in place when the page
                    // closes.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishPage();
                }
            }
        });
    }

    private void requestHotDiscuss() {
        // groupId is read from stored preferences under the key "groupId" and sent unchanged.
        String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
        HashMap<String, String> paramsMap = new HashMap<>();
        // Page size and number are fixed at 6 and 1, so only the first page of up to 6 topics is
        // requested.
        paramsMap.put("pageSize", "6");
        paramsMap.put("pageNumber", "1");
        paramsMap.put("groupId", groupId);
        showLoading();
        JHHttpRequest.getInstance(getContext()).requestHotDiscuss(JHCommunityHotDiscussSelectFragment.this, paramsMap, 1);
    }

    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        switch (order) {
            case 1:
                JHCommunityMainHotBean bean = JSONObject.parseObject(response, JHCommunityMainHotBean.class);
                // Any missing level or an empty page sets an empty list, so an unreadable reply
                // also clears topics shown earlier.
                if (bean != null && bean.getData() != null&&bean.getData().getPageRecords()!=null && bean.getData().getPageRecords().size()>0) {
                    mGridAdapter.setListData(bean.getData().getPageRecords());
                    mGridAdapter.notifyDataSetChanged();
                }else{
                    mGridAdapter.setListData(new ArrayList<JHCommunityMainHotBean.DataBean.PageRecordsBean>());
                    mGridAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Inner (non-static) holder for the list view looked up in the inflated root.
     */
    class ViewHolder {
        View view;
        JHNotScrollListView mLvMyDynamic;

        ViewHolder(View view) {
            this.view = view;
            mLvMyDynamic = view.findViewById(R.id.lv_my_dynamic);
        }
    }
}
