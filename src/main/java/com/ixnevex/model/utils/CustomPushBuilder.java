/*
 * Turns a push message's JSON payload into an Intent for the matching detail screen and, unless
 * the caller says otherwise, posts a local notification that opens it. build logs the raw payload
 * to pushdata.txt in the cache, parses it, and drops repeats by checking unique_key against the
 * keys that write appends to the private file unique_key.txt and read returns. It then chooses the
 * target screen from category and type. createNativeNote wraps the intent in an activity or
 * broadcast PendingIntent, using the shared atomicInteger counter for request codes and
 * notification ids. Any failure while building falls back to a notification that opens the
 * launcher, or that carries an intent whose action is the package name.
 */
package com.ixnevex.model.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.evvaren.app.core.activities.activity.ActivitiesActivity;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.ixnevex.reslib.util.JiNanTenant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CustomPushBuilder {
    /**
     * Runs once when the class loads, so the push log file exists in the cache folder before build
     * first appends to it.
     */
    static final String PushlogFileName = "pushdata.txt";static {
        FileUtil.createFile(FileUtil.CACHE+File.separator+PushlogFileName);
    }
    /**
     * Extra key that marks an intent to be sent as a broadcast to JntvMsgPushReciver instead of
     * starting an activity; createNativeNote reads it.
     */
    static final String IS_BROADCAST = "isBroadcast";
    /**
     * Shared notification counter: createNativeNote uses its current value as the PendingIntent
     * request code, then increments it and uses the new value as the notification id.
     */
    static AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Reports whether the app's home screen is running by scanning up to 30 running tasks for one
     * whose base activity class is listed in HomePageEntrance.HomeActivityClasses; the first match
     * ends the scan. build and setIntentFlag use it to switch between setup for a cold start and
     * in-app behaviour.
     */
    synchronized public static boolean isRunFrontApp(Context context) {
        boolean inFront = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(30);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            String activity = taskInfo.baseActivity.getClassName();
            if (HomePageEntrance.HomeActivityClasses.contains(activity)) {
                inFront = true;
                break;
            }
        }
        return inFront;
    }

    /**
     * Same as the full build with isCreateFromXiaoMiShow false and needShowNotice true.
     */
    synchronized
    public static  Intent build(String title, String content, String customContent, Context context){
        return build(title, content, customContent, context, false, true);
    }

    /**
     * Always asks for a notification; only isCreateFromXiaoMiShow is left to the caller.
     */
    synchronized
    public static  Intent build(String title,String content,String customContent,Context context,boolean isCreateFromXiaoMiShow){
       return build(title, content, customContent, context, isCreateFromXiaoMiShow, true);
    }
    /**
     * 根据类型打开不同的activity:
     1//图文
     2//组图
     3//直播
     4//外链
     5//视频点播
     ...(未定)
     */
    synchronized
    public static  Intent build(final String title, String content, String customContent, Context context, boolean  isCreateFromXiaoMiShow,boolean needShowNotice){//消息的逻辑处理
        // Returns null for a repeat message, or when parsing fails before a target is chosen.
        // Otherwise it returns the built intent, or the fallback intent from the catch block. A
        // notification is posted only when needShowNotice is true and isCreateFromXiaoMiShow is
        // false. The vibration and sound defaults below stay in effect if the payload cannot be
        // parsed, so the fallback notification uses them.
        Boolean ISPUSH = false;
        boolean needCreate = false;
        boolean varibate =false;//振动
        String sound = null;
        long varibateTime = 1000;//振动多久
        Intent intent = new Intent();
        try {
            // When no home activity is running, package info and the global and local
            // configuration are loaded before the payload is handled; when the app is in front
            // this setup is skipped.
            if( !isRunFrontApp(context)) {
                FileUtil.initPackage(context);

                AppFactoryGlobalConfig.initilizeAppGlobalConfig4Local(context);
                OtherConfigUtil.readBuffer(context);
            }
            // Appends one record per push to the cache log: the formatted current time, the raw
            // payload and a comma. This happens before parsing, so malformed payloads are logged
            // too.
            FileUtil.appendSaveDataDaemon("\n"+DateParse.formatDate(System.currentTimeMillis(),null)+customContent+",", FileUtil.CACHE+"/", PushlogFileName);
            // Prepending an empty string turns a null payload into the text null, which is not a
            // JSON object, so the constructor throws and control goes to the fallback in the catch
            // block.
            org.json.JSONObject customData = new org.json.JSONObject(""+customContent);
            varibate = customData.optBoolean("varibate",false);//振动
            varibateTime = customData.optLong("varibateTime",(long)1000);
            sound = customData.optString("sound","");
            String navigate_id  = customData.optString("navigate_id");
            int type = customData.optInt("type");
            String url = customData.optString("url");
            String ReferSourceID = customData.optString("ReferSourceID");
            String summary = customData.optString("summary",title);
            String article_id = customData.optString("article_id");
            String referTarget = customData.optString("ReferTarget");
            String unique_key = customData.optString("unique_key");
            // read returns the keys already handled, each followed by a dot, for example k1.k2.;
            // splitting on dots gives [k1, k2], so a message with unique_key k2 sets ISPUSH and
            // the loop stops. The check is skipped when read returns null because the file is
            // missing or unreadable, or when the message has no key.
            String bufferPushIds = read(context);
            if(! TextUtils.isEmpty(bufferPushIds) && ! TextUtils.isEmpty(unique_key)){
                String[] unique_keyS = bufferPushIds.split("\\.");
                for (int i=0;unique_keyS!=null && i < unique_keyS.length;i++){
                    ISPUSH = unique_key.equals(unique_keyS[i]);
                    if(ISPUSH)
                        break;
                }
            }
            // A repeat returns null at once, with no notification. If it came with
            // isCreateFromXiaoMiShow, the intent is still built and returned, but without a
            // notification.
            if (ISPUSH){
                if (!isCreateFromXiaoMiShow){
                    return null;
                }
            }
            //打开详情页

            String  isComment = customData.optString("isComment","0");//0是否为评论列表   0:不是评论   1:是评论
            int isAdvertisement = customData.optInt("isAdvertisement",0);//1:是广告 0:不是广告
            int isBarrage = customData.optInt("isBarrage",0);//0是否有弹幕   0:没弹幕    1:有弹幕
            // The key is recorded before the target is chosen, so a message that later fails in
            // the switch still counts as handled; an empty key appends a lone dot.
            write(unique_key+".",context);
                String category = customData.optString("category");
                // The catalog and article built here are the default extras under catalog and
                // data; some branches below replace or extend them.
                CatalogItem catalogItem= new CatalogItem();
                catalogItem.setCatid(navigate_id);
                catalogItem.setCatalog_type(category);
                intent.putExtra("catalog",catalogItem);
                ArticleItem articleItem = new ArticleItem();
                try {
                    // A missing or non-numeric article_id leaves the article id unset rather than
                    // failing the push.
                    articleItem.setId(Long.valueOf("" + article_id));
                } catch (Exception ignored) {}
                articleItem.setSummary(summary);
                articleItem.setTitle(title);
                articleItem.setUrl(url);
                articleItem.setIsAdvertisement(isAdvertisement);
                articleItem.setIsBarrage(isBarrage);
                articleItem.setReferSourceID(ReferSourceID);
                articleItem.setIsComment(isComment);
                intent.putExtra("data",articleItem);
            intent.putExtra("title",title);
            intent.putExtra("content",content);
            // Tags the intent as a push and, when the home screen is running, adds
            // FLAG_ACTIVITY_NEW_TASK. The branch that creates a fresh intent loses this tag and
            // flag.
            setIntentFlag(context, intent);
                 // Target selection checks category 7, then category 16, then the topic type, then
                 // the type switch. So a payload with category 7 opens the activity page whatever
                 // its type.
                 if("7".equals(category)){
                     intent.putExtra("url",url);
                     intent.putExtra("share",true);
                     int tag  = customData.optInt("tag",1);
                     intent.putExtra("tag",tag);
                     articleItem.setType(NewsType.ACTIVITY);
                     articleItem.setLinkNews(false);
                     intent.setClassName(context,"com.ixnevex.newsmodule.activity.ActivityDetailPage");
                     needCreate = true;
                 }else if("16".equals(category)){
                    String catname = customData.optString("catname","");
                     String catid = customData.optString("catid","");
                    catalogItem.setCatname(catname);
                    CatalogItem catAsarticleItem = new CatalogItem();
                    catAsarticleItem.setCatname(title);
                    catAsarticleItem.setCatid(catid);
                    // An album of the audio type gets the audio catalog style; every other type
                    // gets the picture-album style.
                    if(type == NewsType.AUDIO){//声音
                        catAsarticleItem.setCatalogStyle(10011);
                    }else{//图片
                        catAsarticleItem.setCatalogStyle(10010);//类型是图集
                    }
                     // For category 16 the data extra is overwritten with this catalog item,
                     // replacing the article item set earlier.
                     intent.putExtra("data",catAsarticleItem);
                     intent.putExtra("catalog",catalogItem);
                     intent.setClassName(context, "com.ixnevex.newsmodule.activity.AlbumItemDetailFragmentActivity");
                    needCreate = true;
                 }else if(NewsType.TOPIC == type){
                      articleItem.setType(NewsType.TOPIC);
                     intent.putExtra("url",url);
                     intent.putExtra("collection",true);
                     intent.putExtra("share",true);
                     intent.setClassName(context, "com.ixnevex.newsmodule.activity.WebViewPageActivity");
                    needCreate = true;
                } else{
                    // needCreate is set before the switch, so a type that reaches the default case
                    // and throws still returns the fallback intent from the catch block.
                    needCreate = true;
                    // The tenant id from resources selects the video player variant in the VIDEO
                    // case.
                    String currentTenantid = context.getResources().getString(R.string.tenantid);
                    articleItem.setType(type);
                    switch (type){//17电影
                        case NewsType.NEWS:
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.ImageTextDetailActivity");
                            break;
                        case NewsType.PHOTOS:
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.GroupPhotoNewsDetailActivity");
                            break;
                        case NewsType.LIVE:
                            if(JiNanTenant.isJiNanQunCheng(context)){
                                intent.setClassName(context,"com.ixnevex.newsmodule.activity.VideoLiveDetailActivity4JiNan");
                            }else{
                                intent.setClassName(context,"com.ixnevex.newsmodule.activity.VideoLiveDetailActivity");
                            }
                            break;
                        case NewsType.VIDEO:
                            if(currentTenantid.equals(context.getResources().getString(R.string.tenant_qingdao_lanjing))){
                                intent.setClassName(context,"com.ixnevex.newsmodule.activity.VideoVodDetail4LangJing");
                            }else{
                                intent.setClassName(context,"com.ixnevex.newsmodule.activity.VideoVodDetailActivity");
                            }
                            break;
                        case NewsType.FM:
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.AudioLiveDetailActivity");
                            break;
                        case NewsType.AUDIO:
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.AudioVodDetailActivity");
                            break;
                        case NewsType.Drama:
                            intent.putExtra("cdata",catalogItem);
                            intent.setClassName(context,"com.ixnevex.newsmodule.drama.DramaPlayActivity");
                            break;
                        case NewsType.MICRO_LIVE:
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.microlive.MicroLiveDetailActivity");
                            break;
                        // In this case type is LINK_Interact, so collection is always added and
                        // tag is set to 2.
                        case NewsType.LINK_Interact:
                            intent.putExtra("url",url);
                            intent.putExtra("share",true);
                            if(type != NewsType.MICRO_LIVE)
                                intent.putExtra("collection",true);

                            if(type == NewsType.LINK_Interact||type == NewsType.MICRO_LIVE){
                                intent.putExtra("tag",2);
                            }
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.WebViewPageActivity");
                            break;
                        // Here type is LINK, and distinct case labels make it differ from
                        // LINK_Interact and MICRO_LIVE, so collection is added but no tag.
                        case NewsType.LINK:
                            intent.putExtra("url",url);
                            intent.putExtra("share",true);
                            if(type != NewsType.MICRO_LIVE)
                                intent.putExtra("collection",true);

                            if(type == NewsType.LINK_Interact||type == NewsType.MICRO_LIVE){
                                intent.putExtra("tag",2);
                            }
                            intent.setClassName(context,"com.ixnevex.newsmodule.activity.WebViewPageActivity");
                            break;
                            case NewsType.MOVIE:
                                    intent.setClassName(context,"com.ixnevex.newsmodule.adaptor.movie.MovieVodDetailActivity");
                                break;
                            case NewsType.SDK_TYPE:
                                // sdkInfo.sdkFlag picks the handler. With no sdkInfo the flag
                                // stays null, matches none of the three flags, and control falls
                                // through to the CMS_BAOLIAO case, as does any other flag.
                                JSONObject sdkInfo = customData.optJSONObject("sdkInfo");
                                String sdkFlag = null;
                                if(sdkInfo!=null)
                                    sdkFlag = sdkInfo.optString("sdkFlag");
                                // For jntv_live no activity class is set. The IS_BROADCAST extra
                                // makes createNativeNote send this intent as a broadcast carrying
                                // sdkPara under ACTION_GET_CONTENT, which JntvMsgPushReciver
                                // passes to the SDK.
                                if(SDKModelParse.jntv_live.equals(sdkFlag)){
                                    String sdkPara = sdkInfo.optString("sdkPara");
                                    intent.putExtra(Intent.ACTION_GET_CONTENT,sdkPara);
                                    intent.putExtra(IS_BROADCAST,true);
                                    break;
                                }else if(SDKModelParse.BST_SDK.equals(sdkFlag)){//玻视通sdk
                                    articleItem.sdkPara = sdkInfo.optString("sdkPara");
                                    intent.setClassName(context,"com.ralnodor.movie.PlayerActivity");
                                    intent.putExtra("data",articleItem);
                                    break;
                                }else if(SDKModelParse.MoreFunSDKPUSH.equals(sdkFlag)){
                                    // A fresh intent replaces the one built so far, dropping the
                                    // push tag, flags and article extras. sdkPara must be a JSON
                                    // string whose url field opens in ActivitiesActivity; invalid
                                    // JSON throws into the fallback.
                                    intent = new Intent();
                                    String sdkPara = sdkInfo.optString("sdkPara");
                                    JSONObject jsonObject = new JSONObject(sdkPara);
                                    intent.setClass(context, ActivitiesActivity.class);
                                    String sdkUrl = jsonObject.optString("url");
                                    intent.putExtra("url",sdkUrl);
                                    break;
                                }
                                //其他sdk类型按爆料详情打开
                            case NewsType.CMS_BAOLIAO:
                                intent.setClassName(context,"com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity");
                                // referTarget must be a decimal long; on failure the id extra
                                // stays 0 and the error is only logged.
                                long id = 0;
                                try {
                                    id = Long.parseLong(referTarget);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Log.e("CustomPushBuilder","build  type is bao liao but referTarget deal error");
                                }

                                intent.putExtra("id",id);
                                intent.putExtra("url", url);
                                break;

                            default:{
                                // Unknown types throw here, so the catch block posts the fallback
                                // notification.
                                throw new Exception("abc");
                            }
                    }
                }
            // No notification is posted when the caller only wants the intent, or when the message
            // came with isCreateFromXiaoMiShow.
            if(needShowNotice && needCreate && !isCreateFromXiaoMiShow){
                createNativeNote(context,title,content,intent,sound,varibate,varibateTime);
            }
        }catch (Exception e){
                // In the fallback, vibration and sound keep the values parsed before the failure,
                // or their defaults if parsing never got that far.
                e.printStackTrace();
                if(needShowNotice && !isCreateFromXiaoMiShow){
                    try {
                        // If the home screen is not running, the notification relaunches the app
                        // through its launcher intent; otherwise it carries an intent whose action
                        // is the package name. Errors here are printed and swallowed.
                        if( !isRunFrontApp(context)){
                            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            createNativeNote(context,title,content,intent,sound,varibate,varibateTime);
                        }else{
                            intent = new Intent();
                            intent.setAction(context.getPackageName());
                            createNativeNote(context,title,content,intent,sound,varibate,varibateTime);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
        }

        // After a failure that came once needCreate was set, this returns the fallback intent
        // rather than the detail intent.
        return  needCreate?intent:null;
    }

    /**
     * 设置intent的推送标志，在前台时以新任务打开
     * @param context
     * @param intent
     */
    protected static void setIntentFlag(Context context,Intent intent){
        intent.putExtra("ISPUSH_TAG",true);
        if(isRunFrontApp(context)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * 创建并显示本地通知
     */
    public static boolean createNativeNote(Context context,String title,String content,Intent intent,String sound,boolean varibate,long varibateTime){
        // Builds and posts one notification for intent and returns true whenever it completes.
        // Only sound parsing is guarded, so other framework errors propagate to the caller. A null
        // intent gets an empty broadcast, so the notification still has a content intent.
        Log.i("createNativeNote","createNativeNote");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        final PendingIntent pendingIntent ;
        if(intent!=null) {
            // Intents marked with IS_BROADCAST go to JntvMsgPushReciver as broadcasts. The package
            // name is put under ACTION_ANSWER so the receiver can accept only this app's
            // broadcasts, and the action is the receiver's simple class name.
            if(!intent.getBooleanExtra(IS_BROADCAST,false)) {
                // The request code is the counter before this call increments it, so successive
                // calls use different request codes, and FLAG_CANCEL_CURRENT does not cancel
                // earlier notifications' intents.
                pendingIntent = PendingIntent.getActivity(context,atomicInteger.get(),intent,PendingIntent.FLAG_CANCEL_CURRENT);
            }else{
                intent.putExtra(Intent.ACTION_ANSWER,context.getPackageName());
                intent.setAction(JntvMsgPushReciver.class.getSimpleName());
                pendingIntent = PendingIntent.getBroadcast(context,atomicInteger.get(),intent,PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }
        else{
            pendingIntent = PendingIntent.getBroadcast(context,atomicInteger.get(),new Intent(),PendingIntent.FLAG_CANCEL_CURRENT);
        }
        android.support.v4.app.NotificationCompat.Builder builder=null;
        Uri soundUri = null;
        try{
            // sound is either a network URL, used as is, or the name of a raw resource, turned
            // into an android.resource URI. Any other name leaves soundUri null, and the default
            // sound, vibration and lights are used.
            if (!TextUtils.isEmpty(sound)) {
                if(URLUtil.isNetworkUrl(sound)){
                    soundUri = Uri.parse(sound);
                }else if(Utility.getResId(context,sound,"raw")>0){
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On Android 8.0 and later all notifications share one fixed channel id. The channel is
        // created only once, named after the title of the first notification that creates it, with
        // high importance and a fixed vibration pattern.
        String id = "aaaa";
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = notificationManager.getNotificationChannel(id);
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, title, importance);
                mChannel.enableVibration(true);
                long[] vibratePattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                mChannel.setVibrationPattern(vibratePattern);
                notificationManager.createNotificationChannel(mChannel);
            }
            builder = new android.support.v4.app.NotificationCompat.Builder(context,id).setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent).setContentTitle(title)
                    .setContentText(content).setWhen(System.currentTimeMillis());
        }
        else
            builder = new android.support.v4.app.NotificationCompat.Builder(context).setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent).setContentTitle(title)
                    .setContentText(content).setWhen(System.currentTimeMillis());

        // Vibration asked for by the payload runs directly through Vibrator for varibateTime
        // milliseconds, apart from the notification's own settings; zero or negative times skip
        // it.
        if(varibate){
            if(varibateTime>0) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (v.hasVibrator())
                    v.vibrate(varibateTime);
            }
        }
        if(soundUri!=null)
            builder.setSound(soundUri);
        else
            builder.setDefaults(Notification.DEFAULT_ALL);

        Notification notification;

        notification = builder.build();
        // The counter goes up before notify, so ids start at 1. With the counter at 0, the
        // PendingIntent uses request code 0 and the notification id 1; the next call uses 1 and 2.
        atomicInteger.getAndAdd(1);
        notificationManager.notify(atomicInteger.get(),notification);
        return true;
    }


    /**
     * Returns all of unique_key.txt from app-private storage as one string, read in 1024-byte
     * chunks, or null when the file does not exist yet or cannot be read.
     */
    public static String read(Context mContext) {
        try {
            FileInputStream inStream = mContext.openFileInput("unique_key.txt");
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            StringBuilder sb = new StringBuilder();
            while ((hasRead = inStream.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, hasRead));
            }

            inStream.close();
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }

    /**
     * Appends msg to unique_key.txt, creating the file on first use; null is ignored and write
     * errors are only printed. build passes a key plus a dot, the format it later splits on.
     */
    public static void write(String msg,Context mContext) {
        if (msg != null) {

            try {
                FileOutputStream fos = mContext.openFileOutput("unique_key.txt", Context.MODE_APPEND);
                //这里的 Context.MODE_APPEND 表示内容可以添加
                //Context.MODE_PRIVATE 表示内容不可以添加，每添加一次，都会替换为最新内容
                fos.write(msg.getBytes());

                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
