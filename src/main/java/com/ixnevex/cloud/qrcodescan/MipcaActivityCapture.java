package com.ixnevex.cloud.qrcodescan;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mining.app.zxing.decoding.LocalImageDecodeZBar;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.H5LinkItem;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.WebViewLinkCMSNewsHandle;
import com.ixnevex.reslib.view.SimpleDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.util.List;
import java.util.concurrent.Executors;

public class MipcaActivityCapture extends BaseBackActivity {

    private CameraPreview mPreviewView;
    private RelativeLayout mScanCropView;
    private ImageView mScanLine;
    private ValueAnimator mScanAnimator;
    /**
     * Both prefixes are lower case because they are compared against the lower-cased scan result.
     */
    String HTTP = "http://";
    String HTTPS = "https://";
    /**
     * Read from the "data" extra and may be null; its token_url list decides whether an opened
     * link gets needToken 1.
     */
    H5LinkItem qrCodeData;
    /**
     * Shown while a gallery image is being decoded and dismissed in finish.
     */
    SimpleDialog simpleDialog;

    /**
     * For an empty camera result, only a toast is shown and the activity stays open, so the user
     * can retry with the restart button. A URL result is routed onward, and any other text is
     * toasted before the activity closes.
     */
    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            if (TextUtils.isEmpty(result)) {
                ToastUtil.show(MipcaActivityCapture.this, R.string.not_found_crcode);
            } else {
                if (result.toLowerCase().startsWith(HTTP) || result.toLowerCase().startsWith(HTTPS)) {
                    getServerMathChar(result);
                } else {
                    ToastUtil.show(MipcaActivityCapture.this, getResources().getString(R.string.saomiaojieguo) + result);
                    finish();
                }
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_qr_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because finish dismisses it, and finish can run from any later step.
        simpleDialog = new SimpleDialog(this);
        //设置title
        String title = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(R.string.crcode_title);
        }
        mMoreText.setVisibility(View.VISIBLE);
        setMoreText(R.string.choose_album_crcode);

        qrCodeData = getIntent().getParcelableExtra("data");

        mPreviewView = (CameraPreview) findViewById(R.id.capture_preview);
        mScanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        mScanLine = (ImageView) findViewById(R.id.capture_scan_line);

        // The callback is registered before any start call, so no result is missed.
        mPreviewView.setScanCallback(resultCallback);

        findViewById(R.id.capture_restart_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the camera permission again and restarts the preview and animation.
                startScanUnKnowPermission();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // finish also releases the camera, so every exit path stops scanning.
        simpleDialog.dismiss();
        stopScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animator stays null until the first onWindowFocusChanged, which starts that first
        // scan itself; so this branch only restarts scanning on later resumes, for example after
        // returning from the gallery.
        if (mScanAnimator != null) {  //扫码头的动画
            startScanUnKnowPermission();
        }
    }

    @Override
    public void onPause() {
        // Camera and animation are stopped before the superclass pause runs.
        stopScan();
        super.onPause();
    }

    @Override
    protected void moreClicked() {
        Intent getVideo = new Intent(Intent.ACTION_PICK);
        getVideo.setType("image/*");
        // The request code LOCATION lets onActivityResult recognise this pick.
        startActivityForResult(Intent.createChooser(getVideo, getResources().getString(R.string.ChoosePhoto)), LOCATION);
    }

    int LOCATION = 10086;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == LOCATION) {
                // Turns the returned image reference into a file path; if the path is empty,
                // nothing happens and the activity stays open.
                String path = Utility.getRealPathFromURI(this, data);
                if (!TextUtils.isEmpty(path)) {
                    simpleDialog.updateText(R.string.decoding_crcode);
                    simpleDialog.show();
                    Log.d(TAG, "location choose pic path:" + path);
                    // Unlike the camera path, an empty result here closes the activity after the
                    // toast.
                    LocalImageDecodeZBar decode = new LocalImageDecodeZBar(new LocalImageDecodeZBar.LocalDecodeResult() {
                        @Override
                        public void localImageResult(String result) {
                            if (TextUtils.isEmpty(result)) {
                                ToastUtil.show(MipcaActivityCapture.this, R.string.not_found_crcode);
                                finish();
                            } else {
                                if (URLUtil.isNetworkUrl(result.toLowerCase())) {
                                    getServerMathChar(result);
                                } else {
                                    ToastUtil.show(MipcaActivityCapture.this, getResources().getString(R.string.qrcode_scanresult) + result);
                                    finish();
                                }
                            }
                        }
                    });
                    // Each decode runs on a newly created cached thread pool, with the file path
                    // as its argument.
                    decode.executeOnExecutor(Executors.newCachedThreadPool(), path);

                }
            }
        }
    }

    /**
     * 根据扫描结果打开对应页面
     *
     * @param decodeChar 扫描结果
     */
    public void getServerMathChar(String decodeChar) {
        //解析CMS数据
        if (WebViewLinkCMSNewsHandle.handleCMSNews(decodeChar, this, new ArticleItem(), new CatalogItem())) {
            // handleCMSNews returned true, meaning it took over the link, so only closing remains.
            finish();
        } else {
            int needToken = 2;
            if (qrCodeData != null && qrCodeData.token_url != null && qrCodeData.token_url.size() > 0) {
                for (String itemChar : qrCodeData.token_url) {
                    if (hostMatches(decodeChar, itemChar)) {
                        needToken = 1;
                        break;
                    }
                }
            }
            ArticleItem articleItem = new ArticleItem();
            articleItem.setTitle(getResources().getString(R.string.wangye));
            articleItem.setLinkNews(false);
            articleItem.setUrl(decodeChar);
            articleItem.setType(NewsType.LINK);
            articleItem.setIsComment("0");
            articleItem.setLinkNews(false);
            //打开网页
            NewsItemClickUtils.OpenItemNewsHandle(this, NewsType.LINK, articleItem, new CatalogItem(), needToken, false);
            finish();
        }
    }

    /**
     * Compares the URL's host with the host in the pattern, ignoring case, and matches the exact
     * host or any subdomain. Either value being empty, or having no parsable host, gives false.
     * For example, ".Example.com" becomes "example.com": "a.example.com" matches, while
     * "badexample.com" does not.
     */
    private static boolean hostMatches(String url, String pattern) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pattern)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        String p = pattern.trim();
        String target = Uri.parse(p.contains("://") ? p : "http://" + p).getHost();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(target)) {
            return false;
        }
        host = host.toLowerCase();
        target = target.toLowerCase();
        if (target.startsWith(".")) {
            target = target.substring(1);
        }
        // Requiring the "." before target stops "notexample.com" from matching "example.com".
        return host.equals(target) || host.endsWith("." + target);
    }

    /**
     * If the camera permission is granted, scanning starts; if it is denied, the library's dialog
     * pointing to app settings is shown.
     */
    private void startScanUnKnowPermission() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        startScanWithPermission();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        AndPermission.defaultSettingDialog(MipcaActivityCapture.this).show();
                    }
                }).start();
    }

    /**
     * 权限请求成功后启动扫码
     */
    private void startScanWithPermission() {
        // start returning false means the camera could not be opened. The dialog then cannot be
        // cancelled, and its OK button closes the activity.
        if (mPreviewView.start()) {
            mScanAnimator.start();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.camera_failure)
                    .setMessage(R.string.camera_hint)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MipcaActivityCapture.this.finish();
                        }
                    })
                    .show();
        }
    }

    private void stopScan() {
        // 动画在窗口首次获得焦点后才创建
        if (mScanAnimator != null) {
            mScanAnimator.cancel();
        }
        // The preview is stopped even when no animator exists yet; finish and onPause can both
        // call this, one after the other.
        mPreviewView.stop();
    }


    /**
     * The animator is built once, on the first focus change, when the crop view has a measured
     * height. For example, a height of 700 moves the line from 0 to 675 px over 3000 ms, reversing
     * forever.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mScanAnimator == null) {
            int cropHeight = mScanCropView.getMeasuredHeight();
            int translateY = cropHeight - 25;

            mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, translateY).setDuration(3000);
            mScanAnimator.setInterpolator(new LinearInterpolator());
            mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);

            // This is where the first scan starts, because onResume skipped it while the animator
            // was null.
            startScanUnKnowPermission();
        }
    }

}
