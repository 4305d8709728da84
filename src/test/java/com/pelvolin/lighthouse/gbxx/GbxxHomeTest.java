package com.pelvolin.lighthouse.gbxx;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXTimeRankActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 干部学习's home tab: its courses, the notices and the study-hour ranking.
 */
public class GbxxHomeTest extends LighthouseTest {

    @Test
    public void homeListsTheCoursesPageByPageAndOpensOne() throws Exception {
        login();
        GBXXMainActivity main = start(GBXXMainActivity.class, new Intent());
        assertEquals(4, ((ZTabView) main.findViewById(R.id.view_tabview)).getChildCount());
        ZRecyclerView list = main.getFragment(0).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        RecyclerView.Adapter<?> adapter = waitForItems(list, 20);
        assertEquals(20, adapter.getItemCount());
        list.loadMore();
        waitForItems(list, 30);
        assertTrue(list.isNoMore());

        clickItem(list, 0);
        Intent course = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AppsCommonToolBarWebActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("视频详情", course.getStringExtra("title"));
        assertEquals(server.url() + "gbxx/course/detail?courseId=872", course.getStringExtra("url"));
    }

    @Test
    public void noticesListAndOpenTheirDetail() throws Exception {
        GBXXMainActivity main = start(GBXXMainActivity.class, new Intent());
        click(main.getFragment(0).getView().findViewById(R.id.tv_notice));
        assertEquals(GBXXNoticeListActivity.class.getName(), nextActivity(main));

        GBXXNoticeListActivity notices = start(GBXXNoticeListActivity.class, new Intent());
        ZRecyclerView list = notices.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 20);
        list.loadMore();
        waitForItems(list, 25);
        assertTrue(list.isNoMore());
        clickItem(list, 1);
        Intent detailIntent = Shadows.shadowOf(notices).getNextStartedActivity();
        assertEquals("1512444402", detailIntent.getStringExtra("id"));

        GBXXNoticeDetailActivity detail = start(GBXXNoticeDetailActivity.class, detailIntent);
        final TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "干部学习通知第2号".equals(title.getText().toString()));
        assertEquals("请各位学员按时完成第2期学习任务。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void timeRankListsTheLearnersByHours() throws Exception {
        GBXXMainActivity main = start(GBXXMainActivity.class, new Intent());
        click(main.getFragment(0).getView().findViewById(R.id.tv_time_rank));
        assertEquals(GBXXTimeRankActivity.class.getName(), nextActivity(main));

        GBXXTimeRankActivity rank = start(GBXXTimeRankActivity.class, new Intent());
        ZRecyclerView list = rank.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 20);
        waitFor(() -> list.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        View first = list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("王建国", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        list.loadMore();
        waitForItems(list, 25);
        assertTrue(list.isNoMore());
    }
}
