/*
 * Maps a menu entry's catalog type to the fragment that shows it: "27" a map, "34" a live-room
 * list loaded by class name, "35" an activities page, "38" a recommended news list, "33" a
 * community page and "32" a circle page. Any other type, or a null entry, yields null. The static
 * flag initialize_gx_map makes the map setup run only on the first map request in the process.
 */
package com.ixnevex.appfactory.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.URLUtil;

import com.baidu.mapapi.SDKInitializer;
import com.example.circleandburst.fragment.JHCircleMainFragment;
import com.example.circleandburst.fragment.JHCommunityMainFragment;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.sdk.model.sdk_activity.SDKUserTransfer;
import com.evvaren.app.core.activities.delegate.ActivitiesDelegate;
import com.pelnolix.uartestdemo.WebShare;
import com.pelnolix.uartestdemo.WebViewContentActivity;
import com.dorvimex.flive.manager.FLApiManager;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.beans.NavigateBean;
import com.veldetro.project.gxapp.view.fragment.MapFragment;
import com.stonesun.newssdk.NewsAgent;

/**
 *  SDKNavWrapper的工具类
 */
public class SDKNavUtils {
    /**
     * Process-wide flags; once set to true they are never reset.
     */
    static boolean initialize_uar = false;
    static boolean initialize_gx_map = false;
    public static Fragment getFragment(CatalogItem catalogItem, Context context){
        Fragment fragment = null;
        if(catalogItem != null){
            //获取菜单类型
            switch (catalogItem.getCatalog_type()){
                case "27":// 地图
                    // The map SDKs and configuration are initialised only on the first map
                    // request, using the application object from HqyUserSDK rather than the passed
                    // context.
                    if(!initialize_gx_map) {
                        SDKInitializer.initialize(HqyUserSDK.application);
                        FLApiManager.getInstance(HqyUserSDK.application);
                        if (!GXConfig.isInit) {
                            GXConfig.initGXConfig(HqyUserSDK.application);
                        }
                        initialize_gx_map = true;
                    }
                    fragment = new MapFragment();
                    Bundle bundle = new Bundle();
                    NavigateBean navigateBean = new NavigateBean();
                    // Integer.valueOf throws NumberFormatException for a non-numeric id: "12"
                    // gives 12, but "" fails and no fragment is returned.
                    navigateBean.setId(Integer.valueOf(catalogItem.getCatid()));
                    navigateBean.setCategory(Integer.valueOf(catalogItem.getCatalog_type()));
                    bundle.putParcelable("",navigateBean);
                    bundle.putParcelable("catalog",catalogItem);

                    fragment.setArguments(bundle);
                    break;
                case "34"://直播
                    try {
                        // Fragment.instantiate loads the class by name at run time. If the class
                        // can't be created, the error is printed and null is returned.
                        fragment = Fragment.instantiate(HqyUserSDK.application, "com.pelrelia.live.component.fragment.liveroom.HqyLiveRoomListFragment");
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                case "35"://活动
                    String userInfo = "";
                    // A logged-in user is passed on as a converted string; otherwise userInfo
                    // stays empty.
                    UserInfo user = UserInfo.getUserInfo(HqyUserSDK.application);
                    if (user.isLogin()) {
                        userInfo = SDKUserTransfer.transformUser(user,context);
                    }
                    // 取用动云的url
                    String api_server = AppFactoryGlobalConfig.getAppServerConfigInfo(context).morefun2;
                    // One trailing slash is removed from a network URL, so a value ending "/api/"
                    // ends with "/api". isNetworkUrl is checked first, so an empty or null value
                    // never reaches substring.
                    if(URLUtil.isNetworkUrl(api_server) && "/".equals(api_server.substring(api_server.length()-1)))
                        api_server = api_server.substring(0,api_server.length()-1);

                    fragment = ActivitiesDelegate.newInstance(userInfo, api_server, DataInvokeUtil.TenantId);
                    break;
                case "38"://热点连连看
                    if(!initialize_uar){
                        initialize_uar = true;
                    }
                    try {
                        // The cast fails for a non-Activity context. That failure and any
                        // NewsAgent error are caught silently, leaving the result null.
                        NewsAgent.init((Activity) context);

                        NewsAgent.setShowShare(new WebShare((Activity) context),"详情页面");

                        //在创建推荐列表前先配置详情页面
                        NewsAgent.setContentViewActivity(new WebViewContentActivity(),"详情页面");

                        //创建推荐列表
                        NewsAgent.createDefaultRecomFragment("默认推荐",catalogItem.getNavigate().getQuanguodangmei_tag()+"","详情页面");

                        //将上面创建的tab 推荐列表取出来,使用者可以根据需求放在任意位置
                        fragment = NewsAgent.getDefaultRecomFragment("默认推荐");
                    }catch (Exception ex){

                    }
                    break;
                case "33"://社区
                    // Community and circle pages are created without arguments.
                    fragment = new JHCommunityMainFragment();
                    break;
                case "32"://圈子
                    fragment = new JHCircleMainFragment();
                    break;
            }
        }
        return fragment;
    }
}
