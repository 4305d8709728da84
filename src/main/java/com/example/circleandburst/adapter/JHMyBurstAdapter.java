/*
 * Builds one row per published article, showing submit time to the second, title, comment count
 * and a review-status badge. The badge is picked from the status string: "1" gives a red 未审核 badge
 * and "4" a green 已审核 badge. Any other code changes neither the badge text nor its background.
 */
package com.example.circleandburst.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHMyBurstBean;
import com.example.circleandburst.fragment.JHMyBurstFragment;
import com.example.circleandburst.utils.JHDateUtils;

/**
 * @Description 我的爆文Adapter
 */
public class JHMyBurstAdapter extends JHAbsBaseAdapter<JHMyBurstBean.DataBean.RowsBean> {

    private JHMyBurstFragment mFragment;
    /**
     * The context comes from the fragment, so the adapter has to be created after the fragment is
     * attached; before that getContext returns null.
     */
    public JHMyBurstAdapter(JHMyBurstFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_my_burst);
        mFragment = fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHMyBurstBean.DataBean.RowsBean bean, int position) {

        //发布时间
        TextView mTvTime = (TextView) holder.getComponentById(R.id.tv_time);
        //发布状态
        TextView mTvPublishStatus = (TextView) holder.getComponentById(R.id.tv_publish_status);

        //发布爆文名称
        TextView mTvTitle = (TextView) holder.getComponentById(R.id.tv_title);
        //评论数
        TextView mTvReadNum = (TextView) holder.getComponentById(R.id.tv_read_num);
        //标题图片
        ImageView tvImg = (ImageView) holder.getComponentById(R.id.tv_img);
        //爆文啊时间
        TextView mTvAfterTime = (TextView) holder.getComponentById(R.id.tv_after_time);

        // The pattern shows seconds here, while the comment list stops at minutes.
        mTvTime.setText(JHDateUtils.getDateToString(bean.getAddtime(),"yyyy-MM-dd HH:mm:ss"));
        mTvTitle.setText(bean.getTitle());
        mTvReadNum.setText(bean.getCommentCount());
        mTvAfterTime.setText("???");

        // There is no else branch, so a reused row whose new status is neither "1" nor "4" keeps
        // the badge from its previous item.
        if(bean.getStatusTmp().equals("1")){
            mTvPublishStatus.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
            mTvPublishStatus.setText("未审核");
        }else if(bean.getStatusTmp().equals("4")){
            mTvPublishStatus.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_green);
            mTvPublishStatus.setText("已审核");
        }

    }
}
