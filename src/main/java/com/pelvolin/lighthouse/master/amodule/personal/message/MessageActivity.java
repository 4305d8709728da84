/*
 * Shows the message screen under the personal center; it only inflates the message layout and sets
 * the title, and loads no data here.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 个人中心 -> 消息Activity
 */
public class MessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_message);
        setTitle("消息");
    }
}
