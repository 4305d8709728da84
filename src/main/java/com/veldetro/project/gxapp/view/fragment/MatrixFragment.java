/*
 * Shows either a suggestion grid or a paged list of the user's followed accounts, plus a button to
 * search for more. getData requests findPage (code 1) every time, and myAttention (code 2) only
 * for a logged-in user with a token; dataBack routes each response by that code. The page field
 * drives attention paging: pull-up appends the next page and pull-down reloads page 1. EventBus
 * events trigger reloads or force the empty state.
 */
package com.veldetro.project.gxapp.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MatrixBean;
import com.veldetro.project.gxapp.model.event.ClearEventBus;
import com.veldetro.project.gxapp.model.event.MatrixEventBus;
import com.veldetro.project.gxapp.model.utils.EventBusUtils;
import com.veldetro.project.gxapp.model.utils.FAST;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.activity.SearchMatrixActivity;
import com.veldetro.project.gxapp.view.adapter.HaveMatrixAdapter;
import com.veldetro.project.gxapp.view.adapter.NoMatrixAdapter;
import com.veldetro.project.gxapp.view.base.BaseFragment;
import com.veldetro.project.gxapp.view.defindview.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatrixFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {
    PullToRefreshListView listView1;
    GridView gridView;
    HorizontalListView listView;
    LinearLayout linNo, linHave, linFind;
    private NoMatrixAdapter noMatrixAdapter;
    /**
     * Suggestion entries, replaced wholesale by each code 1 response and shared by the grid and
     * the horizontal list.
     */
    private List<MatrixBean> list = new ArrayList<>();
    /**
     * Followed accounts, accumulated across attention pages and cleared only when a page 1
     * response arrives.
     */
    private List<MatrixBean> myAttentionList = new ArrayList<>();
    private HaveMatrixAdapter haveMatrixAdapter;
    /**
     * Attention page to request next; reset to 1 by pull-down and by the delayed reloads in Event.
     */
    private int page = 1;
    TextView addOrder, tvMore;
    ImageView ivAdd;
    /**
     * User ids handed to SearchMatrixActivity.
     */
    private List<String> idList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // The add icon and the find row both open the search screen, passing each followed
        // account's userId as a Serializable list under "list".
        if (v.getId() == R.id.iv_add || v.getId() == R.id.lin_find) {
            for (int i = 0; i < myAttentionList.size(); i++) {
                idList.add(myAttentionList.get(i).getUserId());
            }
            startActivity(new Intent(getActivity(), SearchMatrixActivity.class).putExtra("list", (Serializable) idList));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_matrix;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        gridView = rootView.findViewById(R.id.gridView);
        linNo = rootView.findViewById(R.id.lin_no);
        linHave = rootView.findViewById(R.id.lin_have);
        listView = rootView.findViewById(R.id.listView);
        linFind = rootView.findViewById(R.id.lin_find);
        listView1 = rootView.findViewById(R.id.listView1);
        addOrder = rootView.findViewById(R.id.add_order);
        tvMore = rootView.findViewById(R.id.tv_more);
        ivAdd = rootView.findViewById(R.id.iv_add);
        linFind = rootView.findViewById(R.id.lin_find);
        ivAdd.setOnClickListener(this);
        linFind.setOnClickListener(this);
        // One NoMatrixAdapter backs both gridView and the horizontal listView, so a single notify
        // refreshes both.
        noMatrixAdapter = new NoMatrixAdapter(getActivity(), list);
        haveMatrixAdapter = new HaveMatrixAdapter(getActivity(), myAttentionList);
        gridView.setAdapter(noMatrixAdapter);
        listView.setAdapter(noMatrixAdapter);
        listView1.setAdapter(haveMatrixAdapter);
        listView1.setOnRefreshListener(this);
        SizeUtils.setTextSize(tvMore, 22);
        SizeUtils.setTextSize(addOrder, 22);
        SizeUtils.setLayoutSizeHeight(listView, 240);
    }

    @Override
    protected void initData() {
       getData();
    }

    private void getData(){
        // The attention list is only fetched for a logged-in user with a token, while suggestions
        // are fetched every time.
        if (MyUtils.getUserInfo(getActivity()).isLogin() && MyUtils.getToken(getActivity()) != null) {
            getMyAttention();
        }
        httpCent.findPage(this, 1);
    }

    private void getMyAttention() {
        httpCent.myAttention(page, this, 2);
    }

    @Override
    public void dataBack(Object o, int what) {
        // Code 1 carries suggestions and code 2 carries attention pages; both read the
        // "pageRecords" array from the JSON response string.
        switch (what) {
            case 1:
                try {
                    // Suggestions are cleared first, so a response replaces the list instead of
                    // adding to it.
                    list.clear();
                    JSONArray jsonArray = new JSONObject((String) o).getJSONArray("pageRecords");
                    List<MatrixBean> list1 = FAST.parseArray(jsonArray.toString(), MatrixBean.class);
                    list.addAll(list1);
                    noMatrixAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // A page 1 response replaces the attention list, and any later page is
                    // appended to it.
                    if (page == 1)
                        myAttentionList.clear();
                    JSONArray jsonArray = new JSONObject((String) o).getJSONArray("pageRecords");
                    List<MatrixBean> list1 = FAST.parseArray(jsonArray.toString(), MatrixBean.class);
                    myAttentionList.addAll(list1);

                    Log.e("x_log", "myAttentionList:" + myAttentionList.size());

                    // The no/have panels switch only on page 1 responses, so an empty later page
                    // cannot hide a list that already has entries.
                    if (page == 1) {
                        if (myAttentionList.size() > 0) {
                            linNo.setVisibility(View.GONE);
                            linHave.setVisibility(View.VISIBLE);
                        } else {
                            linNo.setVisibility(View.VISIBLE);
                            linHave.setVisibility(View.GONE);
                        }
                    }
                    noMatrixAdapter.notifyDataSetChanged();
                    haveMatrixAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        super.dataBack(o, what);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        page++;
        getMyAttention();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        page = 1;
        getMyAttention();
    }

    @Override
    public void finishBack() {
        super.finishBack();
        if (listView1 != null)
            listView1.onRefreshComplete();
    }

    @Subscribe
    public void Event(EventBusUtils<String> event) {
        // Codes 10002, 10003 and 10004 all wait 200 ms, then reload from page 1.
        switch (event.getWhat()) {
            case 10002:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                    }
                },200);
                break;
            case 10003:
            case 10004:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                    }
                },200);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatrixEventBus eventBus) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearEventBus clearEventBus) {
        linNo.setVisibility(View.VISIBLE);
        linHave.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
