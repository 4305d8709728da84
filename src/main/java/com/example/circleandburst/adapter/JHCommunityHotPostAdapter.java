/*
 * Binds one post per row of the hot discussion list: author, time, device text, body with an
 * optional appended link, like and comment counts, a follow button, a photo grid and a share
 * action. Click listeners capture the bound bean. Follow state here is a boolean: true shows the
 * followed state and reports "2", and false shows the follow state and reports "0". Share and
 * follow clicks go to the owning JHCommunityHotDiscussFragment, and avatar taps open
 * JHPersonalPageActivity.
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
import com.example.circleandburst.bean.JHCommunityMainMyBean;
import com.example.circleandburst.fragment.JHCommunityHotDiscussFragment;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.utils.JHJumpUtils;
import com.example.circleandburst.view.JHCircleImageView;
import com.example.circleandburst.view.JHNotScrollGridFocusView;

public class JHCommunityHotPostAdapter extends JHAbsBaseAdapter<JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean> {

    /**
     * Supplies the context for the photo sub-adapter and receives the share and follow callbacks.
     */
    private JHCommunityHotDiscussFragment mFragment;
    /**
     * Replaced on every bind of a row with photos.
     */
    private JHShowImgAdapter mChildAdapter;

    public JHCommunityHotPostAdapter(JHCommunityHotDiscussFragment fragment) {
        // The layout jh_item_hot_discuss must contain every id looked up in onFillComponentData.
        super(fragment.getContext(), R.layout.jh_item_hot_discuss);
        mFragment=fragment;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder,final JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean bean, int position) {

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

        JHGlideUtils.LoadHeadImage(mImUser, bean.getCreateImg());
        mUserName.setText(bean.getCreateName());
        mTvTime.setText(JHDateUtils.getDateToString(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        mWherePhone.setText(bean.getFromPhone());
        if (!TextUtils.isEmpty(bean.getUrl()) && bean.getUrl().contains("http")){
            String string=bean.getContent()+bean.getUrl();
            SpannableString spannableString=new SpannableString(string);

            // All three spans share one range, so only the url part is underlined, clickable and
            // blue.
            spannableString.setSpan(new UnderlineSpan(),bean.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    JHJumpUtils.jumpToUrl(getContext(),bean.getUrl());
                }
            },bean.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.jh_blue))
                    ,bean.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mContent.setText(spannableString);
            // LinkMovementMethod lets the ClickableSpan receive taps.
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            mContent.setText(bean.getContent());
        }

        // String concatenation keeps setText from reading the int as a resource id.
        mSpotHelp.setText(""+bean.getLikeCount());
        mTvRead.setText(""+bean.getCommentCount());

        // Stored user info is dereferenced without a check here, so a user with a non-null id must
        // be stored before rows are bound.
        String curUserId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
        if (curUserId.equals(bean.getCreateId())) {//当前用户是否就是这条朋友圈的创建者
            mTvAdd.setVisibility(View.GONE);
        } else {
            mTvAdd.setVisibility(View.VISIBLE);
            // Being a boolean, isFocus makes one of the two branches run every time, so background
            // and text are always reset on a reused row.
            if (bean.isIsFocus()) {//已关注
                mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                mTvAdd.setText("已关注");
            } else  {//未关注
                mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                mTvAdd.setText("+关注");
            }
        }

        mSpotHelp.setChecked(bean.isIsLike());//当前用户点赞了这个朋友圈

        // Grid shown only for a non-null, non-empty image list, with a fresh adapter on each bind.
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
                // Skipped whenever JHAppUtil.isFastClick() returns true.
                if (!JHAppUtil.isFastClick()) {
                    mFragment.onClickShare(bean);
                }
            }
        });

        mImUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick() && mFragment.getContext() != null) {
                    // 跳转到个人主页
                    Intent intent = new Intent(getContext(), JHPersonalPageActivity.class);
                    Bundle bundle = new Bundle();
                    // Keys must match the ones JHPersonalPageActivity reads.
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
                    // Maps the boolean back to the string codes the fragment receives: true sends
                    // "2" and false sends "0".
                    if (bean.isIsFocus()) {
                        mFragment.onClickFollow(bean,"2");
                    } else  {
                        mFragment.onClickFollow(bean,"0");
                    }
                }
            }
        });

    }
}
