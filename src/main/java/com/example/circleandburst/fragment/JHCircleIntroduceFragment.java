/*
 * Shows one circle's details and join button above a list of recommended circles. On init it
 * requests recommendations (order 3) and, when the arguments hold a non-empty CIRCLE_ID, the
 * circle detail (order 1). dataBack dispatches by order: 1 fills the header and join button, 2
 * reports a join result and re-requests both detail and recommendations, 3 fills the list or shows
 * the error layout. Pull-to-refresh and the "logout_receiver" broadcast reload only the
 * recommendations. Tapping a recommended circle sets result code 2 on the host activity, opens
 * that circle's detail and closes this page.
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
import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.adapter.JHCircleIntroduceAdapter;
import com.example.circleandburst.bean.JHCircleDetailBean;
import com.example.circleandburst.bean.JHCircleRecommendBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.utils.JHPreferencesUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子介绍
 */
public class JHCircleIntroduceFragment extends JHABaseFragment {

    /**
     * Argument key read in initData; the circle detail is requested only when this key holds a
     * non-empty id.
     */
    public static final String CIRCLE_ID = "introduce_circle_id";
    private ViewHolder mViewHolder;
    private LogoutReceiver mLogoutReceiver;
    /**
     * Set only from the arguments in initData; requestCircleDetail sends it as circleId.
     */
    private String mCircleId;
    /**
     * Used both as the count parameter and as the first argument of the recommendation URL format.
     */
    private int mPageSize = 6;
    private JHCircleIntroduceAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter("logout_receiver");
        mLogoutReceiver = new LogoutReceiver();
        BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, intentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver held in mLogoutReceiver, the one created by the latest
        // onCreateView.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_introduce;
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
        // Refresh reloads only the recommendation list; the circle header keeps its last loaded
        // values.
        requestCircleRecommend();
    }

    private void initView() {
        getTvTitle().setText("圈子介绍");
        getImRight().setVisibility(View.GONE);
        // Load-more is turned off because recommendations arrive as a single list sized by count,
        // with no paging.
        getRefresh().setEnableLoadMore(false);
        mViewHolder = new ViewHolder(mRootView);
        //圈子推荐
        mAdapter = new JHCircleIntroduceAdapter(this);
        mViewHolder.mLvCircleIntroduce.setAdapter(mAdapter);
    }

    private void initData() {
        // Recommendations are requested before the argument check, so the list still loads when no
        // circle id was passed.
        requestCircleRecommend();
        //获取圈子id并获取数据
        Bundle bundle = getArguments();
        // TextUtils.isEmpty rejects both a missing and an empty id, and in that case no detail
        // request is sent.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(CIRCLE_ID))) {
            mCircleId = bundle.getString(CIRCLE_ID);
            requestCircleDetail();
        } else {
            showToast("圈子ID获取失败");
        }
    }

    private void initEvent() {
        mViewHolder.mLvCircleIntroduce.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击item
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!JHAppUtil.isFastClick()) {
                    // The bean is read from the adapter, which holds the last recommendation list
                    // set in dataBack.
                    JHCircleRecommendBean.DataBean bean = (JHCircleRecommendBean.DataBean) mAdapter.getItem(position);
                    // Result code 2 is set only while the host activity exists and is not
                    // finishing; otherwise setResult is skipped.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().setResult(2);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("detail_circle", bean.getCircleId());
                    openActivity(JHCircleDetailActivity.class, bundle);
                    // The new detail screen is opened before this page is finished.
                    finishPage();
                }
            }
        });
        mViewHolder.mTvCircleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加入圈子
                if (mCircleDetailBean != null) {
                    // A user who is not logged in (empty id) gets the implicit com.evvaren.core
                    // intent and no join request is sent.
                    if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                        Intent intent = new Intent();
                        intent.setAction("com.evvaren.core");
                        startActivity(intent);
                    } else {
                        // Type "1" lets onClickAdd refuse the request when the user has already
                        // joined.
                        onClickAdd(mCircleDetailBean.getCircleId(), "1");
                    }
                } else {
                    showToast("圈子信息获取失败");
                }
            }
        });
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    /**
     * 圈子详情数据
     */
    private JHCircleDetailBean.DataBean mCircleDetailBean;

    /**
     * 获取圈子详情
     */
    private void requestCircleDetail() {
        HashMap<String, String> paramsMap = new HashMap<>();
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            paramsMap.put("userId", "0");
        } else {
            String userId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            paramsMap.put("userId", userId);
        }
        paramsMap.put("circleId", mCircleId);
        showLoading();
        // The detail URL is taken from the string resource as is; unlike the recommendation URL it
        // gets no format arguments.
        String urlFormat = getResources().getString(R.string.request_circle_detail);
        String url = urlFormat;
        JHHttpRequest.getInstance(getContext()).requestCircleDetail(this, url, paramsMap, 1);
    }

    /**
     * 圈子推荐
     */
    private void requestCircleRecommend() {
        String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
        HashMap<String, String> paramsMap = new HashMap<>();
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            paramsMap.put("userId", "0");
        } else {
            String userId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            paramsMap.put("userId", userId);
        }
        // The count and user id are sent both in the parameter map and inside the formatted URL.
        paramsMap.put("count", "" + mPageSize);
        paramsMap.put("groupId", groupId);
        showLoading();
        String urlFormat = getResources().getString(R.string.request_circle_recommend);
        // The format receives the count and the user id, "0" when not logged in. Example: with no
        // login the arguments are "6" and "0".
        String url = String.format(urlFormat, "" + mPageSize, "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
        JHHttpRequest.getInstance(getContext()).requestCircleRecommend(this, url, paramsMap, 3);
    }

    /**
     * 加入圈子
     */
    public void onClickAdd(String circleId, String type) {
        // Requires mCircleDetailBean to be loaded; the join button checks this before calling.
        // Only an already joined circle with type "1" is refused; every other case sends the
        // request.
        if (mCircleDetailBean.isIsFocus() && type.equals("1")) {
            showToast("您已加入该圈子");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // An empty user id is sent as userId "0".
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    jsonObject.put("userId", "0");
                } else {
                    jsonObject.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                }
                jsonObject.put("circleId", circleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            // Order 2 routes the reply to the join branch of dataBack.
            JHHttpRequest.getInstance(getContext()).changeCircleStatus(this, jsonObject, 2);
        }
    }

    @Override
    public void dataBack(String result, int order) {
        super.dataBack(result, order);
        switch (order) {
            case 1://圈子详情
                // Detail data is accepted only when it parses with non-null data and state 200;
                // otherwise the header keeps its previous values.
                JHCircleDetailBean bean = com.alibaba.fastjson.JSONObject.parseObject(result, JHCircleDetailBean.class);
                if (bean != null && bean.getData() != null && bean.getState() == 200) {
                    mCircleDetailBean = bean.getData();
                    //圈子信息
                    JHGlideUtils.loadNetImg(mViewHolder.mImCircleImg, mCircleDetailBean.getImg());
                    mViewHolder.mTvCircleName.setText(mCircleDetailBean.getName());
                    mViewHolder.mTvCircleDesc.setText(mCircleDetailBean.getIntroduce());
                    // Counts are joined to an empty string so setText gets text; setText(int)
                    // would treat the number as a resource id.
                    mViewHolder.mTvCirclePeople.setText("" + mCircleDetailBean.getMemberCount());
                    mViewHolder.mTvCircleRead.setText("" + mCircleDetailBean.getPostCount());
                    mViewHolder.mTvIntroduce.setText(mCircleDetailBean.getIntroduce());
                    mViewHolder.mTvNotice.setText(mCircleDetailBean.getNotice());
                    // The join button's background and label follow isIsFocus, and onClickAdd
                    // checks the same flag.
                    if (mCircleDetailBean.isIsFocus()) {
                        //已加入
                        mViewHolder.mTvCircleAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                        mViewHolder.mTvCircleAdd.setText("已加入");
                    } else {
                        //加入
                        mViewHolder.mTvCircleAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                        mViewHolder.mTvCircleAdd.setText("+加入");
                    }
                } else {
                    showToast("数据异常");
                }
                break;
            case 2://加入圈子
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(result, JHRequestResultBean.class);
                // Success needs a parsed result with isSuccess true and state 200.
                if (resultBean != null && resultBean.isSuccess() && resultBean.getState() == 200) {
                    showToast("操作成功");
                    // Both are requested again so the join button and the recommendation list show
                    // the new membership.
                    requestCircleDetail();
                    requestCircleRecommend();
                } else {
                    showToast("操作失败");
                }
                break;
            case 3://圈子推荐
                JHCircleRecommendBean recommendBean = com.alibaba.fastjson.JSONObject.parseObject(result, JHCircleRecommendBean.class);
                // A null or empty recommendation list hides the list view and shows the error
                // layout instead.
                if (recommendBean != null && recommendBean.getData() != null && recommendBean.getData().size() > 0) {
                    //展示数据
                    mViewHolder.mLvCircleIntroduce.setVisibility(View.VISIBLE);
                    mViewHolder.mLinError.setVisibility(View.GONE);
                    // The adapter is given the parsed list directly; item clicks read their beans
                    // back from it.
                    mAdapter.setListData(recommendBean.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    //展示数据为空
                    mViewHolder.mLvCircleIntroduce.setVisibility(View.GONE);
                    mViewHolder.mLinError.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it keeps the header, list and error views
     * found once in the constructor.
     */
    static class ViewHolder {
        View view;
        //圈子信息
        ImageView mImCircleImg;
        TextView mTvCircleName;
        TextView mTvCircleDesc;
        TextView mTvCirclePeople;
        TextView mTvCircleRead;
        TextView mTvCircleAdd;
        TextView mTvIntroduce;
        TextView mTvNotice;
        LinearLayout mLinRecommend;
        //圈子推荐
        ListView mLvCircleIntroduce;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view) {
            this.view = view;
            //圈子信息
            mImCircleImg = view.findViewById(R.id.im_circle_img);
            mTvCircleName = view.findViewById(R.id.tv_circle_name);
            mTvCircleDesc = view.findViewById(R.id.tv_circle_desc);
            mTvCirclePeople = view.findViewById(R.id.tv_circle_people);
            mTvCircleRead = view.findViewById(R.id.tv_circle_read);
            mTvCircleAdd = view.findViewById(R.id.tv_circle_add);
            mTvIntroduce = view.findViewById(R.id.tv_introduce);
            mTvNotice = view.findViewById(R.id.tv_notice);
            mLinRecommend = view.findViewById(R.id.lin_recommend);
            //圈子推荐
            mLvCircleIntroduce = view.findViewById(R.id.lv_circle_introduce);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the broadcast only the recommendations are requested again; the circle detail is
            // not reloaded.
            requestCircleRecommend();
        }
    }
}
