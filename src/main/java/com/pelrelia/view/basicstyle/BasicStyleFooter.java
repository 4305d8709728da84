package com.pelrelia.view.basicstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.model.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's load-more footer: a line of text that follows the load's state.
 */
public class BasicStyleFooter extends FrameLayout implements RefreshFooter {
    protected TextView mTitle;

    public BasicStyleFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout._basicstylefooter, this, true);
        mTitle = (TextView) findViewById(R.id.basicStyleFooterTitle);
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
        switch (newState) {
            case PullUpToLoad:
                mTitle.setText(R.string.basic_style_footer_pulling);
                break;
            case ReleaseToLoad:
                mTitle.setText(R.string.basic_style_footer_release);
                break;
            case Loading:
            case LoadReleased:
                mTitle.setText(R.string.basic_style_footer_loading);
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
