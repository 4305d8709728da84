package com.ixnevex.model.utils;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

public class SDKModelParse {

    public static Class<?> LiveRoomModel;
    static {
        try {
            // Loads the model class by name when this class loads; if the class is absent, the
            // field stays null and the error is only printed.
            LiveRoomModel = SDKModelParse.class.getClassLoader().loadClass(SDKModelParse.JiNanLive_LiveRoomModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads className and parses json into it with fastjson; a missing class or bad JSON gives
     * null.
     */
    public static Object parseObject(String json,String className){
        Object o = null;
        try {
            Class<?> classType = SDKModelParse.class.getClassLoader().loadClass(className);
            o = com.alibaba.fastjson.JSONObject.parseObject(json, classType);
        }catch (Exception e){
            e.printStackTrace();
        }
        return o;
    }

    final public static String JiNanLive_LiveRoomModel = "com.fanwe.live.model.LiveRoomModel";
    final public static String jntv_live = "jntv_live";
    final public static String MoreFunSDK = "morefun_sdk://";
    /**
     * 消息里面自定义的参数
     */
    final public static String MoreFunSDKPUSH = "morefun_sdk";
    //玻视通sdk需要类型
    final public static String BST_SDK = "bst_sdk";
    public static Object parseSDKModel(String sdkFlag,String sdkJSON){
        Object o = null;
        switch (sdkFlag){
            case jntv_live:
                 o =  parseObject(sdkJSON,JiNanLive_LiveRoomModel);
                break;
            case MoreFunSDK:{
                org.json.JSONObject jsonObject = null;
                try {
                    jsonObject = new org.json.JSONObject(sdkJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                o = jsonObject!=null?jsonObject.optString("url"):"";
                break;
            }
            default:
                break;
        }

        return  o;
    }
}
