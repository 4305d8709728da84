package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 课程: each course's name, hours and views.
 */
public class CourseResourceAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, CourseResourceListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.courseName);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.courseHour + "学时  " + data.siteClicks + "次学习");
    }
}
