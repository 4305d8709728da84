package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassStudyRecordListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学习记录: each course studied, its hours and finish status.
 */
public class StudyRecordAdapter extends BaseRecyclerAdapter<ClassStudyRecordListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassStudyRecordListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.courseName);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.courseHours + "学时  " + data.finishStatus);
    }
}
