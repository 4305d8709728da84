/*
 * Binds comment rows under a circle post: commenter avatar, name, formatted time, comment text and
 * like count with its checked state. Tapping the like area passes the post comment id to the
 * onClickZan callback. Without stored user info, the tap launches an implicit intent instead.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCirclePostEvaluateBean;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.view.JHCircleImageView;

public class JHCirclePostEvaluateAdapter extends JHAbsBaseAdapter<JHCirclePostEvaluateBean.DataBean.PageRecordsBean> {

    /**
     * Context given to the constructor, used only to start the implicit intent.
     */
    private Context mContext;
    /**
     * Callback a host implements to handle a like tap. It receives the post comment id of the
     * tapped row.
     */
    public interface onClickZan {
        void onClickZan(String partId);
    }

    /**
     * Stays null until setOnClickZan is called, and a like tap with stored user info calls it
     * directly. The callback must therefore be set before the list can be tapped.
     */
    private onClickZan onClickZan;
    public void setOnClickZan(JHCirclePostEvaluateAdapter.onClickZan onClickZan) {this.onClickZan = onClickZan;}

    public JHCirclePostEvaluateAdapter(Context context) {
        super(context, R.layout.jh_item_circle_post_evaluate);
        mContext=context;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHCirclePostEvaluateBean.DataBean.PageRecordsBean bean, int position) {
        LinearLayout linZan=(LinearLayout)holder.getComponentById(R.id.lin_zan);
        JHCircleImageView imImg=(JHCircleImageView)holder.getComponentById(R.id.im_user);
        TextView name=(TextView)holder.getComponentById(R.id.tv_user_name);
        TextView time=(TextView)holder.getComponentById(R.id.tv_time);
        TextView content=(TextView)holder.getComponentById(R.id.tv_content);
        CheckBox ckZan=(CheckBox)holder.getComponentById(R.id.ck_zan);

        JHGlideUtils.LoadHeadImage(imImg,bean.getHeadImg());
        name.setText(bean.getName());
        time.setText(JHDateUtils.getDateToString(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        content.setText(bean.getComment());
        // Both the checked state and the count are reset from the bean on every bind, so a reused
        // row never keeps the previous comment's like state.
        ckZan.setChecked(bean.isIsLike());
        ckZan.setText(""+bean.getLikeCount());

        // The listener sits on the surrounding layout, not on the checkbox, so the whole like area
        // is the tap target.
        linZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()){
                    // A missing user info opens the activity for the "com.evvaren.core" action
                    // instead of reporting a like.
                    if (JHUserInfoManger.getUserInfo(getContext())==null){
                        Intent intent=new Intent();
                        intent.setAction("com.evvaren.core");
                        mContext.startActivity(intent);
                    }else {
                        // Passes the comment id captured at bind time, so the callback acts on the
                        // comment this row showed.
                        onClickZan.onClickZan(bean.getPostCommentId());
                    }
                }
            }
        });

    }
}
