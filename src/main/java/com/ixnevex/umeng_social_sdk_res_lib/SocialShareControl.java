/*
 * Wraps the share SDK in static helpers that set it up once and then share content to a chosen
 * platform. initAppKey reads the app key and platform ids from string resources, configures the
 * SDK instance and registers only the platforms whose id and key are both present. The share
 * overloads pick a builder by type code; each builder fills a ShareAction and attaches the one
 * shared callback made by initListener. That callback forwards results to a snapshot of the
 * registered SocialShareListener objects. All state is static, so initAppKey must run before
 * sharing, and the host Activity must forward onActivityResult here.
 */
package com.ixnevex.umeng_social_sdk_res_lib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.ixnevex.umeng_social_sdk_res_lib.utils.FileUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SocialShareControl {
    static final String DESCRIPTOR = "com.umeng.share";
    static final String TAG = SocialShareControl.class.getSimpleName();

    /**
     * These platform ids and keys stay null until initAppKey fills them from string resources.
     */
    protected static String APPKEY;//友盟app的key
    protected static String ShareQQAppId;
    protected static String ShareQQAppKey;
    protected static String ShareWeiXinAppId;
    protected static String ShareWeiXinAppSecurtiyKey;
    protected static String ShareSinaWeiBoAppId;
    protected static String ShareSinaWeiBoAppKey;
    public static boolean addSinaSSO = true;//是否添加新浪sso
    /**
     * initAppKey replaces this default with the REDIRECT_URL resource, and that value is what the
     * Weibo platform config receives.
     */
    public static String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";//新浪微博回调url，去在项目中配置

    /**
     * One callback instance is created lazily by initListener and reused by every share action
     * that follows.
     */
    protected static UMShareListener listener;

    //协议常量
    public static final int ShareMessageContentLength = 40;//分享消息内容限制字数
    public static final int ShareContentLength = 100;//分享消息内容限制字数

    /**
     * 分享平台安装包名称
     */
    public static final String QQ_PKG_NAME = "com.tencent.mobileqq";
    /**
     * isPkgInstall matches these names exactly against the installed package list, through the
     * is*Install helpers below.
     */
    public static final String WEIXIN_PKG_NAME = "com.tencent.mm";
    public static final String WEIBO_PKG_NAME = "com.sina.weibo";

    /**
     * Set by initAppKey; until then onActivityResult drops every result it is given.
     */
    protected static UMShareAPI shareAPI;


    /**
     * 初始化appKey
     * @param context
     */
    public static void initAppKey(Context context) {
        // 初始化下载模块内容
        FileUtil.initPackage(context);
        // The config is built first and then applied to the instance fetched below, so each share
        // that follows uses these settings.
        UMShareConfig config = new UMShareConfig();
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);

        shareAPI = UMShareAPI.get(context);
        shareAPI.setShareConfig(config);

        // The gender labels are copied into SocialUserInfo's static fields from resources, so they
        // reflect the locale active when initAppKey runs.
        SocialUserInfo.MALE = context.getResources().getString(R.string.male);
        SocialUserInfo.FEFAMLE = context.getResources().getString(R.string.female);
        APPKEY = context.getString(R.string.umengkey);

        // The same key is also written into the SDK's own constant, so the SDK and this class read
        // one value.
        SocializeConstants.APPKEY = APPKEY;

        //分享等社交平台配置信息
        ShareQQAppId = context.getString(R.string.share_platform_qqid);
        ShareQQAppKey = context.getString(R.string.share_platform_qqkey);

        ShareWeiXinAppId = context.getString(R.string.share_platform_weixinid);
        ShareWeiXinAppSecurtiyKey = context.getString(R.string.share_platform_weixinkey);
        ShareSinaWeiBoAppId = context.getString(R.string.share_platform_sinaweiboid);
        ShareSinaWeiBoAppKey = context.getString(R.string.share_platform_sinaweibokey);

        REDIRECT_URL = context.getString(R.string.REDIRECT_URL);

        // A platform is registered only when both of its values are non-empty; for example, an
        // empty WeChat id makes isEmptyStr return true and the setWeixin call is skipped.
        if (!SocialShareControl.isEmptyStr(ShareWeiXinAppId, ShareWeiXinAppSecurtiyKey)) {
            PlatformConfig.setWeixin(ShareWeiXinAppId, ShareWeiXinAppSecurtiyKey);
        }

        if (!SocialShareControl.isEmptyStr(ShareSinaWeiBoAppId, ShareSinaWeiBoAppKey)) {
            PlatformConfig.setSinaWeibo(ShareSinaWeiBoAppId, ShareSinaWeiBoAppKey,REDIRECT_URL);
        }
        if (!SocialShareControl.isEmptyStr(ShareQQAppId, ShareQQAppKey)) {
            PlatformConfig.setQQZone(ShareQQAppId, ShareQQAppKey);
        }
    }

    /**
     * 申请被遗忘的权限
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final void requestPermissions(Context context) {

        // Runtime permission requests exist only from Android M on; on older versions the method
        // does nothing. The cast means the context must be an Activity, or a ClassCastException is
        // thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,//定位
                    Manifest.permission.CALL_PHONE,//拨号
                    Manifest.permission.READ_LOGS,//日志
                    Manifest.permission.READ_PHONE_STATE,//手机状态
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//手机存储
                    Manifest.permission.SET_DEBUG_APP,//设置
                    Manifest.permission.SYSTEM_ALERT_WINDOW,//system ui
                    Manifest.permission.GET_ACCOUNTS,//手机账号
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};//手机存储
            // The host Activity's permission result callback receives this request code.
            int REQUEST_PERM = 0x96;
            ((Activity) context).requestPermissions(mPermissionList, REQUEST_PERM);
        }
    }


    /**
     * The static listener list is guarded by the class lock, because add, remove and snapshot are
     * all static synchronized methods.
     */
    protected static ArrayList<SocialShareListener> listeners = new ArrayList<>();

    /**
     * Null is ignored, and a listener already present according to equals is not added a second
     * time.
     */
    public static synchronized void addSocialShareListener(SocialShareListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 分享取消，成功，错误等基本相应
     */
    public static interface SocialShareListener {
        /**
         * shareComplete runs on SDK success; shareCancel and shareError get the platform enum's
         * toString as their id.
         */
        public void shareComplete();

        public void shareCancel(String id);

        public void shareError(String id, Throwable throwable);
    }

    /**
     * 判断字符串是否为空
     */
    static boolean isEmptyStr(String... s) {
        // Returns true as soon as any argument is null or empty. For example, ("a", "", null)
        // stops at the second argument and returns true. With no arguments the loop never runs and
        // the result is false.
        boolean empty = false;
        for (String param : s) {
            empty = TextUtils.isEmpty(param);
            if (empty) {
                break;
            }
        }

        return empty;
    }


    /**
     * Removing null or a listener that was never added does nothing.
     */
    public static synchronized void removeSocialShareListener(SocialShareListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Callbacks iterate over this copy, taken under the lock, so a listener can add or remove
     * listeners while being notified without disturbing the loop.
     */
    private static synchronized List<SocialShareListener> snapshotListeners() {
        return new ArrayList<>(listeners);
    }


    public static void share(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        // The share type stored in shareInfo chooses the builder; shareInfo must be non-null or
        // this line throws.
        share(context, media, shareInfo, shareInfo.SHARE_TYPE);
    }

    /**
     * 直接分享图片，包括手势分享专用
     *
     * @param context
     * @param media
     * @param bitmap
     */
    public static void share(Activity context, SHARE_MEDIA media, Bitmap bitmap) {
        // A null bitmap makes the call do nothing: no toast and no callback.
        if (bitmap != null) {
            SocialShareControl.initListener(context);

            new ShareAction(context)
                    .setPlatform(media)
                    .setCallback(listener)
                    .withMedia(new UMImage(context, bitmap))
                    .share();
        }


    }

    /**
     * Scans the full installed-package list linearly; pkgName must be non-null because equals is
     * called on it.
     */
    public static boolean isPkgInstall(Context context, String pkgName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pkgName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void share(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo, int what) {
        // Codes 1 to 8 map to web, text, image, image list, video, music, emoji and mini program
        // in that order; any other value returns without sharing or giving feedback. For example,
        // what = 3 runs shareImage.
        switch (what) {
            case 1:
                shareWeb(context, media, shareInfo);
                break;
            case 2:
                shareText(context, media, shareInfo);
                break;
            case 3:
                shareImage(context, media, shareInfo);
                break;
            case 4:
                shareImageList(context, media, shareInfo);
                break;
            case 5:
                shareVideo(context, media, shareInfo);
                break;
            case 6:
                shareMusic(context, media, shareInfo);
                break;
            case 7:
                shareEmoji(context, media, shareInfo);
                break;
            case 8:
                shareMin(context, media, shareInfo);
                break;
        }
    }

    public static boolean isSinaInstall(Context context) {
        return SocialShareControl.isPkgInstall(context, WEIBO_PKG_NAME);
    }

    public static boolean isQQInstall(Context context) {
        return SocialShareControl.isPkgInstall(context, QQ_PKG_NAME);
    }

    public static boolean isWeiXinInstall(Context context) {
        return SocialShareControl.isPkgInstall(context, WEIXIN_PKG_NAME);
    }


    private static void shareMin(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
    }

    private static void shareEmoji(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        String url = shareInfo.imageUrl;
        // The emoji is loaded from imageUrl, and the app launcher icon is used as its thumbnail.
        UMEmoji emoji = new UMEmoji(context, url);
        emoji.setThumb(new UMImage(context, R.drawable.ic_launcher));
        initListener(context);
        new ShareAction(context)
                .withMedia(emoji)
                .setPlatform(media)
                .setCallback(listener)
                .share();

    }


    private static void shareImageList(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        // Only a toast is shown here; no ShareAction is built, so registered listeners receive no
        // callback.
        Toast.makeText(context, "暂未支持分享类型", Toast.LENGTH_SHORT).show();

    }

    private static void shareVideo(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        String videoUrl = shareInfo.videoUrl;
        String videoThumb = shareInfo.videoThumb;
        String videDescription = shareInfo.videoDescription;
        String title = shareInfo.videoTitle;

        // The video title is used both as the UMVideo title and as the action's text.
        UMVideo uVideo = new UMVideo(videoUrl);
        uVideo.setTitle(title);
        UMImage uvThumb = new UMImage(context, videoThumb);
        uVideo.setThumb(uvThumb);

        uVideo.setDescription(videDescription);

        initListener(context);

        new ShareAction(context)
                .withText(shareInfo.videoTitle)
                .withMedia(uVideo)
                .setPlatform(media)
                .setCallback(listener)
                .share();
    }

    private static void shareText(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {

        initListener(context);
        // Only shareContent is sent; any title, URL or image in shareInfo is ignored.
        new ShareAction(context)
                .withText(shareInfo.shareContent)
                .setPlatform(media)
                .setCallback(listener)
                .share();

    }

    private static void shareMusic(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        String musicUrl = shareInfo.musicUrl;
        UMusic uMusic = new UMusic(musicUrl);
        // The music card takes its title from the general shareTitle, while the thumbnail,
        // description and target URL come from the music fields.
        uMusic.setTitle(shareInfo.shareTitle);
        uMusic.setThumb(new UMImage(context, shareInfo.musicThumb));
        uMusic.setDescription(shareInfo.musicDescription);
        uMusic.setmTargetUrl(shareInfo.musicTargetUrl);

        initListener(context);

        new ShareAction(context)
                .withMedia(uMusic)
                .setPlatform(media)
                .setCallback(listener)
                .share();

    }

    private static void shareImage(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        // The image comes from imageUrl, and shareTitle is attached as text.
        UMImage image = new UMImage(context, shareInfo.imageUrl);

        initListener(context);

        new ShareAction(context).withText(shareInfo.shareTitle)
                .withMedia(image)
                .setCallback(listener)
                .setPlatform(media).share();
    }

    private static void shareWeb(Activity context, SHARE_MEDIA media, SocialShareInfo shareInfo) {
        String url = shareInfo.shareUrl;
        String content = shareInfo.shareContent;
        String title = shareInfo.shareTitle;
        String imageThumb = shareInfo.imageUrl;
        //验证链接合法性
        if (!TextUtils.isEmpty(url) && (url.toLowerCase(Locale.getDefault()).startsWith("http://") || url.toLowerCase(Locale.getDefault()).startsWith("https://"))) {

            // Each missing value among title and content is filled from the other, so if either
            // one is non-empty, both are after these two steps.
            if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
                content = title;
            }

            if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
                title = content;
            }
            initListener(context);
            // Content is null here only when shareContent was null and the title was empty, which
            // leads to the empty-message toast. An empty-string content passes this check, and the
            // share then goes out with neither a title nor a description set.
            if (content != null) {
                ShareAction ishare = new ShareAction(context);
                UMWeb umWebObject = new UMWeb(url);
                ishare.setPlatform(media);
                ishare.setCallback(listener);

                if (!TextUtils.isEmpty(title)) {
                    umWebObject.setTitle(title);
                } else if (!TextUtils.isEmpty(content)) {
                    umWebObject.setTitle(content);
                }

                if (!TextUtils.isEmpty(content)) {
                    umWebObject.setDescription(content);
                } else if (!TextUtils.isEmpty(title)) {
                    umWebObject.setDescription(title);
                }

                UMImage image = null;
                // Only an http or https thumbnail URL is used; a local path such as
                // "/sdcard/a.png" or an empty value falls back to the launcher icon.
                if (!TextUtils.isEmpty(imageThumb) && URLUtil.isNetworkUrl(imageThumb)) {
                    image = new UMImage(context, imageThumb);
                } else {
                    image = new UMImage(context, R.drawable.ic_launcher);//无网络缩略图时使用应用图标
                }

                umWebObject.setThumb(image);
                ishare.withMedia(umWebObject).share();
            } else {//透传消息为空，不支持分享
                Toast.makeText(context, R.string.social_share_empty, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, R.string.social_share_univalidata_linkurl, Toast.LENGTH_SHORT).show();
        }

    }


    protected static void initListener(Context context) {
        // The callback is built only once, so the context captured here, from the first share, is
        // the one that shows the success toast for every later share.
        if (listener == null) {
            listener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    // The success toast is shown first, and then each listener in the snapshot has
                    // shareComplete called.
                    Toast.makeText(context, R.string.social_share_success, Toast.LENGTH_SHORT).show();
                    for (SocialShareListener l : snapshotListeners()) {
                        l.shareComplete();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    // The error is written to a file through FileUtil before listeners are
                    // notified, with platform.toString() as their id.
                    FileUtil.saveData("share cancel" + platform +"error:"+ t,"shareonError.txt");
                    for (SocialShareListener l : snapshotListeners()) {
                        l.shareError(platform.toString(),t);
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    // A cancel is logged to its own file, and then each listener's shareCancel
                    // gets the platform name.
                    FileUtil.saveData("share onError" + platform,"shareonCancel.txt");
                    for (SocialShareListener l : snapshotListeners()) {
                        l.shareCancel(platform.toString());
                    }
                }
            };
        }
    }

    /**
     * The host Activity must call this from its own onActivityResult, or the SDK instance never
     * receives the result of the platform screen.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareAPI != null) {
            shareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null or empty string, or one no longer than length, is returned unchanged. Otherwise the
     * first length characters are kept and "..." is added, so "abcdef" with 3 becomes "abc...",
     * which is 3 characters longer than length. A negative length with a non-empty string makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String formatLongChar(String str, int length) {
        String s = str;

        if (!TextUtils.isEmpty(str)) {
            if (str.length() > length) {
                s = str.substring(0, length) + "...";
            }
        }

        return s;
    }
}
