/*
 * Binds recommended-circle rows that show a network image, the circle name and a join button. The
 * join click checks the stored user first. With no user, or a user with an empty id, it fires an
 * implicit intent. Otherwise it hands the circle id and the fixed code "8" to the owning
 * JHCircleIntroduceFragment.
 */
package com.example.circleandburst.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCircleRecommendBean;
import com.example.circleandburst.fragment.JHCircleIntroduceFragment;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHGlideUtils;

public class JHCircleIntroduceAdapter extends JHAbsBaseAdapter<JHCircleRecommendBean.DataBean> {

    /**
     * Receives onClickAdd and supplies the context that starts the implicit intent.
     */
    private JHCircleIntroduceFragment mFragment;

    public JHCircleIntroduceAdapter(JHCircleIntroduceFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_circle_introduce);
        mFragment=fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHCircleRecommendBean.DataBean bean, int position) {
        ImageView imCircleImg=(ImageView)holder.getComponentById(R.id.im_circle_img);
        TextView tvCircleName=(TextView)holder.getComponentById(R.id.tv_circle_name);
        // Each bind installs a new listener that captures this row's bean, replacing the one from
        // the row's previous data.
        TextView mTvAdd=(TextView)holder.getComponentById(R.id.tv_circle_add);

        JHGlideUtils.loadNetImg(imCircleImg,bean.getImg());
        tvCircleName.setText(bean.getName());
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user or an empty user id opens the activity registered for the
                // "com.evvaren.core" action instead of joining. getUserInfo is checked for null
                // before it is dereferenced, like the other adapters.
                if (JHUserInfoManger.getUserInfo(getContext()) == null
                        || "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())){
                    Intent intent=new Intent();
                    intent.setAction("com.evvaren.core");
                    mFragment.getContext().startActivity(intent);
                }else {
                    // "8" is a fixed string sent with every circle id, and this adapter never
                    // varies it.
                    mFragment.onClickAdd(bean.getCircleId(),"8");
                }
            }
        });
    }
}
