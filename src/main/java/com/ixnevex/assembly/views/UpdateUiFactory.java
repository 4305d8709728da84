package com.ixnevex.assembly.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.interfaces.OnUpdateClickListener;
import com.ixnevex.assembly.service.UpdateDownloadService;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

import java.io.File;

import org.json.JSONObject;

public class UpdateUiFactory {
    public static final String UPDATE_ACTION = "com.ixnevex.chinalmcloud.updateapps";

    UpdateDialog mUpdateDialog;

    /**
     * Set only by the JSON overload of getUpdateDialog from data.downloadURL; the download paths
     * use mDownLoadUrl instead.
     */
    public String url;

    boolean isforece;

    String mDownLoadUrl = null;

    /**
     * Target APK path; updateFcDialog and getUpdateDialogAfter each rebuild it, pointing at
     * different folders.
     */
    String sdPath;

    /**
     * Handle of the running foreground download, kept so the progress dialog's cancel button can
     * stop it.
     */
    private HttpHandler handler;
    ProgressDialog mProgress;

    public UpdateUiFactory() {
        isforece = false;
    }

    public void setIsforece(boolean fc) {
        isforece = fc;
    }

    Activity mContext;

    /**
     * Forced-update download: builds a non-cancelable horizontal progress dialog, deletes any
     * earlier update.apk, starts the download through HttpUtils and shows the dialog. Progress is
     * mapped to 0 to 100, and on success the package installer is opened for the file. Needs
     * mContext and mDownLoadUrl from getUpdateDialog(Activity, …).
     */
    public void updateFcDialog() {
        mProgress = new ProgressDialog(mContext);
        (mProgress).setTitle(mContext.getResources().getString(R.string.upgrade_downloading));
        (mProgress).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        (mProgress).setCancelable(false);
        (mProgress).setButton(mContext.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener(){

                    // Stops the download and finishes the Activity; if no download handle exists,
                    // the button only closes the dialog.
                    @Override public void onClick(DialogInterface dialog, int which) {
                        if(null!=handler){
                            try {
                                handler.cancel();
                                mContext.finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                });
        HttpUtils http = new HttpUtils();
        // A fixed path, unlike getUpdateDialogAfter, which nests the file under a folder named by
        // MD5Encoder.encode of the package name.
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/appfactory/updateapks/update.apk";
        File file = new File(sdPath);
       // The old file is removed first so the download writes a fresh copy.
       if(file.exists()){
           file.delete();
       }

        // autoResume is true and autoRename is false, so the file keeps the path built above,
        // where the installer intent looks for it.
        handler = http.download(mDownLoadUrl, sdPath, true, false, new RequestCallBack<File>(){

            @Override public void onStart() {
                super.onStart();
            }

            @Override public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Example: current 512000 of total 2048000 gives 0.25 * 100 = 25. With total 0,
                // the division gives NaN or infinity, which the int cast turns into 0 or
                // Integer.MAX_VALUE.
                int  rate =(int) (((current*1.0f)/(total*1.0f))*100);
                Log.i("test","onLoading:"+"rate===>"+"?"+rate);
                mProgress.setProgress(rate);
            }

            @Override public void onSuccess(ResponseInfo<File> responseInfo) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 24 a file: URI cannot be handed to another app, so the read grant is
                // added there and the URI comes from Utility.getFileUrlSafety.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(Utility.getFileUrlSafety(mContext,sdPath), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }

            @Override public void onFailure(HttpException e, String s) {
            }
        });

        (mProgress).show();
    }

    /**
     * Parses a reply shaped like {"data":{"versionName":…,"releaseNote":…,"downloadURL":…}} and
     * shows the prompt with the caller's listener. Missing fields become empty strings through
     * optString. A missing data object or bad JSON is only logged, and no dialog appears.
     */
    public void getUpdateDialog(Context context, String result, OnUpdateClickListener onUpdateClickListener) {
        Log.i("test","update "+"UpdateUiFactory"+" ?"+"result:"+result);
    	try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            String versionName = dataObj.optString("versionName");
            String releaseNote = dataObj.optString("releaseNote");
            url =dataObj.optString("downloadURL");
            mUpdateDialog = new UpdateDialog(context, versionName, releaseNote,true);
            mUpdateDialog.setOnUpdateClickListener(onUpdateClickListener);
            mUpdateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: with isforece true, cancel finishes the Activity and confirm closes the prompt and
     * starts the foreground download. With it false, cancel just closes the prompt and confirm
     * hands the URL to UpdateDownloadService.
     */
    public void getUpdateDialog(Activity context, String result,String downloadUrl,String vername) {
        mContext = context;
        mDownLoadUrl = downloadUrl;
        try {
            mUpdateDialog = new UpdateDialog(context, vername, result,false);
            mUpdateDialog.setOnUpdateClickListener(new OnUpdateClickListener(){

                @Override public void onCancel() {
                    if(isforece){
                        mContext.finish();
                    }else {
                        Dissmiss();
                    }
                }

                @Override public void onMakeSure() {
                    // The prompt is closed before the progress dialog or service starts, so only
                    // one dialog is on screen at a time.
                    Dissmiss();
                    if(isforece){
                        updateFcDialog();
                    }else {
                        toDownAPKService();
                    }
                }

            });
            mUpdateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * For an APK fetched earlier: confirm opens the installer on the file at the package-specific
     * path, then closes the prompt; cancel only closes it.
     */
    public void getUpdateDialogAfter(final Activity context, String result,String downloadUrl,String vername) {
        mContext = context;
        mDownLoadUrl = downloadUrl;
        try {
            mUpdateDialog = new UpdateDialog(context, vername, result,true);
            mUpdateDialog.setOnUpdateClickListener(new OnUpdateClickListener(){

                @Override public void onCancel() {
                    Dissmiss();
                }

                @Override public void onMakeSure() {

                    sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/appfactory/updateapks/" +
                            MD5Encoder.encode(context.getPackageName()) + "/"+"update.apk";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setDataAndType(Utility.getFileUrlSafety(mContext,sdPath), "application/vnd.android.package-archive");
                    mContext.startActivity(intent);

                    Dissmiss();
                }

            });
            mUpdateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Background path: the service receives only the URL, under the extra key "url", and the
     * Activity is needed only to start it.
     */
    public void toDownAPKService() {
        if (null != mDownLoadUrl && null != mContext) {
            Intent intent = new Intent(mContext, UpdateDownloadService.class);
            intent.putExtra("url", mDownLoadUrl);
            mContext.startService(intent);
        }
    }

    /**
     * Closes only the latest dialog this factory built; does nothing before one exists.
     */
    public void Dissmiss() {
        if (null != mUpdateDialog) mUpdateDialog.dismiss();
    }
}
