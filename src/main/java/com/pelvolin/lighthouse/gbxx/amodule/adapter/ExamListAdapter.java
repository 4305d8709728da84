package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 考试列表: each exam's name, length, and the user's score once it is taken.
 */
public class ExamListAdapter extends BaseRecyclerAdapter<ExamListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ExamListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.unifiedName);
        String info = data.examNum + "题  " + data.examLength + "分钟";
        if ("3".equals(data.examFlag)) {
            info += "  已交卷" + (data.userScore >= 0 ? " " + data.userScore + "分" : "");
        }
        ((TextView) holder.getView(R.id.tv_info)).setText(info);
    }
}
