package com.evvaren.app.core.activities.delegate;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvaren.app.core.activities.R;
import com.evvaren.app.core.activities.app.Core;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.LeavesRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesDelegatesTest {
    private LeavesRoutes server;
    private String api;

    @Before
    public void serve() throws Exception {
        server = LeavesRoutes.get();
        api = LeavesRoutes.url() + "activities";
        System.setProperty("activities.api", api);
    }

    private static JSONObject activity(String id, String name) {
        JSONObject a = new JSONObject();
        a.put("id", id);
        a.put("name", name);
        a.put("startTime", "2018-06-01 10:00");
        a.put("endTime", "2018-06-30 18:00");
        a.put("url", "/game/" + id);
        a.put("listBackgroundImg", LeavesRoutes.url() + "img/" + id + ".png");
        return a;
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void listsTheActivitiesAndOpensOne() throws Exception {
        server.activities.clear();
        server.activities.add(activity("a1", "Spring vote"));
        server.activities.add(activity("a2", "Photo contest"));
        final ActivitiesDelegate delegate = ActivitiesDelegate.newInstance("", api, "g1");
        FragmentActivity activity = host(delegate);
        final ListView list = delegate.getView().findViewById(R.id.rv_activities);
        waitFor(() -> list.getAdapter().getCount() == 3);

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView date = list.getAdapter().getView(2, null, list).findViewById(R.id.tv_date);
        assertEquals("2018-06-01~2018-06-30", date.getText().toString());
        assertEquals("Photo contest", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_activities_name)).getText());

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getAdapter().getItemId(2));
        final FragmentActivity a = activity;
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelrelia.detail.activity", open.getAction());
        assertEquals(api + "/game/a2?group_code=g1&is_app=1", open.getStringExtra("game_url"));
        assertEquals("a2", server.points.get(server.points.size() - 1).get("act_id"));
    }

    @Test
    public void theDetailShowsItsActivityAndVotesOnceSignedIn() throws Exception {
        final ActivitiesDetailDelegate detail = ActivitiesDetailDelegate.newInstance(api + "/game/a1", "t0", "g1", "a1");
        FragmentActivity activity = host(detail);
        WebView web = detail.getView().findViewById(R.id.wv_game);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(api + "/game/a1", shadow.getLastLoadedUrl());

        Intent login = new Intent("login_receiver");
        login.putExtra("str", "{\"uid\":\"u9\",\"openid\":\"o9\",\"nickname\":\"Ann\"}");
        activity.sendBroadcast(login);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> server.tokens.containsKey("u9/a1"));

        ActivitiesDetailDelegate.JSInterface wx = (ActivitiesDetailDelegate.JSInterface) shadow.getJavascriptInterface("wx");
        assertNotNull(wx);
        wx.btnClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(api + "/game/a1?vote_token=t0&act_id=a1&uid=u9&group_code=g1", shadow.getLastLoadedUrl());
    }

    @Test
    public void tappingTheHeaderWithNoBannersOpensNothing() throws Exception {
        server.activities.clear();
        server.banners.clear();
        server.activities.add(activity("a1", "Spring vote"));
        final ActivitiesDelegate delegate = ActivitiesDelegate.newInstance("", api, "g1");
        FragmentActivity activity = host(delegate);
        final ListView list = delegate.getView().findViewById(R.id.rv_activities);
        waitFor(() -> list.getAdapter().getCount() == 2);

        int points = server.points.size();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(points, server.points.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingTheBannerOpensItsPageWithTheToken() throws Exception {
        server.activities.clear();
        server.banners.clear();
        server.activities.add(activity("a1", "Spring vote"));
        JSONObject point = new JSONObject();
        point.put("id", "p1");
        point.put("user_id", "u7");
        point.put("point_key", "k1");
        JSONObject banner = new JSONObject();
        banner.put("id", "b1");
        banner.put("url", api + "/banner/b1");
        banner.put("img_url", LeavesRoutes.url() + "img/b1.png");
        banner.put("activity_points", point);
        server.banners.add(banner);
        final ActivitiesDelegate delegate = ActivitiesDelegate.newInstance("", api, "g1");
        final FragmentActivity activity = host(delegate);
        final ListView list = delegate.getView().findViewById(R.id.rv_activities);
        waitFor(() -> list.getAdapter().getCount() == 2);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelrelia.activity", open.getAction());
        assertEquals(api + "/banner/b1?vote_token=" + server.tokens.get("u7/b1") + "&act_id=b1&uid=u7&group_code=g1",
                open.getStringExtra("game_url"));
    }

    @Test
    public void aUserSignedInBeforeOpeningVotesWithTheServersToken() throws Exception {
        // The Application's posted start hands the module its context; then the user is signed in.
        shadowOf(Looper.getMainLooper()).idle();
        Core.getInstance().put("uid", "u5");
        final ActivitiesDetailDelegate detail = ActivitiesDetailDelegate.newInstance(api + "/game/a1?group_code=g1&is_app=1", null, "g1", "a1");
        host(detail);
        final ShadowWebView shadow = shadowOf((WebView) detail.getView().findViewById(R.id.wv_game));
        final ActivitiesDetailDelegate.JSInterface wx = (ActivitiesDetailDelegate.JSInterface) shadow.getJavascriptInterface("wx");
        waitFor(() -> {
            wx.btnClick();
            shadowOf(Looper.getMainLooper()).idle();
            return server.tokens.containsKey("u5/a1") && shadow.getLastLoadedUrl().contains(server.tokens.get("u5/a1"));
        });
        assertEquals(api + "/game/a1?group_code=g1&vote_token=" + server.tokens.get("u5/a1") + "&act_id=a1&uid=u5&group_code=g1",
                shadow.getLastLoadedUrl());
        Core.getInstance().clear();
    }
}
