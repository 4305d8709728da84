package com.multi.choosepic;

import android.os.Environment;

import java.io.File;

/**
 * The folder where the picking screens keep copies of a pick.
 */
public class FileUtils {
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /** Deletes the files that an earlier pick left in SDPATH. */
    public static void deleteDir() {
        File dir = new File(SDPATH);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
