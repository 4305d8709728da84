/*
 * Routes a tap on a component entry to the right screen. OpenItemComponent drops taps within a
 * second of the last one, then lets handleJumpToOtherApplication claim type-6 entries. Otherwise
 * it builds a CatalogItem from the component, and the tapped child JSON decides whether
 * NavigateActivity, BaoLiaoActivity, a login-gated list screen or NewsItemClickUtils handles it.
 * handleTableComponentClick instead sends the chosen catalog as a local broadcast. The static
 * lastClickTime is shared by every caller.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.newsmodule.activity.NavigateActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.MyBaoLiaoListActivity;
import com.ixnevex.project.jinanaar.JiNanLightTowerSDK;
import com.ixnevex.reslib.enums.AfpAdCatalog;
import com.ixnevex.reslib.enums.StyleOther;
import com.lanmelor.activity.MySubscribeActivity;
import com.lanmelor.activity.SubscribeMoreActivity;

import org.json.JSONObject;

public class ComponentClickUtils {
    public static final String TAG="ComponentClickUtils";
    /**
     * Article types that open a login-gated screen instead of an article; isToDetail tests for
     * exactly these three, and the switch in OpenItemComponent maps each to its activity.
     */
    static final int MySubscribe = 101;
    static final int AllSubscribe = 102;
    static final int TYPE_MY_BAOLIAO = 103;

    /**
     * Time of the last accepted tap in milliseconds; starting at 0 lets the first tap always pass.
     */
    protected static long lastClickTime = 0;

    /**
     * obj is the tapped child entry; when it is null or serializes to an empty string, the
     * component's own navigate data is opened instead. item is read before that check, so it must
     * not be null.
     */
    public static void OpenItemComponent(final Context context, final ComponentItem item, JSONObject obj) {
        long currentTime = System.currentTimeMillis();
        // A tap within 1000 ms of the last accepted one is ignored: taps at 5000 and 5800 ms open
        // once, and a tap at 6100 ms opens again because lastClickTime moved only at 5000.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        final CatalogItem catalog;
        // Runs before any catalog logic, so an entry that launches another app never reaches it.
        if(handleJumpToOtherApplication(context,obj)){
            return ;
        }
        boolean isShowSecond=false;
        // show_second = 1 in the component's other_field swaps name and sname, making the
        // secondary name the title; without other_field the flag stays false.
        if (item.orginDataObject != null) {
            if (item.orginDataObject.has("other_field")) {
                JSONObject other_field = item.orginDataObject.optJSONObject("other_field");
                isShowSecond=(other_field.optInt("show_second",0)==1);
            }
        }
        // Defaults taken from the component; the navigate branch below overwrites id, type, style
        // and name with the child's own values.
        catalog = new CatalogItem();
        catalog.setCatid(""+item.getNavigate_id());
        catalog.setCatalog_type(""+item.getCategory());

        catalog.setCatalogStyle(item.getStyle());
        catalog.setStyleOther(item.getStyle_other());

        String title=!isShowSecond?item.name:item.sname;
        String subTitle=!isShowSecond?item.sname:item.name;
        catalog.setCatname(title);

        if (obj != null && !TextUtils.isEmpty(obj.toString())) {

            if (obj.has("navigate")) {//根据子级的类型选择是跳转到导航还是跳转到资讯
                JSONObject nav = obj.optJSONObject("navigate");
                catalog.setCatid(nav.optString("id"));
                String cattype = nav.optString("category");
                // Category "31" goes straight to BaoLiaoActivity with the catalog id and the
                // child's title, bypassing NavigateActivity.
                if ("31".equals(cattype)) {
                    Intent it = new Intent(context, BaoLiaoActivity.class);
                    it.putExtra("catalogId", catalog.getCatid());
                    it.putExtra("title", obj.optString("title", ""));
                    context.startActivity(it);
                } else {
                    catalog.setCatalog_type(cattype);
                    int style = nav.optInt("style", 0);
                    catalog.setCatalogStyle(style);
                    try {
                        // fastjson parses the string form of the org.json object; on failure the
                        // exception is logged and the component's style_other set earlier stays.
                        StyleOther styleOther = com.alibaba.fastjson.JSONObject.parseObject("" + nav.optJSONObject("style_other"), StyleOther.class);
                        catalog.setStyleOther(styleOther);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A show_second on the child overrides the component's flag; when the child
                    // has none, the component's value is kept.
                    if (obj.has("show_second")) {
                        isShowSecond = obj.optInt("show_second", 0) == 1;
                    }

                    catalog.setCatname(!isShowSecond?nav.optString("name", ""):nav.optString("sname", ""));
                    // When nav has no ad object the read fails and is caught, leaving no
                    // AfpAdCatalog on the catalog.
                    try {
                        AfpAdCatalog afpAdCatalog=new AfpAdCatalog();
                        JSONObject adObject=nav.optJSONObject("ad");
                        afpAdCatalog.setPosition_id(adObject.optInt("position_id",0));
                        catalog.setAfpAdCatalog(afpAdCatalog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String second = !isShowSecond?nav.optString("sname", ""):nav.optString("name", "");
                    openNavigate(context,catalog,isShowSecond,obj.optString("title", ""));
                }
            } else {
                // path_catalog records the component as the article's source channel, named by its
                // sname.
                CatalogItem path_catalog = new CatalogItem();
                String Catname=item.getSname();
                path_catalog.setCatname(Catname);
                path_catalog.setCatid(""+item.getNavigate_id());
                path_catalog.setStyleOther(item.getStyle_other());

                String catalogId=null;
                try {
                    catalogId=obj.optString("catalogId");
                } catch (Exception e) {
                }
                // fromComponent = 1 marks the article as opened from a component.
                final ArticleItem fav = ArticleItem.parse(obj);
                fav.setFromComponent(1);

                // SDK entries are checked in this order and return before the share flag or type
                // routing.
                if(JiNanLightTowerSDK.isJiNanSDKInvoke(obj)){
                    JiNanLightTowerSDK.invokeJiNanSDK(context,obj);
                    return;
                }else if(SDKNewsItemJump.isMoreFunSDK(obj)){
                    SDKNewsItemJump.jumpMoFunSDK(context,SDKNewsItemJump.parseMorefunUrl(obj));
                    return;
                }

                // Sharing stays on unless the child sets is_share to something other than 1.
                boolean isShare=obj.optInt("is_share",1)==1;

                // Type 4 uses the longer overload with the child's tag and share flag; an absent
                // catalogId reads as an empty string and turns linkNews off.
                if (fav.getType() == 4) {
                    int top = obj.optInt("tag",0);
                    if(TextUtils.isEmpty(catalogId)){
                        fav.setLinkNews(false);
                    }
                    NewsItemClickUtils.OpenItemNewsHandle(context, fav.getType(), fav, path_catalog, top, true,isShare);
                } else if(isToDetail(fav)){
                    if (UserInfo.isLogin(context)) {
                        Intent intent = new Intent();
                        String titletab = obj.optString("title", "");
                        intent.putExtra("title",titletab );
                        // isToDetail already limited the type to these three cases, so the default
                        // branch is not reached.
                        switch (fav.getType()) {
                            case MySubscribe:
                                intent.setClass(context, MySubscribeActivity.class);
                                break;
                            case AllSubscribe:
                                intent.setClass(context, SubscribeMoreActivity.class);
                                break;
                            case TYPE_MY_BAOLIAO:
                                intent.setClass(context, MyBaoLiaoListActivity.class);
                                break;
                            default:
                        }
                        context.startActivity(intent);
                    } else {
                        LoginUtils.invokeLogin(context);
                    }
                } else {
                    NewsItemClickUtils.OpenItemNewsHandle(context, fav.getType(), fav, path_catalog);
                }
            }
        } else {
            // No child JSON: navigate is read from the component's original data; any failure
            // there is logged and NavigateActivity still opens with the defaults set above.
            try {
                JSONObject nav = item.orginDataObject;

                nav = nav.optJSONObject("navigate");
                catalog.setCatalog_type(nav.optString("category"));
                int style = nav.optInt("style", 0);
                catalog.setCatalogStyle(style);
                StyleOther styleOther=com.alibaba.fastjson.JSONObject.parseObject(""+nav.optJSONObject("style_other"),StyleOther.class);
                catalog.setStyleOther(styleOther);
            } catch (Exception e) {
                e.printStackTrace();
            }
            openNavigate(context,catalog,isShowSecond,item.getTitle());

        }
    }

    private static boolean isToDetail(ArticleItem fav) {
        return fav.getType() == MySubscribe||fav.getType() == AllSubscribe||fav.getType() == TYPE_MY_BAOLIAO;
    }

    /**
     * Both channel paths in OpenItemComponent end here, passing the catalog under "catalogs", the
     * show-second flag and a title.
     */
    protected static void openNavigate(Context context,CatalogItem catalog, boolean isShowSecond, String title) {
        Intent it = new Intent();
        it.setClass(context, NavigateActivity.class);
        it.putExtra("showSecondTag", isShowSecond);
        it.putExtra("catalogs", catalog);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    /**
     * 针对表格布局进行单独处理下
     *
     * @param context
     * @param item
     * @param obj
     * @param targetFragment
     */
    public static void handleTableComponentClick(Context context, ComponentItem item, JSONObject obj, String targetFragment, boolean isSwitch) {


        // Does nothing when obj is null or has no navigate object; otherwise a catalog with id,
        // category, style and name is broadcast with targetFragment as the action, so only
        // receivers registered for that action get it.
        CatalogItem catalog = new CatalogItem();
        JSONObject nav = null;
        if (obj != null) {
            nav = obj.optJSONObject("navigate");

        }

        if (nav != null) {
            catalog.setCatid(nav.optString("id"));
            String cattype = nav.optString("category");
            catalog.setCatalog_type(cattype);

            int style = nav.optInt("style", 0);
            catalog.setCatalogStyle(style);

            // Unlike OpenItemComponent, name is used with no show_second swap.
            String second = nav.optString("name", "");
            catalog.setCatname(second);

            Intent it = new Intent();
            it.putExtra("isHandTrigger", isSwitch);    //是否通过手指触发生切换效果,true表示是，false表示否
            it.setAction(targetFragment);
            it.putExtra("data", catalog);
            LocalBroadcastManager.getInstance(context).sendBroadcast(it);
        }

    }

    /**
     * 类型为6时打开对应应用，未安装则打开下载地址
     *
     * @param obj
     * @return
     */
    public static boolean handleJumpToOtherApplication(Context activity, JSONObject obj) {
        // Returns true only for a type-6 item, after launching the app whose package is
        // android_scheme or, when that package has no launch intent, viewing android_download. Any
        // exception yields false, so the caller goes on with normal routing.
        try {
            ArticleItem fav = ArticleItem.parse(obj);
            if(fav!=null&&fav.getType()==6){
                String pac=fav.getAndroid_scheme();
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pac);
                if (intent == null) {

                    Uri uri = Uri.parse(fav.getAndroid_download());
                    Intent mIntent = new Intent();
                    mIntent.setData(uri);
                    mIntent.setAction(Intent.ACTION_VIEW);
                    activity.startActivity(mIntent);
                }else{
                    activity.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
