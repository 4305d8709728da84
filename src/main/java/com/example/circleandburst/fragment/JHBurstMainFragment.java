/*
 * Builds the news-tip home screen as five stacked sections: three vertical lists, one horizontal
 * row and one grid, each filled by its own adapter with bean lists built in code. The base class
 * calls init, which first caches the inflated views in a ViewHolder and wires each adapter. It
 * then reads an optional tenant id from the fragment arguments. Last, it attaches a click handler
 * to the first list. Refresh only shows a toast, and the share and data callbacks add nothing to
 * the base behaviour.
 */
package com.example.circleandburst.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHBurstDetailActivity;
import com.example.circleandburst.adapter.JHBurstMainFourAdapter;
import com.example.circleandburst.adapter.JHBurstMainOneAdapter;
import com.example.circleandburst.adapter.JHBurstMainTwoAdapter;
import com.example.circleandburst.bean.JHBurstMainBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.view.JHNotScrollGridView;
import com.example.circleandburst.view.JHNotScrollListView;

import java.util.ArrayList;

/**
 * Description：爆料-首页
 */
public class JHBurstMainFragment extends JHABaseFragment {

    private JHBurstMainOneAdapter mOneAdapter;
    private JHBurstMainTwoAdapter mTwoAdapter;
    /**
     * Sections three and five reuse the section-one adapter class, each with its own instance and
     * its own list.
     */
    private JHBurstMainOneAdapter mThreeAdapter;
    private JHBurstMainFourAdapter mFourAdapter;
    private JHBurstMainOneAdapter mFiveAdapter;
    private ViewHolder mViewHolder;
    /**
     * Argument key that callers put into the fragment's Bundle; initData reads the tenant id under
     * this name.
     */
    public static final String JH_TENANT_ID = "jh_main_tenant_id";
    /**
     * Stays null unless the arguments carry a non-empty value under JH_TENANT_ID.
     */
    private String mTenantId;

    @Override
    protected int getLayout() {
        // This layout must contain every id the ViewHolder looks up, or the matching field is null
        // and initView fails on its setAdapter call.
        return R.layout.jh_fragment_burst_main;
    }

    @Override
    protected void init() {


        // The order matters: initView creates mViewHolder, which initEvent dereferences, so the
        // event wiring must come after it.
        initView();
        initData();

        initEvent();

    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        // Refresh does not rebuild or reload any adapter list; the sections keep the beans set in
        // initView.
        showToast("刷新");
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView() {
        setTitleLayVisibile(View.GONE);
        // Looks up all section views once from the inherited root view, so this must run before
        // any adapter is attached below.
        mViewHolder = new ViewHolder(mRootView);

        mOneAdapter = new JHBurstMainOneAdapter(getContext());
        mViewHolder.mLvOneList.setAdapter(mOneAdapter);
        mOneAdapter.setDataList(getOneDate());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes section two scroll sideways; the layout manager is set
        // before the adapter so the RecyclerView can lay out the items.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewHolder.mRecyTwoList.setLayoutManager(linearLayoutManager);
        mTwoAdapter = new JHBurstMainTwoAdapter(getContext());
        mViewHolder.mRecyTwoList.setAdapter(mTwoAdapter);
        // Section two is filled from getThreeDate; because each call builds new beans, it shares
        // no objects with section three.
        mTwoAdapter.setList(getThreeDate());

        mThreeAdapter = new JHBurstMainOneAdapter(getContext());
        mViewHolder.mLvThreeList.setAdapter(mThreeAdapter);
        mThreeAdapter.setDataList(getThreeDate());

        mFourAdapter = new JHBurstMainFourAdapter(getContext());
        mFourAdapter.setListData(getFourDate());
        mViewHolder.mGridFourList.setAdapter(mFourAdapter);

        mFiveAdapter = new JHBurstMainOneAdapter(getContext());
        mFiveAdapter.setDataList(getFiveDate());
        mViewHolder.mLvFiveList.setAdapter(mFiveAdapter);

    }

    private void initData() {

        Bundle bundle = getArguments();

        // TextUtils.isEmpty is true for both null and "", so a missing bundle, a missing key or an
        // empty string leaves mTenantId as it was.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(JH_TENANT_ID))) {
            mTenantId = bundle.getString(JH_TENANT_ID);

        }

    }

    private void initEvent() {

        // Only the first list gets an item listener; taps on the other sections are not handled
        // here.
        mViewHolder.mLvOneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The detail screen opens only when JHAppUtil.isFastClick returns false. The
                // position and id are ignored, so every row opens the same activity with no extra
                // data.
                if (!JHAppUtil.isFastClick()) {
                    openActivity(JHBurstDetailActivity.class);

                }
            }
        });

    }

    /**
     * Each call returns a new list of two beans, with type 1 first and then type 0. The adapter
     * receives this list directly, so later changes to it are not shown here.
     */
    private ArrayList<JHBurstMainBean> getOneDate() {
        ArrayList<JHBurstMainBean> beanArrayList = new ArrayList<>();
        JHBurstMainBean bean = new JHBurstMainBean();
        bean.setType(1);
        bean.setMessage("大晚上若夫特瓦是所特有的的故事");
        bean.setTime("6小时以前");
        bean.setNomber("44");
        bean.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean);
        JHBurstMainBean bean2 = new JHBurstMainBean();
        bean2.setType(0);
        bean2.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean2.setTime("16小时以前");
        bean2.setNomber("4455");
        bean2.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean2);
        return beanArrayList;
    }

    /**
     * Builds four beans with types 0, 1, 1, 1. It is called twice in initView, for sections two
     * and three, and each call yields independent objects.
     */
    private ArrayList<JHBurstMainBean> getThreeDate() {
        ArrayList<JHBurstMainBean> beanArrayList = new ArrayList<>();
        JHBurstMainBean bean = new JHBurstMainBean();
        bean.setType(0);
        bean.setMessage("大晚上若夫特瓦是所特有的的故事");
        bean.setTime("6小时以前");
        bean.setNomber("44");
        bean.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean);
        JHBurstMainBean bean2 = new JHBurstMainBean();
        bean2.setType(1);
        bean2.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean2.setTime("16小时以前");
        bean2.setNomber("4455");
        bean2.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean2);
        JHBurstMainBean bean3 = new JHBurstMainBean();
        bean3.setType(1);
        bean3.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean3.setTime("16小时以前");
        bean3.setNomber("4455");
        bean3.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean3);
        JHBurstMainBean bean4 = new JHBurstMainBean();
        bean4.setType(1);
        bean4.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean4.setTime("16小时以前");
        bean4.setNomber("4455");
        bean4.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean4);
        return beanArrayList;
    }
    /**
     * Builds three beans with types 0, 1, 1 for the grid in section four.
     */
    private ArrayList<JHBurstMainBean> getFourDate() {
        ArrayList<JHBurstMainBean> beanArrayList = new ArrayList<>();
        JHBurstMainBean bean = new JHBurstMainBean();
        bean.setType(0);
        bean.setMessage("大晚上若夫特瓦是所特有的的故事");
        bean.setTime("6小时以前");
        bean.setNomber("44");
        bean.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean);
        JHBurstMainBean bean2 = new JHBurstMainBean();
        bean2.setType(1);
        bean2.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean2.setTime("16小时以前");
        bean2.setNomber("4455");
        bean2.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean2);
        JHBurstMainBean bean3 = new JHBurstMainBean();
        bean3.setType(1);
        bean3.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean3.setTime("16小时以前");
        bean3.setNomber("4455");
        bean3.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean3);
        return beanArrayList;
    }
    /**
     * Builds four beans with types 1, 1, 0, 1 for section five, so the type-0 row is third here.
     */
    private ArrayList<JHBurstMainBean> getFiveDate() {
        ArrayList<JHBurstMainBean> beanArrayList = new ArrayList<>();
        JHBurstMainBean bean = new JHBurstMainBean();
        bean.setType(1);
        bean.setMessage("大晚上若夫特瓦是所特有的的故事");
        bean.setTime("6小时以前");
        bean.setNomber("44");
        bean.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean);
        JHBurstMainBean bean2 = new JHBurstMainBean();
        bean2.setType(1);
        bean2.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean2.setTime("16小时以前");
        bean2.setNomber("4455");
        bean2.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean2);
        JHBurstMainBean bean3 = new JHBurstMainBean();
        bean3.setType(0);
        bean3.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean3.setTime("16小时以前");
        bean3.setNomber("4455");
        bean3.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean3);
        JHBurstMainBean bean4 = new JHBurstMainBean();
        bean4.setType(1);
        bean4.setMessage("大晚上若的撒石头人色温的改善我国夫特瓦是所特有的的故事");
        bean4.setTime("16小时以前");
        bean4.setNomber("4455");
        bean4.setImg("http://cms-dev.example/upload/Tipoff/2018/07/10/11620f3d753649449b0cc694de601f17.png");
        beanArrayList.add(bean4);
        return beanArrayList;
    }


    /**
     * Only hands the result to the base class; this screen does no processing of its own on str or
     * order.
     */
    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);

    }

    /**
     * Static, so it holds no reference to the fragment; it keeps the view references found in the
     * root view so initView and initEvent need not search again.
     */
    static class ViewHolder {
        View view;
        JHNotScrollListView mLvOneList;

        TextView mTvTwoName;
        TextView mTvTwoMore;
        LinearLayout mLinTwo;
        RecyclerView mRecyTwoList;


        TextView mTvThreeName;
        TextView mTvThreeMore;
        LinearLayout mLinThree;
        JHNotScrollListView mLvThreeList;

        TextView mTvFourName;
        TextView mTvFourMore;
        LinearLayout mLinFour;
        JHNotScrollGridView mGridFourList;

        JHNotScrollListView mLvFiveList;

        /**
         * Every field is set by findViewById on the given root view, which must be the inflated
         * jh_fragment_burst_main layout. An id that is not found leaves its field null.
         */
        ViewHolder(View rootView) {
            this.view = rootView;
            mLvOneList = rootView.findViewById(R.id.lv_one_list);
            mTvTwoName = rootView.findViewById(R.id.tv_two_name);
            mTvTwoMore = rootView.findViewById(R.id.tv_two_more);
            mLinTwo = rootView.findViewById(R.id.lin_two);
            mRecyTwoList = rootView.findViewById(R.id.recy_two_list);
            mTvThreeName = rootView.findViewById(R.id.tv_three_name);
            mTvThreeMore = rootView.findViewById(R.id.tv_three_more);
            mLinThree = rootView.findViewById(R.id.lin_three);
            mLvThreeList = rootView.findViewById(R.id.lv_three_list);
            mTvFourName = rootView.findViewById(R.id.tv_four_name);
            mTvFourMore = rootView.findViewById(R.id.tv_four_more);
            mLinFour = rootView.findViewById(R.id.lin_four);
            mGridFourList = rootView.findViewById(R.id.grid_four_list);
            mLvFiveList = rootView.findViewById(R.id.lv_five_list);

        }

    }
}
