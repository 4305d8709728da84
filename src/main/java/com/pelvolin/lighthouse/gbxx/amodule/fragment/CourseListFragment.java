package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.content.Intent;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ClassListAdapter;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 网上班级: the user's classes; one opens the class.
 */
public class CourseListFragment extends PagedListFragment<ClassListReply, ClassListReply.DataBean> {

    public static CourseListFragment newInstance() {
        return new CourseListFragment();
    }

    @Override
    protected String request(int pageNo, ZResponse<ClassListReply> response) {
        return CourseApi.getClassList(pageNo, response);
    }

    @Override
    protected Class<ClassListReply> getReplyClass() {
        return ClassListReply.class;
    }

    @Override
    protected List<ClassListReply.DataBean> getItems(ClassListReply reply) {
        return reply.data;
    }

    @Override
    protected int getCount(ClassListReply reply) {
        return reply.count;
    }

    @Override
    protected BaseRecyclerAdapter<ClassListReply.DataBean> createAdapter() {
        return new ClassListAdapter();
    }

    @Override
    protected void onItemClick(ClassListReply.DataBean item) {
        Intent intent = new Intent(mActivity, GBXXClassActivity.class);
        intent.putExtra("classId", item.classId);
        intent.putExtra("openFlag", item.openFlag);
        startActivity(intent);
    }
}
