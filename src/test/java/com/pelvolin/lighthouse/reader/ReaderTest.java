package com.pelvolin.lighthouse.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.CatalogueActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineHistoryActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageWebActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchResultActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.pelvolin.lighthouse.reader.entity.ReaderPageCache;
import com.zcolin.gui.ZTagLayout;
import com.zcolin.gui.ZViewPager;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        View toolbar = reader.findViewById(R.id.toolbar);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, toolbar.getVisibility());
        reader.toggleActionBar();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());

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

    private static ReaderResourceInfo issue(long id, String resourceId, int issueId, int count) {
        ReaderResourceInfo info = new ReaderResourceInfo();
        info.id = id;
        info.resourceType = 1;
        info.resourceId = resourceId;
        info.resourceName = "期刊";
        info.issueId = issueId;
        info.count = count;
        return info;
    }

    @Test
    public void collectNeedsTheLoginAndIsKeptByTheServer() throws Exception {
        Intent open = new Intent().putExtra("resourceInfo", issue(130, "m11_2", 201806, 8));
        ReaderPageActivity reader = start(ReaderPageActivity.class, open);
        View collect = reader.findViewById(R.id.tv_op_collect);
        click(collect);
        waitForToast("请先登录");
        assertFalse(collect.isSelected());

        login();
        reader = start(ReaderPageActivity.class, open);
        final View button = reader.findViewById(R.id.tv_op_collect);
        // the collect state that the screen asks for on opening comes back first (else it undoes the tap)
        waitFor(() -> ((Map<?, ?>) ReflectionHelpers.getStaticField(ZHttp.class, "CALLS")).isEmpty());
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(button);
        waitFor(button::isSelected);
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(reader).getResultCode());
        final View again = start(ReaderPageActivity.class, open).findViewById(R.id.tv_op_collect);
        waitFor(again::isSelected);
        click(again);
        waitFor(() -> !again.isSelected());
    }

    @Test
    public void theReadingPositionIsKeptAndAnExternalLinkOpensInTheWebScreen() throws Exception {
        Intent open = new Intent().putExtra("resourceInfo", issue(150, "m12_1", 201812, 9));
        ActivityController<ReaderPageActivity> controller = Robolectric.buildActivity(ReaderPageActivity.class, open).setup();
        final ZViewPager pager = controller.get().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(5);
        controller.pause().stop().destroy();
        // the pages are kept by resourceType_resourceId_issueId, the position by the resource's id
        assertNotNull(DatabaseManager.getInstance().queryObject(ReaderPageCache.class, "1_m12_1_201812"));
        final ZViewPager again = start(ReaderPageActivity.class, open).findViewById(R.id.viewPager);
        waitFor(() -> again.getAdapter() != null);
        assertEquals(5, again.getCurrentItem());

        ReaderResourceInfo link = issue(460, "无", 0, 0);
        link.linkUrl = "https://reader.portal.example/link/culture.html";
        ReaderPageActivity reader = start(ReaderPageActivity.class, new Intent().putExtra("resourceInfo", link));
        assertTrue(reader.isFinishing());
        Intent web = Shadows.shadowOf(reader).getNextStartedActivity();
        assertEquals(link.linkUrl, web.getStringExtra("data"));
        assertFalse(start(ReaderPageWebActivity.class, web).isFinishing());
        assertTrue(start(ReaderPageWebActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void aCategoryWithoutSublevelsShowsNoTabs() throws Exception {
        standin.StandInServer categories = new standin.StandInServer().route("/app/readercategory.jspx",
                c -> "{\"code\":200,\"data\":{\"magazine\":{\"id\":1,\"name\":\"期刊\"}}}").start();
        System.setProperty("lighthouse.baseUrl", categories.url());
        ResourceListActivity resources = start(ResourceListActivity.class, new Intent().putExtra("resource_type", 1));
        final ZViewPager pager = resources.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(0, ((TabLayout) resources.findViewById(R.id.tabs)).getTabCount());
        categories.stop();
    }

    @Test
    public void aResourceTheServerDoesNotHaveShowsNoPages() throws Exception {
        ReaderPageActivity reader = start(ReaderPageActivity.class, new Intent().putExtra("resourceInfo", issue(990, "m99_1", 201812, 5)));
        waitForToast("数据解析出错");
        assertNull(((ZViewPager) reader.findViewById(R.id.viewPager)).getAdapter());
        assertTrue(start(ReaderPageActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void searchRefusesAnEmptyWordListsPagesAndKeepsItsHistory() throws Exception {
        ResourceListActivity resources = start(ResourceListActivity.class, new Intent().putExtra("resource_type", 3));
        assertEquals("图书", resources.getTitle().toString());
        click(resources.findViewById(R.id.toolbar_right_icon));
        Intent toSearch = Shadows.shadowOf(resources).getNextStartedActivity();
        assertEquals(3, toSearch.getIntExtra("data", 0));

        ActivityController<ReaderSearchActivity> controller = Robolectric.buildActivity(ReaderSearchActivity.class, toSearch).setup();
        ReaderSearchActivity search = controller.get();
        EditText word = search.findViewById(R.id.et_search);
        word.setText("  ");
        click(search.findViewById(R.id.tv_search));
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
        word.setText("党建");
        click(search.findViewById(R.id.tv_search));
        Intent toResult = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals("党建", toResult.getStringExtra("data"));

        ReaderSearchResultActivity result = start(ReaderSearchResultActivity.class, toResult);
        ZRecyclerView list = result.findViewById(R.id.recyclerview);
        waitForItems(list, 10);
        list.loadMore();
        waitForItems(list, 12);
        assertTrue(list.isNoMore());
        clickItem(list, 0);
        assertEquals(ReaderPageActivity.class.getName(), nextActivity(result));

        controller.pause().resume();
        ZTagLayout history = search.findViewById(R.id.tagview_his);
        assertEquals("党建", ((TextView) history.getChildAt(0)).getText().toString());
        click(search.findViewById(R.id.tv_clear_his));
        controller.pause().resume();
        assertEquals(0, history.getChildCount());

        start(ReaderSearchResultActivity.class, new Intent().putExtra("data", "无此书"));
        waitForToast("搜索结果为空");
    }
}
