package com.ixnevex.umeng_social_sdk_res_lib.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * The share module's log files, kept in its cache folder (CACHE, set by initPackage).
 */
public class FileUtil {
    public static String CACHE = "";

    public static void initPackage(Context context) {
        File dir = new File(context.getCacheDir(), "social");
        dir.mkdirs();
        CACHE = dir.getAbsolutePath() + File.separator;
    }

    /** Writes content to the file at path, replacing what it held. */
    public static void writeFileByNio(String path, String content) {
        try (FileChannel channel = new FileOutputStream(path).getChannel()) {
            channel.write(ByteBuffer.wrap(String.valueOf(content).getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            Log.w("FileUtil", "can't write " + path, e);
        }
    }

    /** Writes content to fileName in the cache folder. */
    public static void saveData(String content, String fileName) {
        writeFileByNio(CACHE + fileName, content);
    }
}
