/*
 * Binds comment rows: an avatar loaded by Glide, the nickname, the creation time, the text, and a
 * nested AllListView of replies fed by CommentContentAdapter. Tapping a row posts a ReployEventBus
 * carrying that row's CommentBean on the default EventBus, so the subscriber that handles replies
 * receives the comment being answered. Rows are recycled through a holder stored in the view's
 * tag.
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
import com.veldetro.project.gxapp.model.event.ReployEventBus;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.view.defindview.AllListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends MyBaseAdapter<CommentBean> {

    private AdapterClickListener adapterClickListener;

    public CommentAdapter(Context context, List<CommentBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean bean = dataList.get(position);

        // The default logo covers both loading and failed loads, and GlideCircleTransform is
        // applied to the avatar; HIGH priority asks Glide to load it ahead of normal requests.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform());
        Glide.with(getContext()).load(bean.getAvatar()).apply(options).into(holder.ivImage);

        holder.tvCommentName.setText(bean.getNickname());
        holder.tvCommentTime.setText(bean.getCreated());
        holder.tvCommentContent.setText(bean.getContent());
        // A new reply adapter is set on every bind, because a recycled row would otherwise keep
        // the replies of the comment it showed before.
        holder.lvReplay.setAdapter(new CommentContentAdapter(getContext(), bean.getReplays()));
        // The listener is replaced on each bind and captures the final bean, so a recycled row
        // posts its current comment rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ReployEventBus(bean));
            }
        });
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
        AllListView lvReplay;

        public ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            tvCommentName = (TextView) view.findViewById(R.id.tv_comment_name);
            tvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
            tvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);
            lvReplay = (AllListView) view.findViewById(R.id.lv_replay);
        }
    }
}
