package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 班级通知: each announcement's name, with its date when showDate.
 */
public class AnnouncementListAdapter extends BaseRecyclerAdapter<ClassAnncounceListReply.DataBean> {
    private final boolean showDate;

    public AnnouncementListAdapter(boolean showDate) {
        this.showDate = showDate;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassAnncounceListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.announceName);
        TextView infoView = holder.getView(R.id.tv_info);
        infoView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        infoView.setText(CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd"));
    }
}
