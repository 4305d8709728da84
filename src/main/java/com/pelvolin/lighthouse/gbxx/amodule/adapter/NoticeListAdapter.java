package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通知公告: each notice's title and date.
 */
public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NoticeListReply.ListBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.announcementTitle);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.publishTime == 0 ? "" : CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd"));
    }
}
