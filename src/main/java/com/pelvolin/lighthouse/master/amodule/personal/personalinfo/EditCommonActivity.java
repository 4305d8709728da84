/*
 * Edits one text attribute of a user detail record passed in the launching intent, with the
 * "attr_name" extra naming the attribute and reflection reading and writing it. onCreate reads the
 * record and fills the input with the current value. The toolbar save button writes the trimmed
 * input back into the record and posts it through PersonalInfoActivity.submitUserDetail. On
 * success the activity returns RESULT_OK with the new value as the "data" extra. On error the
 * attribute is set back to the value captured at start.
 */
package com.pelvolin.lighthouse.master.amodule.personal.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZKeyValueEditView;

import java.lang.reflect.Field;

import okhttp3.Response;

/**
 * 编辑个人资料通用Activity
 */
public class EditCommonActivity extends BaseActivity {
    private ZKeyValueEditView editView;

    //原始的数据,提交失败时还原
    private String        originalValue;
    private UserDetailReply userDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_personal_common_edit);
        setTitle(getIntent().getStringExtra("title"));
        setToolbarRightText("保存");
        // Without the "data" parcelable there is nothing to edit, so the screen closes at once and
        // no later method runs with a null record.
        userDetail = getIntent().getParcelableExtra("data");
        if (userDetail == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        editView = (ZKeyValueEditView) findViewById(R.id.zkeyvalue);
        editView.setKeyText(getIntent().getStringExtra("title"));
        editView.setValueHintText(getIntent().getStringExtra("hint"));
        // The caller may set "input_type", for example a phone number type; without it the input
        // accepts plain text.
        editView.getEtValue().setInputType(getIntent().getIntExtra("input_type", InputType.TYPE_CLASS_TEXT));
        originalValue = getAttrValue();
        if (originalValue != null) {
            editView.setValueText(originalValue);
            // Puts the cursor after the existing value so typing appends to it.
            editView.setSelection(originalValue.length());
        }
        KeyBoardUtil.openKeybordWithDelay(AppGlobals.APP_CONTEXT, editView.getEtValue());
    }

    @Override
    protected void onToolbarRightClick() {
        String value = editView.getValueText().trim();
        // Whitespace-only input trims to empty and is rejected with a toast, so no request is
        // sent.
        if (value.length() > 0) {
            saveValue(value);
        } else {
            ToastUtil.toastShort("字符不能为空!");
        }
    }

    /**
     * Scans only the fields declared on the record's own class, not inherited ones, so "attr_name"
     * must name such a field and that field must hold a String for the cast. With no match the
     * result stays null and the input starts empty.
     */
    private String getAttrValue() {
        Field[] fields = userDetail.getClass().getDeclaredFields();
        String attrName = getIntent().getStringExtra("attr_name");
        String result = null;
        for (Field f : fields) {
            f.setAccessible(true);
            if (f.getName().equals(attrName)) {
                try {
                    System.out.println(f.getName() + ":" + f.get(userDetail));
                    result = (String) f.get(userDetail);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Uses the same field lookup as getAttrValue, so it writes to the same attribute that was read
     * at start.
     */
    private void setAttrValue(String value) {
        Field[] fields = userDetail.getClass().getDeclaredFields();
        String attrName = getIntent().getStringExtra("attr_name");
        for (Field f : fields) {
            f.setAccessible(true);
            if (f.getName().equals(attrName)) {
                try {
                    f.set(userDetail, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveValue(final String value) {
        // The record is changed before the request because submitUserDetail builds the request
        // body from it.
        setAttrValue(value);

        PersonalInfoActivity.submitUserDetail(this, userDetail, new ZResponse<HttpCommonReply>(HttpCommonReply.class, this) {
            @Override
            public void onSuccess(Response response, HttpCommonReply reply) {
                setResult(RESULT_OK, new Intent().putExtra("data", value));
                finish();
            }

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
                setAttrValue(originalValue);
            }
        });
    }
}
