package com.ralnodor.movie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;

/** The related movies, a poster and a title each; a tap goes to the ItemClickListener. */
public class MovieGridAdapter extends BaseRecyclerAdapter<ArticleItem> {

    public MovieGridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.movie_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Holder h = (Holder) holder;
        ArticleItem item = getItem(position);
        h.title.setText(item.getTitle());
        GlideUtils.loadUrl(item.getLogo(), h.poster);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), true, MovieGridAdapter.this);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;

        Holder(View view) {
            super(view);
            poster = view.findViewById(R.id.movie_item_poster);
            title = view.findViewById(R.id.movie_item_title);
        }
    }
}
