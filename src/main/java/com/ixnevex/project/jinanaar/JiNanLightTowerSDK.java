/*
 * Gives the app static entry points into a party-services module that is loaded by reflection when
 * this class is first initialized. The static block looks up an implementation class by name on
 * this class's own class loader, checks that it implements IPartyLightTower, and creates one
 * instance. Every forwarding method checks that instance first. If loading failed, the void calls
 * do nothing and the boolean queries return false, so callers need no presence check. The URI
 * constants, collected in one list, name the feature entries the module handles.
 */
package com.ixnevex.project.jinanaar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONObject;

public class JiNanLightTowerSDK {

    public static final int CODE1 = 0x000b, CODE2 = 0x000c, CODE3 = 0x000d, CODE4 = 0x000e, CODE5 = 0x000f;

    /**
     * Public and non-final, so outside code can replace or clear it after the static block has
     * run; it stays null if reflection fails.
     */
    public static IPartyLightTower partyLightTower;

    static {
        try {
            // asSubclass throws ClassCastException when the loaded class does not implement
            // IPartyLightTower, and that exception is caught below like a missing class.
            Class<? extends IPartyLightTower> partyLightTowerClass = JiNanLightTowerSDK.class.getClassLoader().loadClass("com.ixnevex.party.PartyLightTowerImpl").asSubclass(IPartyLightTower.class);
            // newInstance needs an accessible no-argument constructor; any failure here also
            // leaves the field null.
            partyLightTower = partyLightTowerClass.newInstance();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so initializing this class still succeeds
            // when the module is absent.
            e.printStackTrace();
        }
    }

    /**
     * 党员教育
     */
    public static final String DangYuanJiaoYu = "jndj_sdk://dyjy";

    /**
     * 干部学习
     */
    public static final String GangBuXueXi = "jndj_sdk://gbxx";

    /**
     * 缴纳党费
     */
    public static final String JiaoNaDangFei = "jndj_sdk://jndf";

    /***
     * 山东E支部
     */
    public static final String ShanDongEZhiBu = "jndj_sdk://sdezb";

    /**
     * 所有功能的入口地址
     */
    public static final ArrayList<String> SDK_ITEM_VALUES = new ArrayList<String>() {{
        // Double-brace initialization builds an anonymous ArrayList subclass that holds the four
        // entry URIs in declaration order.
        add(DangYuanJiaoYu);
        add(GangBuXueXi);
        add(JiaoNaDangFei);
        add(ShanDongEZhiBu);
    }};

    public static boolean isJiNanSDKInvoke(JSONObject elementItem) {
        // Returns false rather than throwing when no implementation was loaded.
        return partyLightTower != null ? partyLightTower.isJiNanSDKInvoke(elementItem) : false;
    }

    public static void autoLoginParty(Context context) {
        if (partyLightTower != null) {
            partyLightTower.autoLoginParty(context);
        }
    }

    public static boolean partyIsLogin(Context context) {
        return partyLightTower != null ? partyLightTower.partyIsLogin(context) : false;
    }

    public static void invokeJiNanSDK(Context context, JSONObject elementItem) {
        if (partyLightTower != null) {
            partyLightTower.invokeJiNanSDK(context, elementItem);
        }
    }

    public static void startLoginPage(Activity activity) {
        if (partyLightTower != null) {
            partyLightTower.startLoginPage(activity);
        }
    }

    public static void startPersonalPage(Activity activity) {
        if (partyLightTower != null) {
            partyLightTower.startPersonalPage(activity);
        }
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (partyLightTower != null) {
            partyLightTower.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    public static void syschronizedUserInfo(Context context) {
        if (partyLightTower != null) {
            partyLightTower.syschronizedUserInfo(context);
        }
    }

    /**
     * Hands the Application to the loaded module; this is a no-op when loading failed.
     */
    public static void init(Application app) {
        if (partyLightTower != null) {
            partyLightTower.init(app);
        }
    }

}
