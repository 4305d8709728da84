package com.ixnevex.newsmodule.fragment.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
        NewsRoutes.COMMENTS.clear();
    }

    @Test
    public void theArticlesCommentsShowAndANewOneIsSentAndShown() throws Exception {
        List<JSONObject> comments = new CopyOnWriteArrayList<>();
        comments.add(new JSONObject().put("commentid", 1).put("topicid", "41").put("nickname", "Ann").put("content", "First!"));
        comments.add(new JSONObject().put("commentid", 2).put("topicid", "41").put("nickname", "Bob").put("content", "Agreed"));
        NewsRoutes.COMMENTS.put("41", comments);
        UserInfo reader = new UserInfo();
        reader.setUserid("7");
        reader.setNickname("Reader");
        reader.saveUserInfo(RuntimeEnvironment.getApplication());

        // as the detail screens open it: the article under "data"
        ArticleItem article = ArticleItem.parse(NewsRoutes.article(41, "Harbour opens", 1).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("data", article);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        NewsCommentFragment list = (NewsCommentFragment) screen.getSupportFragmentManager().findFragmentById(R.id.commentContent);
        NewsTestSupport.waitUntil(() -> list.newsCommentItemAdaptor.getCount() == 2);
        assertEquals("First!", list.newsCommentItemAdaptor.getListContentData().get(0).getContent());

        list.getView().findViewById(R.id.lemesaylinly).performClick();
        ((EditText) list.commentDialogFram.getContentView().findViewById(R.id.commentInputText)).setText("Well said");
        list.commentDialogFram.getContentView().findViewById(R.id.writeComment).performClick();
        NewsTestSupport.waitUntil(() -> list.newsCommentItemAdaptor.getCount() == 3);
        assertEquals("Well said", comments.get(0).getString("content"));
        assertEquals("7", comments.get(0).getString("uid"));
        assertEquals("Well said", list.newsCommentItemAdaptor.getListContentData().get(0).getContent());
    }
}
