package com.veldetro.project.gxapp.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.CommentResponse;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.adapter.CommentsAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;

/** All comments of a content (its id given as "data"), ten a page: pull down for the first, up for the next. */
public class CommentAllActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private PullToRefreshListView listView;
    private CommentsAdapter adapter;
    private int contentId;
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_all;
    }

    @Override
    public void initView() {
        setTitle("全部评论");
        contentId = Integer.parseInt(getIntent().getStringExtra("data"));
        listView = findViewById(R.id.lv_comment);
        adapter = new CommentsAdapter(this);
        MyUtils.initListView(listView, adapter, this);
    }

    @Override
    public void initData() {
        load(1);
    }

    private void load(int page) {
        this.page = page;
        httpCent.getComment(contentId, 1, page, PAGE_SIZE, this, 1);
    }

    @Override
    public void dataBack(Object object, int order) {
        super.dataBack(object, order);
        CommentResponse response = JSONObject.parseObject((String) object, CommentResponse.class);
        if (page == 1) {
            adapter.getList().clear();
        }
        if (response.getData() != null) {
            adapter.getList().addAll(response.getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        load(page + 1);
    }

    @Override
    public void finishBack() {
        super.finishBack();
        MyUtils.closeRefresh(listView);
    }
}
