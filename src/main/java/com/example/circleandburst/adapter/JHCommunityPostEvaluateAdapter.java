/*
 * Builds one row per comment record, showing the avatar, name, creation time to the minute,
 * comment text and a like checkbox with its count. Taps on the like area go to the listener set
 * through setOnClickZan, which receives the comment id. The checkbox state and count come only
 * from the bean, so on screen they change only when the bean changes and the row is bound again.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCommunityPostEvaluateBean;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.view.JHCircleImageView;

/**
 * @Description 悦评 评论Adapter
 */
public class JHCommunityPostEvaluateAdapter extends JHAbsBaseAdapter<JHCommunityPostEvaluateBean.DataBean.PageRecordsBean> {

    /**
     * Called with the comment id when the like area is tapped; it must be set through
     * setOnClickZan before any tap, because the click handler calls it with no null check.
     */
    private onClickZan onClickZan;

    public JHCommunityPostEvaluateAdapter(Context context) {
        super(context, R.layout.jh_item_community_post_evaluate);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHCommunityPostEvaluateBean.DataBean.PageRecordsBean bean, int position) {
        //点赞
        LinearLayout linZan = (LinearLayout) holder.getComponentById(R.id.lin_zan);
        //用户头像
        JHCircleImageView imImg = (JHCircleImageView) holder.getComponentById(R.id.im_user);
        //用户名称
        TextView name = (TextView) holder.getComponentById(R.id.tv_user_name);
        //时间
        TextView time = (TextView) holder.getComponentById(R.id.tv_time);
        //内容
        TextView content = (TextView) holder.getComponentById(R.id.tv_content);

        //点赞按钮
        CheckBox ckZan = (CheckBox) holder.getComponentById(R.id.ck_zan);

        JHGlideUtils.LoadHeadImage(imImg, bean.getHeadImg());
        name.setText(bean.getName());
        time.setText(JHDateUtils.getDateToString(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        content.setText(bean.getComment());
        ckZan.setChecked(bean.isIsLike());
        // Appending "" turns the count into text, so setText is never handed a bare int, which
        // Android would read as a string resource id.
        ckZan.setText(bean.getLikeCount()+"");
        // The listener sits on the whole like row rather than the checkbox, and each bind replaces
        // it, so a reused row reports the id of the item it now shows.
        linZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that JHAppUtil.isFastClick flags are dropped, so quick repeated presses do
                // not reach the listener again.
                if(!JHAppUtil.isFastClick()){
                    onClickZan.onClickZan(bean.getHotPostCommentId());
                }
            }
        });
    }

    public interface onClickZan{
        void onClickZan(String evaluateId);
    }

    public void setOnClickZan(onClickZan onClickZan){
        this.onClickZan = onClickZan;
    }
}
