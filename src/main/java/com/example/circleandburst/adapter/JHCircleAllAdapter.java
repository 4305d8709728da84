/*
 * Lists circles from a paged result, showing each circle's image, name, introduction, member count
 * and post count. A join button changes its look depending on whether the circle is already
 * followed. Taps on the button go to the owning fragment together with the current follow state,
 * and the action is left to the fragment.
 */
package com.example.circleandburst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCircleAllBean;
import com.example.circleandburst.fragment.JHCircleAllFragment;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;

public class JHCircleAllAdapter extends JHAbsBaseAdapter<JHCircleAllBean.DataBean.PageRecordsBean> {
    private JHCircleAllFragment mFragment;

    public JHCircleAllAdapter(JHCircleAllFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_circle_all);
        this.mFragment = fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHCircleAllBean.DataBean.PageRecordsBean bean, int position) {
        ImageView mImImg = (ImageView) holder.getComponentById(R.id.im_img);
        TextView mTvName = (TextView) holder.getComponentById(R.id.tv_name);
        TextView mTvDesc = (TextView) holder.getComponentById(R.id.tv_desc);
        TextView mTvPeople = (TextView) holder.getComponentById(R.id.tv_people);
        TextView mTvReady = (TextView) holder.getComponentById(R.id.tv_ready);
        final TextView mTvAdd = (TextView) holder.getComponentById(R.id.tv_add);
        JHGlideUtils.loadNetImg(mImImg, bean.getImg());
        mTvName.setText(bean.getName());
        mTvDesc.setText(bean.getIntroduce());
        // Appending an empty string turns the counts into text, so setText shows the number rather
        // than treating an int as a resource id.
        mTvPeople.setText(bean.getMemberCount() + "");
        mTvReady.setText(bean.getPostCount() + "");
        // Both branches set background and text, so a recycled row never keeps the previous
        // circle's button state.
        if (bean.isIsFocus()) {
            mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
            mTvAdd.setText("已加入");
        } else {
            mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
            mTvAdd.setText("+加入");
        }

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    // isIsFocus is read at tap time, so the flag passed is the bean's state at
                    // that moment, e.g. true for a circle currently shown as joined.
                    if (bean.isIsFocus()) {
                        mFragment.onClickTvAdd(bean,true);
                    } else {
                        mFragment.onClickTvAdd(bean,false);
                    }
                }
            }
        });
    }
}
