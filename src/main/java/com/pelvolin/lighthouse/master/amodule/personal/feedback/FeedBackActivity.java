/*
 * Collects feedback text and an optional contact and posts them to a portal endpoint. The commit
 * button turns to the primary style once the content field has text, and back to gray when the
 * field is emptied. On submit a FeedBackApply is filled, with the user name included only when
 * someone is logged in. It is sent through HttpHeaderUtil.post with a progress message, and on
 * success a toast is shown and the activity finishes.
 */
package com.pelvolin.lighthouse.master.amodule.personal.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.http.entity.FeedBackApply;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;

import okhttp3.Response;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText         contentEdit, contactEdit;
    private TextView commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_feedback);
        setToolbarTitle("意见反馈");

        contentEdit = getView(R.id.et_content);
        contactEdit = getView(R.id.et_contact);
        commitButton = getView(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the styling changes here and the button stays clickable, which is why
                // onClick checks emptiness again.
                if (s.length() > 0) {
                    commitButton.setBackgroundResource(R.drawable.lighthouse_btn_primary_selector);
                } else {
                    commitButton.setBackgroundResource(R.drawable.lighthouse_btn_gray_selector);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only length is checked, so a field holding just spaces counts as content and is sent.
        if (contentEdit.getText().length() == 0) {
            ToastUtil.toastShort("内容不能为空");
        } else {
            FeedBackApply apply = new FeedBackApply();
            apply.content = contentEdit.getText().toString();
            // Anonymous feedback leaves username null, and an untouched contact field is sent as
            // an empty string.
            apply.username = UserBiz.isLogin() ? UserBiz.getUserName() : null;
            apply.contact = contactEdit.getText().toString();
            String url = "https://portal.example/app/addAppIdeas.jspx";

            // Only the success path is handled here, so the activity closes only after a
            // successful post.
            HttpHeaderUtil.post(url, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {

                @Override
                public void onSuccess(Response response, HttpCommonReply data) {

                    ToastUtil.toastShort("反馈成功");
                    FeedBackActivity.this.mActivity.finish();
                }
            });
        }
    }

}
