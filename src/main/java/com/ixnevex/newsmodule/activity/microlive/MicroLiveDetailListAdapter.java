/*
 * Picks a row type for each Lives item from its image count and video path, inflates the matching
 * holder and binds it. Before each bind it hands the adapter's shared articleItem to the holder.
 * Types 1, 2 and 3 map to the nine-grid, video and single-image holders; any other type becomes
 * the plain text holder. Single-image rows and text-only rows use the same layout.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NoMoreAdapter;
import com.ixnevex.newsmodule.microlive.Lives;

public class MicroLiveDetailListAdapter extends NoMoreAdapter<Lives> {


    /**
     * Shared by every bound holder; it must be set before binding, because holders read it during
     * setItemData or when tapped.
     */
    public ArticleItem articleItem;

    public MicroLiveDetailListAdapter(Context context, int noMoreRes) {
        super(context, noMoreRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        MicroLiveDetailItemBaseViewHolder holder;
        switch (viewType) {
            case 1://九宫格图片
                holder = new MicroLiveNineGridImageHolder(LayoutInflater.from(context).inflate(R.layout.microdetail_fragment_itemnineimg, parent, false), 1);
                break;
            case 2://视频
                holder = new MicroLiveVideoItemHolder(LayoutInflater.from(context).inflate(R.layout.microdetail_fragment_itemvideo, parent, false), 2);
                break;
            case 3://单张图片
                holder = new MicroLiveDetailItemOneImgViewHolder(LayoutInflater.from(context).inflate(R.layout.microlive_detailfragment_itemtitle, parent, false), 3);
                break;
            default://无图
                // Any unrecognised view type, including 0, gets the text-only holder with type 0.
                holder = new MicroLiveDetailItemBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.microlive_detailfragment_itemtitle, parent, false), 0);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(int position, RecyclerView.ViewHolder holder) {
        // Positions at or past the end of data are not bound here.
        if (position < data.size() && holder != null) {
            MicroLiveDetailItemBaseViewHolder baseViewHolder = (MicroLiveDetailItemBaseViewHolder) holder;
            // Assigned before setItemData because the nine-grid holder copies it into its grid
            // adapter during that call.
            baseViewHolder.articleItem = articleItem;
            baseViewHolder.setItemData(getItem(position));
        }
    }

    @Override
    public int getViewItemType(int position) {
        // Falls back to 0 (text only) for positions past the data and for items with an empty
        // image list and no video.
        int i = 0;
        if (position < data.size()) {
            Lives item = getItem(position);
            if (item.getImage() != null) {
                if (item.getImage().size() == 1) {
                    // One image plus a video path counts as a video row (2); one image alone is a
                    // single-image row (3).
                    i = TextUtils.isEmpty(item.getVideopath()) ? 3 : 2;
                } else if (item.getImage().size() > 1) {
                    i = 1;
                }
            } else {
                // With no image list at all, a video path still makes a video row (2).
                if (!TextUtils.isEmpty(item.getVideopath())) {
                    i = 2;
                }
            }
        }
        return i;
    }
}
