/*
 * Shows system settings: the body font size label, the image cache size with a clear action, the
 * version row with an update check, and two switches for no-picture mode and push. Each switch
 * writes its checked state to SPUtil as soon as it changes, and loadSettings reads the same keys
 * back into the views. Font size is changed in FontSizeSettingActivity, after which loadSettings
 * runs again to refresh the label. Clearing the cache runs behind a progress dialog and then
 * measures the cache size again.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.app.FramePathConst;
import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.imageloader.GetDiskCacheSizeTask;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UpdateBiz;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogAsyncProgress;
import com.zcolin.gui.ZKeySwitchView;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;

/**
 * 个人中心 -》 设置 界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView  fontSizeView;
    private ZKeyValueView  cleanCacheView;
    private ZKeyValueView  updateView;
    private ZKeySwitchView noPicSwitch;
    private ZKeySwitchView pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_setting);
        setTitle("系统设置");
        initViews();
        loadSettings();
    }

    private void initViews() {
        fontSizeView = getView(R.id.zkeyvalue_fontsize);
        cleanCacheView = getView(R.id.zkeyvalue_cleancache);
        updateView = getView(R.id.zkeyvalue_update);
        noPicSwitch = getView(R.id.zkeyvalue_nopic);
        pushSwitch = getView(R.id.zkeyvalue_push);

        fontSizeView.setOnClickListener(this);
        cleanCacheView.setOnClickListener(this);
        updateView.setOnClickListener(this);

        updateView.setValueText(AppUtil.getVersionName(mActivity));

        pushSwitch.setOncheckedListener(new ZCheckTextView.CheckedCallBack() {
            @Override
            public void onCheckCallBack(ZCheckTextView ivCheck, int position) {
                // Stored under "setting_push", the same key loadSettings reads with false as its
                // default.
                SPUtil.putBoolean("setting_push", ivCheck.isChecked());
            }
        });
        noPicSwitch.setOncheckedListener(new ZCheckTextView.CheckedCallBack() {
            @Override
            public void onCheckCallBack(ZCheckTextView ivCheck, int position) {
                // Stored under "setting_nopic", the same key loadSettings reads with false as its
                // default.
                SPUtil.putBoolean("setting_nopic", ivCheck.isChecked());
            }
        });


        // Measures the frame's image cache directory in the background and writes its size into
        // the value text of the cache row.
        new GetDiskCacheSizeTask(cleanCacheView.getTvValue()).execute(new File(FramePathConst.getInstance().getPathImgCache()));
    }

    private void loadSettings() {
        // Uses the same key and default of 2 as FontSizeSettingActivity, so a size that was never
        // set shows the standard label.
        fontSizeView.setValueText(FontSizeSettingActivity.getFontSizeName(SPUtil.getInt("content_font_size", 2)));
        noPicSwitch.setChecked(SPUtil.getBoolean("setting_nopic", false));
        pushSwitch.setChecked(SPUtil.getBoolean("setting_push", false));
    }

    private void confirmClearCache() {
        new ZConfirm(this).setTitle("提示").setMessage("确定要清除缓存么？").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                ZDialogAsyncProgress deleteTask = new ZDialogAsyncProgress(SettingActivity.this);
                deleteTask.setDoInterface(new ZDialogAsyncProgress.DoInterface() {
                    @Override
                    public ZDialogAsyncProgress.ProcessInfo onDoInback() {
                        // Glide requires clearDiskCache to run off the main thread, so it runs in
                        // the background step; clearMemory must run on the main thread, so it runs
                        // in onPostExecute.
                        Glide.get(AppGlobals.APP_CONTEXT).clearDiskCache();
                        return null;
                    }

                    @Override
                    public void onPostExecute(ZDialogAsyncProgress.ProcessInfo processInfo) {
                        Glide.get(AppGlobals.APP_CONTEXT).clearMemory();
                        // Measures again after clearing, this time reading Glide's disk cache
                        // folder under the app cache directory.
                        new GetDiskCacheSizeTask(cleanCacheView.getTvValue()).execute(new File(getCacheDir(), "image_manager_disk_cache"));
                    }
                });
                deleteTask.execute(0);
                return true;
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zkeyvalue_fontsize) {//正文字号设置
            startActivityWithCallback(new Intent(this, FontSizeSettingActivity.class), new ResultActivityHelper.ResultActivityListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // Reloads on any result code, so the label also refreshes when the user leaves
                    // without picking a size.
                    loadSettings();
                }
            });
        } else if (v.getId() == R.id.zkeyvalue_cleancache) {//清除缓存
            confirmClearCache();
        } else if (v.getId() == R.id.zkeyvalue_update) {//版本更新
            UpdateBiz.checkUpdate(this);
        }
    }
}
