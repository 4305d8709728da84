package com.pelvolin.lighthouse.common.config;

import android.content.Context;

import java.io.File;

/**
 * The program's folders, each ending in '/', set by init when the application starts.
 */
public class AppPaths {
    public static String CACHE_DIR;
    public static String IMAGE_DIR;

    public static void init(Context context) {
        CACHE_DIR = dir(new File(context.getCacheDir(), "lighthouse"));
        IMAGE_DIR = dir(new File(context.getFilesDir(), "image"));
    }

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
