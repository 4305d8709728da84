/*
 * Binds reply rows under a comment: the replier's nickname, the nickname being replied to, and the
 * reply text. The RepalaysBean items come from the dataList held in MyBaseAdapter.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.RepalaysBean;

import java.util.List;

public class CommentContentAdapter extends MyBaseAdapter<RepalaysBean> {

    private AdapterClickListener adapterClickListener;

    public CommentContentAdapter(Context context, List<RepalaysBean> list) {
        super(context, list);
    }

    @Override
    public void setCount(int count) {
        super.setCount(count);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated from item_comment_content and tagged with their holder; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RepalaysBean bean = dataList.get(position);
        holder.tvReplaysName.setText(bean.getNickName());
        // Here tv_comment_name shows the reply_nickname, the person being answered.
        holder.tvCommentName.setText(bean.getReply_nickname());
        holder.tvReplayContent.setText(bean.getContent());
        return convertView;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public interface AdapterClickListener {
        void delete(int position);
    }

    class ViewHolder {
        TextView tvReplaysName;
        TextView tvCommentName;
        TextView tvReplayContent;

        public ViewHolder(View view) {
            tvReplaysName = (TextView) view.findViewById(R.id.tv_replays_name);
            tvCommentName = (TextView) view.findViewById(R.id.tv_comment_name);
            tvReplayContent = (TextView) view.findViewById(R.id.tv_replay_content);
        }
    }
}
