package com.veldetro.project.gxapp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.ixnevex.appfactory.nav.SDKNavUtils;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.enums.Navigate;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.model.utils.TimeUtils;
import com.veldetro.project.gxapp.view.activity.MapListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.xutils.x;

import standin.VeldetroRoutes;

/** The map column, as the navigation makes it: the last six days' located articles as markers, one opened from its marker. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        // xUtils, which the map asks the server through, as the program's start sets it up (AppDoSomethingImpl)
        x.Ext.init(RuntimeEnvironment.getApplication());
        // the titles' marquee scrolls one after another without end: frames are drawn only when
        // the test moves the clock (and the map's screen is not put on a window)
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void theRecentLocatedArticlesShowOnTheMapAndAMarkerListsItsArticles() throws Exception {
        // the server's two located articles: the video of yesterday, the live of a week ago
        JSONObject video = VeldetroRoutes.routes().contents.get(2), live = VeldetroRoutes.routes().contents.get(1);
        Object videoDate = video.put("publishdate", TimeUtils.getPastDate(1));
        live.put("publishdate", TimeUtils.getPastDate(7));
        try {
            showsTheRecentOne();
        } finally {
            video.put("publishdate", videoDate);
            live.remove("publishdate");
        }
    }

    private static MapFragment openMap(FragmentActivity home) {
        CatalogItem column = new CatalogItem();
        column.setCatid("40");
        column.setCatalog_type("27");
        column.setCatname("地图");
        // the navigation's setting: where the map centres
        Navigate navigate = new Navigate();
        navigate.setMap_lng_lat("108.3,22.8");
        column.setNavigate(navigate);
        Fragment fragment = SDKNavUtils.getFragment(column, home);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (MapFragment) fragment;
    }

    private void showsTheRecentOne() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        MapFragment map = openMap(home);
        BaiduMap baiduMap = map.mapView.getMap();
        // the column's centre, "108.3,22.8", is longitude first
        assertEquals(22.8, baiduMap.getMapStatus().target.latitude, 0);
        VeldetroTestEnv.waitFor(() -> !baiduMap.getMarkers().isEmpty());
        assertEquals("邕江夜景", map.mMarqueeView.getText().toString());
        assertEquals(1, baiduMap.getMarkers().size());

        Marker marker = baiduMap.getMarkers().get(0);
        baiduMap.performMarkerClick(marker);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MapListActivity.class.getName(), opened.getComponent().getClassName());
        MapListActivity list = Robolectric.buildActivity(MapListActivity.class, opened).setup().get();
        ListView articles = list.findViewById(R.id.lv_map);
        assertEquals(1, articles.getAdapter().getCount());
        TextView title = articles.getAdapter().getView(0, null, articles).findViewById(R.id.tv_politice_content);
        assertEquals("邕江夜景", title.getText().toString());
        // its author's nickname comes before its time
        TextView author = articles.getAdapter().getView(0, null, articles).findViewById(R.id.tv_name_time);
        assertTrue(author.getText().toString().startsWith("广西新闻 "));
    }

    @Test
    public void aRefreshWithFewerArticlesKeepsTheTitlesRolling() throws Exception {
        JSONObject video = VeldetroRoutes.routes().contents.get(2), live = VeldetroRoutes.routes().contents.get(1);
        Object videoDate = video.put("publishdate", TimeUtils.getPastDate(1));
        live.put("publishdate", TimeUtils.getPastDate(2));
        try {
            MapFragment map = openMap(Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get());
            // the titles move on only when the test says a pass is over
            map.mMarqueeView.setOnMargueeListener(null);
            VeldetroTestEnv.waitFor(() -> "广西新闻直播".equals(map.mMarqueeView.getText().toString()));
            map.onRollOver();
            assertEquals("邕江夜景", map.mMarqueeView.getText().toString());
            // the video drops out of the last six days: the refreshed list has one title
            video.put("publishdate", TimeUtils.getPastDate(7));
            map.getView().findViewById(R.id.iv_map_refresh).performClick();
            VeldetroTestEnv.waitFor(() -> "广西新闻直播".equals(map.mMarqueeView.getText().toString()));
            map.onRollOver();
            assertEquals("广西新闻直播", map.mMarqueeView.getText().toString());
        } finally {
            video.put("publishdate", videoDate);
            live.remove("publishdate");
        }
    }
}
