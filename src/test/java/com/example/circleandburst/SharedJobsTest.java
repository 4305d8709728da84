package com.example.circleandburst;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.activity.JHCirclePublishPostActivity;
import com.example.circleandburst.activity.JHWebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

import standin.CircleAndBurstRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screen, the share dialog and the media picker, as the module's screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest {

    private CircleAndBurstRoutes server;

    @Before
    public void setUp() throws Exception {
        server = JH.server();
        JH.signIn("7", "小王");
    }

    @After
    public void tearDown() {
        JH.closeAll();
        MediaFiles.clear();
    }

    private JHCircleDetailActivity detailWithAPost(String url) throws Exception {
        String circle = server.addCircle("摄影圈", "", "", "");
        server.addCirclePost(circle, "9", "老李", "日落", "海边的日落", url);
        final JHCircleDetailActivity detail = JH.open(JHCircleDetailActivity.class, new Intent().putExtra("detail_circle", circle));
        JH.await(() -> JH.count(detail.findViewById(R.id.lv_circle_friend)) == 1);
        return detail;
    }

    @Test
    public void aLinkInAPostOpensTheWebScreen() throws Exception {
        String link = server.server().url() + "jh/news/1.html";
        JHCircleDetailActivity detail = detailWithAPost(link);
        TextView content = JH.row(detail.findViewById(R.id.lv_circle_friend), 0).findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        assertEquals("海边的日落" + link, text.toString());
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);

        Intent intent = JH.started(detail);
        assertEquals(JHWebActivity.class.getName(), intent.getComponent().getClassName());
        JHWebActivity web = JH.open(JHWebActivity.class, intent);
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void shareDialogSharesAPostToThePickedPlatform() throws Exception {
        JHCircleDetailActivity detail = detailWithAPost(null);
        JH.tap(JH.row(detail.findViewById(R.id.lv_circle_friend), 0).findViewById(R.id.share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView targets = dialog.findViewById(R.id.grid_share);
        assertEquals(4, JH.count(targets));
        assertEquals("朋友圈", ((TextView) JH.row(targets, 1).findViewById(R.id.tv_name)).getText().toString());

        JH.tapItem(targets, 1);
        ShareAction share = UMShareAPI.get(detail).getPendingShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        assertTrue(share.getMedia().toUrl().endsWith("/jh/share/2"));
        assertEquals("日落", share.getMedia().getTitle());

        // the platform's screen comes back: done
        shadowOf(detail).callOnActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void publishPostWithAPickedImage() throws Exception {
        String circle = server.addCircle("摄影圈", "", "", "");
        MediaFiles.add("sunset.jpg", "image/jpeg");
        final JHCirclePublishPostActivity publish = JH.open(JHCirclePublishPostActivity.class, new Intent());
        JH.tap(publish.findViewById(R.id.tv_select_module));
        shadowOf(publish).receiveResult(JH.started(publish), Activity.RESULT_OK,
                new Intent().putExtra("already_circle_id", circle).putExtra("already_circle_name", "摄影圈"));

        JH.tap(publish.findViewById(R.id.tv_add_img));
        Intent pick = JH.started(publish);
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        MatisseActivity picker = JH.open(MatisseActivity.class, pick);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        JH.tapItem((ListView) root.getChildAt(0), 0);
        JH.tap(root.getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, JH.count(publish.findViewById(R.id.grid_img)));

        ((EditText) publish.findViewById(R.id.edt_post_title)).setText("日落");
        ((EditText) publish.findViewById(R.id.edt_post_content)).setText("海边的日落");
        JH.tap(publish.findViewById(R.id.tv_post));
        JH.await(publish::isFinishing);
        List<String> posts = server.posts(circle);
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).matches("日落: 海边的日落 \\[http://127.0.0.1:\\d+/burst/upload/1/\\d+-sunset.jpg\\]"));
    }

    @Test
    public void aPictureRemovedAfterARefusedPostIsNotPosted() throws Exception {
        String circle = server.addCircle("摄影圈", "", "", "");
        MediaFiles.add("sunset.jpg", "image/jpeg");
        MediaFiles.add("beach.jpg", "image/jpeg");
        final JHCirclePublishPostActivity publish = JH.open(JHCirclePublishPostActivity.class, new Intent());
        JH.tap(publish.findViewById(R.id.tv_select_module));
        // a circle that the server no longer has
        shadowOf(publish).receiveResult(JH.started(publish), Activity.RESULT_OK,
                new Intent().putExtra("already_circle_id", "404").putExtra("already_circle_name", "旧圈子"));
        pickPicture(publish, 0);
        ((EditText) publish.findViewById(R.id.edt_post_title)).setText("日落");
        ((EditText) publish.findViewById(R.id.edt_post_content)).setText("海边的日落");
        JH.tap(publish.findViewById(R.id.tv_post));
        JH.await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));

        // the uploaded picture goes, another comes, and the post goes to a circle the server has
        GridView pictures = publish.findViewById(R.id.grid_img);
        JH.tap(JH.row(pictures, 0).findViewById(R.id.im_delete));
        pickPicture(publish, 1);
        JH.tap(publish.findViewById(R.id.tv_select_module));
        shadowOf(publish).receiveResult(JH.started(publish), Activity.RESULT_OK,
                new Intent().putExtra("already_circle_id", circle).putExtra("already_circle_name", "摄影圈"));
        JH.tap(publish.findViewById(R.id.tv_post));
        JH.await(publish::isFinishing);
        List<String> posts = server.posts(circle);
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).matches("日落: 海边的日落 \\[http://127.0.0.1:\\d+/burst/upload/2/\\d+-beach.jpg\\]"));
    }

    private static void pickPicture(JHCirclePublishPostActivity publish, int row) throws Exception {
        JH.tap(publish.findViewById(R.id.tv_add_img));
        Intent pick = JH.started(publish);
        MatisseActivity picker = JH.open(MatisseActivity.class, pick);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        JH.tapItem((ListView) root.getChildAt(0), row);
        JH.tap(root.getChildAt(1));
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void anImageTheServerRefusesEndsTheUploadWithAnError() throws Exception {
        String circle = server.addCircle("摄影圈", "", "", "");
        // an empty file: the server takes no upload of it
        new FileOutputStream(MediaFiles.add("empty.jpg", "image/jpeg")).close();
        final JHCirclePublishPostActivity publish = JH.open(JHCirclePublishPostActivity.class, new Intent());
        JH.tap(publish.findViewById(R.id.tv_select_module));
        shadowOf(publish).receiveResult(JH.started(publish), Activity.RESULT_OK,
                new Intent().putExtra("already_circle_id", circle).putExtra("already_circle_name", "摄影圈"));
        pickPicture(publish, 0);
        ((EditText) publish.findViewById(R.id.edt_post_title)).setText("日落");
        ((EditText) publish.findViewById(R.id.edt_post_content)).setText("海边的日落");
        JH.tap(publish.findViewById(R.id.tv_post));
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        JH.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(publish.isFinishing());
        assertTrue(server.posts(circle).isEmpty());
    }
}
