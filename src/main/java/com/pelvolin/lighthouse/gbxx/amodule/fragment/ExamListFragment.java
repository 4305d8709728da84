package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXExamDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ExamListAdapter;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 考试列表 (userFlag "1": 统一考试, all exams; "0": 我的考试). An exam opens to be answered, or, when
 * handed in or past its end, to be looked at; a hand-in refreshes the list.
 */
public class ExamListFragment extends PagedListFragment<ExamListReply, ExamListReply.DataBean> {
    private String userFlag;

    public static ExamListFragment newInstance(String userFlag) {
        ExamListFragment fragment = new ExamListFragment();
        Bundle args = new Bundle();
        args.putString("userFlag", userFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        userFlag = getArguments().getString("userFlag");
        super.createView(savedInstanceState);
    }

    @Override
    protected String request(int pageNo, ZResponse<ExamListReply> response) {
        return CourseApi.getExamList(pageNo, userFlag, response);
    }

    @Override
    protected Class<ExamListReply> getReplyClass() {
        return ExamListReply.class;
    }

    @Override
    protected List<ExamListReply.DataBean> getItems(ExamListReply reply) {
        return reply.data;
    }

    @Override
    protected int getCount(ExamListReply reply) {
        return reply.count;
    }

    @Override
    protected BaseRecyclerAdapter<ExamListReply.DataBean> createAdapter() {
        return new ExamListAdapter();
    }

    @Override
    protected void onItemClick(ExamListReply.DataBean item) {
        if ("2".equals(item.examFlag)) {
            ToastUtil.toastShort("暂无考试");
            return;
        }
        // 1: answering, 2: handed in, 3: past its end
        int stateFlag = "3".equals(item.examFlag) ? 2 : System.currentTimeMillis() > item.endTime ? 3 : 1;
        Intent intent = new Intent(mActivity, GBXXExamDetailActivity.class);
        intent.putExtra("id", item.unifiedId);
        intent.putExtra("stateFlag", stateFlag);
        mActivity.startActivityWithCallback(intent, new ResultActivityHelper.ResultActivityListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    recyclerView.refreshWithPull();
                }
            }
        });
    }
}
