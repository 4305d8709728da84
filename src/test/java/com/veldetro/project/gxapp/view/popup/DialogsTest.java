package com.veldetro.project.gxapp.view.popup;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.beans.CommentBean;
import com.veldetro.project.gxapp.model.beans.FeedBackBean;
import com.veldetro.project.gxapp.view.widget.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's dialogs, each doing what its caller asks. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    /** Keeps what HttpCent hands back, as the screens' DataCallBack does. */
    private final DataCallBack callBack = new DataCallBack() {
        @Override
        public void dataBack(Object object, int order) {
            answers.add((String) object);
        }

        @Override
        public void errorBack(String msg, int order) {
            answers.add("error");
        }

        @Override
        public void finishBack() {
        }

        @Override
        public void solve(String response) {
        }
    };

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static boolean pressEnter(EditText edit) {
        return edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void commentDialogPostsTheCommentOnEnter() throws Exception {
        final HttpCent httpCent = HttpCent.getInstance(activity);
        CommentDialog dialog = new CommentDialog(activity, comment -> httpCent.comment("9", "观众乙", "", comment, 1, callBack, 3));
        dialog.showPopupWindow();
        EditText edit = (EditText) dialog.findViewById(R.id.edt_comment_push);
        edit.setText("现场很热闹");
        assertTrue(pressEnter(edit));
        VeldetroTestEnv.waitFor(() -> answers.size() == 1);

        httpCent.getComment(1, 1, callBack, 1);
        VeldetroTestEnv.waitFor(() -> answers.size() == 2);
        List<CommentBean> comments = JSONObject.parseArray(answers.get(1), CommentBean.class);
        assertEquals("现场很热闹", comments.get(0).getContent());
        assertEquals("观众乙", comments.get(0).getNickname());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void commentDialogLeavesAnEmptyCommentUnsent() {
        final List<String> sent = new ArrayList<>();
        CommentDialog dialog = new CommentDialog(activity, sent::add);
        dialog.showPopupWindow();
        EditText edit = (EditText) dialog.findViewById(R.id.edt_comment_push);
        pressEnter(edit);
        assertTrue(sent.isEmpty());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rl_comment).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogRunsTheTappedSideAndCloses() {
        final List<String> taps = new ArrayList<>();
        ConfirmDialog.showDialog(activity, "删除直播间", "确定删除？", "取消", "删除",
                d -> taps.add("left"), d -> taps.add("right"));
        ConfirmDialog shown = ConfirmDialog.dialog;
        assertEquals("确定删除？", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        shown.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[right]", taps.toString());
        assertFalse(shown.isShowing());
        assertNull(ConfirmDialog.dialog);
    }

    @Test
    public void confirmAlertShowsOnlyItsButton() {
        ConfirmDialog.showAlert(activity, "提示", "上传完成", "知道了", null);
        ConfirmDialog shown = ConfirmDialog.dialog;
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.tv_left).getVisibility());
        shown.findViewById(R.id.tv_right).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void typeDialogHandsOnThePickedServerType() throws Exception {
        HttpCent.getInstance(activity).getFeedBack(callBack, 1);
        VeldetroTestEnv.waitFor(() -> answers.size() == 1);
        List<FeedBackBean> types = JSONObject.parseArray(answers.get(0), FeedBackBean.class);
        final List<FeedBackBean> picked = new ArrayList<>();
        TypeDialog dialog = new TypeDialog(activity, types);
        dialog.setDialogClickListener(picked::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_type);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("内容问题", picked.get(0).getName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogConfirmsWithItsOrderAndUrl() {
        final List<String> sure = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setAlert("确定打开链接？");
        dialog.setOrder(2);
        dialog.setUrl("http://127.0.0.1/a");
        dialog.setDialogClickListener((order, url) -> sure.add(order + " " + url));
        dialog.show();
        dialog.findViewById(R.id.text_sure).performClick();
        assertEquals("[2 http://127.0.0.1/a]", sure.toString());
        assertFalse(dialog.isShowing());
    }
}
