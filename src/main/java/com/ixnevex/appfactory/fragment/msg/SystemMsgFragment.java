package com.ixnevex.appfactory.fragment.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.msg.SystemMsgDetailActivity;
import com.ixnevex.appfactory.adaptor.UserMsgItemAdaptor;
import com.ixnevex.appfactory.model.UserMessageItem;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.model.fragment.BaseFragment;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The system notices: the push messages this device received (the push log that
 * CustomPushBuilder keeps, one "yyyy-MM-dd HH:mm:ss{message}," a line), newest first, except
 * those sent to one user. A tap opens the notice.
 */
public class SystemMsgFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    static final String PushLog = "pushdata.txt";
    static final int DateLength = "yyyy-MM-dd HH:mm:ss".length();

    protected List<UserMessageItem> messages = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_msg_list;
    }

    @Override
    public void initView() {
        ListView list = findViewById(R.id.msgList);
        list.setEmptyView(findViewById(R.id.msgEmpty));
        messages = read();
        list.setAdapter(new UserMsgItemAdaptor(getActivity(), messages));
        list.setOnItemClickListener(this);
    }

    /** Whether the list holds the messages sent to the signed-in user rather than the notices to all. */
    protected boolean personal() {
        return false;
    }

    protected List<UserMessageItem> read() {
        List<UserMessageItem> list = new ArrayList<>();
        String userid = UserInfo.getUserInfo(getActivity()).getUserid();
        String log = FileUtil.readTextFile(FileUtil.CACHE + File.separator + PushLog);
        for (String line : log.split("\n")) {
            line = line.trim();
            if (line.endsWith(",")) {
                line = line.substring(0, line.length() - 1);
            }
            if (line.length() <= DateLength) {
                continue;
            }
            try {
                JSONObject message = new JSONObject(line.substring(DateLength));
                String to = message.optString("user_id");
                if (personal() == (!to.isEmpty() && to.equals(userid))) {
                    list.add(0, new UserMessageItem(message.optString("title", message.optString("summary")),
                            line.substring(0, DateLength), message.optString("summary")));
                }
            } catch (Exception e) {
                // a message that is no JSON is left out
            }
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SystemMsgDetailActivity.class);
        intent.putExtra("data", messages.get(position));
        startActivity(intent);
    }
}
