package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 支部日志: each entry's title, its kind and date.
 */
public class OrgLogAdapter extends BaseRecyclerAdapter<OrgLogListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLogListReply.ListBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.title);
        ((TextView) holder.getView(R.id.tv_info)).setText(typeName(data.type) + "  " + CalendarUtil.getDateTime(data.time, "yyyy-MM-dd"));
    }

    /** The kind of entry: a notice, a feedback, a link, a meeting or a log. */
    static String typeName(String type) {
        if (OrgLogListReply.TYPE_NOTICE.equals(type)) {
            return "通知公告";
        } else if (OrgLogListReply.TYPE_FEEDBACK.equals(type)) {
            return "反馈回馈";
        } else if (OrgLogListReply.TYPE_LINK.equals(type)) {
            return "精彩链接";
        } else if (OrgLogListReply.TYPE_MEETING.equals(type)) {
            return "组织生活";
        }
        return "支部日志";
    }
}
