package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * A ExpandableListView with pull-to-refresh at its top and load-more at its end; its listener hears both.
 */
public class XRefreashExpandableListView extends ExpandableListView {

    /** The same listener as XRefreashListView's, under this view's name. */
    public interface IXListViewListener extends XRefreashListView.IXListViewListener {
    }

    private final XRefreashPull pull;

    public XRefreashExpandableListView(Context context) {
        this(context, null);
    }

    public XRefreashExpandableListView(Context context, AttributeSet attrs) {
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
        // a pull of the header takes the moves and cancels the list's pending press; the list still sees the touch start and end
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
