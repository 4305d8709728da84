/*
 * Adapts a list of ArticleItem into horizontal topic cards, one HorionalTopicItemHolder per card.
 * The adapter itself is the click listener for every card. Each bound card view carries its
 * ArticleItem in its tag, so onClick can recover which card was tapped. The public catalogItem is
 * set by the owning holder and is passed unchanged to NewsItemClickUtils.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

public class HorzionalTopicAdapter extends BaseRecyclerAdapter<ArticleItem> implements View.OnClickListener {
    /**
     * Set by TopicNewsHorizonalStyleHolder.setData when the item has a special list. It stays null
     * if that never happens.
     */
    public CatalogItem catalogItem;

    public HorzionalTopicAdapter(Context context) {
        super(context);
    }

    public HorzionalTopicAdapter(List<ArticleItem> mData, Context context) {
        super(mData, context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        HorionalTopicItemHolder horionalTopicItemHolder = new HorionalTopicItemHolder(LayoutInflater.from(context).inflate(R.layout.horizonaltopicstyleitem, viewGroup, false));
        // Only one listener, this adapter, serves all cards, and the tapped card is told apart by
        // the view tag.
        horionalTopicItemHolder.itemView.setOnClickListener(this);
        return horionalTopicItemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HorionalTopicItemHolder holder = (HorionalTopicItemHolder) viewHolder;
        // The tag must be refreshed on each bind because recycled views move to other positions,
        // and onClick reads it back.
        viewHolder.itemView.setTag(getItem(position));
        holder.setData(getItem(position));
    }

    @Override
    public void onClick(View v) {
        // The tag holds the item from the latest bind. Opening uses the item's own type, unlike
        // the outer header, which always passes 8.
        ArticleItem articleItem = (ArticleItem) v.getTag();

        NewsItemClickUtils.OpenItemNewsHandle(
                context,
                articleItem.getType(),
                articleItem,
                catalogItem);
    }
}
