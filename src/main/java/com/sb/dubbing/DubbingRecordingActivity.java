/*
 * Lets the user record a voice track over a video that a remote dubbing controller downloads and
 * caches, play the take back against the muted video, and upload it as a media comment. onCreate
 * gets the controller from a binder in the intent and registers for download events. Throttled Rx
 * click streams feed one consumer that either records or plays back, depending on isPlayMode.
 * Recording starts only once the video is cached and reports a positive duration, because that
 * duration is passed to the controller as the recording length. recordingEnd switches the bottom
 * bar to play, clear and upload, and the upload result comes back through success or fault.
 */
package com.sb.dubbing;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.jakewharton.rxbinding2.view.RxView;
import com.sb.aidl.IDubbingController;
import com.sb.aidl.IDubbingRecordingListener;
import com.sb.aidl.IDubbingVideoDownloadListener;
import com.sb.player.IJKPlayerProxy;
import com.sb.player.SDKMediaPlayer;
import com.sb.player.SimpleIMediaPlayerListener;
import com.sb.recorder.DubbingMediaRecorder;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.CommentPublishInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionUtils;

/**
 * 配音录音界面
 */
public class DubbingRecordingActivity extends BaseBackActivity4NoDetail implements DataInvokeCallBack<BaseMessageReciver> {

    ArticleItem articleItem;
    CatalogItem catalogItem;

    /**
     * Set by the download listener's error callback. Once true, allowVisitMicrophone shows an
     * error instead of recording, and nothing in this class resets it.
     */
    boolean isErrorDownload; // 配音视频下载失败
    /**
     * When true, taps on the video's center button and the record button toggle playback instead
     * of starting a recording. It is set by recordingEnd and by toggling playback, and cleared by
     * the clear action.
     */
    boolean isPlayMode = false;
    View dubbing_recordingcontainer;
    ViewFlipper bottomFlipper;
    View upload, playRecordBtn, dubbingRecordBtn, clearAndRecording;
    /**
     * Path of the current take, built in allowVisitMicrophone. The same path is used for playback,
     * upload and removal.
     */
    String armFile;
    DubbingVideoControlHolder dubbingVideoControlHolder;
    IBinder binder;
    CommentPublishInvoker commentPublishInvoker;
    SimpleDialog simpleDialog;
    Consumer<Object> clearBottonConsumer;
    /**
     * baseMediaPlayer plays the dubbing video and is muted while recording; recordPlayer plays
     * back the recorded file and is created lazily in playArmFile.
     */
    IBaseMediaPlayer baseMediaPlayer, recordPlayer;
    IDubbingController iDubbingController;

    @Override
    public int getLayoutResID() {
        return R.layout.dubbing_recordactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleDialog = new SimpleDialog(this);
        simpleDialog.setCancelable(false);
        articleItem = getIntent().getParcelableExtra("data");
        catalogItem = getIntent().getParcelableExtra("catalog");
        setNewsTitle();
        dubbing_recordingcontainer = findViewById(R.id.dubbing_recordingcontainer);

        // A missing article, missing custom columns or an unparsable colour string throws here;
        // the exception is swallowed and the layout's own background stays.
        try {
            int bgColor = Color.parseColor(articleItem.getCustomColumns().getDubbing_beijingse());
            dubbing_recordingcontainer.setBackgroundColor(bgColor);
        } catch (Exception e) {
        }

        bottomFlipper = (ViewFlipper) findViewById(R.id.bottomFlipper);
        dubbingRecordBtn = findViewById(R.id.dubbingRecordBtn);
        playRecordBtn = findViewById(R.id.playRecordBtn);
        upload = findViewById(R.id.upload);
        clearAndRecording = findViewById(R.id.clearAndRecording);
        dubbingVideoControlHolder = new DubbingVideoControlHolder(mRootView);
        // Starts on the poster with the center play button hidden, so no video surface shows
        // before a recording begins.
        dubbingVideoControlHolder.showTopLayer(false);
        ImageView topBannerImage = (ImageView) findViewById(R.id.topBannerImage);
        if (articleItem != null && articleItem.getCustomColumns() != null) {
            GlideUtils.loadUrl(articleItem.getCustomColumns().getDubbing_beijingtu(), topBannerImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        }
        String poster = getIntent().getStringExtra("poster");
        dubbingVideoControlHolder.showPoster(poster);

        // The binder is wrapped in a Bundle because Bundle.getBinder needs API 18. Below that,
        // iDubbingController stays null, so no download listener is registered,
        // commentPublishInvoker stays null and allowVisitMicrophone does nothing.
        Bundle bundle = getIntent().getBundleExtra("binder");
        if (Build.VERSION.SDK_INT >= 18) {
            binder = bundle.getBinder("binder");
            iDubbingController = IDubbingController.Stub.asInterface(binder);
        }
        if (iDubbingController != null) {
            commentPublishInvoker = new CommentPublishInvoker(this);
            try {
                iDubbingController.addDubbingVideoDownloadListener(iDubbingVideoDownloadListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each tap flips playRecordBtn's selected state. For example, the first tap selects it and
        // plays, and the second deselects it and pauses.
        final Consumer<Object> playRecordingObserver = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                isPlayMode = true;
                playRecordBtn.setSelected(!playRecordBtn.isSelected());
                if (playRecordBtn.isSelected()) {
                    playArmFile();
                } else {
                    pauseArmFile();
                }
            }
        };

        // Shared by the center play button and the record button. In record mode, a tap while the
        // record button is already selected (a recording is running) is ignored. The runtime
        // permission check happens only from API 23.
        Consumer<Object> consumer = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isPlayMode) {
                    playRecordingObserver.accept(o);
                } else {
                    if (!dubbingRecordBtn.isSelected()) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            checkMicrophonePermisson();
                        } else {
                            allowVisitMicrophone();
                        }
                    }
                }
            }
        };
        // throttleFirst drops further taps within one second of an accepted one, so a quick double
        // tap cannot start two recordings or toggle playback twice.
        RxView.clicks(dubbingVideoControlHolder.center_play).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);
        RxView.clicks(dubbingRecordBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);

        // Discards the current take. It asks the controller to delete armFile, drops recordPlayer
        // so the next playback builds a fresh player, stops the video and restores the record-only
        // bottom bar. Also reused after a successful upload.
        clearBottonConsumer = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                isPlayMode = false;
                iDubbingController.removeRecordingFile(armFile); // 移除录音文件
                if (recordPlayer != null) {
                    recordPlayer.stop(true);
                    recordPlayer = null;
                }
                if (baseMediaPlayer != null) {
                    baseMediaPlayer.stop();
                }
                bottomFlipper.stopFlipping();
                showRecordingView();
            }
        };
        RxView.clicks(clearAndRecording).throttleFirst(1, TimeUnit.SECONDS).subscribe(clearBottonConsumer);

        baseMediaPlayer = new IJKPlayerProxy();
        RxView.clicks(upload).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Upload stays disabled behind a non-cancelable dialog until success or fault
                // re-enables it. This activity is passed as the result callback.
                upload.setEnabled(false);
                simpleDialog.show();
                simpleDialog.updateText(R.string.upload_recording_wait);
                commentPublishInvoker.publishMediaComment(UserInfo.getUserInfo(DubbingRecordingActivity.this), articleItem, "android音频评论", new File(armFile), DubbingRecordingActivity.this);
            }
        });

        RxView.clicks(playRecordBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(playRecordingObserver);
    }

    /**
     * The title depends on the server config's base value: 0 uses the frame-type title, 1 the
     * catalog name, 2 the article title and 3 an empty title. Any other value leaves the title
     * unchanged.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (base == 2) {
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {
            setTitle("");
        }
    }

    /**
     * Plays the take together with the video: hideTopLayer reveals the texture and replay resumes
     * or restarts the video. recordPlayer auto-plays; hasPlay chooses between resuming a paused
     * take and starting the file from the beginning.
     */
    void playArmFile() {
        dubbingVideoControlHolder.hideTopLayer();
        dubbingVideoControlHolder.replay();
        if (recordPlayer == null) {
            recordPlayer = new SDKMediaPlayer();
            recordPlayer.setAutoPlay(true);
            recordPlayer.setMediaListener(new SimpleIMediaPlayerListener() {
                @Override
                public void onCompletion(IBaseMediaPlayer mp) {
                    super.onCompletion(mp);
                    // On completion, deselecting the button makes the next tap start playback
                    // again.
                    bottomFlipper.stopFlipping();
                    playRecordBtn.setSelected(false);
                    dubbingVideoControlHolder.showTopLayer(false);
                }

                @Override
                public void onPrepared(IBaseMediaPlayer mp) {
                    super.onPrepared(mp);
                }
            });
        }
        if (recordPlayer.hasPlay()) {
            recordPlayer.resume();
        } else {
            recordPlayer.play(armFile);
        }
        // The flipper animates only while recording or playback runs; every end or pause path
        // stops it.
        bottomFlipper.startFlipping();
    }

    /**
     * Pauses both players together so that video and take stay aligned for a later resume.
     */
    void pauseArmFile() {
        dubbingVideoControlHolder.showTopLayer(false);
        if (baseMediaPlayer != null) {
            baseMediaPlayer.pause();
        }
        if (recordPlayer != null) {
            recordPlayer.pause();
        }
        bottomFlipper.stopFlipping();
    }

    /**
     * Returns the bottom bar to its pre-recording state, with only an unselected record button
     * visible.
     */
    void showRecordingView() {
        dubbingVideoControlHolder.showTopLayer(false);
        clearAndRecording.setVisibility(View.GONE);
        upload.setVisibility(View.GONE);
        dubbingRecordBtn.setSelected(false);
        dubbingRecordBtn.setVisibility(View.VISIBLE);
        playRecordBtn.setVisibility(View.GONE);
        playRecordBtn.setSelected(false);
    }

    @Override
    public void finish() {
        // Cancels any pending publish, unregisters from the controller and stops any recording,
        // then stops both players with stop(true) before the activity finishes. Exceptions from
        // the controller are caught so that finish still completes.
        if (commentPublishInvoker != null) {
            commentPublishInvoker.destory();
        }
        simpleDialog.dismiss();
        commentPublishInvoker = null;
        if (iDubbingController != null) {
            try {
                iDubbingController.removeDubbingVideoDownloadListener(iDubbingVideoDownloadListener);
                iDubbingController.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (baseMediaPlayer != null) {
            baseMediaPlayer.stop(true);
        }
        if (recordPlayer != null) {
            recordPlayer.stop(true);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops any running recording and unregisters the recording listener;
        // allowVisitMicrophone adds the listener again on the next recording.
        dubbingVideoControlHolder.showTopLayer(false);
        if (iDubbingController != null) {
            try {
                iDubbingController.stopRecording();
                iDubbingController.removeRecordingListener(iDubbingRecordingListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    /**
     * Only RECORD_AUDIO is requested; code 100 ties the request to the check in
     * onRequestPermissionsResult.
     */
    String[] microPhonePermission = {"android.permission.RECORD_AUDIO"};
    int permiss_requestcode = 100;

    /**
     * Reached only on API 23 and above. If the permission is already granted, recording starts at
     * once; otherwise the outcome arrives in onRequestPermissionsResult.
     */
    void checkMicrophonePermisson() {
        if (PermissionUtils.hasSelfPermissions(this, microPhonePermission)) {
            allowVisitMicrophone();
        } else {
            ActivityCompat.requestPermissions(this, microPhonePermission, permiss_requestcode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial, the permission is requested again while the system still allows a rationale.
        // After a permanent denial, a snackbar offers to open the app's settings instead.
        if (permiss_requestcode == requestCode) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                allowVisitMicrophone();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) { // 被拒绝但仍可再次请求
                    ActivityCompat.requestPermissions(this, permissions, permiss_requestcode);
                } else { // 拒绝且不会再提示
                    Snackbar snackbar = Snackbar.make(mRootView, R.string.please_givemicrophone_permission, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utility.getAppDetailSettingIntent(DubbingRecordingActivity.this);
                        }
                    });
                    snackbar.show();
                }
            }
        }
    }

    /**
     * 允许使用麦克风
     */
    void allowVisitMicrophone() {
        // Recording needs the download to have succeeded and the controller to report the file
        // cached. If getDuration is zero or less, the video is not prepared yet, so the else
        // branch prepares it without auto-play and calls this method again from onPrepared.
        if (isErrorDownload) {
            Snackbar.make(mRootView, R.string.dubbingvideo_error, Snackbar.LENGTH_SHORT).show();
        } else {
            try {
                if (iDubbingController != null) {
                    if (iDubbingController.cached()) {
                        dubbingVideoControlHolder.setBaseVideoPlayer(baseMediaPlayer);
                        dubbingVideoControlHolder.hideTopLayer();
                        baseMediaPlayer.setVolume(0);
                        int duration = (int) baseMediaPlayer.getDuration();
                        Log.w("FUCK", "video duration:" + duration);
                        // For example, a reported duration of 15000 is passed unchanged to
                        // startRecording as the recording length, while the muted video replays
                        // alongside. The long value is cast to int.
                        if (duration > 0) {
                            dubbingVideoControlHolder.replay();
                            bottomFlipper.startFlipping();
                            iDubbingController.addRecordingListener(iDubbingRecordingListener);
                            // The file name is the recorder directory, a slash, the current time
                            // in milliseconds and ".amr", so each take gets a new file.
                            armFile = DubbingMediaRecorder.RECORDING + "/" + System.currentTimeMillis() + ".amr";
                            iDubbingController.startRecording(armFile, duration);
                            dubbingRecordBtn.setSelected(true);
                        } else {
                            // Replaces the video player's listener. onPrepared re-enters
                            // allowVisitMicrophone, which now reads a positive duration and starts
                            // recording, then start() begins video playback.
                            baseMediaPlayer.setMediaListener(new SimpleIMediaPlayerListener() {
                                @Override
                                public void onPrepared(IBaseMediaPlayer mp) {
                                    super.onPrepared(mp);
                                    allowVisitMicrophone();
                                    baseMediaPlayer.start();
                                }
                            });
                            baseMediaPlayer.setAutoPlay(false); // 只准备
                            baseMediaPlayer.play(iDubbingController.getCachedFilePath());
                        }
                    } else {
                        Snackbar.make(mRootView, R.string.waiting_dubbingcache, Snackbar.LENGTH_SHORT).show();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void success(BaseMessageReciver data) {
        // Both outcomes close the dialog and re-enable upload. data.state tells server-side
        // success from rejection.
        upload.setEnabled(true);
        simpleDialog.dismiss();
        if (data.state) { // 上传成功
            Snackbar.make(mRootView, R.string.upload_recording_success, Snackbar.LENGTH_SHORT).show();
            try {
                // On success the local take is discarded through the clear consumer, which deletes
                // the file. Any exception from it is ignored.
                clearBottonConsumer.accept(null);
            } catch (Exception e) {

            }
        } else {
            Snackbar.make(mRootView, R.string.upload_fail, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fault(Object data) {
        // Transport failure: upload is re-enabled so the user can retry with the same file.
        simpleDialog.dismiss();
        upload.setEnabled(true);
        Snackbar.make(mRootView, R.string.upload_fail, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 配音视频下载监听
     */
    IDubbingVideoDownloadListener iDubbingVideoDownloadListener = new IDubbingVideoDownloadListener() {
        @Override
        public void dubbingVideoDownloadSuccess(String filePath) throws RemoteException {
            // Only the path is handed to the video player. Whether recording may start is still
            // checked through cached() at record time.
            baseMediaPlayer.setStreamAddress(filePath);
            // The snackbar is posted to the root view so it is shown from the UI thread.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    Snackbar.make(mRootView, R.string.dubbingres_downcomplete, Snackbar.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void dubbingVideoDownloadError(String info) throws RemoteException {
            // Blocks every later record attempt for this screen.
            isErrorDownload = true;
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    Snackbar snackbar = Snackbar.make(mRootView, R.string.dubbingres_downerror, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            });
        }

        @Override
        public void dubbingVideoDownloadProgress(long current, long total) throws RemoteException {
            // Logs the integer percentage; for example, current 512 of total 2048 gives
            // 512*100/2048 = 25%.
            Log.w("DUBBING", "resource percent:" + current * 100L / total + "%");
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    };
    /**
     * 录制监听
     */
    IDubbingRecordingListener iDubbingRecordingListener = new IDubbingRecordingListener() {
        @Override
        public void recordingEnd(String filePath) throws RemoteException {
            // Switches to playback mode: the video is stopped, the record button is hidden, and
            // play, upload and clear are shown.
            isPlayMode = true;

            baseMediaPlayer.stop(true);
            dubbingVideoControlHolder.showTopLayer(false);
            playRecordBtn.setVisibility(View.VISIBLE);
            dubbingRecordBtn.setVisibility(View.GONE);
            dubbingRecordBtn.setSelected(false);
            upload.setVisibility(View.VISIBLE);
            clearAndRecording.setVisibility(View.VISIBLE);
            Snackbar.make(mRootView, R.string.recordend, Snackbar.LENGTH_LONG).show();
            bottomFlipper.stopFlipping();
        }

        @Override
        public void recordingError(String info) throws RemoteException {
            // Shows the controller's own message text as given.
            Snackbar.make(mRootView, info, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    };
}
