package com.evmetro.znj.zjfm.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

public class Utilities {

    /** The file behind a file: or content: address, or null. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImage(String path) {
        switch (extension(path)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
                return true;
            default:
                return false;
        }
    }

    public static boolean isVideo(String path) {
        return "mp4".equals(extension(path));
    }
}
