/*
 * Binds posts for a BaseQuickAdapter list: author avatar, name, formatted time, device text, body
 * with an optional clickable link, a three-column photo grid, and like and comment counts. The
 * share icon is registered as a child click, so sharing is handled by the item-child-click
 * listener the host sets on this adapter. Link clicks and the grid layout use the BaseApp instance
 * as their context, while colours come from the adapter's inherited mContext.
 */
package com.example.circleandburst.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.circleandburst.BaseApp;
import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCommunityMainMyBean;
import com.example.circleandburst.fragment.JHCommunityMainFragment;
import com.example.circleandburst.recycler.BaseDecoration;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.utils.JHJumpUtils;
import com.example.circleandburst.view.JHCircleImageView;
import com.example.circleandburst.view.JHRecyclerView;

import java.util.List;

public class JHCommunityMainMyAdapter extends BaseQuickAdapter<JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean,BaseViewHolder> {

    private JHCommunityMainFragment fragment=new JHCommunityMainFragment();

    public JHCommunityMainMyAdapter(int layoutResId, @Nullable List<JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final JHCommunityMainMyBean.DataBean.PageResultBean.PageRecordsBean item) {

        JHCircleImageView imageView = helper.itemView.findViewById(R.id.im_user);
        JHGlideUtils.LoadHeadImage(imageView, item.getCreateImg());

        helper.setText(R.id.user_name,item.getCreateName());
        helper.setText(R.id.tv_time,JHDateUtils.getDateToString(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.where_phone,item.getFromPhone());

        TextView mContent=helper.itemView.findViewById(R.id.content);
        if (!TextUtils.isEmpty(item.getUrl()) && item.getUrl().contains("http")){
            String string=item.getContent()+item.getUrl();
            SpannableString spannableString=new SpannableString(string);

            spannableString.setSpan(new UnderlineSpan(),item.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the item's url through the BaseApp instance rather than the row's
                    // context.
                    JHJumpUtils.jumpToUrl(BaseApp.getInstance(),item.getUrl());
                }
            },item.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // mContext is inherited from BaseQuickAdapter and supplies the blue link colour.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.jh_blue))
                    ,item.getContent().length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mContent.setText(spannableString);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            mContent.setText(item.getContent());
        }

        JHRecyclerView recyclerView = helper.itemView.findViewById(R.id.rv_photo);
        // Three columns per row. A new layout manager is built and set on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApp.getInstance(), 3);
        // A decoration is added only on the first bind of a row, since RecyclerView keeps all
        // added decorations and recycled rows would otherwise collect repeated spacing.
        if (recyclerView.getTag(R.id.rv_photo) == null) {
            // The decoration gets the white colour and the value 10 through BaseDecoration.create.
            // The tag set next marks the view so later binds skip this step.
            recyclerView.addItemDecoration(BaseDecoration.create(mContext.getResources().getColor(R.color.jh_white),10));
            recyclerView.setTag(R.id.rv_photo, Boolean.TRUE);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new ImageAdapter over this item's image list replaces the grid's previous adapter on
        // every bind.
        ImageAdapter adapter = new ImageAdapter(R.layout.jh_item_show_img_normal,item.getImgList());
        recyclerView.setAdapter(adapter);

        // Counts are concatenated into strings so they are shown as text.
        helper.setText(R.id.spot_help,""+item.getLikeCount());
        helper.setText(R.id.tv_read,""+item.getCommentCount());

        // Taps on R.id.share reach the adapter's item-child-click listener together with this
        // row's position.
        helper.addOnClickListener(R.id.share);
    }
}
