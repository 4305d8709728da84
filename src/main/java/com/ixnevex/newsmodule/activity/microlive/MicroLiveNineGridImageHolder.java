/*
 * Shows the images of a micro-live item in a RecyclerView grid inside the row. The column count
 * depends on how many images there are. On each bind it copies the adapter's articleItem to the
 * grid adapter and replaces the grid data. It sets the span count and adjusts the grid's top
 * padding from the title visibility that the base bind just set.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;

public class MicroLiveNineGridImageHolder extends MicroLiveDetailItemBaseViewHolder {
    RecyclerView gridView;
    JJYYGridAdapter jjyyGridAdapter;
    private final GridLayoutManager gridLayoutManager;

    public MicroLiveNineGridImageHolder(View itemView, int t) {
        super(itemView, t);
        gridView = (RecyclerView) itemView.findViewById(R.id.gridView);
        jjyyGridAdapter = new JJYYGridAdapter(itemView.getContext());
        // Starts with 3 columns; each bind with images resets the span count.
        gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridView.setLayoutManager(gridLayoutManager);
        // Gaps between cells are the dimen5 size in pixels.
        gridView.addItemDecoration(new XdNineGridDivider(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen5)));
        gridView.setAdapter(jjyyGridAdapter);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setNestedScrollingEnabled(false);      //禁止嵌套滚动
    }

    @Override
    public void setItemData(Lives data) {
        super.setItemData(data);
        jjyyGridAdapter.articleItem = articleItem;
        // This row type keeps the base media area hidden and uses the grid instead.
        subLayout.setVisibility(View.GONE);
        // Cleared before the check, so an item without images leaves an empty grid rather than the
        // previous item's pictures.
        jjyyGridAdapter.getData().clear();
        if (data.getImage() != null && data.getImage().size() > 0) {
            gridLayoutManager.setSpanCount(calculateSpanCount(data.getImage().size()));
            // The span count changes from row to row, so the grid is asked to lay out again.
            gridLayoutManager.requestLayout();
            jjyyGridAdapter.getData().addAll(data.getImage());
            fuckHandleFuck();
        }
        jjyyGridAdapter.notifyDataSetChanged();
    }

    /**
     * Adds dime_nine top padding only when the title is hidden, and zero otherwise, like the
     * single-image media area.
     */
    private void fuckHandleFuck() {
        int ptop = 0;
        if (publishTitle.getVisibility() == View.GONE) {
            ptop = itemView.getResources().getDimensionPixelOffset(R.dimen.dime_nine);
        }
        gridView.setPaddingRelative(gridView.getPaddingStart(), ptop, gridView.getPaddingEnd(), gridView.getPaddingBottom());
    }

    /**
     * 0 or 1 image gives 1 column, 2 or 4 give 2 columns, and any other count gives 3; for example
     * 4 images make a 2×2 grid and 5 images fill 3 columns.
     */
    private int calculateSpanCount(int size) {
        int i;
        switch (size) {
            case 0:
            case 1:
                i = 1;
                break;
            case 2:
            case 4:
                i = 2;
                break;
            default:
                i = 3;
                break;
        }
        return i;
    }

}
