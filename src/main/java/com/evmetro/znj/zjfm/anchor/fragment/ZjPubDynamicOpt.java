/*
 * Lets an anchor choose what to post as a dynamic and opens ZjPubDynamicActivity with the chosen
 * content. showSelectDlg asks for storage permissions and then shows a three-option dialog. Text
 * only opens the publish screen at once. Taking a photo asks for camera and audio permissions and
 * then launches ZjCameraActivity with a duration limit. The album option starts a picker through
 * the fragment. The picker result must be forwarded to onActivityResult, and camera results arrive
 * as events passed to eventHandle; both paths end in startTxt with an image list or a video path.
 * The static CAMERA_OPT_SERIAL, shared by all instances, and the per-instance curCameraOptSerial
 * let only the instance that opened the camera most recently act on its events.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.anchor.ZjCameraActivity;
import com.evmetro.znj.zjfm.anchor.ZjPubDynamicActivity;
import com.evmetro.znj.zjfm.util.Utilities;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.view.ZjVideoHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZjPubDynamicOpt {

    private Context mContext;
    private Fragment fragment;
    private String anchorId;
    private int curCameraOptSerial;
    private String videoDuration;
    /**
     * Incremented each time any instance opens the camera. Example: instance A opens the camera
     * and copies 2, then instance B opens it and copies 3; A still holds 2, so only B handles the
     * next photo or video event.
     */
    public static int CAMERA_OPT_SERIAL = 1;
    /**
     * Request code given to the fragment's startActivityForResult and checked again in
     * onActivityResult.
     */
    public final int REQ_GET_MDDIA = 0x79;// 选择图片或视频
    public ZjPubDynamicOpt(Fragment fragment, String anchorId, String videoDuration) {
        // The context is read once here, so the fragment must already be attached when this object
        // is built.
        this.mContext = fragment.getContext();
        this.fragment = fragment;
        this.anchorId = anchorId;
        this.videoDuration = videoDuration;
    }

    public void showSelectDlg() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        createDlg();
                    }

                    @Override
                    public void onDenied(List<String> permissions){
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void createDlg(){
        String[] array = StringUtils.getStringArray(mContext,
                R.array.dynamic_post_msg);
        List<String> lstName = Arrays.asList(array);

        List<Integer> resIds = Arrays.asList(R.id.post_only_text,
                R.id.post_take_photo, R.id.post_from_album);
        ZjDialogUtil.showCommonDialog(mContext, res -> {
            // With no anchor id, every option is ignored and nothing is shown.
            if (TextUtils.isEmpty(anchorId)) {
                return;
            }
            switch (res) {
                case R.id.post_only_text:
                    ZjPubDynamicActivity.startTxt(mContext, anchorId, null, null);
                    break;
                case R.id.post_take_photo:
                    gotoNext();
                    break;
                case R.id.post_from_album:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    // The activity is started through the fragment, so the result goes to the
                    // fragment, which has to pass it on to onActivityResult here.
                    fragment.startActivityForResult(intent, REQ_GET_MDDIA);
                    break;
            }
        }, lstName, resIds);
    }
    private void gotoNext() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Bumping the shared serial and keeping a copy marks this instance as the
                        // owner of the camera result that comes next.
                        CAMERA_OPT_SERIAL++;
                        curCameraOptSerial = CAMERA_OPT_SERIAL;
                        // The limit is passed in milliseconds, so the default 30 seconds becomes
                        // 30000.
                        ZjCameraActivity.start(mContext, getSupportVideoSecond() * 1000);
                    }

                    @Override
                    public void onDenied(List<String> permissions){
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }


    private int getSupportVideoSecond(){

        // Falls back to 30 seconds when no duration is set or when it is zero or negative: "60"
        // gives 60, while "0" and "-5" give 30.
        int duration = TextUtils.isEmpty(videoDuration) ? 30 : Integer.parseInt(videoDuration);
        return duration <=0 ? 30 : duration;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks return here before data is read.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQ_GET_MDDIA) {
            Uri uri = data.getData();
            // If the URI cannot be resolved to a path, the result is ignored and no message is
            // shown.
            String filePath = Utilities.getFilePath(mContext,uri);
            if (!TextUtils.isEmpty(filePath)) {
                if (Utilities.isImage(filePath)) {
                    //图片
                    ArrayList<String> uris = new ArrayList<>();
                    uris.add(filePath);
                    ZjPubDynamicActivity.startTxt(mContext, anchorId, uris, null);
                } else if (Utilities.isVideo(filePath)) {
                    //视频
                    long duration = ZjVideoHelper.getVideoDurations(filePath);
                    int durationLimit = getSupportVideoSecond();
                    // The clip's duration is compared with the limit times 1000. With a 30-second
                    // limit, 30500 is rejected and 30000 is accepted.
                    if(duration > durationLimit*1000){
                        ToastUtil.showShortToast("视频时长不能超过" + durationLimit +"秒");
                    }else{
                        ZjPubDynamicActivity.startTxt(mContext, anchorId, null, filePath);
                    }
                } else {
                    ToastUtil.showShortToast("请选择图片或者mp4格式的视频");
                }
            }
        }
    }

    //回调
    public void eventHandle(EventBean event) {
        switch (event.getEventCode()) {
            // Code 3308 carries the recorded video's path as its data. It is acted on only if this
            // instance opened the latest camera session.
            case 3308:
                //视频
                if (curCameraOptSerial == CAMERA_OPT_SERIAL) {
                    String videoPath = (String) event.getData();
                    ZjPubDynamicActivity.startTxt(mContext, anchorId, null, videoPath);
                }

                break;
            // Photo events carry one image path, which is wrapped in a one-element list for the
            // publish screen.
            case ZjCameraActivity.EVENT_PHOTO:
                //拍照图片
                if (curCameraOptSerial == CAMERA_OPT_SERIAL) {
                    ArrayList<String> uris = new ArrayList<>();
                    uris.add((String) event.getData());
                    ZjPubDynamicActivity.startTxt(mContext, anchorId, uris, null);
                }
            default:
                break;
        }
    }

}
