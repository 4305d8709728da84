package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh at its top and load-more at its end; its listener hears both.
 */
public class XRefreashListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final XRefreashPull pull;

    public XRefreashListView(Context context) {
        this(context, null);
    }

    public XRefreashListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pull = new XRefreashPull(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        pull.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pull.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pull.setPullLoadEnable(enable);
    }

    /** The time shown under the refreshing header; null for now. */
    public void setRefreshTime(String time) {
        pull.setRefreshTime(time);
    }

    public void stopRefresh() {
        pull.stopRefresh();
    }

    public void stopLoadMore() {
        pull.stopLoadMore();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        if (pull == null) {
            super.setOnScrollListener(l);
        } else {
            pull.scrollListener = l;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // a pull of the header takes the moves; the list's own handling of that touch is cancelled
        if (pull.onTouch(ev) && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
