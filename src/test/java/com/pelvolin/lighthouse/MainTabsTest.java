package com.pelvolin.lighthouse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.SpecialSubjectActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's tabs and what they open.
 */
public class MainTabsTest extends LighthouseTest {

    private ZRecyclerView listOfTab(MainActivity main, int tab) {
        click(((ZTabView) main.findViewById(R.id.view_tabview)).getChildAt(tab));
        assertTrue(main.findViewById(R.id.view_tabview) instanceof ZTabView);
        assertTrue(((ZTabView) main.findViewById(R.id.view_tabview)).getChildAt(tab).isSelected());
        return main.getFragment(tab).getView().findViewById(R.id.pullLoadMoreRecyclerView);
    }

    @Test
    public void specialTabOpensASubject() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ZRecyclerView list = listOfTab(main, 1);
        waitForItems(list, 2);
        clickItem(list, 0);
        assertEquals(SpecialSubjectActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void videoTabListsChannelsAndVideos() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ZRecyclerView list = listOfTab(main, 2);
        waitForItems(list, 10);
        LinearLayout channels = main.getFragment(2).getView().findViewById(R.id.ll_channels);
        assertEquals("党课视频", ((TextView) channels.getChildAt(0)).getText().toString());
        click(channels.getChildAt(0));
        assertEquals(VideoListActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void mineTabAsksForLoginBeforeCollects() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        listOfTab(main, 3);
        View mine = main.getFragment(3).getView();
        assertEquals("点击登录", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        click(mine.findViewById(R.id.tv_collect));
        assertEquals(LoginActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void portalAppsOpenTheirScreens() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        View home = main.getFragment(0).getView();
        click(home.findViewWithTag("zcfgk"));
        assertEquals(ZCFGKActivity.class.getName(), nextActivity(main));
        click(home.findViewWithTag("reader"));
        assertEquals(ResourceListActivity.class.getName(), nextActivity(main));
        click(home.findViewWithTag("survey"));
        assertEquals(LoginActivity.class.getName(), nextActivity(main));
    }

    @Test
    public void backTwiceQuits() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.onBackPressed();
        waitForToast("再按一次退出程序");
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
