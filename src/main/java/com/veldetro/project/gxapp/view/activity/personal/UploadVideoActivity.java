/*
 * Lets a user either upload a local video or enter a live room, and gates each choice by status
 * codes read from UserInfo when the screen is built. Picking a local video opens
 * PickVideoActivity. The chosen video arrives as a VideoEventBus event; its path is shown in the
 * UploadVideo popup and then posted as a multipart file through xUtils. Upload progress, success
 * and failure are reported through that popup and toasts. EventBus registration in initView and
 * unregistration in onDestroy bound how long the event handler is live.
 */
package com.veldetro.project.gxapp.view.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelrelia.app.user.model.UserInfo;
import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.model.UserLogin;
import com.ixnevex.model.activity.BaseBackActivity;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.api.params.MyRequestParams;
import com.veldetro.project.gxapp.model.beans.VideoInfo;
import com.veldetro.project.gxapp.model.beans.VideoResponse;
import com.veldetro.project.gxapp.model.event.VideoEventBus;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.activity.PickVideoActivity;
import com.veldetro.project.gxapp.view.popup.UploadVideo;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.x;

public class UploadVideoActivity extends BaseBackActivity implements View.OnClickListener, DataCallBack {
    RelativeLayout rl_local;
    RelativeLayout rl_live;
    /**
     * Progress popup shared by onEvent and the upload callbacks; it is created in initView right
     * after EventBus registration.
     */
    private UploadVideo uploadVideo;
    UserInfo userInfo;
    public HttpCent httpCent;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // The status fields checked in onClick come from this object, which is read once here.
        userInfo = UserInfo.getUserInfo(this);
        rl_local = (RelativeLayout) findViewById(R.id.rl_local);
        rl_live = (RelativeLayout) findViewById(R.id.rl_live);
        rl_local.setOnClickListener(this);
        rl_live.setOnClickListener(this);
        // Registration is needed for onEvent to receive the picked video; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        uploadVideo = new UploadVideo(UploadVideoActivity.this);
        httpCent = HttpCent.getInstance(this);
        // Passes this activity, which implements DataCallBack, along with tag 1.
        httpCent.checkName(this, 1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void mToast(String msg) {
        // Null or empty messages are dropped, so callers can pass server text without checking it
        // first.
        if (!TextUtils.isEmpty(msg)) {
            MyUtils.mToast(this, msg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_local) {
            // Status 4 opens the video picker, 1 or 3 and 2 show two different real-name toasts,
            // and any other value does nothing.
            if (userInfo.getStatus() == 4) {
                startActivity(new Intent(UploadVideoActivity.this, PickVideoActivity.class));
            } else if (userInfo.getStatus() == 1 || userInfo.getStatus() == 3) {
                mToast(getString(R.string.real_name_state_no));
            } else if (userInfo.getStatus() == 2) {
                mToast(getString(R.string.real_name_state_wait));
            }
        } else if (id == R.id.rl_live) {
            // Live status 1, 2 and 3 each show their own toast; other values besides 4 do nothing.
            if (userInfo.getLiveStatus() == 1) {
                mToast(getString(R.string.live_state_not));
            } else if (userInfo.getLiveStatus() == 2) {
                mToast(getString(R.string.live_state_wait));
            } else if (userInfo.getLiveStatus() == 3) {
                mToast(getString(R.string.live_state_refusal));
            } else if (userInfo.getLiveStatus() == 4) {
                // Logs in with fixed arguments and the mobile from MyUtils.getUserInfo rather than
                // the userInfo field; only a successful login opens LiveRoomActivity.
                FLApiManager.getInstance(this).loginOtherItem("2", "测试", "gx_news", MyUtils.getUserInfo(this).getMobile(), new BaseCallBack<BaseMain<UserLogin>>() {
                    @Override
                    public void onSuccess(BaseMain<UserLogin> userLoginBaseMain) {
                        startActivity(new Intent(UploadVideoActivity.this, LiveRoomActivity.class));
                    }

                    @Override
                    public void onError(String e) {
                    }

                    @Override
                    public void tips(int rspCd, String message) {
                        // Server tips become toasts; mToast skips empty ones.
                        mToast(message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the popup can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEventBus video) {
        VideoInfo videoInfo = video.getVideoInfo();
        uploadVideo.setImage(videoInfo.getPath());
        upload(videoInfo.getPath());
    }

    /**
     * Sends the file at path as the multipart field "file", with the stored access token and grant
     * type as headers and thranscode=true as a parameter.
     */
    private void upload(String path) {
        MyRequestParams params = new MyRequestParams(GXConfig.getSpiderUrl("utils/videoStorage/upload/video"));
        params.addHeader("access_token", MyUtils.getToken(this).getAccess_token());
        params.addHeader("grant_type", MyUtils.getToken(this).getGrant_type());
        params.addBodyParameter("file", new File(path));
        params.addParameter("thranscode", true);
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The popup appears when the request actually starts, not when upload is called.
                uploadVideo.showPopupWindow();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress is current/total rounded half-up to four places, e.g. 1536 of 4096
                // bytes gives 0.375; the string round trip turns that double into a Float for
                // setProcess.
                Log.e("bigdecmal", div(current, total, 4) + "");
                uploadVideo.setProcess(Float.valueOf("" + div(current, total, 4)));
            }

            @Override
            public void onSuccess(String result) {
                // State 200 is reported as success; any other state closes the progress popup
                // and tells the user the upload failed.
                VideoResponse videoResponse = JSONObject.parseObject(result, VideoResponse.class);
                if (videoResponse.getState() == 200) {
                    mToast("上传成功！");
                } else {
                    uploadVideo.dismiss();
                    mToast("上传失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport or server errors close the popup in the same way as a non-200 state.
                uploadVideo.dismiss();
                mToast("上传失败！");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Builds each BigDecimal from Double.toString, so 0.1 stays 0.1 rather than its binary
     * expansion, then rounds half-up to scale places: div(2, 3, 4) is 0.6667. A negative scale
     * throws, and a v2 of zero makes divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void dataBack(Object o, int tag) {

    }

    @Override
    public void solve(String s) {

    }

    @Override
    public void errorBack(String s, int i) {

    }

    @Override
    public void finishBack() {

    }
}
