/*
 * Binds hot-topic cards for a BaseQuickAdapter list. Each card loads the topic image, wraps the
 * title in '#' marks and shows the people count.
 */
package com.example.circleandburst.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCommunityMainHotBean;
import com.example.circleandburst.utils.JHGlideUtils;

import java.util.List;

public class JHCommunityMainHotAdapter extends BaseQuickAdapter<JHCommunityMainHotBean.DataBean.PageRecordsBean,BaseViewHolder> {
    public JHCommunityMainHotAdapter(int layoutResId, @Nullable List<JHCommunityMainHotBean.DataBean.PageRecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JHCommunityMainHotBean.DataBean.PageRecordsBean item) {
        ImageView imgUser = helper.itemView.findViewById(R.id.im_picture);
        JHGlideUtils.loadNetImg(imgUser,item.getImg());
        // A title such as "news" is shown as "#news#".
        helper.setText(R.id.tv_title,"#"+item.getTitle()+"#");
        TextView tvNum = helper.itemView.findViewById(R.id.tv_num);
        // The count is concatenated into a string, so setText shows it as text rather than looking
        // up a resource id.
        helper.setText(R.id.tv_num,""+item.getPeopleCount());
    }
}
