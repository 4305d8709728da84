/*
 * Turns a list of LanmeLorListItem entries into RecyclerView rows and picks a dynamic view holder
 * from each item's type. getItemViewType reads the type that the item reports. onCreateViewHolder
 * inflates the matching layout and gives each new holder the shared list controller and the owning
 * fragment. onBindViewHolder passes the catalog item and the row's data. Holders copy whatever the
 * catalogItem, controller and owner fields hold at that moment, so these fields should be set
 * before rows are created or bound.
 */
package com.lanmelor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.lanmelor.controler.LanmeLorAttentionListController;
import com.lanmelor.model.listitem.LanmeLorListItem;

public class LanmeLorAttentionAdapter extends BaseRecyclerAdapter<LanmeLorListItem> {

    public LanmeLorAttentionAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 1, 2, 3 and 5 are handled. Any other type falls back to the plain text holder.
        BaseLanmeLorDynamicViewHolder baseLanmeLorDynamicViewHolder = null;
        switch (viewType) {
            case LanmeLorListItem.OnlyText:
                baseLanmeLorDynamicViewHolder = new BaseLanmeLorDynamicViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zimeitiattention_puretextdynamic, parent, false));
                break;
            case LanmeLorListItem.ImgText:
                baseLanmeLorDynamicViewHolder = new LanmeLorAttentionImgDynamicHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zimeitiattention_imgdynamic, parent, false));
                break;
            case LanmeLorListItem.Video:
                baseLanmeLorDynamicViewHolder = new LanmeLorAttentionVideoDynamicHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zimeitiattention_videodynamic, parent, false));
                break;
            case LanmeLorListItem.Publish:
                baseLanmeLorDynamicViewHolder = new LanmeLorAttentionPublishDynamicHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zimeitiattention_publishedtdynamic, parent, false));
                break;
            default:
                baseLanmeLorDynamicViewHolder = new BaseLanmeLorDynamicViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zimeitiattention_puretextdynamic, parent, false));
                break;
        }
        // Each holder gets the controller reference and the owner value held at creation time, so
        // reassigning the adapter's fields later does not reach holders that already exist.
        baseLanmeLorDynamicViewHolder.lanmeLorAttentionListController = lanmeLorAttentionListController;
        baseLanmeLorDynamicViewHolder.setOwner(mOwner);
        return baseLanmeLorDynamicViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseLanmeLorDynamicViewHolder baseLanmeLorDynamicViewHolder = (BaseLanmeLorDynamicViewHolder) holder;
        // catalogItem is assigned on every bind, before setData, so the holder works with the
        // current catalog while it fills its views.
        baseLanmeLorDynamicViewHolder.catalogItem = catalogItem;
        baseLanmeLorDynamicViewHolder.setData(getItem(position), position);
    }

    @Override
    public int getItemViewType(final int position) {
        return getItemViewType(getItem(position));
    }

    /**
     * Public overload that gives a row's type from an item without needing a position. The value
     * is whatever the item reports, and onCreateViewHolder sends any unmatched value to the plain
     * text layout.
     */
    public int getItemViewType(LanmeLorListItem lanmeLorListItem) {
        return lanmeLorListItem.getItemType();
    }

    public CatalogItem catalogItem;

    /**
     * 自媒体列表界面控制器
     */
    public LanmeLorAttentionListController lanmeLorAttentionListController;
    private BaseFragment mOwner;

    public void setOwner(BaseFragment lanmeLorListItemDetailFragment) {
        this.mOwner = lanmeLorListItemDetailFragment;
    }
}
