package com.sb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.model.NewsCommentItem;

/**
 * The recorded dubbings (comments with an audio address): each row's button plays its dubbing, or
 * stops it when it is the one playing (playedIndex).
 */
public class VerticalDubbingListAdapter extends BaseRecyclerAdapter<NewsCommentItem> {

    public interface UpdatePlayStatusListener {
        void updatePlayStatus(boolean stop, boolean newItem, int position);
    }

    /** the row whose dubbing plays; -1 none */
    public int playedIndex = -1;
    private UpdatePlayStatusListener updatePlayStatusListener;

    public VerticalDubbingListAdapter(Context context) {
        super(context);
    }

    public void setUpdatePlayStatusListener(UpdatePlayStatusListener listener) {
        updatePlayStatusListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.dubbing_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Holder h = (Holder) holder;
        NewsCommentItem item = getItem(position);
        h.name.setText(item.getNickname());
        h.content.setText(item.getContent());
        GlideUtils.loadUrl(item.getAvatar(), h.avatar);
        h.play.setSelected(position == playedIndex);
        h.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = h.getAdapterPosition();
                boolean stop = p == playedIndex;
                boolean newItem = !stop;
                int old = playedIndex;
                if (newItem) {
                    playedIndex = p;
                    if (old != -1) {
                        notifyItemChanged(old);
                    }
                    notifyItemChanged(p);
                }
                if (updatePlayStatusListener != null) {
                    updatePlayStatusListener.updatePlayStatus(stop, newItem, p);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final ImageView play;

        Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.dubbing_item_avatar);
            name = view.findViewById(R.id.dubbing_item_name);
            content = view.findViewById(R.id.dubbing_item_content);
            play = view.findViewById(R.id.dubbing_item_play);
        }
    }
}
