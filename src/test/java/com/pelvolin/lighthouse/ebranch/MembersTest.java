package com.pelvolin.lighthouse.ebranch;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.amodule.activity.ChatActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.MemberListActivity;
import com.pelvolin.lighthouse.ebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.ebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 支部成员: the branch's officers, then its party members matched to the portal's users; a member
 * who uses the portal opens the chat, which sends what is typed.
 */
public class MembersTest extends EBranchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void membersOpenAChatThatSends() throws Exception {
        login();
        final EBranchMainActivity main = startMain();
        final View members = entry(tab(main, 3), "支部成员");
        final Intent[] intent = new Intent[1];
        waitFor(() -> {
            click(members);
            intent[0] = Shadows.shadowOf(main).getNextStartedActivity();
            return intent[0] != null;
        });
        MemberListActivity list = start(MemberListActivity.class, intent[0]);
        ZRecyclerView listView = list.findViewById(R.id.zrecyclerview);
        List<ContactListReply.UsersBean> rows = ((BaseRecyclerAdapter<ContactListReply.UsersBean>) waitForItems(listView, 9)).getDatas();
        assertEquals("支部书记", rows.get(0).brPersonnelTitle);
        assertEquals("李建华", rows.get(4).userName);
        assertEquals("0", rows.get(5).isRegister);

        clickItem(listView, 0);
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
        clickItem(listView, 5);
        waitForToast("该用户未在灯塔-党建在线平台注册，不是该平台用户，不能进行互动交流");
        clickItem(listView, 4);
        Intent chatIntent = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());

        ChatActivity chat = start(ChatActivity.class, chatIntent);
        ZRecyclerView messages = chat.findViewById(R.id.zrecyclerview);
        final BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean> adapter = (BaseRecyclerAdapter<ChatHistoryMessageReply.DataBean>) waitForItems(messages, 1);
        assertTrue(adapter.getItem(0).left);
        int before = adapter.getItemCount();
        click(chat.findViewById(R.id.tv_send));
        waitForToast("请输入消息内容");
        ((EditText) chat.findViewById(R.id.et_content)).setText("收到，按时参加。");
        click(chat.findViewById(R.id.tv_send));
        waitFor(() -> adapter.getItemCount() == before + 1);
        ChatHistoryMessageReply.DataBean last = adapter.getItem(adapter.getItemCount() - 1);
        assertEquals("收到，按时参加。", last.msg);
        assertTrue(last.right);
    }
}
