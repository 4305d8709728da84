package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassScoreRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学分排行: rank, nickname (with the user name when showUserName) and hours.
 */
public class ScoreRankAdapter extends BaseRecyclerAdapter<ClassScoreRankReply.ListBean> {
    private final boolean showUserName;

    public ScoreRankAdapter(boolean showUserName) {
        this.showUserName = showUserName;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_text;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassScoreRankReply.ListBean data) {
        TextView rankView = holder.getView(R.id.tv_rank);
        rankView.setVisibility(View.VISIBLE);
        rankView.setText(data.rank);
        ((TextView) holder.getView(R.id.tv_title)).setText(showUserName ? data.nickName + "（" + data.userName + "）" : data.nickName);
        ((TextView) holder.getView(R.id.tv_info)).setText(data.hour + "学时");
    }
}
