/*
 * Builds signed query strings for links opened in a web view. It joins the link's own parameters
 * with the signed-in user's fields, tenant and source values, a timestamp and signatures computed
 * from them. getContractUserInfoUrl fills blank link parameters from the user, appends a sorted
 * tenant block with its SHA-1 as SourceToken, and then signs the decoded parameters with an
 * upper-case MD5 as mfSign. getContract and getAddParameterContract go through makeMmfSignURL,
 * which adds only the tenant fields and mfSign. Both builders finish in rebuildQuery, which
 * reparses the link into a map and writes it back.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.StringSort;
import com.ixnevex.model.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.EncryptUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @Description webview传递给js的参数
 */

public class WebUrlContractParam {

    /**
     * Name of the signature parameter; any incoming value is removed and a new one is computed
     * over the other parameters before being appended.
     */
    public static final String ARGS7 = "mfSign";

    public static final String ARGS8 = "userName";
    public static final String ARGS9 = "nickname";

    public static final String ARGS10 = "avatar";
    public static final String ARGS11 = "mobile";
    public static final String ARGS12 = "SourceToken";
    public static final String ARGS13 = "TenantID";
    public static final String ARGS14 = "SourceID";
    /**
     * Its value is TenantID followed by SourceID, e.g. tenant "t1" and source "s9" give "t1s9".
     */
    public static final String ARGS15 = "SecretKey";
    public static final String ARGS16 = "Timestamp";

    public static final String ARGS17 = "OpenID";

    public static final String ARGS18 = "token";
    public static final String ARGS19 = "uid";
    public static final String ARGS20 = "userid";
    public static final String ARGS21 = "grant_type";

    public static final String ARGS22 = "appfac_target";

    public static final String ARGS23 = "_self";
    public static final String ARGS24 = "_blank";


    /**
     * 组装发送网络链接，增加网页内js使用的参数
     */

    public static String getContractUserInfoUrl(UserInfo userInfo, String url, Context mContext) {
        Map<String, String> outUrlParam;
        String parames = "";
        String tempurl = "";
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            tempurl = url.substring(0, url.indexOf("?"));
        } else if (TextUtils.isEmpty(url)) {
            tempurl = "";
        } else {
            tempurl = url;
        }
        //1，整理原始链接上的参数列表
        outUrlParam = WebViewUtils.getUrlParms(url);

        //2，整理当前登录用户的基本信息

        Map<String, String> baseUserInfo = getBaoLiaoUserInfoParam(userInfo);

        //3，拿参数，分别比较
        checkOrginUrlParam(outUrlParam, baseUserInfo);


        //4，所有参数拼接
        parames = parames.concat(parseMap2HTTPParam(outUrlParam)).concat("&").concat(parseMap2HTTPParam(baseUserInfo));

        //加密：优先使用原链接中的TenantID
        String TenantID;
        // A TenantID in the link wins over the resource default; if it is blank, the two-argument
        // getSBEncryptParam falls back to the resource value.
        if (null != outUrlParam && !outUrlParam.isEmpty() && outUrlParam.containsKey(ARGS13)) {
            TenantID = outUrlParam.get(ARGS13);
        } else {
            TenantID = mContext.getResources().getString(R.string.tenantid);
        }

        Map<String, String> sbParam;
        if (TextUtils.isEmpty(TenantID)) {
            sbParam = getSBEncryptParam(mContext, userInfo);
        } else {
            sbParam = getSBEncryptParam(mContext, userInfo, TenantID);
        }

        //5，参数排序后拼接
        sbParam = StringSort.sortMap(sbParam);
        // Keys such as TenantID may now occur twice in the joined string; the map parse in
        // rebuildQuery leaves one entry per key.
        parames += "&" + parseMap2HTTPParam(sbParam);


        //获取加密sign
        String entryptStr = StringSort.getMapSortValue(sbParam);
        // SHA-1 of the string StringSort builds from the same sorted tenant block; it is sent as
        // SourceToken.
        entryptStr = EncryptUtils.SHA1(entryptStr);

        //6，拼接url
        if (tempurl.contains("?")) {
            // tempurl was cut before any '?', so the '?' branch is the one taken.
            tempurl += "&" + parames;
        } else {
            tempurl += "?" + parames;
        }

        // SourceToken, mobile and grant_type are appended before the reparse below, so they are
        // covered by mfSign.
        tempurl += "&" + ARGS12 + "=" + entryptStr;
        //添加一些参数
        tempurl += "&" + ARGS11 + "=" + encode(userInfo.getMobile());
        tempurl += "&grant_type=spider_member";

        // Reparses the whole built link into a HashMap, so a key that repeats in the link yields
        // one entry.
        HashMap<String, String> params = WebViewUtils.getUrlParms(tempurl);
        //有 ARGS7，生成新签名，替换
        if (params.containsKey(ARGS7)) {
            // Keeps the signature from covering an mfSign that the original link already carried.
            params.remove(ARGS7);
        }
        //签名用页面读到的值：链接里的值是编码过的
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entry.setValue(decode(entry.getValue()));
        }
        // The configured secret is joined after an '&' to the sorted pairs; it goes only into the
        // hash and never into the link.
        String mfSign = StringSort.getMapSortKeyAndValue(params) + "&" +
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.morefun_secret;
        // Upper-cased MD5 hex; it is appended after hashing, so it is not part of its own input.
        mfSign = StringSort.MD5Convert(mfSign).toUpperCase();
        tempurl += "&" + ARGS7 + "=" + mfSign;

        // The final parameter order comes from the map that rebuildQuery parses into, not from the
        // append order above.
        tempurl = rebuildQuery(tempurl);
        return tempurl;
    }

    /**
     * 传入原始url，
     * 拆分参数后重新拼接。
     */
    public static String rebuildQuery(String tempurl) {

        String urlModel = "";

        // Same split as the builders; a '?' is always written, followed by whatever the parse
        // yields.
        if (!TextUtils.isEmpty(tempurl) && tempurl.contains("?")) {
            urlModel = tempurl.substring(0, tempurl.indexOf("?"));
        } else if (TextUtils.isEmpty(tempurl)) {
            urlModel = "";
        } else {
            urlModel = tempurl;
        }
        Map<String, String> outUrlParam;
        outUrlParam = WebViewUtils.getUrlParms(tempurl);

        return urlModel + "?" + parseMap2HTTPParam(outUrlParam);
    }

    public static String getContract(String url, Context mContext) {
        String tempurl = "";
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            tempurl = url.substring(0, url.indexOf("?"));
        } else if (TextUtils.isEmpty(url)) {
            tempurl = "";
        } else {
            tempurl = url;
        }

        // Signs the link as it stands: base and parameter map go to makeMmfSignURL, which adds the
        // tenant fields and mfSign.
        HashMap<String, String> params = WebViewUtils.getUrlParms(url);
        return makeMmfSignURL(mContext, tempurl, params);
    }

    public static String getAddParameterContract(Context mContext, String url, Map<String, String> insertParams) {
        String tempurl = "";
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            tempurl = url.substring(0, url.indexOf("?"));
        } else if (TextUtils.isEmpty(url)) {
            tempurl = "";
        } else {
            tempurl = url;
        }

        HashMap<String, String> params = WebViewUtils.getUrlParms(url);
        //加入新的加密变量
        if (null != insertParams) {
            for (Map.Entry<String, String> entry : insertParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return makeMmfSignURL(mContext, tempurl, params);
    }


    /**
     * 初始链接，拼接验证字段
     */
    public static String makeMmfSignURL(Context mContext, String baseURL, HashMap<String, String> params) {
        String mfSign;
        // Removes any old mfSign so it is not hashed into the new one.
        if (params.containsKey(ARGS7)) {
            params.remove(ARGS7);
        }

        String TenantID;
        if (null != params && !params.isEmpty() && params.containsKey(ARGS13)) {
            TenantID = params.get(ARGS13);
        } else {
            TenantID = mContext.getResources().getString(R.string.tenantid);
        }

        // These puts overwrite same-named entries in params, which is the caller's map and stays
        // changed after the call.
        params.put(ARGS13, TenantID);
        params.put(ARGS14, mContext.getString(R.string.sourceid));
        params.put(ARGS15, TenantID + mContext.getString(R.string.sourceid));
        // Whole seconds, e.g. 1700000123456 ms gives "1700000123", so links built within one
        // second share the value.
        params.put(ARGS16, String.valueOf(System.currentTimeMillis() / 1000));


        // The hash covers every parameter, including the tenant fields just added.
        mfSign = StringSort.getMapSortKeyAndValue(params) + "&" +
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.morefun_secret;
        mfSign = StringSort.MD5Convert(mfSign).toUpperCase();
        String url = "";
        url = baseURL + "?" + parseMap2HTTPParam(params);
        // url already contains the '?' added above, so the first branch is taken.
        if (url.contains("?")) {
            url += "&" + ARGS7 + "=" + mfSign;
        } else {
            url += "?" + ARGS7 + "=" + mfSign;
        }
        url = rebuildQuery(url);
        return url;
    }

    /**
     * 将参数的map转化成http请求用的字符串
     *
     * @param paramsMap http请求参数的map
     * @return 参数和参数值的拼接
     */
    public static String parseMap2HTTPParam(Map<String, String> paramsMap) {
        String paramsStr = "";
        // A null or empty map gives "". Values are written raw, so callers encode them first.
        // Order follows the map: insertion order for LinkedHashMap, unspecified for HashMap.
        if (null != paramsMap && !paramsMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> paramKeyValue = paramsMap.entrySet().iterator();
            while (paramKeyValue.hasNext()) {
                Map.Entry<String, String> entry = paramKeyValue.next();
                // Entries with an empty key are not written.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    paramsStr += entry.getKey() + "=" + entry.getValue();
                    if (paramKeyValue.hasNext()) {
                        paramsStr += "&";
                    }
                }
            }
        }
        return paramsStr;
    }


    /**
     * 1，uid
     * 2，token
     * 3，userid
     * 4，userName
     * 5，avatar
     */
    public static Map<String, String> getBaseUserInfoParam(UserInfo userInfo) {
        // uid and userid both carry the user id, and userName carries the nickname; the
        // LinkedHashMap keeps this order when joined.
        LinkedHashMap<String, String> map = new LinkedHashMap();
        map.put(ARGS19, encode(userInfo.getUserid()));

        map.put(ARGS18, encode(userInfo.getToken()));
        map.put(ARGS20, encode(userInfo.getUserid()));

        map.put(ARGS8, encode(userInfo.getNickname()));

        map.put(ARGS10, encode(userInfo.getAvatar()));
        return map;
    }

    public static Map<String, String> getBaoLiaoUserInfoParam(UserInfo userInfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap();
        map.put(ARGS19, encode(userInfo.getUserid()));

        map.put(ARGS18, encode(userInfo.getToken()));
        // The nickname goes out under both nickname and userName.
        map.put(ARGS9, encode(userInfo.getNickname()));
        map.put(ARGS8, encode(userInfo.getNickname()));
        map.put(ARGS10, encode(userInfo.getAvatar()));
        return map;
    }

    /** A value as a query string carries it (URLEncoder's form, which URLDecoder reads back). */
    static String encode(String value) {
        try {
            // Spaces become '+' and reserved characters are percent-escaped, e.g. "a b&c" becomes
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // On failure the input is returned as it is; a null value makes URLEncoder throw, so
            // null comes back as null.
            return value;
        }
    }

    /** A value of a query string as the page reads it; one not so encoded stays as it is. */
    static String decode(String value) {
        try {
            // Turns '+' back into a space; a malformed escape such as "%zz" makes URLDecoder
            // throw, and the raw text is kept.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }


    /**
     * Sobey传sign用的
     * openid用户id
     */
    public static Map<String, String> getSBEncryptParam(Context mContext, UserInfo userInfo) {
        // Uses the resource tenant id when the caller has none.
        return getSBEncryptParam(mContext, userInfo, mContext.getString(R.string.tenantid));
    }

    public static Map<String, String> getSBEncryptParam(Context mContext, UserInfo userInfo, String TenantID) {
        LinkedHashMap<String, String> map = new LinkedHashMap();
        map.put(ARGS13, TenantID);
        map.put(ARGS14, mContext.getString(R.string.sourceid));
        map.put(ARGS15, TenantID + mContext.getString(R.string.sourceid));
        map.put(ARGS16, String.valueOf(System.currentTimeMillis() / 1000));
        // OpenID carries the raw user id; unlike the user fields, it is not encoded.
        map.put(ARGS17, userInfo.getUserid());
        return map;
    }

    /**
     * 检测源渠道的是否存在空值的key（如果存在，再遍历des，进行赋值）
     */
    static void checkOrginUrlParam(Map<String, String> source, Map<String, String> des) {
        // Nothing is filled when either map is null or empty.
        if (null == source || null == des || source.isEmpty() || des.isEmpty()) {
            return;
        }

        //第一层，sourceList
        Iterator<Map.Entry<String, String>> sourceIter = source.entrySet().iterator();
        while (sourceIter.hasNext()) {
            Map.Entry<String, String> entry = sourceIter.next();
            String sourceKey = entry.getKey();
            String sourceValue = entry.getValue();
            // Only null or empty link values are replaced; a non-empty value in the link is kept
            // over the user's.
            if (TextUtils.isEmpty(sourceValue)) {//第一层，空值
                //第二层，标准key
                Iterator<Map.Entry<String, String>> desIter = des.entrySet().iterator();
                while (desIter.hasNext()) {
                    Map.Entry<String, String> desEntry = desIter.next();
                    String key = desEntry.getKey();
                    String Value = desEntry.getValue();
                    // Keys match ignoring case, e.g. a link "UID=" takes the encoded user id
                    // stored under "uid".
                    if (sourceKey.toLowerCase(Locale.getDefault()).equals(key.toLowerCase(Locale.getDefault()))) {
                        // Writes through the entry into source itself, so the caller's map holds
                        // the filled value.
                        entry.setValue(Value);
                    }
                }
            }
        }

    }

}
