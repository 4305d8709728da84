/*
 * Feeds tip-off items into two row layouts, one for items that carry videos or images and one for
 * text-only items. getItemViewType picks the layout from each item's media lists, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder wires the title view's click
 * handling and passes the item to the holder through 爆尿列表项接口.
 */
package com.ixnevex.newsmodule.fragment.baoliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.baoliao.list.list.BaoNiaoListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapterX;
import com.ixnevex.newsmodule.fragment.baoliao.holder.BaoLiaoNavListImgVideoHolder;
import com.ixnevex.newsmodule.fragment.baoliao.holder.BaoLiaoNavListPureTxtHolder;

public class BaoLiaoNavListAdapter extends BaseRecyclerAdapterX<BaoNiaoListItem> {
    public static final int TXT = 1;
    public static final int ALL = 2;

    public BaoLiaoNavListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than ALL or TXT falls back to the text layout.
        if (viewType == ALL) {
            viewHolder = new BaoLiaoNavListImgVideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.baoniao_navlist_videoimgitem, parent, false));
        } else if (viewType == TXT) {
            viewHolder = new BaoLiaoNavListPureTxtHolder(LayoutInflater.from(getContext()).inflate(R.layout.baoniao_navlist_purtextitem, parent, false));
        } else {
            viewHolder = new BaoLiaoNavListPureTxtHolder(LayoutInflater.from(getContext()).inflate(R.layout.baoniao_navlist_purtextitem, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 这里有两种item视图类型。所以会绑定两种绑定点击监听类型
        View baoliaobiaoti = ((BaoLiaoNavListPureTxtHolder) holder).baoniaobiaoti;
        // The current position is stored under R.id.recyclerItemTag on every bind, because a
        // holder moves between positions.
        baoliaobiaoti.setTag(R.id.recyclerItemTag, position);
        // The listener is attached once per view, so later binds of a recycled holder only update
        // the tag.
        if (!baoliaobiaoti.hasOnClickListeners()) {
            baoliaobiaoti.setOnClickListener(this);
        }
        爆尿列表项接口 binder = (爆尿列表项接口) holder;
        binder.updateData(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        BaoNiaoListItem item = getItem(position);
        // A null or empty list counts as no media. An item with either a video or an image, for
        // example one image and no video, gets ALL.
        if (item.getVideo() != null && item.getVideo().size() > 0) {
            return ALL;
        }
        if (item.getImage() != null && item.getImage().size() > 0) {
            return ALL;
        }
        return TXT;
    }

    public interface 爆尿列表项接口 {
        void updateData(BaoNiaoListItem item);
    }
}
