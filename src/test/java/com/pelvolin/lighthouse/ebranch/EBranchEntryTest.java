package com.pelvolin.lighthouse.ebranch;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.amodule.activity.AnnouncementDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.AnnouncementListActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.HonorDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.HonorListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The portal opens e支部; its first tab shows the branch and opens its notices and honours.
 */
public class EBranchEntryTest extends EBranchTest {

    @Test
    public void portalOpensTheModule() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.getFragment(0).getView().findViewWithTag("ebranch"));
        assertEquals(EBranchMainActivity.class.getName(), nextActivity(main));

        final View home = startMain().getFragment(0).getView();
        final TextView branch = (TextView) ((ViewGroup) home.findViewById(R.id.ll_header)).getChildAt(0);
        waitFor(() -> branch.getText().toString().startsWith("第一党支部"));
    }

    @Test
    public void noticesPageAndOpenTheirDetail() throws Exception {
        login();
        EBranchMainActivity main = startMain();
        click(entry(main.getFragment(0).getView(), "通知公告"));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        AnnouncementListActivity list = (AnnouncementListActivity) start(AnnouncementListActivity.class, intent);
        ZRecyclerView listView = list.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(listView, 20);
        listView.loadMore();
        waitForItems(listView, 25);
        assertTrue(listView.isNoMore());

        clickItem(listView, 1);
        intent = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("n2", intent.getStringExtra("id"));
        final AnnouncementDetailActivity detail = start(AnnouncementDetailActivity.class, intent);
        waitFor(() -> "支部通知第2号".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("请全体党员按时参加第2次支部活动。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void honoursPageAndOpenTheirDetail() throws Exception {
        login();
        EBranchMainActivity main = startMain();
        click(entry(main.getFragment(0).getView(), "支部光荣榜"));
        HonorListActivity list = (HonorListActivity) start(HonorListActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        ZRecyclerView listView = list.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(listView, 20);
        assertEquals("共获得23个证书", ((TextView) list.findViewById(R.id.tv_header_description)).getText().toString());
        assertEquals("第一党支部", ((TextView) list.findViewById(R.id.tv_header_title)).getText().toString());
        listView.loadMore();
        waitForItems(listView, 23);

        clickItem(listView, 0);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        final HonorDetailActivity detail = start(HonorDetailActivity.class, intent);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString().startsWith("先进基层党组织"));
        assertEquals(com.pelvolin.frame.util.CalendarUtil.getDateTime(intent.getLongExtra("time", 0), "yyyy-MM-dd"),
                ((TextView) detail.findViewById(R.id.tv_certificate_time)).getText().toString());
    }

    @Test
    public void aDetailWithoutItsIdCloses() throws Exception {
        login();
        AnnouncementDetailActivity detail = start(AnnouncementDetailActivity.class, new Intent());
        assertTrue(detail.isFinishing());
        waitForToast("数据传递错误");
    }
}
