/*
 * A static facade over an optional live-show SDK that is reached only by reflection. The static
 * block loads LoginUtils and the SDK implementation by class name and stores the instance returned
 * by its getInstance. Every wrapper forwards to that instance and does nothing when it is null, so
 * callers need no check of their own. signIn also schedules the SDK's push runnable, and
 * jumpJiNanLiveShowDetail calls LoginUtils.invokeLogin for users who are not logged in.
 */
package com.ixnevex.model.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.IJiNanLiveShowSDK;

import java.util.ArrayList;

public class JiNanLiveSDKRefelect {
    static Class<?> LoginUtils;
    static final IJiNanLiveShowSDK JinanLiveSdkInterface;
    /**
     * Scheme strings for SDK user-center pages; isJiNanLiveModule checks a link against this list,
     * and jump2JiNanLiveModule dispatches on the same two values.
     */
    final static String MyAttention ="jntv_sdk://wdgz";
    final static String MyPersonanlMsg ="jntv_sdk://wdsx";
    final static ArrayList<String> JiNanLiveSDKUserCenterLink = new ArrayList<String>() {
        {
            add(MyPersonanlMsg);
            add(MyAttention);
        }
    };
    static {
        Class<?> JiNanLiveShowSDKImpl = null;
        // Both loads share one try, so if LoginUtils is missing, loading the implementation class
        // is never attempted and that class stays null.
        try {
            LoginUtils = JiNanLiveSDKRefelect.class.getClassLoader().loadClass("com.ixnevex.newsmodule.utils.LoginUtils");
            JiNanLiveShowSDKImpl = JiNanLiveSDKRefelect.class.getClassLoader().loadClass("com.ixnevex.project.jinanlive.utils.JiNanLiveShowSDKImpl");
        }catch (Exception e){
            e.printStackTrace();
        }
        // The result is cast to IJiNanLiveShowSDK; every method below guards against it being
        // null.
        JinanLiveSdkInterface = (IJiNanLiveShowSDK)Utility.invokeStaticMethod(JiNanLiveShowSDKImpl,"getInstance",new Object[]{},new Class[]{});
    }

    public static void init(Application application){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.init(application);
    }

    public static void onTerminate(){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.onTerminate();
    }

    public static void signIn(UserInfo info){
        if(JinanLiveSdkInterface !=null){
            JinanLiveSdkInterface.signIn(info);
            //先判断一下支不支持推送
            if(getPushRunnable()!=null){
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        JiNanLiveSDKRefelect.startPushRunnable();

                    }
                }, DelayTime);
            }
        }
    }
    public static void signOut(){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.signOut();
    }

    public static void initActivity(Activity activity){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.initActivity(activity);
    }

    public static void dispose(){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.dispose();
    }

    public static boolean isJiNanLiveModule(String mark){
        return !TextUtils.isEmpty(mark)&&JiNanLiveSDKUserCenterLink.contains(mark);
    }

    public static void jump2JiNanLiveModule(Context context, String mark){
        // mark must be non-null, since a switch on a null string throws NullPointerException; any
        // value other than the two links does nothing.
        switch (mark){
            case MyAttention:
                if(JinanLiveSdkInterface !=null)
                    JinanLiveSdkInterface.jumpMyFllowActivity(context);
                break;

            case MyPersonanlMsg:
                if(JinanLiveSdkInterface !=null)
                    JinanLiveSdkInterface.jump2LiveMsg(context);
                break;
        }
    }

    public static void jumpJiNanLiveShowDetail(Activity context,Object model){
        UserInfo userInfo =UserInfo.getUserInfo(context);
        // When the user is not logged in, LoginUtils.invokeLogin(Context) is called reflectively,
        // and the room is not joined in this call.
        if(!userInfo.isLogin()){

            Utility.invokeStaticMethod(
                    LoginUtils,
                    "invokeLogin",
                    new Object[]{context},
                    new Class[]{Context.class}
            );
        }
        else{
            if(JinanLiveSdkInterface !=null)
                JinanLiveSdkInterface.joinLiveRoom(model,context);
        }
    }
   public static void autoLogin(Context context){
       if(JinanLiveSdkInterface !=null)
           JinanLiveSdkInterface.autoLogin(context);
   }

   public static Runnable getPushRunnable(){
       return  JinanLiveSdkInterface ==null?null: JinanLiveSdkInterface.getPushRunnable();
   }
   public static void setPushRunnable(Runnable runnable){
       if(JinanLiveSdkInterface !=null)
           JinanLiveSdkInterface.setPushRunnable(runnable);
   }
   public static void startPushRunnable(){
       if(JinanLiveSdkInterface !=null)
       JinanLiveSdkInterface.startPushRunnable();
   }

   public static void addActivity(Activity activity){
       if(JinanLiveSdkInterface !=null)
           JinanLiveSdkInterface.addActivity(activity);
   }

    public static void removeActivity(Activity activity){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.removeActivity(activity);
    }

    public static void jinanpush(Context context,String informations){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.jinanPush(context,informations);
    }

    public static void initUmengPush(Application app){
        if(JinanLiveSdkInterface !=null)
            JinanLiveSdkInterface.initUmengPush(app);
    }

    /**
     * Delay in milliseconds, 1000, before signIn starts the push runnable.
     */
    public static final int DelayTime = 1000;
}
