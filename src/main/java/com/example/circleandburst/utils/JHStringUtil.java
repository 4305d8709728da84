/*
 * Lenient string helpers: number parsing that falls back to 0, rounding to two decimals with
 * BigDecimal half-up, clipboard copy, a fastjson parse check, and conversion between a bracketed
 * comma-separated string and a List of strings. stringToList and listToString read and write the
 * same "[a, b]" shape.
 */
package com.example.circleandburst.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JHStringUtil {

    /**
     * 字符串转整数
     */
    public static int StringToInteger(String str) {
        int i = 0;
        // Null, empty or unparseable input returns 0; "12a" logs a stack trace and gives 0.
        if (!TextUtils.isEmpty(str)) {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * 字符串转浮点数
     */
    public static double StringToDouble(String str) {
        double i = 0.00;
        // Same fallback as StringToInteger: null, empty or bad input gives 0.0.
        if (!TextUtils.isEmpty(str)) {
            try {
                i = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * 保留两位小数
     */
    public static double forMateTwoPoint(String str) {
        double f = StringToDouble(str);
        // new BigDecimal(double) takes the exact binary value, so 2.675, stored just below 2.675,
        // rounds to 2.67 rather than 2.68.
        BigDecimal b = new BigDecimal(f);
        f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f;
    }

    /**
     * 保留两位小数
     */
    public static double forMateTwoPoint(double d) {
        double f = d;
        // Same rounding as the String overload, e.g. 3.14159 gives 3.14.
        BigDecimal b = new BigDecimal(f);
        f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f;
    }

    /**
     * 复制文本到剪贴板
     */
    public static void CopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the copied content is text.
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
    }

    public static boolean isJson(String content) {

        try {
            // Any exception thrown while parsing makes the method return false.
            JSONObject.parseObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static List<String> stringToList(String data) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)){
            String str = data;
            if (data.contains("[") && data.contains("]")) {
                // With both brackets present the first character and everything from the last "]"
                // are cut, so "[a, b]" becomes "a, b" and splits into "a" and " b", with the space
                // kept.
                str = data.substring(1, data.lastIndexOf("]")).trim();
            }
            String[] strs = str.split(",");
            // Arrays.asList returns a fixed-size list, so add or remove on a non-empty result
            // throws UnsupportedOperationException.
            list = Arrays.asList(strs);
        }
        return list;
    }

    public static String listToString(List<String> list) {
        String data = "";
        if (list != null && list.size() > 0) {
            // A list holding "a" and "b c" prints as "[a, b c]", loses its brackets, and then
            // every space is removed, giving "a,bc"; a null or empty list gives "".
            data = list.toString().trim();
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("[") && data.contains("]")) {
                    data = data.substring(1, data.lastIndexOf("]"));
                }
            }
        }
        return data.replaceAll(" ", "");
    }
}
