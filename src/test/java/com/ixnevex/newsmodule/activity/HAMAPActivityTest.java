package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void aVisitorWhoTapsFollowAndComesBackWithoutSigningInCanGoOn() throws Exception {
        NewsRoutes.AUTHORS.add(new JSONObject().put("userId", "u1").put("userNickName", "Harbour Office").put("userImage", ""));
        HAMAPActivity screen = Robolectric.buildActivity(HAMAPActivity.class, new Intent(home, HAMAPActivity.class).putExtra("title", "Accounts")).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        DetailTestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.hmpAttention).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // the sign-in screen opens; the visitor goes back from it
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        DetailTestSupport.waitUntil(() -> !wait.isShowing());
    }
}
