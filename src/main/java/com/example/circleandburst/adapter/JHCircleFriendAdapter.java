/*
 * Binds one circle post per row of a base-adapter list. Each row shows the author avatar, name,
 * formatted time, device text, body text, like and comment counts, a follow button, a photo grid
 * and a share action. onFillComponentData looks up every view through the holder and fills it from
 * the bean. It then attaches click listeners that capture that bean, so each click acts on the
 * post the row showed when it was bound. Share and follow clicks go back to the owning
 * JHCircleFriendFragment, and avatar clicks open JHPersonalPageActivity directly. Follow state
 * uses the integer codes 2 and 0, matched the same way for display and for clicks.
 */
package com.example.circleandburst.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHPersonalPageActivity;
import com.example.circleandburst.bean.JHCircleFriendBean;
import com.example.circleandburst.fragment.JHCircleFriendFragment;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.utils.JHJumpUtils;
import com.example.circleandburst.view.JHCircleImageView;
import com.example.circleandburst.view.JHNotScrollGridFocusView;

public class JHCircleFriendAdapter extends JHAbsBaseAdapter<JHCircleFriendBean.DataBean.PageRecordsBean> {

    /**
     * Owning fragment. Its context builds the photo sub-adapter, and it receives the share and
     * follow callbacks.
     */
    private JHCircleFriendFragment mFragment;
    /**
     * Replaced each time a row with photos is bound, so it refers to the grid adapter of the row
     * bound most recently.
     */
    private JHShowImgAdapter mChildAdapter;

    /**
     * The layout jh_item_circle_friend must contain every id looked up in onFillComponentData.
     * fragment.getContext() is taken once here as the adapter's context.
     */
    public JHCircleFriendAdapter(JHCircleFriendFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_circle_friend);
        mFragment =fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHCircleFriendBean.DataBean.PageRecordsBean bean, int position) {
        JHCircleImageView mImUser=(JHCircleImageView)holder.getComponentById(R.id.im_user);
        TextView mUserName=(TextView)holder.getComponentById(R.id.user_name);
        TextView mTvTime=(TextView)holder.getComponentById(R.id.tv_time);
        TextView mWherePhone=(TextView)holder.getComponentById(R.id.where_phone);
        TextView mTvAdd=(TextView)holder.getComponentById(R.id.tv_add);
        TextView mContent=(TextView)holder.getComponentById(R.id.content);
        JHNotScrollGridFocusView mGvPhoto=(JHNotScrollGridFocusView)holder.getComponentById(R.id.gv_photo);
        CheckBox mSpotHelp=(CheckBox)holder.getComponentById(R.id.spot_help);
        TextView mTvRead=(TextView)holder.getComponentById(R.id.tv_read);
        ImageView mShare=(ImageView)holder.getComponentById(R.id.share);

        JHGlideUtils.LoadHeadImage(mImUser,bean.getCreateImg());
        mUserName.setText(bean.getCreateName());
        mTvTime.setText(JHDateUtils.getDateToString(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        mWherePhone.setText(bean.getFromPhone());
        if (!TextUtils.isEmpty(bean.getUrl()) && bean.getUrl().contains("http")){
            String string=bean.getContent()+bean.getUrl();
            SpannableString spannableString=new SpannableString(string);

            // All three spans cover the range from the content length to the full length, so only
            // the appended url is underlined, clickable and blue. SPAN_EXCLUSIVE_EXCLUSIVE keeps a
            // span from growing when text is inserted at either edge.
            spannableString.setSpan(new UnderlineSpan(),bean.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens bean.getUrl() as captured at bind time, not the text currently in the
                    // view.
                    JHJumpUtils.jumpToUrl(getContext(),bean.getUrl());
                }
            },bean.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.jh_blue))
                    ,bean.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mContent.setText(spannableString);
            // The ClickableSpan only receives touches when LinkMovementMethod is set on the
            // TextView.
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            mContent.setText(bean.getContent());
        }
        // Counts are turned into text by string concatenation, because passing an int straight to
        // setText would treat it as a string resource id.
        mSpotHelp.setText(""+bean.getLikeCount());
        mTvRead.setText(""+bean.getCommentCount());

        // The follow button is only updated when stored user info exists. It is hidden when the
        // current user wrote the post.
        if (JHUserInfoManger.getUserInfo(getContext()) != null) {
            String curUserId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            if (curUserId.equals(bean.getCreateId())) {//当前用户是否就是这条朋友圈的创建者
                mTvAdd.setVisibility(View.GONE);
            } else {
                mTvAdd.setVisibility(View.VISIBLE);
                // isFocus 2 shows the grey followed state and 0 shows the red follow state. Any
                // other value leaves the background and text this reused row had before.
                if (bean.getIsFocus()==2) {//已关注
                    mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                    mTvAdd.setText("已关注");
                } else if (bean.getIsFocus()==0) {//未关注
                    mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                    mTvAdd.setText("+关注");
                }
            }
        }

        mSpotHelp.setChecked(bean.isIsLike());//当前用户点赞了这个朋友圈

        // The grid is shown only for a non-null, non-empty image list. A fresh JHShowImgAdapter is
        // built on each bind, so the grid never shows a previous row's images.
        if (bean.getImgList() != null && bean.getImgList().size() > 0) {
            mGvPhoto.setVisibility(View.VISIBLE);//这条朋友圈有图片列表
            mChildAdapter = new JHShowImgAdapter(mFragment.getContext());
            mChildAdapter.setListData(bean.getImgList());
            mGvPhoto.setAdapter(mChildAdapter);
        } else {
            mGvPhoto.setVisibility(View.GONE);
        }

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped whenever JHAppUtil.isFastClick() returns true.
                if (!JHAppUtil.isFastClick()) {
                    mFragment.onClickShare(bean);
                }
            }
        });

        mImUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs a non-null fragment context, though the activity is started from the
                // adapter's own getContext().
                if (!JHAppUtil.isFastClick() && mFragment.getContext() != null) {
                    // 跳转到个人主页
                    Intent intent = new Intent(getContext(), JHPersonalPageActivity.class);
                    Bundle bundle = new Bundle();
                    // These three extra keys must match the ones JHPersonalPageActivity looks up.
                    bundle.putString("personal_page_id", bean.getCreateId());
                    bundle.putString("user_head_img", bean.getCreateImg());
                    bundle.putString("user_create_name", bean.getCreateName());

                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    // Passes the current follow code as a string, "2" for followed and "0" for not
                    // followed. Any other code sends nothing to the fragment.
                    if (bean.getIsFocus() == 2) {
                        mFragment.onClickFollow(bean,"2");
                    } else if (bean.getIsFocus() == 0) {
                        mFragment.onClickFollow(bean,"0");
                    }
                }
            }
        });
    }


}
