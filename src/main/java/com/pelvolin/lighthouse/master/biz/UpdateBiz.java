package com.pelvolin.lighthouse.master.biz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.master.http.entity.AppUpdateApply;
import com.pelvolin.lighthouse.master.http.entity.AppUpdateReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

/**
 * Asks the server for a newer version; when there is one, offers to download it.
 */
public class UpdateBiz {
    public static void checkUpdate(final Activity activity) {
        AppUpdateApply apply = new AppUpdateApply();
        apply.version_name = AppUtil.getVersionName(activity);
        ZHttp.post("https://app.portal.example/app/update.jspx", apply, new ZResponse<AppUpdateReply>(AppUpdateReply.class, activity, "正在检查更新……") {
            @Override
            public void onSuccess(Response response, final AppUpdateReply reply) {
                if (!"1".equals(reply.is_update)) {
                    ToastUtil.toastShort("已是最新版本");
                    return;
                }
                new ZConfirm(activity).setTitle("发现新版本 " + reply.version_name).setMessage(reply.update_meg)
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reply.download_url)));
                                return true;
                            }
                        }).show();
            }
        });
    }
}
