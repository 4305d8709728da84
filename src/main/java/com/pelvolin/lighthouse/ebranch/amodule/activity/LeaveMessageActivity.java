/*
 * Lets the user send a titled message. Tapping the commit button checks that the trimmed title,
 * then the trimmed content, is non-empty, and it shows a prompt toast for the first one missing.
 * When both are present, AnnouncementApi.leaveMessage sends the content, the title and a fresh
 * random UUID. A reply whose code is true shows a success toast, sets RESULT_OK and closes the
 * screen. Any other reply toasts the server's message and keeps the input.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.LeaveMessageReply;

import java.util.UUID;

import okhttp3.Response;

/**
 * 支书信箱
 */
public class LeaveMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEt;
    private EditText contentEt;
    private TextView commitTv;
    /**
     * Holds the tag of the last submit request, which onDestroy passes to ZHttp.cancelRequest.
     */
    private String[] requestHolder = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_leave_message);
        setToolbarTitle("支书信箱");

        initViews();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    private void initViews() {
        titleEt = getView(R.id.et_title);
        contentEt = getView(R.id.et_content);
        commitTv = getView(R.id.tv_commit);
        commitTv.setOnClickListener(this);
    }

    public void submitMessage() {
        // Content is passed before title here. Each tap that passes validation generates a new
        // UUID.
        requestHolder[0] = AnnouncementApi.leaveMessage(contentEt.getText().toString().trim(), titleEt.getText().toString().trim(),
                UUID.randomUUID().toString(), new ZResponse<LeaveMessageReply>(LeaveMessageReply.class, mActivity) {
                    @Override
                    public void onSuccess(Response response, LeaveMessageReply data) {
                        showResult(response, data);
                    }

                    public void showResult(Response response, LeaveMessageReply data) {
                        if (data.code) {
                            ToastUtil.toastShort("留言成功");
                            // RESULT_OK tells the screen that started this one that a message was
                            // posted.
                            mActivity.setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.toastShort(data.msg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            // The title is checked first, so when both fields are blank only the title prompt is
            // shown.
            if (!TextUtils.isEmpty(titleEt.getText().toString().trim())) {
                if (!TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    submitMessage();
                } else {
                    ToastUtil.toastShort("详细描述您的主题");
                }
            } else {
                ToastUtil.toastShort("输入您要留言的主题");
            }
        }
    }
}
