/*
 * Wraps a file as an OkHttp request body that streams it to the sink in 2048-byte chunks and
 * reports progress, completion and failure to an UploadCallbacks listener on the Android main
 * thread. writeTo copies the file and posts a ProgressUpdater for each chunk, but only once an
 * earlier writeTo call on the same instance has run. After the loop it posts onFinish, or onError
 * if the copy throws. The mIsSecond flag is the only state carried from one write to the next.
 */
package com.ixnevex.newsmodule.fragment.baoliao.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 重写RequestBody<br>
 * 回传上传进度监听<br>
 *
 */
public class ProgressRequestBody extends RequestBody {
    /**
     * Size of each read from the file, so it also sets how often a progress update is posted.
     */
    private final static int DEFAULT_BUFFER_SIZE = 2048;
    private File mFile;
    private MediaType contentType;
    private UploadCallbacks mListener;
    private String tag;
    private boolean mIsSecond;
    private String mPath;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, MediaType contentType, String tag, UploadCallbacks listener) {
        mFile = file;
        this.contentType = contentType;
        mListener = listener;
        this.tag = tag;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() throws IOException {
        // This matches the number of bytes writeTo copies, as long as the file does not change
        // between the two calls.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        // Every callback is posted to the main looper, so the listener runs on the UI thread
        // whatever thread OkHttp writes on.
        Handler handler = new Handler(Looper.getMainLooper());

        try {
            if (mIsSecond) {  // progress is only reported from the second write on
                // The opening update has read 0 and uploaded 0, so it reports 0 percent, or 100
                // for an empty file.
                handler.post(new ProgressUpdater(0, uploaded, fileLength));
            }
            int read;
            while ((read = in.read(buffer)) != -1) {
                // update progress on UI thread
                if (mIsSecond) {
                    handler.post(new ProgressUpdater(read, uploaded, fileLength));// update when mIsSecond has true value
                }
                System.out.println("---------------  writeTouploaded=" + uploaded + "read=" + read);
                uploaded += read;
                sink.write(buffer, 0, read);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFinish();
                }
            });
        } catch (Exception e) {
            // The exception is not rethrown: once onError is posted and the stream is closed,
            // writeTo returns normally and still sets the flag below.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
        } finally {
            in.close();
        }
        // the first write is not reported; later writes report progress
        mIsSecond = true;
    }

    /**
     * Holds one chunk's counters by value, so a posted update reports the numbers from when it was
     * queued, not the live loop variables.
     */
    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;
        private long read;

        public ProgressUpdater(long read, long uploaded, long total) {
            this.read = read;
            this.mUploaded = uploaded;
            this.mTotal = total;
        }

        /**
         * Example: total 10000, uploaded 4096, read 2048 gives 100 * 6144 / 10000 = 61. A total of
         * 0 (an empty file) is reported as 100.
         */
        @Override
        public void run() {
            // percentage including the bytes of the current chunk
            mListener.onProgressUpdate(mTotal == 0 ? 100 : (int) (100 * (mUploaded + read) / mTotal));
        }
    }
}
