package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ClassCourseAdapter;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListReply;
import com.pelvolin.lighthouse.gbxx.util.CourseNavigator;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 班级课程: the class's courses; one opens the course.
 */
public class ClassCourseFragment extends PagedListFragment<ClassCourseListReply, ClassCourseListReply.DataBean> {
    private String classId;

    public static ClassCourseFragment newInstance(String classId) {
        ClassCourseFragment fragment = new ClassCourseFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        classId = getArguments().getString("classId");
        super.createView(savedInstanceState);
    }

    @Override
    protected String request(int pageNo, ZResponse<ClassCourseListReply> response) {
        return CourseApi.getClassCourseList(pageNo, classId, response);
    }

    @Override
    protected Class<ClassCourseListReply> getReplyClass() {
        return ClassCourseListReply.class;
    }

    @Override
    protected List<ClassCourseListReply.DataBean> getItems(ClassCourseListReply reply) {
        return reply.data;
    }

    @Override
    protected int getCount(ClassCourseListReply reply) {
        return reply.count;
    }

    @Override
    protected BaseRecyclerAdapter<ClassCourseListReply.DataBean> createAdapter() {
        return new ClassCourseAdapter();
    }

    @Override
    protected void onItemClick(ClassCourseListReply.DataBean item) {
        CourseNavigator.startCourseDetail(mActivity, "视频详情", String.valueOf(item.courseId));
    }
}
