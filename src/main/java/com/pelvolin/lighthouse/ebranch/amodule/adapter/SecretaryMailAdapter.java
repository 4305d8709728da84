package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 支书信箱: each letter's title, date and whether it is answered (status "0": not yet).
 */
public class SecretaryMailAdapter extends BaseRecyclerAdapter<SecretaryMailListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SecretaryMailListReply.DataBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.blogTitle);
        ((TextView) holder.getView(R.id.tv_info)).setText(CalendarUtil.getDateTime(data.createTime, "yyyy-MM-dd") + "  " + ("0".equals(data.status) ? "未回复" : "已回复"));
    }
}
