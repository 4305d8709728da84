/*
 * Builds signed playback URLs for the CDN's three URL-authentication schemes. Each method parses
 * the URL with java.net.URL and takes its path. It hashes a string made of the path, the expiry
 * and the key with MD5Util.MD5Encode. Mode A and mode C type 2 append the signature as query
 * parameters, while mode B and mode C type 1 rewrite the path to carry it. The methods share no
 * state; only the constants are common.
 */
package com.ixnevex.cloud.ijkplayersdk.auth;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 阿里云CDN URL鉴权的三种加密模式
 */
public class AliURLAuth {
    /**
     * Separators for appending auth parameters: ? when the URL has no query yet, & when it already
     * has one, as chosen in encodeModeA and encodeModeC.
     */
    static final String QUESTION_MARK = "?";
    static final String AMPERSAND = "&";

    public static final int MODE_A = 1;
    public static final int MODE_B = 2;

    //阿里规定的加密方式--》A
    public static final String encryptModeA = "A";
    //阿里规定的加密方式--》B
    public static final String encryptModeB = "B";
    //阿里规定的加密方式--》C
    public static final String encryptModeC = "C";

     /**
     * URL鉴权A方案
     * @param srcString 需要鉴权的URL
     * @param timeStamp 鉴权失效时间，计算公式：失效时间=当前时间+自定义鉴权时长
     * @param rand      随机数
     * @param uid       用户ID
     * @param priKey     鉴权KEY
     */
    public static String encodeModeA(String srcString, String timeStamp, String rand, String uid, String priKey) throws Exception {
        String encodeString = "";
        URL url = new URL(srcString);
        String path = url.getPath();

        /*
         * sstring = URI + "-" + Timestamp + "-" + rand + "-" + uid + "-" + key即URL鉴权A方案
         * */
        String sstring = path + "-" + timeStamp + "-" + rand + "-" + uid + "-" + priKey;
        String md5hashString = MD5Util.MD5Encode(sstring, "utf-8");
        // Timestamp, rand and uid travel in clear inside auth_key so the CDN can rebuild the
        // hashed string; timestamp 1700 with rand 0 and uid 0 gives auth_key=1700-0-0-<md5>.
        encodeString = "auth_key=" + timeStamp + "-" + rand + "-" + uid + "-" + md5hashString;

        // Any ? anywhere in the source string counts as an existing query, so & is used instead.
        if (srcString.contains(QUESTION_MARK))
            encodeString = srcString.concat(AMPERSAND).concat(encodeString);
        else
            encodeString = srcString.concat(QUESTION_MARK).concat(encodeString);

        return encodeString;
    }

    /**
     * URL鉴权B方案
     * @param srcString 需要鉴权的URL
     * @param timeStamp 鉴权失效时间，计算公式：失效时间=当前时间+自定义鉴权时长
     * @param priKey     鉴权KEY
     */
    public static String encodeModeB(String srcString, String timeStamp, String priKey) throws MalformedURLException {
        String encodeString = "";
        URL url = new URL(srcString);
        String path = url.getPath();

        // Minute-precision text in ASCII digits and the CDN's zone, UTC+8, whatever language and
        // zone the device is set to.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // timeStamp must be decimal milliseconds; a non-numeric value throws
        // NumberFormatException, which is unchecked and so escapes despite the declared
        // MalformedURLException.
        Date date = new Date(Long.valueOf(timeStamp));
        String timeString = dateFormat.format(date);

        encodeString = MD5Util.MD5Encode(priKey + timeString + path, "utf-8");
        String urlResult = url.getProtocol() + "://" + url.getHost() + "/" + timeString + "/" + encodeString + path;
        return urlResult;
    }

    /**
     * URL鉴权C方案
     *
     * @param srcString 需要鉴权的URL
     * @param timeStamp 鉴权失效时间，计算公式：失效时间=当前时间+自定义鉴权时长
     * @param priKey     鉴权KEY
     * @param authInfoType 1 为鉴权信息放在路径中，2 为鉴权信息放在参数中，其他值抛出异常
     */
    public static String encodeModeC(String srcString, String timeStamp, String priKey, int authInfoType) throws Exception{
        String encodeString = "";
        URL url = new URL(srcString);
        //直接取文件名，不包含目录
        int lastSlashPos = srcString.lastIndexOf("/");
        String dirName = srcString.substring(0, lastSlashPos);
        String fileName = srcString.substring(lastSlashPos + 1, srcString.length());
        //失效时间秒数的十六进制表示
        String timeHexStr = Long.toHexString(Long.valueOf(timeStamp) / 1000);
        String srcUri = url.getPath();
        String dirUri = srcUri.substring(0, srcUri.lastIndexOf("/"));
        // The signed string joins key, full path and hex time with no separators between them.
        String sstring = priKey + srcUri + timeHexStr;
        String md5hashString = MD5Util.MD5Encode(sstring, "utf-8");
        if (authInfoType == 1)
        {
            String fileNameWithTs = fileName;
            encodeString = url.getProtocol() + "://" + url.getHost()
                    + '/' + md5hashString
                    + '/' + timeHexStr + dirUri + '/' + fileNameWithTs;
        }else if (authInfoType == 2)
        {
            //?KEY1=d41d8cd98f00b204e9800998ecf8427e&KEY2=4E232FC1
            encodeString = "KEY1=" + md5hashString + "&KEY2=" + timeHexStr;
            // Type 2 leaves the URL intact and adds KEY1 with the hash and KEY2 with the hex time.
            if (srcString.contains(QUESTION_MARK))
                encodeString = srcString.concat(AMPERSAND).concat(encodeString);
            else
                encodeString = srcString.concat(QUESTION_MARK).concat(encodeString);
        } else {
            throw new Exception("abc");
        }

        return encodeString;
    }
}
