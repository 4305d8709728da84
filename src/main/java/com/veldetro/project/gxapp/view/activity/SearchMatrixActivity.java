/*
 * Shows matrix accounts in a list sorted by the pinyin initials of each nickname, with a letter
 * sidebar for jumping between sections. Loading depends on login: without a token the account page
 * is requested at once (order 1); with a token the followed list is requested first (order 5), its
 * user ids are kept in idList, and only then is the page requested, so rows can be marked as
 * followed. Follow and unfollow taps send orders 3 and 2 and remember the tapped row in position
 * until the reply arrives. EventBus events registered in initView and dropped in onDestroy keep
 * the follow flags in step with other screens.
 */
package com.veldetro.project.gxapp.view.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camnter.easyrecyclerview.widget.EasyRecyclerView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.AllMatrixBean;
import com.veldetro.project.gxapp.model.beans.MatrixBean;
import com.veldetro.project.gxapp.model.event.MatrixEventBus;
import com.veldetro.project.gxapp.model.utils.EventBusUtils;
import com.veldetro.project.gxapp.model.utils.FAST;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.activity.matrix.MatrixInfoActivity;
import com.veldetro.project.gxapp.view.adapter.CircleImageSectionAdapter;
import com.veldetro.project.gxapp.view.adapter.SectionAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.veldetro.project.gxapp.view.sidebar.EasyFloatingImageView;
import com.veldetro.project.gxapp.view.sidebar.EasyImageSection;
import com.veldetro.project.gxapp.view.sidebar.EasyRecyclerViewSidebar;
import com.veldetro.project.gxapp.view.sidebar.EasySection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMatrixActivity extends BaseActivity implements EasyRecyclerViewSidebar.OnTouchSectionListener,
        SectionAdapter.AdapterClickListener{

    EasyRecyclerView imageSectionRv;
    EasyRecyclerViewSidebar imageSidebar;
    EasyFloatingImageView imageFloatingIv;
    TextView imageFloatingTv;
    RelativeLayout imageFloatingRl;
    EditText ev_content;
    ImageView imgBack;
    PullToRefreshScrollView pullToRefreshScrollView;
    private CircleImageSectionAdapter adapter;
    private List<AllMatrixBean> allMatrixBeans = new ArrayList<>();
    private List<MatrixBean> myAttentionList;
    private List<String> idList;
    /**
     * Index into allMatrixBeans of the row whose follow or unfollow request is pending; set in
     * Subscribe and read by the order 2 and 3 replies, so a second tap before the first reply
     * overwrites it.
     */
    private int position;

    private void init(){

        imageSectionRv = (EasyRecyclerView)findViewById(R.id.section_rv);
        imageSidebar = (EasyRecyclerViewSidebar)findViewById(R.id.section_sidebar);
        imageFloatingIv = (EasyFloatingImageView) findViewById(R.id.section_floating_iv);
        imageFloatingTv = (TextView)findViewById(R.id.section_floating_tv);
        imageFloatingRl = (RelativeLayout)findViewById(R.id.section_floating_rl);
        ev_content = (EditText)findViewById(R.id.ev_content);
        // The search field is used as a button: its click reaches onClick below, which opens
        // SearchContentMatrixActivity.
        ev_content.setOnClickListener(this);

        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ev_content){
            openActivity(SearchContentMatrixActivity.class);
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_search_matrix;
    }

    @Override
    public void initView() {
        setCenterTitle("发现更多");
        init();
        // Registration is needed for Event and onEvent to receive anything, and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // With a token, the order 5 reply calls getData itself, so the page request always follows
        // an idList rebuild; without a token no idList exists and no row is marked.
        if (MyUtils.getToken(this) == null){
            getData();
        }else {
            httpCent.myAttention(1, this, 5);
        }

        adapter = new CircleImageSectionAdapter(this);
        imageSidebar.setFloatView(imageFloatingRl);
        imageSidebar.setOnTouchSectionListener(this);
        imageSectionRv.setAdapter(adapter);
        adapter.setAdapterClickListener(this);

    }
    /**
     * setList must come before getSections, because the sidebar's sections are read back from the
     * adapter's newly set list.
     */
    private void setData() {
        adapter.setList(allMatrixBeans);
        adapter.notifyDataSetChanged();
        imageSidebar.setSections(adapter.getSections());
    }

    @Override
    public void initData() {

    }
    private void getData(){
        httpCent.getUserInfoPage(this,1);
    }
    @Override
    public void dataBack(Object back, int order) {

        if (order == 1){
            if (pullToRefreshScrollView != null){
                pullToRefreshScrollView.onRefreshComplete();
            }
            try {
                // Cleared before filling so a reload, such as one started by a MatrixEventBus
                // event, replaces the rows instead of appending duplicates.
                allMatrixBeans.clear();
                List<AllMatrixBean> allMatrixList = FAST.parseArray(new JSONObject((String) back).getJSONArray("pageRecords").toString(), AllMatrixBean.class);
                allMatrixBeans.addAll(allMatrixList);
                // Each row gets its nickname as display name and its initials string from getPY as
                // the sort key.
                for (int i = 0; i < allMatrixBeans.size(); i ++){//循环姓名
                    allMatrixBeans.get(i).setResId(0);
                    allMatrixBeans.get(i).setName(allMatrixBeans.get(i).getUserNickName());
                    allMatrixBeans.get(i).setPinyin(getPY(allMatrixBeans.get(i).getUserNickName()));
                }
                // String.compareTo orders by character code, so initials like "AB" come before
                // "B", and digits sort ahead of letters; getPY upper-cases the keys so case does
                // not split sections.
                Collections.sort(allMatrixBeans, new Comparator<AllMatrixBean>() {//首字母排序
                    @Override
                    public int compare(AllMatrixBean allMatrixBean, AllMatrixBean t1) {
                        return allMatrixBean.getPinyin().compareTo(t1.getPinyin());
                    }
                });
                if (MyUtils.getToken(this) != null && idList != null){
                    // Only reached when logged in and idList was filled by the order 5 response
                    // that triggered this load. A load asked for before the login has no idList,
                    // so no row is marked as followed.
                    for (int i =0; i < idList.size(); i ++){//循环判断是否关注
                        // Every followed id is checked against every row; an id listed twice only
                        // sets the same flag again.
                        for (int j = 0; j < allMatrixBeans.size(); j ++){
                            if(idList.get(i).equals(allMatrixBeans.get(j).getUserId())){
                                allMatrixBeans.get(j).setAttention(true);
                            }
                        }
                    }
                }
                setData();
                Log.e("x_log","allMatrixBeans:"+allMatrixBeans.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (order == 2){//取消关注
            mToast("已取消订阅");
            allMatrixBeans.get(position).setAttention(false);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusUtils<>("", 10004));
        }else if (order == 3){//订阅
            mToast("订阅成功");
            allMatrixBeans.get(position).setAttention(true);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusUtils<>("", 10004));
        }else if (order == 5){//我关注的全部矩阵
            try {
                List<MatrixBean> matrixList = FAST.parseArray(new JSONObject((String) back).getJSONArray("pageRecords").toString(), MatrixBean.class);
                myAttentionList = new ArrayList<>();
                myAttentionList.addAll(matrixList);
                idList = new ArrayList<>();
                for (int i = 0; i < myAttentionList.size(); i ++){
                    idList.add(myAttentionList.get(i).getUserId());
                }
                getData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The base class is called after this screen's handling, for every order.
        super.dataBack(back, order);
    }
    @Override
    public void onTouchImageSection(int sectionIndex, EasyImageSection imageSection) {
    }
    @Override
    public void onTouchLetterSection(int sectionIndex, EasySection letterSection) {
        // Letter sections show the text bubble and hide the image bubble that image sections would
        // use.
        imageFloatingTv.setVisibility(View.VISIBLE);
        imageFloatingIv.setVisibility(View.INVISIBLE);
        imageFloatingTv.setText(letterSection.letter);
        // The sidebar's section index is turned into the adapter position of that section's first
        // row before scrolling.
        smoothMoveToPosition(imageSectionRv, adapter.getPositionForSection(sectionIndex));
    }
    private void scrollToPosition(int position){
        imageSectionRv.getLinearLayoutManager().scrollToPositionWithOffset(position,0);
    }
    /**
     * Builds the first pinyin letter of each character and upper-cases the result, so a
     * two-character name yields two letters and an empty name yields an empty key; a Latin
     * nickname such as "ab" gives "AB".
     */
    public String getPY(String chinese) {
        String pinyin = "";
        for (int i = 0; i < chinese.length(); i++) {
            String substring = chinese.substring(i, i + 1);
            pinyin += Pinyin.toPinyin(substring.toCharArray()[0]).substring(0, 1);
        }
        return pinyin.toUpperCase();
    }
    @Override
    public void Subscribe(int position) {
        // A user who is not logged in is sent to login and no request is made, so position is left
        // unchanged.
        if (MyUtils.getUserInfo(this).isLogin()){
            this.position = position;
            // The row's current flag chooses the request: followed rows are unfollowed (order 2),
            // others followed (order 3).
            if(allMatrixBeans.get(position).isAttention()){
                httpCent.unAttention(allMatrixBeans.get(position).getUserId(),this,2);
            }else{
                httpCent.attention(allMatrixBeans.get(position).getUserId(),this,3);
            }
        }else{
            LoginUtils.invokeLogin(this);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail screen for the tapped row, passing its user id.
        openActivity(MatrixInfoActivity.class, allMatrixBeans.get(position).getUserId());
    }

    @Subscribe
    public void Event(EventBusUtils<String> eventBusUtils){
        switch (eventBusUtils.getWhat()){
            // Event 10003 carries a user id; every row with that id has its follow flag flipped,
            // and the list is redrawn even when nothing matched.
            case 10003:
                for (int i = 0; i < allMatrixBeans.size(); i ++){
                    if (allMatrixBeans.get(i).getUserId().equals(eventBusUtils.getData())){
                        if (allMatrixBeans.get(i).isAttention()){
                            allMatrixBeans.get(i).setAttention(false);
                        }else {
                            allMatrixBeans.get(i).setAttention(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Brings position to the top of the list when possible; a target above the visible rows, or
     * below them, is scrolled to with smoothScrollToPosition, which only brings it into view.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // A visible target is lifted to the top by its child's offset: with the first visible
            // row at 10 and a target of 13, child 3's top is the distance scrolled.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatrixEventBus ev) {
        // Runs on the main thread and restarts the order 5 chain, so the follow list and then the
        // whole page are reloaded.
        httpCent.myAttention(1, this, 5);
    }
}
