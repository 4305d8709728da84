/*
 * A TwoLevelHeader whose onStateChanged first forwards each state change to the wrapped header,
 * then adjusts that header's views. Pulling restores alpha. Release fades the basic layer and
 * shows the second-floor icon, and finish reverses both. On release, it also asks the kernel to
 * start the two-level. A listener's onTwoLevel result decides whether it opens, and with no
 * listener it opens. SecondFloorHeader is a BasicStyleHeader variant with its own layout, a
 * transparent background and a white basic layer.
 */
package com.pelrelia.view.twolevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelrelia.view.basicstyle.BasicStyleHeader;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.ixnevex.model.R;

public class XTwoLevelHeader extends TwoLevelHeader {

    public XTwoLevelHeader(@NonNull Context context) {
        super(context);
    }

    public XTwoLevelHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XTwoLevelHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Read into a local once so the null check and later uses see the same header.
        RefreshHeader refreshHeader = mRefreshHeader;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(refreshLayout, oldState, newState);
            switch (newState) {
                case PullDownToRefresh:
                    // Only an alpha of exactly 0 is restored to 1, undoing an earlier fade. View
                    // changes are skipped when the wrapped header is this view itself.
                    if (refreshHeader.getView().getAlpha() == 0 && refreshHeader.getView() != this) {
                        refreshHeader.getView().setAlpha(1f);
                    }
                    break;
                case TwoLevelReleased:
                    if (refreshHeader.getView() != this) {
                        // The fade runs for half the floor duration, e.g. 1000 gives 500.
                        refreshHeader.getView().findViewById(R.id.basicStyleHeaderLayer).animate().alpha(0).setDuration(mFloorDuration / 2);
                        refreshHeader.getView().findViewById(R.id.secondFloorIconLayer).setVisibility(VISIBLE);
                    }
                    RefreshKernel refreshKernel = mRefreshKernel;
                    if (refreshKernel != null) {
                        OnTwoLevelListener twoLevelListener = mTwoLevelListener;
                        // With no listener the argument is true. Otherwise the listener's result
                        // is used, and with XSmartRefreshLayout's kernel, false animates the
                        // spinner back to 0.
                        refreshKernel.startTwoLevel(twoLevelListener == null || twoLevelListener.onTwoLevel(refreshLayout));
                    }
                    break;
                case TwoLevelFinish:
                    if (refreshHeader.getView() != this) {
                        // Mirrors the release branch: the basic layer fades back to full alpha and
                        // the icon layer is removed from layout.
                        refreshHeader.getView().findViewById(R.id.basicStyleHeaderLayer).animate().alpha(1f).setDuration(mFloorDuration / 2);
                        refreshHeader.getView().findViewById(R.id.secondFloorIconLayer).setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void moveSpinner(int spinner) {
        super.moveSpinner(spinner);
    }


    public static class SecondFloorHeader extends BasicStyleHeader {

        public SecondFloorHeader(Context context) {
            super(context);
        }

        @Override
        protected void init(Context context) {
            // The background colours are set after super.init, so they override whatever it
            // applied.
            super.init(context);
            setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.basicStyleHeaderLayer).setBackgroundColor(Color.WHITE);
        }

        @Override
        public int getLayoutResID() {
            // Supplies this variant's own layout in place of the base header's.
            return R.layout._secondfloorheader;
        }

    }
}
