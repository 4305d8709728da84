package com.pelrelia.app.user.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

/**
 * The user SDK's cache folder and the files it writes there.
 */
public class FileUtil {

    /**
     * The cache folder, ending in '/'; set by initPackage.
     */
    public static String CACHE;

    public static void initPackage(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        CACHE = dir.getAbsolutePath() + File.separator;
    }

    /**
     * Writes the text to the file, replacing what it held; false when it can't be written.
     */
    public static boolean writeFileByNio(String path, String content) {
        if (CACHE == null || path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            FileChannel channel = out.getChannel();
            channel.write(ByteBuffer.wrap(content.getBytes(Charset.forName("UTF-8"))));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
