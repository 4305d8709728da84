package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.StudyMaterialListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学习资料: each material's title and date.
 */
public class StudyMaterialAdapter extends BaseRecyclerAdapter<StudyMaterialListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, StudyMaterialListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.studyMaterialTitle);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.formatDate != null ? data.formatDate : CalendarUtil.getDateTime(data.createTime, "yyyy-MM-dd"));
    }
}
