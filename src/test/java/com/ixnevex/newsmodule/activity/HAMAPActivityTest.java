package com.ixnevex.newsmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class HAMAPActivityTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // a visitor: the list needs no community sign-in
        home = DetailTestSupport.startServers();
        // the community server of the app config
        DetailTestSupport.config(home, new JSONObject().put("spider", DetailTestSupport.serverUrl().replaceAll("/$", "")).toString());
    }

    @After
    public void tearDown() throws Exception {
        DetailTestSupport.config(home, "{\"spider\":\"\"}");
        NewsRoutes.AUTHORS.clear();
    }

    @Test
    public void listsTheAccountsOfferedToFollow() throws Exception {
        NewsRoutes.AUTHORS.add(new JSONObject().put("userId", "u1").put("userNickName", "Harbour Office").put("userImage", ""));
        NewsRoutes.AUTHORS.add(new JSONObject().put("userId", "u2").put("userNickName", "Ferry Co").put("userImage", ""));
        HAMAPActivity screen = Robolectric.buildActivity(HAMAPActivity.class, new Intent(home, HAMAPActivity.class).putExtra("title", "Accounts")).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        DetailTestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }
}
