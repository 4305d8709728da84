package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 班级课程: each course's name and hours, marked when compulsory.
 */
public class ClassCourseAdapter extends BaseRecyclerAdapter<ClassCourseListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassCourseListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.courseName);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.courseHours + "学时" + ("1".equals(data.compulsoryFlag) ? "  必修" : "  选修"));
    }
}
