package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.AppfactoryRoutes;
import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class GroupPhotoNewsDetailActivityTest {
    private Activity home;
    private GroupPhotoNewsDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        DetailTestSupport.config(home, "{\"content_show\":\"3\",\"is_member\":1,\"other_function\":{\"support\":1,\"share\":{\"wechat\":1}}}");
        DetailTestSupport.installWeChat(home);
        JSONArray photos = new JSONArray().put(new JSONObject().put("src", "http://img.example/bow.jpg").put("info", "The bow"))
                .put(new JSONObject().put("src", "http://img.example/stern.jpg").put("info", "The stern"));
        JSONObject article = NewsRoutes.article(61, "Tall ships", 2).put("url", "http://news.example/61.html")
                .put("image", photos.toString()).put("isComment", "1");
        Intent opened = DetailTestSupport.open(home, article, 2);
        DetailTestSupport.assertOpens(GroupPhotoNewsDetailActivity.class, opened);
        screen = Robolectric.buildActivity(GroupPhotoNewsDetailActivity.class, opened).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        DetailTestSupport.resetConfig(home);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.COMMENTS.clear();
        NewsRoutes.LIKES.clear();
        AppfactoryRoutes.COLLECTIONS.clear();
    }

    @Test
    public void showsThePhotosAndPostsAComment() throws Exception {
        ViewPager pager = DetailTestSupport.find(screen.photoContent, ViewPager.class);
        DetailTestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Tall ships", ((TextView) screen.findViewById(R.id.imageTitle)).getText().toString());

        screen.findViewById(R.id.letmeSayStyle3).performClick();
        View input = screen.commentDialogFram.getContentView();
        ((EditText) input.findViewById(R.id.commentInputText)).setText("Fine rigging");
        input.findViewById(R.id.writeComment).performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.containsKey("61"));
        assertEquals("Fine rigging", NewsRoutes.COMMENTS.get("61").get(0).getString("content"));
    }

    @Test
    public void likesCollectsAndSharesIt() throws Exception {
        View like = screen.findViewById(R.id.photo_likes);
        DetailTestSupport.waitUntil(like::hasOnClickListeners);
        like.performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.LIKES.getOrDefault("61", Collections.emptyList()).contains("7"));

        View collect = screen.findViewById(R.id.mBottom_collectionBtn);
        collect.performClick();
        DetailTestSupport.waitUntil(() -> AppfactoryRoutes.COLLECTIONS.containsKey("7"));
        assertEquals("61", AppfactoryRoutes.COLLECTIONS.get("7").get(0).getString("source_id"));

        screen.findViewById(R.id.mBottom_shareBtn).performClick();
        screen.onItemClick(null, null, DetailTestSupport.cell(screen.shareGridDataUtil, ShareGridDataUtil.WeiXinFriend), 0);
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.get(screen).getPendingShare().getPlatform());
    }
}
