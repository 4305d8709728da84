package com.pelvolin.lighthouse.dyjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYExamDetailActivity;
import com.pelvolin.lighthouse.dyjy.adapter.ExamListAdapter;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamListReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * 统一考试 (userFlag "1": every exam) or 我的考试 ("0": the exams the user has taken), page by page.
 * An exam opens to be taken while it runs, or to be read once it is handed in or over; a handed-in
 * exam refreshes the list.
 */
public class ExamListFragment extends BaseFragment {
    private ZRecyclerView   recyclerView;
    private ExamListAdapter adapter;
    private String          userFlag;
    private int             pageIndex   = 1;
    private String[]        requestTags = new String[1];

    public static ExamListFragment newInstance(String userFlag) {
        ExamListFragment fragment = new ExamListFragment();
        Bundle args = new Bundle();
        args.putString("userFlag", userFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        userFlag = getArguments().getString("userFlag");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        adapter = new ExamListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, ExamListReply.DataBean data) {
                openExam(data);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadExams(true);
            }

            @Override
            public void onLoadMore() {
                loadExams(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTags);
        super.onDestroy();
    }

    /** stateFlag 1: to take, 2: handed in, 3: over; an exam that has not begun stays closed. */
    private void openExam(ExamListReply.DataBean exam) {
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

    private void loadExams(final boolean isRefresh) {
        requestTags[0] = CourseApi.getExamList(pageIndex, 20, userFlag, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply reply) {
                if (isRefresh) {
                    adapter.setDatas(reply.data);
                } else {
                    adapter.addDatas(reply.data);
                }
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
