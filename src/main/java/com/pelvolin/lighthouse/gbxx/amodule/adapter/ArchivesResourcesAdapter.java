package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 档案课程: a course's name and hours, with its finish status when showStatus.
 */
public class ArchivesResourcesAdapter extends BaseRecyclerAdapter<PersonalArchivesListReply.DataBean> {
    private final boolean showStatus;

    public ArchivesResourcesAdapter(boolean showStatus) {
        this.showStatus = showStatus;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PersonalArchivesListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.courseName);
        String info = data.courseHour + "学时";
        if (showStatus && data.finishStatus != null) {
            info += "  " + data.finishStatus;
        }
        ((TextView) holder.getView(R.id.tv_info)).setText(info);
    }
}
