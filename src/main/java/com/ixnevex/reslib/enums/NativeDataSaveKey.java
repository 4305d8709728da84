/*
 * Keeps storage key names as mutable static strings; generatePkgValue rewrites four of them with
 * the app's package name appended, leaving the others unchanged.
 */
package com.ixnevex.reslib.enums;

import android.content.Context;

public class NativeDataSaveKey {

    public static String SplashImage = "SplashImage";

    public static String SplashImageURL = "SplashImageURL";

    public static String GuideImageLooked = "GuideImageLooked";


    public static String FirstOpen = "FirstOpen";


    public static String StartApp="StartApp";

    public static String AdvertImageURL="AdvertImageURL";
    public static String AdvertAudioURL="AdvertAudioURL";



    public static String AdvertAudioMD5Name="AdvertAudioMD5Name";//本次广告音频的MD5名字

    public static String WebLoadImageURL="WebLoadImageURL";//加载中的图片


    public static String WebLoadImageMD5Name="WebLoadImageMD5Name";//加载图片的MD5名字

    /**
     * 获取不同包名下的key
     */
    public static void generatePkgValue(Context context) {

        // Each call appends again, so two calls turn FirstOpen into "FirstOpen" + pkg + pkg; call
        // it once, before any of these four keys is read.
        FirstOpen=FirstOpen+context.getPackageName();
        SplashImage = SplashImage+context.getPackageName();
        SplashImageURL = SplashImageURL+context.getPackageName();
        GuideImageLooked = GuideImageLooked+context.getPackageName();
    }
}
