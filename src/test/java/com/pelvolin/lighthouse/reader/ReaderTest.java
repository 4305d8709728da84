package com.pelvolin.lighthouse.reader;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.CatalogueActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineHistoryActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageWebActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchResultActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.zcolin.gui.ZViewPager;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 数字阅读 from the portal's apps: the journals by category, an issue read page by page with its
 * catalogue, past issues and collect, and the search with its history.
 */
public class ReaderTest extends LighthouseTest {

    @SuppressWarnings("unchecked")
    private static ReaderResourceInfo item(ZRecyclerView list, int position) {
        return ((BaseRecyclerAdapter<ReaderResourceInfo>) list.getRecyclerView().getAdapter()).getItem(position);
    }

    @Test
    public void thePortalOpensTheJournalsWhichListAndPage() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.getFragment(0).getView().findViewWithTag("reader"));
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ResourceListActivity.class.getName(), open.getComponent().getClassName());

        ResourceListActivity resources = start(ResourceListActivity.class, open);
        assertEquals("期刊", resources.getTitle().toString());
        final TabLayout tabs = resources.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("时政", tabs.getTabAt(0).getText().toString());
        ZRecyclerView list = resources.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
        list.loadMore();
        waitForItems(list, 12);
        assertTrue(list.isNoMore());
        assertEquals("时政期刊1", item(list, 0).resourceName);

        clickItem(list, 0);
        assertEquals(ReaderPageActivity.class.getName(), nextActivity(resources));
    }

    @Test
    public void anIssueIsReadPageByPageWithItsCatalogueAndPastIssues() throws Exception {
        ReaderResourceInfo info = new ReaderResourceInfo();
        info.id = 101;
        info.resourceType = 1;
        info.resourceId = "m11_1";
        info.resourceName = "时政期刊1";
        info.issueId = 201812;
        info.count = 9;
        final ReaderPageActivity reader = start(ReaderPageActivity.class, new Intent().putExtra("resourceInfo", info));
        final ZViewPager pager = reader.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(9, pager.getAdapter().getCount());
        View bottom = reader.findViewById(R.id.ll_bottom);
        assertEquals(View.GONE, bottom.getVisibility());
        reader.toggleActionBar();
        assertEquals(View.VISIBLE, bottom.getVisibility());

        click(reader.findViewById(R.id.tv_op_catalogue));
        Intent toCatalogue = Shadows.shadowOf(reader).getNextStartedActivity();
        CatalogueActivity catalogue = start(CatalogueActivity.class, toCatalogue);
        ZRecyclerView entries = catalogue.findViewById(R.id.recyclerview);
        waitForItems(entries, 12);
        clickItem(entries, 4);
        assertTrue(catalogue.isFinishing());
        Shadows.shadowOf(reader).receiveResult(toCatalogue, Activity.RESULT_OK, Shadows.shadowOf(catalogue).getResultIntent());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("4/9", ((TextView) reader.findViewById(R.id.tv_seekbar)).getText().toString());
        assertEquals(View.GONE, bottom.getVisibility());

        click(reader.findViewById(R.id.tv_op_history));
        MagazineHistoryActivity history = start(MagazineHistoryActivity.class, Shadows.shadowOf(reader).getNextStartedActivity());
        final TabLayout years = history.findViewById(R.id.tabs);
        waitFor(() -> years.getTabCount() == 2);
        ZRecyclerView issues = history.findViewById(R.id.recyclerview);
        waitForItems(issues, 12);
        assertEquals("2018年第12期", item(issues, 0).issueName);
        years.getTabAt(1).select();
        waitFor(() -> "2017年第12期".equals(item(issues, 0).issueName));
        clickItem(issues, 1);
        Intent pastIssue = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(201711, ((ReaderResourceInfo) pastIssue.getParcelableExtra("resourceInfo")).issueId);
    }
}
