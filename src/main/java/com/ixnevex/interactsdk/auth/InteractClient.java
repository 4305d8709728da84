/*
 * Keeps the Application passed to init in a static field and uses it to get the app's signing MD5
 * from SignatureUtils.
 */
package com.ixnevex.interactsdk.auth;

import android.app.Application;

import com.ixnevex.interactsdk.utils.SignatureUtils;

public class InteractClient {
    private static Application applcation;



    public static Application getApplication(){
        return applcation;
    }

    /**
     * Must be called before getApplication or getMD5, which otherwise work with a null
     * Application.
     */
    public static void init(Application app){
        applcation=app;
    }

    public static void setAccessKey(String key){
    }

    public static void setAccessId(String id){
    }

    public static String getMD5(){
        return SignatureUtils.getSignMd5(applcation);
    }

    public static void doAuth(){

    }


}
