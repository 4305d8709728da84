package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.StudyRecordAdapter;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassStudyRecordListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 学习记录: what the user studied in the class.
 */
public class StudyRecordFragment extends PagedListFragment<ClassStudyRecordListReply, ClassStudyRecordListReply.DataBean> {
    private String classId;

    public static StudyRecordFragment newInstance(String classId) {
        StudyRecordFragment fragment = new StudyRecordFragment();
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
    protected String request(int pageNo, ZResponse<ClassStudyRecordListReply> response) {
        return CourseApi.getClassStudyRecordList(pageNo, classId, response);
    }

    @Override
    protected Class<ClassStudyRecordListReply> getReplyClass() {
        return ClassStudyRecordListReply.class;
    }

    @Override
    protected List<ClassStudyRecordListReply.DataBean> getItems(ClassStudyRecordListReply reply) {
        return reply.data;
    }

    @Override
    protected int getCount(ClassStudyRecordListReply reply) {
        return reply.count;
    }

    @Override
    protected BaseRecyclerAdapter<ClassStudyRecordListReply.DataBean> createAdapter() {
        return new StudyRecordAdapter();
    }
}
