/*
 * Helpers for WebView links. They parse a url's query into an insertion-ordered map and read share
 * overrides, the login tag, the delayed-login flag and the target-window parameter from it. They
 * also turn extra question marks into "&" and read the system font map by reflection. Most readers
 * call getUrlParms on the raw url each time, so values come back exactly as written, with no URL
 * decoding.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevex.model.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUtils {

    /**
     * Query parameter whose numeric value getNeedTokenTag reads; a missing or unreadable value
     * counts as 2.
     */
    public static final String ARG3 = "appfactory_tag";//需要登录状态

    /**
     * 分享二次定制参数
     */
    public static final String ARG4 = "app_share_title";
    public static final String ARG5 = "app_share_summary";
    public static final String ARG6 = "app_share_logo";


    /**
     * Keeps the first "?" and turns every later "?" into "&", using "*" as a temporary marker for
     * the first one. Example: "a?x=1?y=2" becomes "a?x=1&y=2"; a null or empty url gives "".
     */
    public static String replaceDoubleQuesMark(String url) {

        String urlModel = url;

        if (TextUtils.isEmpty(url)) {
            urlModel = "";
        } else {
            StringBuilder sb = new StringBuilder(url);
            if (url.contains("?")) {
                urlModel = sb.replace(url.indexOf("?"), url.indexOf("?") + 1, "*").toString();

                urlModel = urlModel.replaceAll("\\?", "\\&");

                urlModel = urlModel.replaceAll("\\*", "\\?");
            }
        }
        return urlModel;

    }


    /**
     * The Map overloads need a non-null map.
     */
    public static boolean conatinARG4(Map<String, String> map) {
        return map.containsKey(ARG4);
    }

    public static boolean conatinARG5(Map<String, String> map) {
        return map.containsKey(ARG5);
    }

    public static boolean conatinARG6(Map<String, String> map) {
        return map.containsKey(ARG6);
    }


    /**
     * The String overloads parse the url first, so they accept any url, including null, which
     * parses to an empty map.
     */
    public static boolean conatinARG4(String url) {
        Map<String, String> map = WebViewUtils.getUrlParms(url);
        return map.containsKey(ARG4);
    }

    public static boolean conatinARG5(String url) {
        Map<String, String> map = WebViewUtils.getUrlParms(url);
        return map.containsKey(ARG5);
    }

    public static boolean conatinARG6(String url) {
        Map<String, String> map = WebViewUtils.getUrlParms(url);
        return map.containsKey(ARG6);
    }

    /**
     * Returns null when the parameter is absent, and "" when it appears without "=".
     */
    public static String getAppShareTitle(String url) {
        String value = null;
        Map<String, String> map = WebViewUtils.getUrlParms(url);
        if (map.containsKey(ARG4)) {
            value = map.get(ARG4);
        }
        return value;
    }

    public static String getAppShareSummary(String url) {
        String value = null;
        Map<String, String> map = WebViewUtils.getUrlParms(url);
        if (map.containsKey(ARG5)) {
            value = map.get(ARG5);
        }
        return value;
    }

    public static String getAppShareLogo(String url) {
        String value = null;
        Map<String, String> map = WebViewUtils.getUrlParms(url);
        if (map.containsKey(ARG6)) {
            value = map.get(ARG6);
        }
        return value;
    }

    /**
     * 解析url中的参数，保持原有顺序
     */
    public static HashMap<String, String> getUrlParms(String url) {
        // Declared as HashMap but built as LinkedHashMap, so keys keep the order they first
        // appeared in. Only the text after the first "?" is parsed. Each segment splits at its
        // first "=", so "a=b=c" gives key a with value "b=c". Segments without "=" map to "",
        // empty segments are skipped, and a repeated key keeps its first position but takes the
        // last value.
        HashMap<String, String> map = new LinkedHashMap<>();
        if (null != url && !url.equals("") && url.contains("?")) {
            String params = url.substring(url.indexOf("?") + 1);
            if (params.contains("&")) {
                //拆分url，进行分析
                String[] param = params.split("&");
                for (int i = 0; null != param && i < param.length; i++) {
                    String paramItem = param[i];
                    int index = paramItem.indexOf("=");

                    if (!TextUtils.isEmpty(paramItem)) {
                        if (index != -1) {
                            String key = paramItem.substring(0, index);
                            String value = paramItem.substring(index + 1);
                            map.put(key, value);
                        } else {
                            map.put(paramItem, "");
                        }
                    }
                }
            } else {
                //单个参数
                int index = params.indexOf("=");

                if (!TextUtils.isEmpty(params)) {
                    if (index != -1) {
                        String key = params.substring(0, index);
                        String value = params.substring(index + 1);
                        map.put(key, value);
                    } else {
                        map.put(params, "");
                    }
                }
            }
        }

        return map;
    }


    /**
     * 延迟登录逻辑，判断是否是指定的参数：
     * 1，tag等于2，
     * 2，有参数，并且参数名为R.string.noLogin，
     * 3，值为true，
     * 均满足时返回true
     */
    public static boolean judgeDelayLoginParam(Context mContext, int tag, Map<String, String> thisParam) {
        // True only when tag is exactly 2 and the parameter named by the noLogin string resource
        // equals "true" exactly, case-sensitive.
        String delayLoginTag = mContext.getResources().getString(R.string.noLogin);
        if (tag == 2 &&
                null != thisParam && thisParam.containsKey(delayLoginTag)
                && "true".equals(thisParam.get(delayLoginTag))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否是当前窗口
     * 如果appfac_target=_self，则本窗口打开
     */
    public static boolean isSelfWindow(Map<String, String> params) {
        // params must be non-null; a missing appfac_target, or any value other than exactly
        // "_self", gives false.
        if (params.containsKey(WebUrlContractParam.ARGS22) && WebUrlContractParam.ARGS23.equals(params.get(WebUrlContractParam.ARGS22))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 用于处理链接中是否需要登录才能跳转的tag，默认为2
     */
    public static int getNeedTokenTag(String url) {
        // Example: "p?appfactory_tag=1&x=2" splits to "=1&x=2", loses the "=", is cut at "&" and
        // parses to 1. Empty or non-digit text gives 2. Digits too large for int, a null url, or a
        // url ending in the tag name all throw inside the try and also give 2.
        int tag = 2;//默认需要登录

        try {
            if (url.contains(WebViewUtils.ARG3)) {
                String tagTemp = url.split(WebViewUtils.ARG3)[1];
                if (tagTemp.startsWith("=")) {
                    tagTemp = tagTemp.substring(1);
                }
                if (tagTemp.contains("&")) {
                    String[] arrays = tagTemp.split("&");
                    tagTemp = arrays[0];
                }

                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(tagTemp);
                if (TextUtils.isEmpty(tagTemp) || !isNum.matches()) {
                    tag = 2;
                } else {
                    tag = Integer.parseInt(tagTemp);
                }
            }

        } catch (Exception e) {
            tag = 2;
            e.printStackTrace();
        }
        return tag;
    }


    public static Map<String, Typeface> getSystemFonts() {

        Map<String, Typeface> map = null;
        try {
            // Reads Typeface's private static sSystemFontMap through reflection. Any failure, such
            // as the field being missing or access being refused, is logged and null is returned.
            Field fontMap = Typeface.class.getDeclaredField("sSystemFontMap");
            fontMap.setAccessible(true);

            map = (Map<String, Typeface>) fontMap.get(Typeface.class);
        } catch (Exception e) {
            Log.d("WebViewUtils", "" + e);
        }


        return map;
    }

}
