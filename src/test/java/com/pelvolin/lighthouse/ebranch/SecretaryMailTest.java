package com.pelvolin.lighthouse.ebranch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.LeaveMessageActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.ReplyMessageActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.SecretaryMailListActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.LeaveMessageReply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 支书信箱: a member writes to the branch's secretary, who answers; the list filters by answer; a
 * member deletes an unanswered letter of their own.
 */
public class SecretaryMailTest extends EBranchTest {

    private static SecretaryMailListActivity openList() {
        EBranchMainActivity main = startMain();
        click(entry(tab(main, 3), "支书信箱"));
        return start(SecretaryMailListActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** The letters shown; none before the first page arrives. */
    @SuppressWarnings("unchecked")
    private static List<SecretaryMailListReply.DataBean> letters(SecretaryMailListActivity list) {
        Object adapter = ((ZRecyclerView) list.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView().getAdapter();
        return adapter == null ? new ArrayList<SecretaryMailListReply.DataBean>() : ((BaseRecyclerAdapter<SecretaryMailListReply.DataBean>) adapter).getDatas();
    }

    private static int indexOf(SecretaryMailListActivity list, String title) {
        List<SecretaryMailListReply.DataBean> letters = letters(list);
        for (int i = 0; i < letters.size(); i++) {
            if (title.equals(letters.get(i).blogTitle)) {
                return i;
            }
        }
        return -1;
    }

    /** Writes a letter as the logged-in user through the module's call; returns its title. */
    private static String writeLetter() throws Exception {
        final String title = "留言" + UUID.randomUUID();
        final boolean[] done = {false};
        AnnouncementApi.leaveMessage("内容", title, UUID.randomUUID().toString(), new ZResponse<LeaveMessageReply>(LeaveMessageReply.class) {
            @Override
            public void onSuccess(Response response, LeaveMessageReply reply) {
                done[0] = reply.code;
            }
        });
        waitFor(() -> done[0]);
        return title;
    }

    private static ReplyMessageActivity openLetter(SecretaryMailListActivity list, final String title) throws Exception {
        ZRecyclerView listView = list.findViewById(R.id.pullLoadMoreRecyclerView);
        waitFor(() -> indexOf(list, title) >= 0);
        clickItem(listView, indexOf(list, title));
        return start(ReplyMessageActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void memberWritesALetterAfterAnEmptyOneIsRefused() throws Exception {
        login();
        final SecretaryMailListActivity list = openList();
        final View leaveMessage = list.findViewById(R.id.ll_leave_message);
        waitFor(() -> leaveMessage.getVisibility() == View.VISIBLE);
        click(leaveMessage);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        final LeaveMessageActivity write = start(LeaveMessageActivity.class, intent);

        View commit = write.findViewById(R.id.tv_commit);
        click(commit);
        waitForToast("输入您要留言的主题");
        ((EditText) write.findViewById(R.id.et_title)).setText("关于组织生活的建议");
        click(commit);
        waitForToast("详细描述您的主题");
        ((EditText) write.findViewById(R.id.et_content)).setText("建议每月组织一次学习交流。");
        click(commit);
        waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(write).getResultCode());

        Shadows.shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> indexOf(list, "关于组织生活的建议") >= 0);
        assertEquals("0", letters(list).get(indexOf(list, "关于组织生活的建议")).status);
    }

    @Test
    public void listFiltersByAnswer() throws Exception {
        login();
        final SecretaryMailListActivity list = openList();
        waitFor(() -> letters(list).size() >= 2);
        click(list.findViewById(R.id.toolbar_btn_right));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(((ViewGroup) menu.getContentView()).getChildAt(1));
        waitFor(() -> {
            for (SecretaryMailListReply.DataBean letter : letters(list)) {
                if (!"1".equals(letter.status)) {
                    return false;
                }
            }
            return letters(list).size() > 0;
        });
    }

    @Test
    public void secretaryAnswersALetter() throws Exception {
        loginAsSecretary();
        String title = writeLetter();
        SecretaryMailListActivity list = openList();
        final ReplyMessageActivity reply = openLetter(list, title);
        final View replyEntry = reply.findViewById(R.id.ll_reply_message);
        waitFor(() -> replyEntry.getVisibility() == View.VISIBLE);

        click(replyEntry);
        View input = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(input.findViewById(R.id.tv_send));
        assertTrue(!reply.isFinishing());
        ((EditText) input.findViewById(R.id.et_reply)).setText("已收到，支部会研究落实。");
        click(input.findViewById(R.id.tv_send));
        waitFor(reply::isFinishing);

        final SecretaryMailDetailReply[] detail = new SecretaryMailDetailReply[1];
        AnnouncementApi.getSecretaryMailDetail(letters(list).get(indexOf(list, title)).mailId,
                new ZResponse<SecretaryMailDetailReply>(SecretaryMailDetailReply.class) {
                    @Override
                    public void onSuccess(Response response, SecretaryMailDetailReply r) {
                        detail[0] = r;
                    }
                });
        waitFor(() -> detail[0] != null);
        assertEquals("1", detail[0].status);
        assertEquals("已收到，支部会研究落实。", detail[0].answerContent);
    }

    @Test
    public void memberDeletesAnUnansweredLetterOfTheirOwn() throws Exception {
        login();
        final String title = writeLetter();
        final SecretaryMailListActivity list = openList();
        final ReplyMessageActivity reply = openLetter(list, title);
        final View delete = reply.findViewById(R.id.tv_delete_question);
        waitFor(() -> delete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reply.findViewById(R.id.ll_reply_message).getVisibility());

        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        waitFor(reply::isFinishing);
        ((ZRecyclerView) list.findViewById(R.id.pullLoadMoreRecyclerView)).refreshWithPull();
        waitFor(() -> letters(list).size() > 0 && indexOf(list, title) < 0);
    }
}
