package com.ixnevex.appfactory.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.service.UpdateDownloadService;
import com.ixnevex.assembly.util.StringUtils;
import com.ixnevex.assembly.views.UpdateUiFactory;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class UpdateConfigs {
    public static final int IS_NEED_FORCE_UPDATE = 1;// 强制更新 ForceUpdate
    Activity mContext;
    /**
     * Set by forceUpdate and updateInfo(listener, url) and read only when a download button is
     * pressed; when it is null that button does nothing.
     */
    public String mUpdate_url;// 更新地址
    OnContinueListener mOnContinueListener;

    public UpdateConfigs(Activity context) {
        mContext = context;
    }

    /** 强制更新 */
    public void forceUpdate(String url) {
        mUpdate_url = url;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(StringUtils.loadResString(mContext, R.string._your_version_too_old));
        dialog.setMessage(StringUtils.loadResString(mContext, R.string._todownloadnewversion));
        dialog.setNeutralButton(StringUtils.loadResString(mContext, R.string.up_level), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                toDownLoadApp();
            }
        });

        dialog.setNegativeButton(StringUtils.loadResString(mContext, R.string.give_up), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        // Not cancelable, so back or an outside tap cannot close it; both buttons end the process,
        // and the upgrade button first opens the URL.
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * 此方法是根据当前版本和 服务器返回的版本进行比较， 判断是否需要更新
     *
     * @param servicver
     *            服务器返回的版本号
     */
    public boolean isNeedUpdate(String servicver) {
        boolean isNeed = false;
        // Null or empty input gives false, and so does any part that is not an integer, because
        // the exception is swallowed before isNeed is set.
        if (!TextUtils.isEmpty(servicver)) {
            try {
                String[] servicvers;
                if (servicver.contains(".")) {
                    servicvers = servicver.split("\\.");
                } else {
                    servicvers = new String[] { servicver };
                }

                // The local version string from StringUtils.getAppInfo, split on dots.
                String[] localVernames = StringUtils.getAppInfo(mContext, 1).split("\\.");
                for (int i = 0; i < servicvers.length; i++) {

                    if (i == localVernames.length) {
                        isNeed = true;
                        break;
                    } else if (Integer.parseInt(servicvers[i]) > Integer.parseInt(localVernames[i])) {
                        isNeed = true;
                        break;
                    } else if (Integer.parseInt(servicvers[i]) < Integer.parseInt(localVernames[i])) {
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        return isNeed;
    }

    /**
     * 弹出对话框 ,选择更新，或者忽略
     */
    public void updateInfo(OnContinueListener listener, String url) {
        mUpdate_url = url;
        mOnContinueListener = listener;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(StringUtils.loadResString(mContext, R.string._findnewversion));
        dialog.setMessage(StringUtils.loadResString(mContext, R.string._todownloadnewversion));
        dialog.setNeutralButton(StringUtils.loadResString(mContext, R.string._make_sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                toDownLoadApp();
            }
        });

        dialog.setNegativeButton(StringUtils.loadResString(mContext, R.string._continue), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must be non-null, since pressing continue calls it directly.
                mOnContinueListener.onContinue();
            }
        });
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * Uses the given activity rather than mContext, and builds the dialog with getUpdateDialog.
     */
    public void updateInfo(Activity context) {

        UpdateUiFactory updateUiFactory = new UpdateUiFactory();
        String info = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_message();// "更新信息";
        String downUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_url();// "更新地址";
        String ver_name = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_versio();// "1.1.1"
        updateUiFactory.getUpdateDialog(context, info, downUrl, ver_name);

    }

    /**
     * Same inputs as updateInfo(Activity), but built with getUpdateDialogAfter.
     */
    public void updateInfoAfter(Activity context) {

        UpdateUiFactory updateUiFactory = new UpdateUiFactory();
        String info = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_message();// "更新信息";
        String downUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_url();// "更新地址";
        String ver_name = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_versio();// "1.1.1"
        updateUiFactory.getUpdateDialogAfter(context, info, downUrl, ver_name);

    }

    public void forceUpdateInfo(Activity context) {

        UpdateUiFactory updateUiFactory = new UpdateUiFactory();
        String info = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_message();// "更新信息";
        String downUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_url();// "更新地址";
        String ver_name = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getAndroid_update_versio();// "1.1.1";
        // The force flag is set before getUpdateDialog is called, so the factory already has it
        // while building the dialog.
        updateUiFactory.setIsforece(true);
        updateUiFactory.getUpdateDialog(context, info, downUrl, ver_name);

    }

    /**
     * Opens the URL, then kills the process so the outdated version does not keep running; does
     * nothing when the URL is null.
     */
    private void toDownLoadApp() {
        if (mUpdate_url != null) {
            Uri uri = Uri.parse(mUpdate_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 在wifi状态下下载apk
     *
     * @param context
     * @param url
     */
    public void wifiToDownLoadApp(Context context, String url) {
        // No network check happens here; the URL and an "isWifi" flag of true are only passed on
        // to UpdateDownloadService.
        Intent service = new Intent(context, UpdateDownloadService.class);
        service.putExtra("url", url);
        service.putExtra("isWifi", true);
        context.startService(service);
    }

    /**
     * Called when the user chooses to continue with the current version in updateInfo(listener,
     * url).
     */
    public interface OnContinueListener {
        void onContinue();
    }
}
