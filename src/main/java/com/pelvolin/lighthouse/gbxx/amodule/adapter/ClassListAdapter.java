package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 网上班级: each class's name, members and courses.
 */
public class ClassListAdapter extends BaseRecyclerAdapter<ClassListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.className);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.classUserNum + "人  课程" + data.finishedCourseCount + "/" + data.totalCourseCount);
    }
}
