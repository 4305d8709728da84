package com.pelrelia.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XSmartRefreshLayoutTest {

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void aPullPastTheHeaderRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XSmartRefreshLayout layout = new XSmartRefreshLayout(activity);
        layout.addView(new ListView(activity));
        activity.setContentView(layout);
        final int[] refreshes = {0};
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes[0]++;
                refreshLayout.finishRefresh(500);
            }
        });

        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // a short pull falls back
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, slop + 5));
        assertEquals(RefreshState.PullDownToRefresh, layout.getState());
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, slop + 5));
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(0, refreshes[0]);

        // a pull past a quarter of the header (the trigger rate it sets) refreshes
        float past = slop + layout.getHeaderHeight() * 0.25f + 10;
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, past));
        assertEquals(RefreshState.ReleaseToRefresh, layout.getState());
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, past));
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertEquals(1, refreshes[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, layout.getState());
    }
}
