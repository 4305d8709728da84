package com.ixnevex.newsmodule.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.NavigateActivity;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Hosting a catalog's page as the program does, and the gestures the pages answer. */
public final class FragmentTestSupport {
    private FragmentTestSupport() {
    }

    public static CatalogItem catalog(String id, String name, String type, int style) {
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid(id);
        catalog.setCatname(name);
        catalog.setCatalog_type(type);
        catalog.setCatalogStyle(style);
        return catalog;
    }

    /** Opens the catalog in NavigateActivity, which shows it as its module's page (AppModuleUtils); returns that page. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T host(CatalogItem catalog) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigateActivity.class).putExtra("catalogs", catalog);
        NavigateActivity screen = Robolectric.buildActivity(NavigateActivity.class, intent).setup().get();
        return (T) screen.getSupportFragmentManager().findFragmentById(R.id.navigateContent);
    }

    /** A finger dragging the view's content up (to load more at the end of a list). */
    public static void pullUp(View layout) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 800, 0));
        for (float y = 700; y >= 300; y -= 200) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    /** Lets the next item click through NewsItemClickUtils' 1.5 s guard against double taps. */
    public static void allowNextItemClick() throws Exception {
        Field lastClick = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }
}
