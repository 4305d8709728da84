package com.pelvolin.frame.imageloader;

import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * Adds up the size of the given folders in the background and writes it into a text view, as
 * "1.25M".
 */
public class GetDiskCacheSizeTask extends AsyncTask<File, Void, Long> {
    private final TextView resultView;

    public GetDiskCacheSizeTask(TextView resultView) {
        this.resultView = resultView;
    }

    @Override
    protected Long doInBackground(File... dirs) {
        long size = 0;
        for (File dir : dirs) {
            size += sizeOf(dir);
        }
        return size;
    }

    @Override
    protected void onPostExecute(Long size) {
        resultView.setText(String.format(Locale.US, "%.2fM", size / 1024f / 1024f));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
