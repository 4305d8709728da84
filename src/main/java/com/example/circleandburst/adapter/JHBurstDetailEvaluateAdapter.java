/*
 * Binds evaluation beans to rows of the detail evaluation layout. Each row looks up the avatar,
 * name, time, content and like-checkbox views, but only the name text is written from the bean;
 * the other views are located without being set here.
 */
package com.example.circleandburst.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHBurstDetailEvaluateBean;
import com.example.circleandburst.fragment.JHBurstDetailFragment;
import com.example.circleandburst.view.JHCircleImageView;

public class JHBurstDetailEvaluateAdapter extends JHAbsBaseAdapter<JHBurstDetailEvaluateBean> {

    private JHBurstDetailFragment mFragment;

    /**
     * Must be built while the fragment is attached, since its getContext() supplies the context
     * used to inflate rows.
     */
    public JHBurstDetailEvaluateAdapter(JHBurstDetailFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_burst_detail_evaluate);
        this.mFragment = fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHBurstDetailEvaluateBean bean, int position) {
        JHCircleImageView mImUser = (JHCircleImageView) holder.getComponentById(R.id.im_user);
        TextView name = (TextView) holder.getComponentById(R.id.tv_user_name);
        TextView mTvTime = (TextView) holder.getComponentById(R.id.tv_time);
        TextView mTvContent = (TextView) holder.getComponentById(R.id.tv_content);
        CheckBox mCkZan = (CheckBox) holder.getComponentById(R.id.ck_zan);
        name.setText(bean.getName());
    }
}
