/*
 * Detail screen for one system message: it reads a UserMessageItem passed as the Serializable
 * extra "data" and shows its title, timestamp and content in three text views.
 */
package com.ixnevex.appfactory.activity.msg;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.UserMessageItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity;

public class SystemMsgDetailActivity extends BaseBackActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.msgdetail);
        TextView msgTitile = Utility.findViewById(mRootView, R.id.msgTitile);
        TextView msgTime = Utility.findViewById(mRootView, R.id.msgTime);
        TextView msgContent = Utility.findViewById(mRootView, R.id.msgContent);

        // The starting Intent must carry this extra; nothing here handles a missing or differently
        // typed value.
        UserMessageItem userMessageItem = (UserMessageItem) getIntent().getSerializableExtra("data");
        msgTitile.setText(userMessageItem.getTitle());
        msgTime.setText(userMessageItem.getTimestamp());
        msgContent.setText(userMessageItem.getContent());

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_system_msgdetail;
    }

}
