/*
 * Picks the home screen Activity to launch from build resources and server configuration, and
 * tells whether a context is one of the known home or start screens. Activities are named by fully
 * qualified class strings and launched through Intent.setClassName, so this class has no
 * compile-time link to them. getHomeActivity checks the tenant id first and otherwise defers to
 * getHomeActivity2, which chooses by the server's frame code; isHomeActivityInstance matches a
 * context's class name against HomeActivityClasses.
 */
package com.ixnevex.reslib.util;

import android.content.Context;
import android.content.Intent;

import com.ixnevex.reslib.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;

/**
 * 首页入口集合
 */
public class HomePageEntrance {

    /**
     * Styles in another package; they count as home screens and are launched for frame codes 21
     * and 22.
     */
    static final String AppHome21Style = "com.pelrelia.nav2.AppHome21Style";
    static final String AppHome22Style = "com.pelrelia.nav2.AppHome22Style";

    /**
     * Splash and guide screens are never returned by either getter but still count as home
     * instances.
     */
    static final String SplashAcvity = "com.ixnevex.appfactory.activity.home.SplashAcvity";
    static final String SplashAcvity4JiNan = "com.ixnevex.appfactory.activity.home.SplashAcvity4JiNan";
    static final String GuideActivity = "com.ixnevex.appfactory.activity.home.GuideActivity";
    public static final String HomeDoubleMenuActivity = "com.ixnevex.appfactory.activity.home.HomeDoubleMenuActivity";
    public static final String HomeLeftMenuActivity = "com.ixnevex.appfactory.activity.home.HomeLeftMenuActivity";
    public static final String HomeTableActivity = "com.ixnevex.appfactory.activity.home.HomeTableActivity";
    public static final String HomeNineGridActivity = "com.ixnevex.appfactory.activity.home.HomeNineGridActivity";
    public static final String HomeLeftMenu4NavigateActivity = "com.ixnevex.appfactory.activity.home.HomeLeftMenu4NavigateActivity";
    public static final String HomeTableWithSearchUserActivity = "com.ixnevex.appfactory.activity.home.HomeTableWithSearchUserActivity";
    public static final String HomeTopCenterSearchUserActivity = "com.ixnevex.appfactory.activity.home.HomeTopCenterSearchUserActivity";


    public static final String HomeActivityStyle8 = "com.ixnevex.appfactory.activity.home.HomeActivityStyle8";
    public static final String HomeActivityStyle9 = "com.ixnevex.appfactory.activity.home.HomeActivityStyle9";

    /**
     * Returned only by the tenant check in getHomeActivity.
     */
    public static final String StartModuleActivity = "com.ixnevex.appfactory.activity.home.StartModuleActivity";

    // 本溪首页特别参数
    public static final String HOME_ARGS_FROM_SB_BENXI = "shabi_benxi";
    public static final String HOME_ARGS_SB_BENXI_NAV_INDEX = "shabi_benxi_nav_index";

    // 加入二级首页标识
    public static final String HOME_ARGS_2RD = "HOME_ARGS_2RD";

    /**
     * Entries are compared with exact class names in isHomeActivityInstance, so a subclass of a
     * listed Activity is not recognised; the anonymous subclass fills the list in its instance
     * initializer.
     */
    public static final ArrayList<String> HomeActivityClasses = new ArrayList<String>() {
        // ArrayList is Serializable, so the anonymous subclass declares its own version id.
        private static final long serialVersionUID = 1650768833102991016L;

        {
            add(HomeDoubleMenuActivity);
            add(HomeLeftMenuActivity);
            add(HomeTableActivity);
            add(HomeNineGridActivity);
            add(HomeLeftMenu4NavigateActivity);
            add(HomeTableWithSearchUserActivity);
            add(HomeTopCenterSearchUserActivity);
            add(HomeActivityStyle8);
            add(HomeActivityStyle9);
            add(SplashAcvity);
            add(GuideActivity);
            add(StartModuleActivity);
            add(SplashAcvity4JiNan);
            add(AppHome21Style);
            add(AppHome22Style);
        }
    };

    /**
     * 辽宁本溪多功能页面特别适配
     */
    public static Intent getHomeActivity(Context context) {
        Intent intent = new Intent();
        // Both ids come from string resources, so this branch is fixed per build; getString throws
        // if either resource is missing.
        String string = context.getResources().getString(R.string.tenantid);
        String tenantid_liaoning_benxi = context.getResources().getString(R.string.tenant_liaoning_benxi);
        if (string.equals(tenantid_liaoning_benxi)) {
            // This Intent gets no fromAPP extra, unlike every Intent built by getHomeActivity2.
            intent.setClassName(context, StartModuleActivity);
            return intent;
        } else {

            return getHomeActivity2(context);
        }
    }

    public static Intent getHomeActivity2(Context context) {
        Intent intent = new Intent();
        AppFactoryGlobalConfig.ServerAppConfigInfo appServerConfigInfo = AppFactoryGlobalConfig
                .getAppServerConfigInfo(context);
        // Each comparison below puts the literal first, so a null frame falls through to the
        // default instead of throwing.
        String homeStyle = appServerConfigInfo.getFrame();
        // Codes 1, 2, 3, 5, 6, 7, 8, 9, 21 and 22 each select one Activity; for example frame "21"
        // yields AppHome21Style, while "4", any unknown code or null gives HomeTableActivity, the
        // same as "1".
        if ("1".equals(homeStyle)) { // Table
            intent.setClassName(context, HomeTableActivity);
        } else if ("2".equals(homeStyle)) { // 左侧导航
            intent.setClassName(context, HomeLeftMenuActivity);
        } else if ("3".equals(homeStyle)) { // 一级目录首页模式 + 二级目录左侧导航模式
            intent.setClassName(context, HomeDoubleMenuActivity);
        } else if ("5".equals(homeStyle)) { // 汇总整合的左侧导航模式(功能+服务+互动)
            intent.setClassName(context, HomeLeftMenu4NavigateActivity);
        } else if ("6".equals(homeStyle)) { // Table
            // + 搜索+用户
            intent.setClassName(context, HomeTableWithSearchUserActivity);
        } else if ("7".equals(homeStyle)) { // TopCenter +
            // 搜索 + 用户
            intent.setClassName(context, HomeTopCenterSearchUserActivity);
        } else if ("8".equals(homeStyle)) { // 8
            intent.setClassName(context, HomeActivityStyle8);
        } else if ("9".equals(homeStyle)) { // 9
            intent.setClassName(context, HomeActivityStyle9);
        } else if ("21".equals(homeStyle)) { // 21
            intent.setClassName(context, AppHome21Style);
        } else if ("22".equals(homeStyle)) { // 22
            intent.setClassName(context, AppHome22Style);
        } else {// 默认Table
            intent.setClassName(context, HomeTableActivity);
        }

        // Set on every branch's Intent, including the default.
        intent.putExtra("fromAPP",true);

        return intent;
    }

    /**
     * 根据类名判断是否为首页实例
     *
     * @param context 上下文 Activity
     * @return true-是首页；false-不是首页
     */
    public static boolean isHomeActivityInstance(Context context) {
        // A null context yields false rather than throwing.
        boolean isHomeActivityInstance = false;
        if (context != null) {
            // An Application or other non-Activity context has a class name outside the list, so
            // it yields false.
            String className = context.getClass().getName();
            isHomeActivityInstance = HomeActivityClasses.contains(className);
        }
        return isHomeActivityInstance;
    }
}
