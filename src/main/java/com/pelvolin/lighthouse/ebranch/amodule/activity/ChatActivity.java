package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.ChatAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.ebranch.http.entity.ChatSendMessageReply;
import com.pelvolin.lighthouse.ebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

/**
 * 互动交流: the talk between the user and a member of the branch (the "data" extra), the latest
 * messages first fetched, then what the user sends.
 */
public class ChatActivity extends BaseActivity {
    private ZRecyclerView             listView;
    private EditText                  inputView;
    private ChatAdapter               adapter;
    private ContactListReply.UsersBean receiver;
    /** Slot 0 holds the history request, 1 the message being sent. */
    private String[]                  requestHolder = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_chat);
        receiver = mBundle.getParcelable("data");
        if (receiver == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        setToolbarTitle(receiver.userName);

        inputView = getView(R.id.et_content);
        listView = getView(R.id.zrecyclerview);
        adapter = new ChatAdapter();
        listView.setAdapter(adapter);
        listView.setIsLoadMoreEnabled(false);
        listView.setIsShowNoMore(false);
        listView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadHistory();
            }

            @Override
            public void onLoadMore() {
            }
        });
        getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        listView.refreshWithPull();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    /** The latest page of messages, shown oldest first. */
    private void loadHistory() {
        requestHolder[0] = AnnouncementApi.getChatHistory(receiver.id, 1, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
            @Override
            public void onSuccess(Response response, ChatHistoryMessageReply reply) {
                List<ChatHistoryMessageReply.DataBean> messages = reply.data == null ? new ArrayList<ChatHistoryMessageReply.DataBean>() : reply.data;
                Collections.reverse(messages);
                adapter.setDatas(messages);
                if (adapter.getItemCount() > 0) {
                    listView.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                listView.setPullLoadMoreCompleted();
            }
        });
    }

    private void send() {
        String msg = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.toastShort("请输入消息内容");
            return;
        }
        requestHolder[1] = AnnouncementApi.sendChatMessage(receiver, msg, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class, mActivity, "正在发送……") {
            @Override
            public void onSuccess(Response response, ChatSendMessageReply reply) {
                if (reply.result) {
                    inputView.setText(null);
                    listView.refresh();
                } else {
                    ToastUtil.toastShort("发送失败");
                }
            }
        });
    }
}
