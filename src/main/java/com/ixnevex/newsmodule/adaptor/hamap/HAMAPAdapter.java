/*
 * Binds a list of PageRecords rows, each with an avatar, nickname, description and follow label,
 * and sends taps on the avatar or label to a caller-supplied OnAttentionListener. getView reuses
 * rows through an HMPHolder kept in the root view's tag. It then stores the row's record on the
 * label as a plain tag and on the avatar under the keyed tag tag_author_ico, and registers the
 * adapter itself as their click listener. onClick reads the record back from whichever tag matches
 * the tapped view's id. setOnAttentionListener must be called before any tap arrives, since
 * onClick calls the listener directly.
 */
package com.ixnevex.newsmodule.adaptor.hamap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.guanzhu.PageRecords;

import java.util.List;

public class HAMAPAdapter extends BaseAdaptor<PageRecords> implements View.OnClickListener{
    public HAMAPAdapter(Context context, List<PageRecords> mlist) {
        super(context, mlist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HMPHolder holder;
        // Only a fresh row is inflated and has its children looked up; a recycled row already
        // carries its holder in the tag, so the lookups run once per row view.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hamapadapter, null);
            holder = new HMPHolder();
            holder.hmpImage = (AppCompatImageView) Utility.findViewById(convertView, R.id.hmpImage);
            holder.hmpName = (AppCompatTextView) Utility.findViewById(convertView, R.id.hmpName);
            holder.hmpSummary = (AppCompatTextView) Utility.findViewById(convertView, R.id.hmpSummary);
            holder.hmpAttention = (AppCompatTextView) Utility.findViewById(convertView, R.id.hmpAttention);
            convertView.setTag(holder);
        }else {
            holder = (HMPHolder) convertView.getTag();
        }
        PageRecords pageRecords = mContentListData.get(position);
        // The placeholder avatar passed to the image load for this row.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.new_user_logo_login);
        GlideUtils.loadUrl(pageRecords.getUserImage(), holder.hmpImage, null, drawable, false, true);
        holder.hmpName.setText(pageRecords.getUserNickName());
        holder.hmpSummary.setText(pageRecords.getDescription());
        // The label text is reset on every bind, so a recycled row never keeps a previous record's
        // follow state.
        if (pageRecords.getAttention()){
            holder.hmpAttention.setText("已关注");
        }else {
            holder.hmpAttention.setText("关注");
        }
        // The tags are rewritten on each bind so that a tap on a recycled row reports the record
        // now shown, not the one the row was first built for.
        holder.hmpAttention.setTag(pageRecords);
        holder.hmpImage.setTag(R.id.tag_author_ico, pageRecords);
        holder.hmpImage.setOnClickListener(this);
        holder.hmpAttention.setOnClickListener(this);
        return convertView;
    }

    static class HMPHolder{
        AppCompatImageView hmpImage;
        AppCompatTextView hmpName;
        AppCompatTextView hmpSummary;
        AppCompatTextView hmpAttention;
    }

    public void setOnAttentionListener(OnAttentionListener onAttentionListener){
        this.onAttentionListener = onAttentionListener;
    }

    private OnAttentionListener onAttentionListener;

    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id, so only the avatar and the label are handled; the
        // attention path passes the whole record, while the avatar path passes only its author
        // icon URL.
        if (v.getId() == R.id.hmpAttention){
            PageRecords pageRecords = (PageRecords) v.getTag();
            onAttentionListener.Attention(pageRecords);
        }else if (v.getId() == R.id.hmpImage){
            PageRecords pageRecords = (PageRecords) v.getTag(R.id.tag_author_ico);
            onAttentionListener.AuthorHome(pageRecords.getAuthorIconUrl());
        }
    }
}
