package com.ixnevex.newsmodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.ixnevex.model.eventbus.event.AfpCatalogEventResult;
import com.ixnevex.model.eventbus.utils.NavigateAdUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.pelrelia.admode.ssp.bean.SSPAdModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class NewsViewsTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
    }

    @After
    public void tearDown() {
        NewsRoutes.LINKS.clear();
        NewsRoutes.COMMENTS.clear();
    }

    @Test
    public void theNavigatesAdDialogOpensTheAdsPageOrCloses() throws Exception {
        // the ad server's answer for a navigate's ad position
        SSPAdModel ad = com.alibaba.fastjson.JSONObject.parseObject("{\"return_code\":0,\"direct_creatives_info\":[{\"click_url\":"
                + "\"http://ads.example/spring-sale\",\"imp_url\":\"\",\"user_define_content\":\"{\\\"creative\\\":{\\\"type\\\":0,"
                + "\\\"imageUrl\\\":\\\"http://ads.example/sale.png\\\",\\\"title\\\":\\\"Spring sale\\\"}}\"}]}", SSPAdModel.class);
        AfpCatalogEventResult result = new AfpCatalogEventResult("nav-1");
        result.setData(ad);
        NavigateAdUtils.getInstance().showAdDialog(home, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());

        DetailTestSupport.tapLater();
        dialog.findViewById(R.id.viewAdDetailBtn).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://ads.example/spring-sale", opened.getStringExtra("url"));

        NavigateAdUtils.getInstance().showAdDialog(home, result);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.adCloseBtn).performClick();
        assertFalse(again.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theFooterWebViewShowsTheChosenNavigatesPage() throws Exception {
        String page = DetailTestSupport.serverUrl() + "files/guide.html";
        NewsRoutes.LINKS.put("90", new JSONObject().put("url", page).put("tag", 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout content = new LinearLayout(host);
        host.setContentView(content);
        // as a bottom component's chosen web tab: the footer below the component list
        FooterWebView footer = new FooterWebView(host);
        footer.mCatalogContentItemListView = new ExpandableListView(host);
        content.addView(footer);
        CatalogItem navigate = new CatalogItem();
        navigate.setCatid("90");
        navigate.setCatname("Guide");
        footer.setCatalogData(navigate, host.getSupportFragmentManager());
        WebView browser = DetailTestSupport.find(footer, WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(browser).getLastLoadedUrl() != null && shadowOf(browser).getLastLoadedUrl().startsWith(page));
    }

    @Test
    public void aReplyGoesToTheCommentItAnswers() throws Exception {
        DetailTestSupport.signIn(home, "7");
        CommentReplyInputView input = new CommentReplyInputView(home);
        input.articleItem = new ArticleItem();
        input.articleItem.setId(41);
        NewsCommentItem answered = new NewsCommentItem();
        answered.setCommentid(900);
        answered.setNickname("Bob");
        answered.setUid("3");
        input.setReplyData(answered);
        input.commentInputText.setText("Me too");
        input.writeComment.performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.containsKey("900"));
        JSONObject reply = NewsRoutes.COMMENTS.get("900").get(0);
        assertEquals("Bob", reply.getString("reply_nickname"));
        assertEquals("41", reply.getString("rela_id"));
    }

    @Test
    public void aSentReplyIsConfirmedAndItsProgressCloses() throws Exception {
        DetailTestSupport.signIn(home, "7");
        CommentReplyInputView input = new CommentReplyInputView(home);
        NewsCommentItem answered = new NewsCommentItem();
        answered.setCommentid(900);
        input.setReplyData(answered);
        input.commentInputText.setText("Me too");
        input.writeComment.performClick();
        DetailTestSupport.waitUntil(() -> home.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.simpleDialog.isShowing());
        assertEquals(0, input.commentInputText.length());
    }
}
