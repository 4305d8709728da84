package com.sb.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.sb.aidl.IDubbingController;
import com.sb.aidl.IDubbingRecordingListener;
import com.sb.aidl.IDubbingVideoDownloadListener;
import com.sb.recorder.DubbingMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the dubbing video (its address given as "url" when bound) in the app's cache, downloading
 * it once, and records the user's voice for the length of the video.
 */
public class DubbingService extends Service {
    private final List<IDubbingVideoDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private final List<IDubbingRecordingListener> recordingListeners = new CopyOnWriteArrayList<>();
    private final DubbingMediaRecorder recorder = new DubbingMediaRecorder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File cacheFile;
    private String recordingFile;

    private final Runnable endRecording = new Runnable() {
        @Override
        public void run() {
            if (recorder.stop()) {
                for (IDubbingRecordingListener listener : recordingListeners) {
                    try {
                        listener.recordingEnd(recordingFile);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private final IDubbingController.Stub controller = new IDubbingController.Stub() {
        @Override
        public boolean cached() {
            return cacheFile != null && cacheFile.isFile() && cacheFile.length() > 0;
        }

        @Override
        public String getCachedFilePath() {
            return cacheFile == null ? null : cacheFile.getAbsolutePath();
        }

        @Override
        public void downLoadDubbingVideo(final String url) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url);
                }
            }).start();
        }

        @Override
        public void addDubbingVideoDownloadListener(IDubbingVideoDownloadListener listener) {
            downloadListeners.add(listener);
        }

        @Override
        public void removeDubbingVideoDownloadListener(IDubbingVideoDownloadListener listener) {
            downloadListeners.remove(listener);
        }

        @Override
        public void addRecordingListener(IDubbingRecordingListener listener) {
            recordingListeners.add(listener);
        }

        @Override
        public void removeRecordingListener(IDubbingRecordingListener listener) {
            recordingListeners.remove(listener);
        }

        @Override
        public void startRecording(String filePath, int duration) {
            handler.removeCallbacks(endRecording);
            recordingFile = filePath;
            try {
                recorder.start(filePath);
                handler.postDelayed(endRecording, duration);
            } catch (IOException | RuntimeException e) {
                recorder.stop();
                for (IDubbingRecordingListener listener : recordingListeners) {
                    try {
                        listener.recordingError(String.valueOf(e.getMessage()));
                    } catch (RemoteException re) {
                        re.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void stopRecording() {
            handler.removeCallbacks(endRecording);
            // a recording under way ends as at its time, so its listeners hear of it
            endRecording.run();
        }

        @Override
        public void removeRecordingFile(String filePath) {
            new File(filePath).delete();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("url");
        cacheFile = new File(getCacheDir(), "dubbing_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".mp4");
        return controller;
    }

    /** Fetches the video into the cache file, telling the listeners its progress and end. */
    private void download(String url) {
        File part = new File(cacheFile.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLength();
            long current = 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    for (IDubbingVideoDownloadListener listener : downloadListeners) {
                        listener.dubbingVideoDownloadProgress(current, total > 0 ? total : current);
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(cacheFile)) {
                throw new IOException("can't keep " + cacheFile);
            }
            for (IDubbingVideoDownloadListener listener : downloadListeners) {
                listener.dubbingVideoDownloadSuccess(cacheFile.getAbsolutePath());
            }
        } catch (IOException | RemoteException e) {
            part.delete();
            for (IDubbingVideoDownloadListener listener : downloadListeners) {
                try {
                    listener.dubbingVideoDownloadError(String.valueOf(e.getMessage()));
                } catch (RemoteException re) {
                    re.printStackTrace();
                }
            }
        }
    }
}
