package com.ixnevex.assembly.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Reads the files that come with the package (assets and raw resources). */
public class AssetsManager {

    /** The asset's text (UTF-8); "" when it can't be read. */
    public static String getTextFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Copies the raw resource to the file at dest, making its folders; false when it fails. */
    public static boolean copyRawFile2SDCard(Context context, int resId, String dest) {
        File file = new File(dest);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = context.getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(file)) {
            out.write(readAll(in));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
