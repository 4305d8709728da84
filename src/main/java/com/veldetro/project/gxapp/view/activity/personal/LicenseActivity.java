/*
 * Collects a live-broadcast licence code and submits it. On start it requests the user check
 * (order 5) and keeps the parsed RealNameCheckBean for its user id; confirm trims the input,
 * rejects empty text and special characters, then commits the code as a single RealImage entry
 * (order 1). A successful commit posts RealNameEventBus and closes the page, while errorBack and
 * finishBack are empty, so a failed commit shows nothing.
 */
package com.veldetro.project.gxapp.view.activity.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.beans.RealImage;
import com.veldetro.project.gxapp.model.beans.RealNameCheckBean;
import com.veldetro.project.gxapp.model.event.RealNameEventBus;
import com.veldetro.project.gxapp.model.utils.FAST;
import com.veldetro.project.gxapp.model.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播执照
 */
public class LicenseActivity extends BaseBackActivity implements View.OnClickListener, DataCallBack {

    EditText evLicense;
    ImageView ivDel;
    TextView tv_confirm;
    /**
     * Null until the order 5 response arrives; the confirm handler depends on it.
     */
    RealNameCheckBean realNameCheckBean;
    /**
     * Obtained through HttpCent.getInstance at the start of initView, before any request below.
     */
    public HttpCent httpCent;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_license;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        httpCent = HttpCent.getInstance(this);
        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra replaces the default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("直播执照");
        }
        evLicense = (EditText) findViewById(R.id.ev_license);
        ivDel = (ImageView) findViewById(R.id.iv_del);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ivDel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        tv_confirm.setBackgroundColor(color);


        // The commit reads realNameCheckBean.getUserId(); a confirm before this answers asks for
        // it again instead of sending.
        httpCent.checkName(this, 5);
        evLicense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text; clicking it empties the field,
                // which fires this listener again with length 0 and hides the icon.
                if (s.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable et) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_del) {
            evLicense.setText("");
        } else if (v.getId() == R.id.tv_confirm) {

            // Input is trimmed first, so text made only of spaces counts as empty.
            if (MyUtils.isNullOrEmpty(getEditString(evLicense))) {
                mToast("请输入直播执照编码");
            } else {
                if (MyUtils.compileExChar(this, getEditString(evLicense))) {
                    mToast("不允许输入特殊字符");
                } else {
                    List<RealImage> mapList = new ArrayList<>();
                    // One entry with key "liveLicenseCode", the typed value and its display label.
                    mapList.add(new RealImage("liveLicenseCode", getEditString(evLicense), "直播执照编码"));
                    // The typed code is not held back for a later send; the user has to press
                    // confirm again once the check has answered.
                    if (realNameCheckBean == null) {
                        httpCent.checkName(this, 5);
                        mToast("请稍后重试");
                        return;
                    }
                    httpCent.liveLicenseCommit(mapList, realNameCheckBean.getUserId(), LicenseActivity.this, 1);
                }
            }
        }
    }

    @Override
    public void solve(String json) {

    }

    @Override
    public void dataBack(Object json, int order) {

        switch (order) {
            case 1:
                mToast("已提交");
                // Posts RealNameEventBus to the default bus before closing, after a successful
                // commit.
                EventBus.getDefault().post(new RealNameEventBus());
                finish();
                break;
            case 5:
                // Stores the check result whose getUserId is sent with the commit.
                realNameCheckBean = FAST.parseObject((String) json, RealNameCheckBean.class);
                break;
        }
    }

    @Override
    public void errorBack(String json, int order) {

    }

    @Override
    public void finishBack() {

    }

    public void mToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            MyUtils.mToast(this, msg);
        }
    }

    /**
     * Returns the field text trimmed; every read of evLicense goes through here.
     */
    public String getEditString(EditText e) {
        return e.getText().toString().trim();
    }
}
