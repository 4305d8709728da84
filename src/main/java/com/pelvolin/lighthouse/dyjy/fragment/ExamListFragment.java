package com.pelvolin.lighthouse.dyjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYExamDetailActivity;
import com.pelvolin.lighthouse.dyjy.adapter.ExamListAdapter;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamListReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 统一考试 (userFlag "1": every exam) or 我的考试 ("0": the exams the user has taken), page by page.
 * An exam opens to be taken while it runs, or to be read once it is handed in or over; a handed-in
 * exam refreshes the list.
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
        return CourseApi.getExamList(pageNo, 20, userFlag, response);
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

    /** stateFlag 1: to take, 2: handed in, 3: over; an exam that has not begun stays closed. */
    @Override
    protected void onItemClick(ExamListReply.DataBean exam) {
        long now = System.currentTimeMillis();
        int stateFlag;
        if (exam.userScore >= 0) {
            stateFlag = 2;
        } else if (now > exam.endTime) {
            stateFlag = 3;
        } else if (now < exam.startTime) {
            ToastUtil.toastShort("考试尚未开始");
            return;
        } else {
            stateFlag = 1;
        }
        Intent intent = new Intent(mActivity, DYJYExamDetailActivity.class);
        intent.putExtra("id", exam.unifiedId);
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
