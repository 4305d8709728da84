/*
 * Stand-in for com.zcolin.gui.ZDialogAsyncProgress (ZUI library, not served): runs work in the
 * background behind a progress dialog, then hands its result to the main thread.
 */
package com.zcolin.gui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class ZDialogAsyncProgress extends AsyncTask<Integer, Integer, ZDialogAsyncProgress.ProcessInfo> {
    private final ProgressDialog dialog;
    private DoInterface          doInterface;

    public ZDialogAsyncProgress(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("正在处理……");
        dialog.setCancelable(false);
    }

    public ZDialogAsyncProgress setDoInterface(DoInterface doInterface) {
        this.doInterface = doInterface;
        return this;
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }

    @Override
    protected ProcessInfo doInBackground(Integer... params) {
        return doInterface == null ? null : doInterface.onDoInback();
    }

    @Override
    protected void onPostExecute(ProcessInfo info) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (doInterface != null) {
            doInterface.onPostExecute(info);
        }
    }

    public interface DoInterface {
        ProcessInfo onDoInback();

        void onPostExecute(ProcessInfo processInfo);
    }

    /** What the background work reports. */
    public static class ProcessInfo {
        public int    code;
        public String message;
    }
}
