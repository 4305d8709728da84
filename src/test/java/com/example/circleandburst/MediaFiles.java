package com.example.circleandburst;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests: the files put here, answered to every query.
 */
public class MediaFiles extends ContentProvider {

    private static final List<Object[]> FILES = new ArrayList<>();

    /** Makes a file of that name with some bytes and lists it in the media store. */
    public static String add(String name, String mimeType) throws Exception {
        if (FILES.isEmpty()) {
            Robolectric.setupContentProvider(MediaFiles.class, "media");
        }
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "-" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        file.deleteOnExit();
        FILES.add(new Object[]{FILES.size() + 1, file.getPath(), name, mimeType});
        return file.getPath();
    }

    public static void clear() {
        FILES.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "mime_type"});
        for (Object[] file : FILES) {
            cursor.addRow(file);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
