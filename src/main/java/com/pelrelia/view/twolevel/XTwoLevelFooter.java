package com.pelrelia.view.twolevel;

import android.content.Context;

import com.ixnevex.model.R;
import com.pelrelia.view.basicstyle.BasicStyleFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The footer of the second floor: pulling it up goes back to the first floor, so it tells that
 * instead of offering to load more.
 */
public class XTwoLevelFooter extends BasicStyleFooter {

    public XTwoLevelFooter(Context context) {
        super(context);
        mTitle.setText(R.string.second_floor_footer_back);
    }

    /**
     * Takes the height the layout gives it at once: the second floor divides by the footer's
     * measured height before its layer has first been shown (and measured).
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mTitle.setText(newState == RefreshState.ReleaseToLoad ? R.string.second_floor_footer_release : R.string.second_floor_footer_back);
    }
}
