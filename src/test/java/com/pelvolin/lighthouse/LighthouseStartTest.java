package com.pelvolin.lighthouse;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelvolin.frame.app.BaseApp;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * lighthouse's start: its Application and its main screen, whose portal tab shows the site's news.
 */
public class LighthouseStartTest extends LighthouseTest {

    @Test
    public void startsOnThePortalWithTheSitesNews() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        assertSame(BaseApp.APP_CONTEXT, AppGlobals.APP_CONTEXT);
        ZTabView tabs = main.findViewById(R.id.view_tabview);
        assertEquals(4, tabs.getChildCount());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        ZRecyclerView list = main.getFragment(0).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
    }
}
