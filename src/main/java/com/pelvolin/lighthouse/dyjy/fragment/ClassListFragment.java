package com.pelvolin.lighthouse.dyjy.fragment;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.base.PagedListFragment;
import com.pelvolin.lighthouse.dyjy.adapter.ClassListAdapter;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 网上班级: the classes, page by page.
 */
public class ClassListFragment extends PagedListFragment<ClassListReply, ClassListReply.DataBean> {

    public static ClassListFragment newInstance() {
        return new ClassListFragment();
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
}
