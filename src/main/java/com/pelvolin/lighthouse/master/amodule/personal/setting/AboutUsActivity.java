/*
 * Shows the about page with the title and the installed version name, followed by the suffix "版",
 * in the version text view.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 个人中心 -》 设置 -> 关于我们  界面
 */
public class AboutUsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_aboutus);
        setTitle("关于我们");
        ((TextView) getView(R.id.tv_versionname)).setText(AppUtil.getVersionName(this) + "版");
    }
}
