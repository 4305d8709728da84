/*
 * Binds a plainer comment row than CommentAdapter: an avatar, the nickname, a friendly-formatted
 * creation time and the text, with no nested replies and no click handling. Data comes from the
 * mList and context held in SimpleBaseAdapter. The second constructor passes only the context,
 * which leaves the list to SimpleBaseAdapter.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.CommentBean;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.model.utils.TimeUtils;

import java.util.List;

public class CommentsAdapter extends SimpleBaseAdapter<CommentBean> {
    private AdapterClickListener adapterClickListener;

    public CommentsAdapter(List<CommentBean> list, Context context) {
        super(list, context);
    }

    public CommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params in item_comments are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentBean bean = mList.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform());
        Glide.with(context).load(bean.getAvatar()).apply(options).into(holder.ivImage);
        holder.tvCommentName.setText(bean.getNickname());
        // The created value goes through TimeUtils.friendlyTimeFormat instead of being shown raw
        // as in CommentAdapter.
        holder.tvCommentTime.setText(TimeUtils.friendlyTimeFormat(bean.getCreated()));
        holder.tvCommentContent.setText(bean.getContent());
        // The avatar view is resized to 60 by 60 on every bind, after the Glide load has been
        // queued; SizeUtils decides the unit.
        SizeUtils.setLayoutSize(holder.ivImage,60,60);
        return convertView;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public interface AdapterClickListener {
        void delete(int position);
    }

    class ViewHolder {
        ImageView ivImage;
        TextView tvCommentName;
        TextView tvCommentTime;
        TextView tvCommentContent;

        public ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            tvCommentName = (TextView) view.findViewById(R.id.tv_comment_name);
            tvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
            tvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);
        }
    }
}
