/*
 * Renders circle posts in a list. Each row shows the author's avatar and name, the formatted
 * creation time, the source phone, the text with an optional appended link, an image grid, like
 * and comment counts, a follow button and a share icon. Each bind rebuilds the row from its bean
 * and attaches listeners. Share and follow taps go back to the owning fragment, and an avatar tap
 * opens the author's personal page. The follow button is hidden on the signed-in user's own posts,
 * and its label follows the bean's focus code, 2 or 0.
 */
package com.example.circleandburst.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.example.circleandburst.bean.JHCirclePostListBean;
import com.example.circleandburst.fragment.JHCircleDetailFragment;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.utils.JHJumpUtils;
import com.example.circleandburst.view.JHCircleImageView;
import com.example.circleandburst.view.JHNotScrollGridFocusView;

public class JHCircleDetailAdapter extends JHAbsBaseAdapter<JHCirclePostListBean.DataBean.PageRecordsBean> {
    private JHCircleDetailFragment mFragment;
    /**
     * Holds only the image-grid adapter made by the most recent bind; each row gets its own new
     * instance.
     */
    private JHShowImgAdapter mChildAdapter;

    public JHCircleDetailAdapter(JHCircleDetailFragment fragment) {
        super(fragment.getContext(), R.layout.jh_item_circle_detail);
        this.mFragment = fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHCirclePostListBean.DataBean.PageRecordsBean bean, int position) {
        JHCircleImageView mImUser = (JHCircleImageView) holder.getComponentById(R.id.im_user);
        TextView mUserName = (TextView) holder.getComponentById(R.id.user_name);
        TextView mTvTime = (TextView) holder.getComponentById(R.id.tv_time);
        TextView mWherePhone = (TextView) holder.getComponentById(R.id.where_phone);
        TextView mTvAdd = (TextView) holder.getComponentById(R.id.tv_add);
        TextView mContent = (TextView) holder.getComponentById(R.id.content);
        JHNotScrollGridFocusView mGvPhoto = (JHNotScrollGridFocusView) holder.getComponentById(R.id.gv_photo);
        CheckBox mSpotHelp = (CheckBox) holder.getComponentById(R.id.spot_help);
        TextView mTvRead = (TextView) holder.getComponentById(R.id.tv_read);
        ImageView mShare = (ImageView) holder.getComponentById(R.id.share);
        //加载用户头像
        JHGlideUtils.LoadHeadImage(mImUser, bean.getCreateImg());
        mUserName.setText(bean.getCreateName());
        //时间转换
        mTvTime.setText(JHDateUtils.getDateToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        mWherePhone.setText(bean.getFromPhone());
        // A link is appended only when the url is non-empty and contains "http"; otherwise the
        // plain content is shown and no span is built.
        if (!TextUtils.isEmpty(bean.getUrl()) && bean.getUrl().contains("http")) {
            //设置TextView的显示内容
            String urlText = bean.getContent() + bean.getUrl();
            SpannableString spannableString = new SpannableString(urlText);
            //设置下划线文字
            spannableString.setSpan(new UnderlineSpan(), bean.getContent().length(), urlText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字的单击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {//跳转浏览器
                    JHJumpUtils.jumpToUrl(getContext(), bean.getUrl());
                }
            }, bean.getContent().length(), urlText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字的前景色
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.jh_blue)), bean.getContent().length(), urlText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod, set below, is what lets the ClickableSpan receive taps; without
            // it the link would only be styled.
            mContent.setText(spannableString);
            mContent.setEllipsize(TextUtils.TruncateAt.END);
            //设置TextView的movementMethod
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mContent.setText(bean.getContent());
        }
        mSpotHelp.setText(bean.getLikeCount() + "");
        mTvRead.setText(bean.getCommentCount() + "");
        // With no signed-in user, the follow button is left as the layout or a reused row had it.
        if (JHUserInfoManger.getUserInfo(getContext()) != null) {
            String curUserId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            // equals is called on the signed-in id, so a null creator id simply counts as another
            // user's post.
            if (curUserId.equals(bean.getCreateId())) {
                mTvAdd.setVisibility(View.GONE);
            } else {
                mTvAdd.setVisibility(View.VISIBLE);
                // Only codes 2 and 0 change the label; any other value keeps the previous text and
                // background.
                if (bean.getIsFocus() == 2) {
                    mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                    mTvAdd.setText("已关注");
                } else if (bean.getIsFocus() == 0) {
                    mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                    mTvAdd.setText("+关注");
                }
            }
        }
        // Both the check state and the count text come from the bean, so a reused row drops the
        // previous post's like state.
        mSpotHelp.setChecked(bean.isIsLike());
        //设置图片
        if (bean.getImgList() != null && bean.getImgList().size() > 0) {
            mGvPhoto.setVisibility(View.VISIBLE);
            // A fresh grid adapter is built on the fragment's context for each bind, so each post
            // shows only its own images.
            mChildAdapter = new JHShowImgAdapter(mFragment.getContext());
            mChildAdapter.setListData(bean.getImgList());
            mGvPhoto.setAdapter(mChildAdapter);
        } else {
            mGvPhoto.setVisibility(View.GONE);
        }
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    mFragment.onClickShare(bean);
                }
            }
        });

        //用户头像点击
        mImUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is skipped when the fragment has no context, as happens when it is
                // detached.
                if (!JHAppUtil.isFastClick() && mFragment.getContext() != null) {
                    //跳转到个人首页
                    Intent intent = new Intent(getContext(), JHPersonalPageActivity.class);
                    Bundle bundle = new Bundle();
                    // The personal page receives the author's id, avatar and display name under
                    // these three keys.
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
                    // The bean's current code is passed as the string "2" or "0"; a tap with any
                    // other code does nothing.
                    if (bean.getIsFocus() == 2) {
                        mFragment.onClickFollow(bean, "2");
                    } else if (bean.getIsFocus() == 0) {
                        mFragment.onClickFollow(bean, "0");
                    }
                }
            }
        });
    }
}
