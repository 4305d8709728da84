package com.pelrelia.android.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The agent's shared helpers: sessions, the record cache files, network and signature checks.
 */
final class CommonUtil {

    /**
     * A resume within this time after the last saved event continues the session.
     */
    static final long SESSION_CONTINUE_MILLIS = 30000;

    /**
     * The article and tenant that the usage records are filed under.
     */
    static String Article = "";
    static String TENANT_ID = "";

    private CommonUtil() {
    }

    static String getSessionId(Context context) {
        String sessionId = SharedPrefUtil.getInstance(context).getValue("session_id", "");
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = generateSession(context);
        }
        return sessionId;
    }

    static String generateSession(Context context) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        SharedPrefUtil.getInstance(context).setValue("session_id", sessionId);
        return sessionId;
    }

    static void saveSessionTime(Context context) {
        SharedPrefUtil.getInstance(context).setValue("session_save_time", String.valueOf(System.currentTimeMillis()));
    }

    static boolean isNewSession(Context context) {
        String saved = SharedPrefUtil.getInstance(context).getValue("session_save_time", "0");
        return System.currentTimeMillis() - Long.parseLong(saved) > SESSION_CONTINUE_MILLIS;
    }

    static String getUserIdentifier(Context context) {
        return SharedPrefUtil.getInstance(context).getValue("identifier", "");
    }

    /**
     * A random value made once per install.
     */
    static String getSALT(Context context) {
        SharedPrefUtil sp = SharedPrefUtil.getInstance(context);
        String salt = sp.getValue("salt", "");
        if (TextUtils.isEmpty(salt)) {
            salt = UUID.randomUUID().toString().replace("-", "");
            sp.setValue("salt", salt);
        }
        return salt;
    }

    static HqyAgent.SendPolicy getReportPolicyMode(Context context) {
        return HqyAgent.SendPolicy.POST_NOW;
    }

    static boolean checkPermissions(Context context, String permission) {
        return PermissionHelper.selfPermissionGranted(context, permission);
    }

    static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    static File getCachePath(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * Adds a record (a JSONObject) or several (a JSONArray) to the cache file of the type.
     */
    static synchronized void saveInfoToFile(String type, Object info, Context context) {
        File file = new File(getCachePath(context, "HqyCache"), type);
        try {
            JSONArray records = readArray(file, type);
            if (info instanceof JSONArray) {
                JSONArray more = (JSONArray) info;
                for (int i = 0; i < more.length(); i++) {
                    records.put(more.get(i));
                }
            } else {
                records.put(info);
            }
            JSONObject content = new JSONObject();
            content.put(type, records);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(content.toString().getBytes("UTF-8"));
            } finally {
                closeQuite(out);
            }
        } catch (Exception e) {
            HqyLog.e("HQYAgent", e);
        }
    }

    /**
     * Takes the records of the type out of the cache file: the file is removed, so records that
     * should stay have to be saved again.
     */
    static synchronized JSONArray getJsonData(String path, String type) {
        File file = new File(path);
        JSONArray records = readArray(file, type);
        file.delete();
        return records;
    }

    private static JSONArray readArray(File file, String type) {
        if (!file.exists()) {
            return new JSONArray();
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray records = new JSONObject(bytes.toString("UTF-8")).optJSONArray(type);
            return records == null ? new JSONArray() : records;
        } catch (Exception e) {
            HqyLog.e("HQYAgent", e);
            return new JSONArray();
        } finally {
            closeQuite(in);
        }
    }

    static String getSignMd5(byte[] bytes) {
        return digest("MD5", bytes);
    }

    static String getSignSHA1(byte[] bytes) {
        return digest("SHA-1", bytes);
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static void closeQuite(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    static Uri compactUriFromFile(Context context, Uri fileUri) {
        return fileUri;
    }

    static Uri compactUriFromFile(Context context, String filePath) {
        return Uri.fromFile(new File(filePath));
    }
}
