/*
 * Builds one row per joined circle, showing image, name, introduction, member count and post
 * count, all read from the record's nested circle object. A tap on the join/exit text passes the
 * whole record to the owning fragment's onClickTvExit. Records with no circle object are left
 * unbound, so their rows show whatever the view held before.
 */
package com.example.circleandburst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCircleAlreadyBean;
import com.example.circleandburst.fragment.JHMyCircleFragment;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;

/**
 * @Description 我的圈子Adapter
 */
public class JHMyCircleAdapter extends JHAbsBaseAdapter<JHCircleAlreadyBean.DataBean.PageRecordsBean> {
    private JHMyCircleFragment mFragment;

    /**
     * The context is read from the fragment, so the fragment must already be attached when the
     * adapter is built.
     */
    public JHMyCircleAdapter(JHMyCircleFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_my_circle);
        mFragment = fragment;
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
        //加入/退出
        TextView mTvExit = (TextView) holder.getComponentById(R.id.tv_add);

        // When getCircle() is null nothing is bound and no listener is attached, which stops the
        // nested getters below from throwing.
        if(bean.getCircle()!=null){
            JHGlideUtils.loadNetImg(mImImg, bean.getCircle().getImg());
            mTvName.setText(bean.getCircle().getName());
            mTvDesc.setText(bean.getCircle().getIntroduce());
            // Appending "" turns the numbers into text, so setText never treats them as string
            // resource ids.
            mTvPeople.setText(bean.getCircle().getMemberCount()+"");
            mTvReady.setText(bean.getCircle().getPostCount()+"");
            // The listener is reattached on every bind, so a reused row passes its current record
            // to the fragment.
            mTvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps flagged by JHAppUtil.isFastClick are ignored, so one quick double press
                    // calls onClickTvExit once.
                    if(!JHAppUtil.isFastClick()){
                        mFragment.onClickTvExit(bean);
                    }
                }
            });
        }


    }
}
