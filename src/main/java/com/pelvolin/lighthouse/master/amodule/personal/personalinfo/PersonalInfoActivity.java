/*
 * Shows the signed-in user's profile, with name, avatar, phone and branch fetched by a GET
 * request, and handles avatar change and logout. Avatar change runs as a chain of callbacks: pick
 * an image, crop it to a square, save the returned bitmap as a JPEG, upload it, then show the new
 * URL. userInfo is the shared state: loadUserInfo fills it, showUserInfo and uploadAvatar read it,
 * and its image URL is also copied into UserBiz's cached user. The static submitUserDetail posts
 * edited profile fields for other screens.
 */
package com.pelvolin.lighthouse.master.amodule.personal.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.config.AppPaths;
import com.pelvolin.lighthouse.common.util.ActivityResultPicker;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.http.entity.UploadFileReply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailApply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZKeyValueView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import okhttp3.Response;

/**
 * 个人中心 -> 个人资料 界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView    nameView;
    private ZKeyValueView    telView;
    private RelativeLayout   headIconLayout;
    private ImageView        headIconView;
    private TextView         logoutView;
    private TextView         branchView;
    /**
     * Null until loadUserInfo succeeds; onClick ignores avatar taps while it is null, and
     * showUserInfo and uploadAvatar read it without a null check.
     */
    private UserDetailReply  userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_personalinfo);
        setTitle("个人信息");
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        nameView = getView(R.id.zkeyvalue_name);
        headIconLayout = getView(R.id.rl_headicon);
        headIconView = getView(R.id.iv_headicon);
        telView = getView(R.id.zkeyvalue_tel);
        logoutView = getView(R.id.tv_login_out);
        branchView = getView(R.id.tv_branchname);

        nameView.setOnClickListener(this);
        headIconLayout.setOnClickListener(this);
        telView.setOnClickListener(this);
        logoutView.setOnClickListener(this);


        // The logout entry is shown only to a logged-in user.
        logoutView.setVisibility(UserBiz.isLogin() ? View.VISIBLE : View.GONE);
    }

    /**
     * loadUserInfo后会执行此步骤
     */
    private void showUserInfo() {
        nameView.setValueText(userInfo.name);
        ImageLoaderUtils.displayCircleImage(this,userInfo.user_img, headIconView, R.drawable.lighthouse_icon_headview_def);
        telView.setValueText(userInfo.phone);
        branchView.setText(userInfo.branch);
    }

    /**
     * 请求个人资料的信息
     */
    public void loadUserInfo() {
        HttpHeaderUtil.get("https://api.service.example/app/getuser.jspx", new ZResponse<UserDetailReply>(UserDetailReply.class, this) {
            @Override
            public void onSuccess(Response response, UserDetailReply reply) {
                // The reply replaces userInfo as a whole, and the views are then redrawn from it;
                // no error handler is overridden here, so a failed request leaves userInfo as it
                // was.
                userInfo = reply;
                showUserInfo();
            }
        });
    }

    /**
     * Opens the image picker; in the listener, only the first picked path is turned into a file
     * Uri and passed on to cropping, and a null or empty result ends the flow.
     */
    private void pickAvatar() {
        ActivityResultPicker.pick(mActivity, new ResultActivityHelper.ResultActivityListener() {

            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == RESULT_OK) {
                    if (data != null) {
                        List<String> picPaths = Matisse.obtainPathResult(data);
                        if (picPaths != null && picPaths.size() > 0) {
                            Uri uri = Uri.fromFile(new File(picPaths.get(0)));
                            cropAvatar(uri);
                        }
                    }
                }
            }
        });
    }

    private void cropAvatar(Uri uri) {
        // Asks a crop activity for a square image with aspect 1:1 and an output of 80 dp on each
        // side, converted to pixels for this device.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", DisplayUtil.dip2px(this, 80));
        intent.putExtra("outputY", DisplayUtil.dip2px(this, 80));
        // Asks for the cropped bitmap inline in the result extras under "data", which
        // handleCropResult reads.
        intent.putExtra("return-data", true);

        startActivityWithCallback(intent, new ResultActivityHelper.ResultActivityListener() {
            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == RESULT_OK) {
                    if (data != null) {
                        handleCropResult(data);
                    }
                }
            }
        });
    }

    private void handleCropResult(Intent data) {
        // 获取返回数据
        Bundle extras = data.getExtras();
        // Stops when the crop result has no extras or no user is logged in, since the file name
        // below needs the logged-in user's id.
        if (extras == null || !UserBiz.isLogin()) {
            return;
        }
        Bitmap bitmap = extras.getParcelable("data");
        // The file is named after the user id, so every new avatar for the same user overwrites
        // one file; user id 42 gives IMAGE_DIR + "42.jpg".
        String filePath = AppPaths.IMAGE_DIR + UserBiz.getUserInfo().user_id + ".jpg";
        BitmapUtil.savePic(bitmap, filePath);
        uploadAvatar(filePath);
    }

    private void uploadAvatar(String filePath) {
        final String oldPath = userInfo.user_img;
        HttpHeaderUtil.uploadFile("https://api.service.example/app/uploadfiles.jspx", "file", new File(filePath),
                                  new ZResponse<UploadFileReply>(UploadFileReply.class, this) {
                                      @Override
                                      public void onSuccess(Response response, UploadFileReply reply) {
                                          // The uploaded file's URL becomes the avatar in this
                                          // screen's record and in UserBiz's cached user, and
                                          // RESULT_OK tells the opener that the profile changed.
                                          userInfo.user_img = reply.file_url;
                                          showUserInfo();
                                          UserBiz.getUserInfo().user_img = userInfo.user_img;
                                          setResult(RESULT_OK);
                                      }

                                      @Override
                                      public void onError(int errcode, String errmsg) {
                                          super.onError(errcode, errmsg);
                                      }
                                  });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_headicon) {
            // Avatar change needs the loaded record, because uploadAvatar reads userInfo.
            if (userInfo != null) {
                pickAvatar();
            }
        } else if (v.getId() == R.id.zkeyvalue_tel) {//电话
            if (userInfo != null) {
            }
        } else if (v.getId() == R.id.tv_login_out) {
            new ZConfirm(this).setTitle("提示").setMessage("确定要退出登录么?").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // On confirm, the session cookie and the stored user info are cleared before
                    // RESULT_OK is set and the screen closes.
                    CookieManager.getInstance().removeSessionCookie();//清除cookie
                    UserBiz.clearUserInfo();
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            }).show();
        }
    }

    /**
     * 提交用户资料(姓名、头像、电话)
     */
    public static <T extends BaseReplyBeanMaster> void submitUserDetail(Activity activity, UserDetailReply userDetailReply,
                                                                        ZResponse<T> responseImpl) {
        // Only name, user_img and phone go into the request body; other fields of the reply are
        // not sent. The generic reply type lets callers such as EditCommonActivity pass a
        // ZResponse for their own reply class.
        UserDetailApply apply = new UserDetailApply();
        apply.name = userDetailReply.name;
        apply.user_img = userDetailReply.user_img;
        apply.phone = userDetailReply.phone;
        HttpHeaderUtil.post("https://api.service.example/app/setuser.jspx", apply, responseImpl);
    }
}
