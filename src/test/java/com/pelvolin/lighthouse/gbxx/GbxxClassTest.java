package com.pelvolin.lighthouse.gbxx;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassAnnouncementDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassAnnouncementListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassScoreRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 网上班级: the user's classes, a class with its ranking, announcements, courses and records.
 */
public class GbxxClassTest extends LighthouseTest {

    private GBXXClassActivity openFirstClass() throws Exception {
        login();
        GBXXMainActivity main = start(GBXXMainActivity.class, new Intent());
        click(((ZTabView) main.findViewById(R.id.view_tabview)).getChildAt(1));
        ZRecyclerView classes = main.getFragment(1).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(classes, 2);
        clickItem(classes, 0);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GBXXClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1504339879", intent.getStringExtra("classId"));
        return start(GBXXClassActivity.class, intent);
    }

    @Test
    public void classShowsItsInfoTopThreeAndTabs() throws Exception {
        final GBXXClassActivity cls = openFirstClass();
        final MarqueeView marquee = cls.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == 3);
        assertEquals("华岳青年先锋", ((TextView) cls.findViewById(R.id.tv_name)).getText().toString());
        // ten learners and the portal's users
        assertTrue(((TextView) cls.findViewById(R.id.tv_number)).getText().toString().matches("1[1-9]人"));
        assertEquals("王建国", ((TextView) cls.findViewById(R.id.tv_header_name_01)).getText().toString());
        assertEquals("赵立新", ((TextView) cls.findViewById(R.id.tv_header_name_03)).getText().toString());

        TabLayout tabs = cls.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("班级课程", tabs.getTabAt(1).getText().toString());
        waitFor(() -> cls.getFragment(0).getView() != null);
        assertEquals("共同学习，一起成长！", ((TextView) cls.getFragment(0).getView().findViewById(R.id.tv_description)).getText().toString());
        tabs.getTabAt(1).select();
        waitFor(() -> cls.getFragment(1).getView() != null);
        waitForItems((ZRecyclerView) cls.getFragment(1).getView().findViewById(R.id.pullLoadMoreRecyclerView), 12);
        tabs.getTabAt(2).select();
        waitFor(() -> cls.getFragment(2).getView() != null);
        // the seeded user studied the first 8 courses, all in this class
        waitForItems((ZRecyclerView) cls.getFragment(2).getView().findViewById(R.id.pullLoadMoreRecyclerView), 8);
    }

    @Test
    public void scoreRankListsTheMembers() throws Exception {
        GBXXClassActivity cls = openFirstClass();
        click(cls.findViewById(R.id.iv_score_rank));
        Intent intent = Shadows.shadowOf(cls).getNextStartedActivity();
        assertEquals(GBXXClassScoreRankActivity.class.getName(), intent.getComponent().getClassName());
        GBXXClassScoreRankActivity rank = start(GBXXClassScoreRankActivity.class, intent);
        ZRecyclerView list = rank.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 11);
        assertTrue(list.isNoMore());
    }

    @Test
    public void scoreRankLoadsTheNextPageAfterAFullOne() throws Exception {
        // 23 ranked members: a full page of 20, then 3
        standin.StandInServer ranks = new standin.StandInServer().route("/gbxx/class/scorerank", c -> {
            StringBuilder list = new StringBuilder();
            int from = (Integer.parseInt(c.param("pageNo")) - 1) * 20;
            for (int i = from; i < Math.min(23, from + 20); i++) {
                list.append(list.length() == 0 ? "" : ",").append("{\"rank\":\"").append(i + 1).append("\",\"nickName\":\"m").append(i).append("\"}");
            }
            return "{\"list\":[" + list + "]}";
        }).start();
        System.setProperty("lighthouse.baseUrl", ranks.url());
        GBXXClassScoreRankActivity rank = start(GBXXClassScoreRankActivity.class, new Intent().putExtra("classId", "1504339879"));
        ZRecyclerView list = rank.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 20);
        assertTrue(!list.isNoMore());
        list.loadMore();
        waitForItems(list, 23);
        assertTrue(list.isNoMore());
        ranks.stop();
    }

    @Test
    public void announcementsOpenFromTheMarquee() throws Exception {
        GBXXClassActivity cls = openFirstClass();
        final MarqueeView marquee = cls.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == 3);
        click(marquee.getChildAt(0));
        Intent intent = Shadows.shadowOf(cls).getNextStartedActivity();
        assertEquals(GBXXClassAnnouncementListActivity.class.getName(), intent.getComponent().getClassName());

        GBXXClassAnnouncementListActivity announces = start(GBXXClassAnnouncementListActivity.class, intent);
        ZRecyclerView list = announces.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 4);
        clickItem(list, 3);
        Intent detailIntent = Shadows.shadowOf(announces).getNextStartedActivity();
        GBXXClassAnnouncementDetailActivity detail = start(GBXXClassAnnouncementDetailActivity.class, detailIntent);
        final TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "华岳青年先锋通知4".equals(title.getText().toString()));
        assertEquals("华岳青年先锋第4次集中学习。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
    }
}
