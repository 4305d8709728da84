/*
 * Shows a paged list of live items for the navigation entry passed in the fragment arguments, ten
 * items per request. Each request goes through httpCent with order 1. dataBack then parses the
 * JSON into HomeListResponse and hands it to MyUtils.findPage, which returns the updated pageData.
 * A pull-down restarts from page 1, while a pull-up asks for the page after the server's current
 * one or shows a message when there is none.
 */
package com.veldetro.project.gxapp.view.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.DataList;
import com.veldetro.project.gxapp.model.beans.HomeListResponse;
import com.veldetro.project.gxapp.model.beans.NavigateBean;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.adapter.LiveAdapter;
import com.veldetro.project.gxapp.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */

public class LiveFragment extends BaseFragment {
    private List<String> list = new ArrayList<>();
    PullToRefreshListView lvLive;
    NavigateBean navigateBean;
    /**
     * Page last requested; MyUtils.findPage receives it together with each response.
     */
    private int pageNo=1;
    private LiveAdapter liveAdapter;
    /**
     * Paging state returned by MyUtils.findPage; it stays null until the first response arrives.
     */
    DataList pageData;
    @Override
    protected int getLayout() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView(View view) {
        navigateBean = getArguments().getParcelable("");
        lvLive = (PullToRefreshListView)view.findViewById(R.id.lv_live);
        liveAdapter=new LiveAdapter(getActivity());
        MyUtils.initListViewFragment(lvLive,liveAdapter,this);
        lvLive.setFocusable(false);
        findPage(1);
        httpCent.getLiveList(navigateBean.getId(),1,10,this,1);
    }

    /**
     * The parameter shadows the pageNo field, so callers set the field themselves when it must be
     * remembered.
     */
    private void findPage(int pageNo){
        httpCent.getLiveList(navigateBean.getId(),pageNo,10,this,1);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void dataBack(Object object, int order) {
        super.dataBack(object, order);
        switch (order){
            case 1:
                String liveJson= (String) object;
                HomeListResponse homeListResponse = JSONObject.parseObject(liveJson,HomeListResponse.class);
                // The previous pageData, the requested pageNo and the page size of 10 go in, and
                // the result replaces pageData for the next pull-up.
                pageData = MyUtils.findPage(pageData, pageNo, 10, lvLive, liveAdapter, homeListResponse);
                break;
        }
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Without a response yet there is nothing to page from; the next page is the last server
        // page plus one.
        if(pageData==null){
            MyUtils.closeRefresh(lvLive);
            return;
        }
        // When there is no further page, the given text is the message passed for the user. For
        // example, a current page of 3 requests page 4.
        if(MyUtils.pageHasNext("暂无更多直播",pageData,10,lvLive)){
            pageNo=pageData.getPaging().getCurrentPage()+1;
            findPage(pageNo);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // A pull-down starts again from page 1.
        pageNo=1;
        findPage(pageNo);
    }

    @Override
    public void finishBack() {
        super.finishBack();
        MyUtils.closeRefresh(lvLive);
    }
}
