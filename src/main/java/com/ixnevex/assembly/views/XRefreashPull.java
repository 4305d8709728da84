package com.ixnevex.assembly.views;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh part of XRefreashListView and XRefreashExpandableListView: a header that
 * grows while the list at its top is pulled down and refreshes when let go past its trigger
 * height, and a footer that loads more when the list reaches its end (or the footer is tapped).
 */
class XRefreashPull implements AbsListView.OnScrollListener {

    private final ListView list;
    final TextView header;
    final TextView footer;
    private final int trigger;
    XRefreashListView.IXListViewListener listener;
    AbsListView.OnScrollListener scrollListener;
    boolean pullRefreshEnable = true;
    boolean pullLoadEnable;
    boolean refreshing;
    boolean loading;
    private float lastY = -1;
    private String refreshTime;

    XRefreashPull(ListView list) {
        this.list = list;
        Context context = list.getContext();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        list.addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, trigger / 4, 0, trigger / 4);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        list.addFooterView(footer, null, false);
        setPullLoadEnable(false);
        list.setOnScrollListener(this);
    }

    void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            loading = false;
        }
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.setText(enable ? "查看更多" : "");
    }

    void setRefreshTime(String time) {
        refreshTime = time != null ? time : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    void stopLoadMore() {
        loading = false;
        if (pullLoadEnable) {
            footer.setText("查看更多");
        }
    }

    /** Follows a pull at the top of the list; true when the touch went to the header. */
    boolean onTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && list.getFirstVisiblePosition() == 0
                        && (dy > 0 || headerHeight() > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy / 2));
                    header.setText(headerHeight() >= trigger ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() >= trigger) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(trigger);
        header.setText(refreshTime == null ? "正在刷新..." : "正在刷新...\n最后更新: " + refreshTime);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
