package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXTimeRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.CourseResourceAdapter;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.gbxx.util.CourseNavigator;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 干部学习首页: the ways to the notices and the study-hour ranking, and the courses.
 */
public class HomeFragment extends PagedListFragment<CourseResourceListReply, CourseResourceListReply.DataBean> {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        View header = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_gbxx_home_header, null);
        header.findViewById(R.id.tv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, GBXXNoticeListActivity.class);
            }
        });
        header.findViewById(R.id.tv_time_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, GBXXTimeRankActivity.class);
            }
        });
        recyclerView.addHeaderView(header);
    }

    @Override
    protected String request(int pageNo, ZResponse<CourseResourceListReply> response) {
        return CourseApi.getCourseList(pageNo, response);
    }

    @Override
    protected Class<CourseResourceListReply> getReplyClass() {
        return CourseResourceListReply.class;
    }

    @Override
    protected List<CourseResourceListReply.DataBean> getItems(CourseResourceListReply reply) {
        return reply.data;
    }

    @Override
    protected int getCount(CourseResourceListReply reply) {
        return reply.count;
    }

    @Override
    protected BaseRecyclerAdapter<CourseResourceListReply.DataBean> createAdapter() {
        return new CourseResourceAdapter();
    }

    @Override
    protected void onItemClick(CourseResourceListReply.DataBean item) {
        CourseNavigator.startCourseDetail(mActivity, "视频详情", String.valueOf(item.courseId));
    }
}
