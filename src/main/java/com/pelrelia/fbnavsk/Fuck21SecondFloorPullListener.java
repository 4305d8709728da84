package com.pelrelia.fbnavsk;

import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Hears the second floor of a navigate page (special effect 2) open and its header move, so that
 * the home screen can hide and show its bottom tabs (home style 21).
 */
public interface Fuck21SecondFloorPullListener {
    void startTwoLevel(XSmartRefreshLayout topLayerRefreshLayout);

    void onHeaderMove(XSmartRefreshLayout topLayerRefreshLayout, RefreshHeader header, boolean dragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
