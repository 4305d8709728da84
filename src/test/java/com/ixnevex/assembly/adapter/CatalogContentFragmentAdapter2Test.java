package com.ixnevex.assembly.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CatalogContentFragmentAdapter2Test {

    /** A pager on a screen, showing the given pages through the adapter. */
    private static CatalogContentFragmentAdapter2 showPages(Fragment... pages) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(android.R.id.list);
        activity.setContentView(pager);
        CatalogContentFragmentAdapter2 adapter = new CatalogContentFragmentAdapter2(activity,
                activity.getSupportFragmentManager(), Arrays.asList(pages));
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void showsTheCatalogPagesAndAnOverrideInPlaceOfOne() {
        Fragment news = new Fragment(), video = new Fragment(), live = new Fragment();
        CatalogContentFragmentAdapter2 adapter = showPages(news, video);

        assertEquals(2, adapter.getCount());
        assertSame(news, adapter.getFragment(0));
        assertSame(video, adapter.getFragment(1));

        // pages are only rebuilt when the adapter may destroy them
        adapter.needDestory = true;
        adapter.setOverride(0, live);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(live, adapter.getFragment(0));
        assertSame(news, adapter.getInitialFragmentClass(0));
    }

    @Test
    public void aPageSetInPlaceOfAShownOneIsShown() {
        Fragment news = new Fragment(), video = new Fragment(), live = new Fragment();
        CatalogContentFragmentAdapter2 adapter = showPages(news, video);

        // the tab screens keep their pages and put a located channel's page in place of one
        adapter.setItem(1, live);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(live, adapter.getFragment(1));
        assertTrue(live.isAdded());
        assertFalse(video.isAdded());
        assertSame(news, adapter.getFragment(0));
    }
}
