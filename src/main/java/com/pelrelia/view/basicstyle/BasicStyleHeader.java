package com.pelrelia.view.basicstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.model.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's pull-to-refresh header: a line of text that follows the refresh's state.
 */
public class BasicStyleHeader extends FrameLayout implements RefreshHeader {
    protected TextView mTitle;

    public BasicStyleHeader(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResID(), this, true);
        mTitle = (TextView) findViewById(R.id.basicStyleHeaderTitle);
    }

    public int getLayoutResID() {
        return R.layout._basicstyleheader;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mTitle == null) {
            return;
        }
        switch (newState) {
            case PullDownToRefresh:
                mTitle.setText(R.string.basic_style_header_pulling);
                break;
            case ReleaseToRefresh:
                mTitle.setText(R.string.basic_style_header_release);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitle.setText(R.string.basic_style_header_refreshing);
                break;
            case RefreshFinish:
                mTitle.setText(R.string.basic_style_header_finish);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
