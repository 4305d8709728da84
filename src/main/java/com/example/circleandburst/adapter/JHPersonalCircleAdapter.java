/*
 * Shows a read-only circle row for a personal page. It uses the same nested circle fields and the
 * same null check as the joined-circle list, but has its own layout and attaches no click
 * handling.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCircleAlreadyBean;
import com.example.circleandburst.utils.JHGlideUtils;

/**
 * @Description 个人页面圈子Adapter
 */
public class JHPersonalCircleAdapter extends JHAbsBaseAdapter<JHCircleAlreadyBean.DataBean.PageRecordsBean> {

    public JHPersonalCircleAdapter(Context context) {
        super(context, R.layout.jh_item_personal_circle);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHCircleAlreadyBean.DataBean.PageRecordsBean bean, int position) {
        //图片
        ImageView mImImg = (ImageView) holder.getComponentById(R.id.im_img);
        //名称
        TextView mTvName = (TextView) holder.getComponentById(R.id.tv_name);
        //描述
        TextView mTvDesc = (TextView) holder.getComponentById(R.id.tv_desc);
        //人数
        TextView mTvPeople = (TextView) holder.getComponentById(R.id.tv_people);
        //帖子数
        TextView mTvReady = (TextView) holder.getComponentById(R.id.tv_ready);

        // With no nested circle the row is not touched and keeps its previous contents.
        if(bean.getCircle()!=null){
            JHGlideUtils.loadNetImg(mImImg, bean.getCircle().getImg());
            mTvName.setText(bean.getCircle().getName());
            mTvDesc.setText(bean.getCircle().getIntroduce());
            // The counts are joined with "" so setText gets text rather than an int, which would
            // be looked up as a resource id.
            mTvPeople.setText(bean.getCircle().getMemberCount()+"");
            mTvReady.setText(bean.getCircle().getPostCount()+"");
        }

    }
}
