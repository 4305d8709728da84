/*
 * Holds process-wide static settings used to build request URLs: base hosts, version strings,
 * tenant id, language and web text size. The declared values are only defaults until initGXConfig
 * replaces them from string resources and the app server config. initGXConfig also adds a trailing
 * slash to the spider and CMS hosts so that paths can be appended by plain concatenation.
 */
package com.veldetro.project.gxapp;

import android.content.Context;
import android.webkit.WebSettings;

import com.pelrelia.app.user.net.HqyUserSDK;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.ShootingBean;

import java.util.ArrayList;

public class GXConfig {


    public static final String FLAVOR = "";

    /*
      实例化标示
     */
    public static boolean isInit = false;
    public static ArrayList<ShootingBean> shootingBeanList;
    //字体缩放 默认中间
    public static WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
    public static String VERSION_NAME = "1.0.4";
    public static String api_version = "1.4.14";
    //爬虫地址
    public static String host_spider = "http://spider.example:9010/";
    //cms地址
    public static String host_cms = "http://cms.example:8094/";
    //工厂地址
    public static String host_factory = "http://appi.example:88/";

    public static String language = "cn";
    public static String tenantid = "gxapp";

    public static void initGXConfig(Context context) {
        isInit = true;
        // A system property named apihost, when set, overrides the resource value. This host is
        // not given a trailing slash.
        GXConfig.host_factory = System.getProperty("apihost", context.getString(R.string.apihost));
        GXConfig.tenantid = context.getString(R.string.tenantid);
        GXConfig.VERSION_NAME = context.getString(R.string.release_version_code);
        GXConfig.api_version = context.getString(R.string.http_api_version);
        GXConfig.host_spider = AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).spider;
        GXConfig.host_cms = AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).cms_api;

        // For example, a spider host without a final slash gets one here, so getSpiderUrl("list")
        // yields host + "/list" rather than host + "list".
        if (!host_spider.endsWith("/")) {
            host_spider += "/";
        }
        if (!host_cms.endsWith("/")) {
            host_cms += "/";
        }
    }


    /**
     * Adds no separator: the host and url are joined exactly as they are.
     */
    public static String getAppFactoryUrl(String url) {
        return host_factory + url;
    }

    public static String getSpiderUrl(String url) {
        return host_spider + url;
    }
}
