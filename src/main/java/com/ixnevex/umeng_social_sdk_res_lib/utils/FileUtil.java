package com.ixnevex.umeng_social_sdk_res_lib.utils;

/**
 * The share module's log files: the user SDK's FileUtil (its cache folder CACHE, set by
 * initPackage, and writeFileByNio), with saveData.
 */
public class FileUtil extends com.pelrelia.app.user.utils.FileUtil {

    /** Writes content to fileName in the cache folder. */
    public static void saveData(String content, String fileName) {
        writeFileByNio(CACHE + fileName, content);
    }
}
