package com.ixnevex.newsmodule.addnewslike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.GroupPhotoNewsDetailActivity;
import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.ixnevex.newsmodule.view.BadgeView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class NewsLikeTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        // likes on, and a like can be taken back (the screen then asks the server whether the reader likes it)
        DetailTestSupport.config(home, "{\"cancelSupport\":1,\"other_function\":{\"support\":1,\"share\":{}}}");
    }

    @After
    public void tearDown() throws Exception {
        DetailTestSupport.config(home, "{\"cancelSupport\":0}");
        DetailTestSupport.resetConfig(home);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.LIKES.clear();
    }

    @Test
    public void aLikeIsSentAndCountedAndTheNextVisitCanTakeItBack() throws Exception {
        JSONObject photos = NewsRoutes.article(21, "Harbour in pictures", 2).put("supportCount", 4).put("image", "[]");
        GroupPhotoNewsDetailActivity screen = open(photos);
        View like = screen.findViewById(R.id.photo_likes);
        BadgeView count = DetailTestSupport.find((ViewGroup) like.getParent(), BadgeView.class);
        assertEquals("4", count.getText().toString());
        like.performClick();
        NewsTestSupport.waitUntil(() -> "5".equals(count.getText().toString()));
        assertEquals(Collections.singletonList("7"), NewsRoutes.LIKES.get("21"));
        assertTrue(like.isSelected());

        // the next visit reads from the server that the reader likes it; a tap takes the like back
        GroupPhotoNewsDetailActivity again = open(photos);
        View liked = again.findViewById(R.id.photo_likes);
        NewsTestSupport.waitUntil(liked::isSelected);
        liked.performClick();
        NewsTestSupport.waitUntil(() -> NewsRoutes.LIKES.get("21").isEmpty());
        NewsTestSupport.waitUntil(() -> !liked.isSelected());
        assertFalse(NewsRoutes.LIKES.get("21").contains("7"));
    }

    private GroupPhotoNewsDetailActivity open(JSONObject article) throws Exception {
        GroupPhotoNewsDetailActivity screen = Robolectric.buildActivity(GroupPhotoNewsDetailActivity.class,
                DetailTestSupport.open(home, article, 2)).setup().get();
        View like = screen.findViewById(R.id.photo_likes);
        NewsTestSupport.waitUntil(like::hasOnClickListeners);
        return screen;
    }
}
