package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 组织生活: each meeting's name, classification and time.
 */
public class OrgLifeAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.meetingName);
        ((TextView) holder.getView(R.id.tv_info)).setText((data.classificationName == null ? "" : data.classificationName + "  ") + CalendarUtil.getDateTime(data.planTime > 0 ? data.planTime : data.startTime, "yyyy-MM-dd HH:mm"));
    }
}
