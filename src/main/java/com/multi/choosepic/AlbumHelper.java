package com.multi.choosepic;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Finds the pictures on the device's storage and groups them by the folder that holds them.
 */
public class AlbumHelper {
    private static AlbumHelper instance;

    protected Context context;
    private final LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
    private boolean built = false;

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    /** File name endings that this helper lists. */
    protected String[] extensions() {
        return new String[]{".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    }

    /** Rescans when refresh is true or nothing was scanned yet. */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !built) {
            buckets.clear();
            scan(Environment.getExternalStorageDirectory());
            built = true;
        }
        return new ArrayList<ImageBucket>(buckets.values());
    }

    private void scan(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    scan(file);
                }
            } else if (matches(file.getName())) {
                ImageBucket bucket = buckets.get(dir.getAbsolutePath());
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = dir.getName();
                    bucket.imageList = new ArrayList<ImageItem>();
                    buckets.put(dir.getAbsolutePath(), bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = String.valueOf(file.getAbsolutePath().hashCode());
                item.imagePath = file.getAbsolutePath();
                bucket.imageList.add(item);
                bucket.count++;
            }
        }
    }

    private boolean matches(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String extension : extensions()) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public void dispose() {
        buckets.clear();
        built = false;
    }
}
