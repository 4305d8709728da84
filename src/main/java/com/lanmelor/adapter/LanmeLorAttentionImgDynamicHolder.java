/*
 * Adds a nested grid of the dynamic's images to the base dynamic holder. The grid's adapter is
 * created once per holder and refilled on every setData. A new GridLayoutManager is built on each
 * bind, with its column count set by how many images there are.
 */
package com.lanmelor.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.newsmodule.R;
import com.lanmelor.model.listitem.LanmeLorListItem;

public class LanmeLorAttentionImgDynamicHolder extends BaseLanmeLorDynamicViewHolder {


    protected RecyclerView imageGrid;
    protected LanmeLorAttentionImageDynamicAdapter lanmeLorAttentionImageDynamicAdapter;

    public LanmeLorAttentionImgDynamicHolder(View itemView) {
        super(itemView);
        imageGrid = itemView.findViewById(R.id.imageGrid);
        // Without an item animator, replacing the grid's data on rebind is not animated.
        imageGrid.setItemAnimator(null);
        imageGrid.addItemDecoration(new LanmeLorListDivider((int) itemView.getResources().getDimension(R.dimen.dimen8), Color.WHITE));
        lanmeLorAttentionImageDynamicAdapter = new LanmeLorAttentionImageDynamicAdapter(itemView.getContext());
    }

    @Override
    public void setData(LanmeLorListItem lanmeLorListItem, int pos) {
        super.setData(lanmeLorListItem, pos);
        GridLayoutManager layoutManager;
        // More than one image gives three columns. A single image, or a null or empty list, gives
        // two. For example, four URLs lay out as a row of three and then one.
        if (lanmeLorListItem.getDynamicContentDto().getImageUrlList() != null && lanmeLorListItem.getDynamicContentDto().getImageUrlList().size() > 1) {
            layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        } else {
            layoutManager = new GridLayoutManager(itemView.getContext(), 2);
        }
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        imageGrid.setLayoutManager(layoutManager);
        // The list is cleared first so that a recycled holder does not keep the previous item's
        // images. Setting the adapter again below makes the grid rebuild its rows from the new
        // list.
        lanmeLorAttentionImageDynamicAdapter.getData().clear();
        if (lanmeLorListItem.getDynamicContentDto().getImageUrlList() != null && lanmeLorListItem.getDynamicContentDto().getImageUrlList().size() > 0) {
            lanmeLorAttentionImageDynamicAdapter.getData().addAll(lanmeLorListItem.getDynamicContentDto().getImageUrlList());
        }
        imageGrid.setAdapter(lanmeLorAttentionImageDynamicAdapter);
    }
}
