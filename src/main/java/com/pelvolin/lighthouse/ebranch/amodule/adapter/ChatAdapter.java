package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.ChatHistoryMessageReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 互动交流: the messages, the user's own on the right, the other's on the left.
 */
public class ChatAdapter extends BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_chat;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ChatHistoryMessageReply.DataBean data) {
        ((LinearLayout) holder.itemView).setGravity(data.right ? Gravity.END : Gravity.START);
        ((TextView) holder.getView(R.id.tv_name)).setText(data.sendName + "  " + CalendarUtil.getDateTime(data.createTime, "MM-dd HH:mm"));
        ((TextView) holder.getView(R.id.tv_content)).setText(data.msg);
    }
}
