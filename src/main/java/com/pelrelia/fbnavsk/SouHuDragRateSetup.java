package com.pelrelia.fbnavsk;

import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs once both layers are measured: closes the lower layer's load-more footer and lets each layer
 * be dragged its full height (the top layer's header, the lower layer's footer); the floor starts
 * closed with nothing scrolled.
 */
class SouHuDragRateSetup implements Runnable {
    private final XSmartRefreshLayout secondFloorLayout;
    private final XSmartRefreshLayout topLayerRefreshLayout;
    private final AtomicReference<Integer> scrollDistance;
    private final AtomicReference<Boolean> floorOpened;

    SouHuDragRateSetup(XSmartRefreshLayout secondFloorLayout, XSmartRefreshLayout topLayerRefreshLayout,
                                                        AtomicReference<Integer> scrollDistance, AtomicReference<Boolean> floorOpened,
                                                        TwoLevelHeader twoLevelHeader) {
        this.secondFloorLayout = secondFloorLayout;
        this.topLayerRefreshLayout = topLayerRefreshLayout;
        this.scrollDistance = scrollDistance;
        this.floorOpened = floorOpened;
    }

    @Override
    public void run() {
        secondFloorLayout.finishLoadMoreWithNoMoreData();
        if (topLayerRefreshLayout.getHeaderHeight() > 0) {
            topLayerRefreshLayout.setHeaderMaxDragRate(topLayerRefreshLayout.getMeasuredHeight() / (float) topLayerRefreshLayout.getHeaderHeight());
        }
        if (secondFloorLayout.getFooterHeight() > 0) {
            secondFloorLayout.setFooterMaxDragRate(secondFloorLayout.getMeasuredHeight() / (float) secondFloorLayout.getFooterHeight());
        }
        scrollDistance.set(0);
        floorOpened.set(false);
    }
}
