package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 党支部成员: first the branch's own list of officers (name and title), then its party members
 * (name, and whether they can be talked to on the platform).
 */
public class MemberListAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {
    private final int personnelCount;

    /** personnelCount: how many rows at the top are the branch's officers. */
    public MemberListAdapter(int personnelCount) {
        this.personnelCount = personnelCount;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_ebranch_member;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ContactListReply.UsersBean data) {
        ((TextView) holder.getView(R.id.tv_name)).setText(data.userName);
        String info;
        if (position < personnelCount) {
            info = data.brPersonnelTitle;
        } else if (data.id == null || data.id.isEmpty() || "0".equals(data.isRegister)) {
            info = "未注册";
        } else {
            info = "互动交流";
        }
        ((TextView) holder.getView(R.id.tv_info)).setText(info);
        ImageLoaderUtils.displayCircleImage(holder.itemView.getContext(), data.logo, (ImageView) holder.getView(R.id.iv_icon), R.drawable.lighthouse_icon_headview_def);
    }
}
