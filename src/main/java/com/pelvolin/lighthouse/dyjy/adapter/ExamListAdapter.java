package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * The exams: name, time and length, and the user's score once he has handed the exam in.
 */
public class ExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ExamListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.unifiedName);
        ((TextView) holder.getView(R.id.tv_info)).setText(CalendarUtil.getDateTime(data.startTime, "yyyy-MM-dd") + " 至 "
                + CalendarUtil.getDateTime(data.endTime, "yyyy-MM-dd") + "  " + data.examLength + "分钟");
        ((TextView) holder.getView(R.id.tv_state)).setText(data.userScore < 0 ? "未参加" : data.userScore + "分");
    }
}
