package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 网上班级: the class's name, its direction and its members and courses.
 */
public class ClassListAdapter extends BaseRecyclerAdapter<ClassListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.className);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.classDirection);
        ((TextView) holder.getView(R.id.tv_state)).setText(data.classUserNum + "人  " + data.totalCourseCount + "门课程");
    }
}
