/*
 * Routes a click on a news list item to the matching detail screen. OpenItemNewsHandle ignores
 * clicks that come within 1.5 s of the last accepted one. It then rebuilds a working ArticleItem
 * from the clicked item's JSON, stamped with the requested type, and switches on the numeric news
 * type to fill an Intent and start an activity. Most branches first record the click through
 * onairCollect, and each accepted click that does not return early ends by buffering a click
 * statistic. Web-style items can be diverted to the isYouZan/jump2YouZan or isPayUrl/openUrl pairs
 * based on a URL prefix.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.admode.IAdResults;
import com.pelrelia.android.analytics.HqyAgent;
import com.pelrelia.app.user.model.UserInfo;
import com.renreria.uap.api.PayApi;
import com.sb.dubbing.DubbingHomeActivity;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.SDKModelParse;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.model.utils.StatisticItemBuilder;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.ActivityDetailPage;
import com.ixnevex.newsmodule.activity.AlbumAudioActivity;
import com.ixnevex.newsmodule.activity.AlbumPlayActivity;
import com.ixnevex.newsmodule.activity.AudioLiveDetailActivity;
import com.ixnevex.newsmodule.activity.AudioVodDetailActivity;
import com.ixnevex.newsmodule.activity.GroupPhotoNewsDetailActivity;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ixnevex.newsmodule.activity.PayPayPay;
import com.ixnevex.newsmodule.activity.VideoLiveDetailActivity;
import com.ixnevex.newsmodule.activity.VideoLiveDetailActivity4JiNan;
import com.ixnevex.newsmodule.activity.VideoVodDetail4LangJing;
import com.ixnevex.newsmodule.activity.VideoVodDetailActivity;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.newsmodule.activity.YouZanWebActivity;
import com.ixnevex.newsmodule.activity.microlive.MicroLiveDetailActivity;
import com.ixnevex.newsmodule.adaptor.movie.MovieVodDetailActivity;
import com.ixnevex.newsmodule.drama.DramaPlayActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.reslib.util.StatisticUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 文章点击处理
 * 根据新闻类型打开对应的详情页面
 */
public final class NewsItemClickUtils {

    public static final String TAG = "NewsItemClickUtils";
    /**
     * Time in milliseconds of the last accepted click, shared by all callers. Starting at 0 lets
     * the first click pass, since currentTime - 0 is far above 1500.
     */
    protected static long lastClickTime = 0;

    public NewsItemClickUtils() {

    }

    /**
     * dataInfo is expected to be an ArticleItem, and the meaning of param depends on newsType.
     * Being static synchronized, the check and update of lastClickTime are atomic across threads.
     * The comparison is against the last accepted click only: with clicks at 10000 and 11200 ms,
     * the second (1200 ≤ 1500) is dropped and lastClickTime stays 10000. A third click at 11600
     * passes because 1600 > 1500.
     */
    public synchronized static void OpenItemNewsHandle(final Context context, final int newsType, Parcelable dataInfo, final CatalogItem catalog, Object... param) {
        long currentTime = System.currentTimeMillis();
        Log.w(TAG, "delay :" + (currentTime - NewsItemClickUtils.lastClickTime)
                + " lastClickTime:" + NewsItemClickUtils.lastClickTime
                + " currentTime:" + currentTime
        );
        // 1.5秒内的重复点击不处理
        if (currentTime - NewsItemClickUtils.lastClickTime > 1500) {
            // Read once here; only case 5 uses it, to pick the video-on-demand screen.
            String currentTenantid = context.getResources().getString(R.string.tenantid);
            NewsItemClickUtils.lastClickTime = currentTime;

            // originArticleItem is the caller's object, and edits to it affect the list's item.
            // articleItem is rebuilt by parsing JSON text and is what the web branches send as
            // "data". Both stay null when dataInfo is not an ArticleItem.
            ArticleItem originArticleItem = null;
            ArticleItem articleItem = null;
            if (dataInfo != null && dataInfo instanceof ArticleItem) {
                originArticleItem = (ArticleItem) dataInfo;

                String orginData = originArticleItem.orginData;
                // When the original JSON is kept, it is reparsed and fromComponent and mShowSwitch
                // are carried over. linkNews is forced to false only when the original is not a
                // link item. Otherwise the item itself is serialized with fastjson and then
                // parsed.
                if (!TextUtils.isEmpty(orginData)) {
                    articleItem = ArticleItem.parse(orginData);
                    articleItem.setFromComponent(originArticleItem.getFromComponent());

                    if (!originArticleItem.isLinkNews()) {
                        articleItem.setLinkNews(false);
                    }

                    articleItem.mShowSwitch = originArticleItem.mShowSwitch;
                } else {
                    orginData = JSONObject.toJSONString(originArticleItem);
                    articleItem = ArticleItem.parse(orginData);

                    articleItem.mShowSwitch = originArticleItem.mShowSwitch;
                }
                // Writes newsType into the JSON object, the JSON string and the field, so the
                // detail screen sees the type of this click. Any exception is printed and the item
                // is used unchanged.
                try {
                    articleItem.orginDataObject.put("type", newsType);
                    articleItem.orginData = articleItem.orginDataObject + "";
                    articleItem.setType(newsType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            /**
             * 为了传递catalog到详情中
             */
            Intent openIntent = new Intent();
            // Added before the switch so every branch that starts openIntent carries the catalog.
            // Case 9 builds its own Intent without it.
            if (catalog != null) {
                openIntent.putExtra("catalog", catalog);
            }

            switch (newsType) {
                case 0:
                case 4:
                case 8:
                case 16:
                case NewsType.ADV_ITEM:
                case NewsType.ACTIVITY:
                    // Web-style group. share defaults to true and may be overridden below by
                    // param[2].
                    onairCollect(context, originArticleItem);
                    openIntent.putExtra("share", true);

                    // For an ad, the title comes from a string resource and the logo is blanked.
                    // An ad click is reported only when extendField holds IAdResults, and the page
                    // opens with collection off.
                    if (newsType == NewsType.ADV_ITEM) {
                        IAdResults adresults = null;
                        if (originArticleItem != null && originArticleItem.getExtendField() != null
                                && originArticleItem.getExtendField() instanceof IAdResults) {
                            adresults = (IAdResults) originArticleItem.getExtendField();
                        }

                        articleItem.setTitle(context.getResources().getString(R.string.adtitile));
                        articleItem.setLogo("");


                        /**
                         * 统计广告点击数
                         */
                        if (adresults != null) {
                            AfpStaticsUtils.clickStatics(adresults.getAdResults());
                        }

                        openIntent.putExtra("newsType", "1001011");
                        openIntent.setClass(context, WebViewPageActivity.class);
                        /**
                         * 不收藏
                         */
                        openIntent.putExtra("collection", false);
                    } else if (newsType == NewsType.ACTIVITY) {


                        // The activity URL comes from getHtmlUrl and the logo from the list
                        // picture, and both are written into the original and the parsed items.
                        // The tag extra is the item's tag when it is an Integer, otherwise 0.
                        String orlUrl = originArticleItem.getHtmlUrl();

                        if(articleItem != null){
                            articleItem.setUrl(orlUrl);
                            articleItem.setLogo(originArticleItem.getListPic());
                            articleItem.setLinkNews(true);
                        }

                        originArticleItem.setLogo(originArticleItem.getListPic());
                        originArticleItem.setUrl(orlUrl);

                        openIntent.setClass(context, ActivityDetailPage.class);
                        int tag = 0;
                        if (originArticleItem.getTag() != null && originArticleItem.getTag() instanceof Integer) {
                            tag = (int) originArticleItem.getTag();
                        }
                        openIntent.putExtra("tag", tag);
                        openIntent.putExtra("collection", true);


                        openIntent.putExtra("LinkType", NewsType.ACTIVITY);
                    } else if (isYouZan(originArticleItem.getUrl())) {
                        // This break and the two below leave the switch without the shared
                        // data/title/url extras or the startActivity at the end of the case. The
                        // click statistic after the switch still runs.
                        jump2YouZan(context, articleItem, catalog);
                        break;
                    } else if (ZhsdWifiUtil.isWifiItem(originArticleItem.getUrl())) {
                        ZhsdWifiUtil.wifiSomething(context, originArticleItem.getUrl());
                        break;
                    } else if (isPayUrl(originArticleItem.getUrl())) {
                        openUrl(context, originArticleItem.getUrl());
                        break;
                    } else {
                        // For type 8, param is replaced by {0, true, true}, which means tag 0 with
                        // collection and share on. Type 16 always gets tag 2. Otherwise param must
                        // hold an Integer tag, then Boolean collection, then Boolean share, in
                        // that order. For example, {3, false} gives tag 3 and collection false,
                        // while share stays true.
                        openIntent.setClass(context, WebViewPageActivity.class);

                        if (newsType != 15) {
                            openIntent.putExtra("collection", true);
                        }

                        if (newsType == 8) {
                            param = new Object[3];
                            param[0] = 0;
                            param[1] = true;
                            param[2] = true;
                        }
                        if (param != null) {
                            if (newsType == 16 || newsType == 15) {
                                openIntent.putExtra("tag", 2);
                            } else if (param.length > 0) {
                                int tag = (int) param[0];
                                openIntent.putExtra("tag", tag);
                            }
                            if (param.length > 1) {
                                if (newsType != 15)
                                    openIntent.putExtra("collection", (boolean) param[1]);
                            }

                            if (param.length > 2) {
                                openIntent.putExtra("share", (boolean) param[2]);
                            }
                        }
                    }

                    // "data" is the parsed item, but title and url come from the original item.
                    if (articleItem != null) {
                        openIntent.putExtra("data", articleItem);
                    }

                    openIntent.putExtra("title", originArticleItem.getTitle());
                    openIntent.putExtra("url", originArticleItem.getUrl());
                    context.startActivity(openIntent);
                    break;

                case 1:
                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, ImageTextDetailActivity.class);

                    // Removes the article body from both items, as JSON and as the field, so it is
                    // not carried in the extras. dataInfo is the same object as originArticleItem,
                    // so the screen receives it without content.
                    if (originArticleItem.orginDataObject != null) {
                        if (originArticleItem.orginDataObject.has("content")) {
                            originArticleItem.orginDataObject.remove("content");
                        }
                        originArticleItem.orginData = originArticleItem.orginDataObject + "";
                    }
                    originArticleItem.setContent(null);

                    if (articleItem != null) {
                        articleItem.setContent(null);
                        if (articleItem.orginDataObject != null && articleItem.orginDataObject.has("content")) {
                            articleItem.orginDataObject.remove("content");
                        }
                        articleItem.orginData = articleItem.orginDataObject + "";
                    }

                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    startActivity(context, openIntent);
                    break;
                case 2:
                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, GroupPhotoNewsDetailActivity.class);
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    // Any param sets isImgNewsJump. param[0] is read through its string form as
                    // the start image index: "3" or 3 gives index 3, and a non-numeric value is
                    // printed and no index is sent. param[1], if present, must be a Boolean.
                    if (param.length > 0) {
                        openIntent.putExtra("isImgNewsJump", true);
                        String indexstr = param[0] + "";
                        if (param[0] != null && !TextUtils.isEmpty(indexstr)) {
                            try {
                                int position = Integer.valueOf(indexstr);
                                openIntent.putExtra("index", position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (param.length > 1) {
                        boolean hideImageTitle = (boolean) param[1];
                        openIntent.putExtra("hideImageTitle", hideImageTitle);
                    }
                    startActivity(context, openIntent);
                    break;
                case 3:
                    onairCollect(context, originArticleItem);
                    // The live video screen is chosen by a tenant check.
                    if (JiNanTenant.isJiNanQunCheng(context)) {
                        openIntent.setClass(context, VideoLiveDetailActivity4JiNan.class);
                    } else {
                        openIntent.setClass(context, VideoLiveDetailActivity.class);
                    }
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    startActivity(context, openIntent);
                    break;
                case 5:
                    onairCollect(context, originArticleItem);
                    // The dubbing flag wins over the tenant comparison; otherwise the default
                    // screen is used.
                    if (originArticleItem != null && originArticleItem.isDubbing()) {
                        openIntent.setClass(context, DubbingHomeActivity.class);
                    } else if (currentTenantid.equals(context.getResources().getString(R.string.tenant_qingdao_lanjing))) {
                        openIntent.setClass(context, VideoVodDetail4LangJing.class);
                    } else {
                        openIntent.setClass(context, VideoVodDetailActivity.class);
                    }
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    startActivity(context, openIntent);
                    break;
                case 9:
                    onairCollect(context, originArticleItem);
                    // Uses a separate Intent naming the activity by class string, so no catalog is
                    // attached.
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.ixnevex.utovrplayer.Utovrplayer");
                    intent.putExtra("url", originArticleItem.getUrl());
                    intent.putExtra("title", originArticleItem.getTitle());
                    context.startActivity(intent);
                    break;
                case 10:
                    onairCollect(context, originArticleItem);
                    // param[0] as a Boolean marks the source; a value of another type throws, is
                    // caught, and leaves false. Case 11 reuses this variable because it shares the
                    // switch scope.
                    boolean fromAudioWinUtils = false;
                    try {
                        if (param.length > 0) {
                            fromAudioWinUtils = (boolean) param[0];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openIntent.setClass(context, AudioLiveDetailActivity.class);
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    openIntent.putExtra("fromAudioWinUtils", fromAudioWinUtils);
                    startActivity(context, openIntent);
                    break;
                case 11:
                    onairCollect(context, originArticleItem);
                    fromAudioWinUtils = false;
                    try {
                        if (param.length > 0) {
                            fromAudioWinUtils = (boolean) param[0];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openIntent.setClass(context, AudioVodDetailActivity.class);
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    openIntent.putExtra("fromAudioWinUtils", fromAudioWinUtils);
                    startActivity(context, openIntent);
                    break;
                case 15:
                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, MicroLiveDetailActivity.class);
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    startActivity(context, openIntent);
                    break;
                case 100:
                    // Starts the screen without onairCollect.
                    openIntent.putExtra("data", dataInfo);
                    openIntent.setClass(context, PayPayPay.class);
                    context.startActivity(openIntent);
                    break;
                case 14:

                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, DramaPlayActivity.class);
                    openIntent.putExtra("data", dataInfo);
                    // The catalog also goes under "cdata", besides the "catalog" extra set before
                    // the switch.
                    openIntent.putExtra("cdata", catalog);
                    // The first parameter carries the JSON payload for the detail screen.
                    openIntent.putExtra("json", param.length > 0 ? String.valueOf(param[0]) : null);
                    context.startActivity(openIntent);
                    break;
                case 17:
                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, MovieVodDetailActivity.class);
                    openIntent.putExtra("type", newsType);
                    openIntent.putExtra("data", dataInfo);
                    context.startActivity(openIntent);
                    break;
                case 18:
                    // Jumps only when both sdkFlag and sdkPara are non-empty, building the model
                    // from them. Otherwise nothing is opened, though the statistic is still
                    // recorded.
                    String para = originArticleItem.getAppCustomParams();
                    originArticleItem.setAppCustomParams(para);
                    if (originArticleItem != null) {
                        if (!TextUtils.isEmpty(originArticleItem.getSdkFlag()) && !TextUtils.isEmpty(originArticleItem.sdkPara)) {
                            SDKNewsItemJump.jump(originArticleItem.sdkFlag, context, SDKModelParse.parseSDKModel(originArticleItem.sdkFlag, originArticleItem.sdkPara), originArticleItem, openIntent);
                        }
                    }
                    break;

                case 10010:
                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, AlbumPlayActivity.class);

                    openIntent.putExtra("data", dataInfo);
                    context.startActivity(openIntent);
                    break;
                case 10011:
                    onairCollect(context, originArticleItem);
                    openIntent.setClass(context, AlbumAudioActivity.class);
                    openIntent.putExtra("data", dataInfo);
                    context.startActivity(openIntent);
                    break;
                case 911:
                    openIntent.setClass(context, BaoLiaoDetailActivity.class);
                    // Sends the item id; case 19 sends getReferTarget instead, to the same screen.
                    openIntent.putExtra("id", originArticleItem.getId());
                    startActivity(context, openIntent);
                    break;
                case 19:
                    openIntent.setClass(context, BaoLiaoDetailActivity.class);
                    openIntent.putExtra("id", originArticleItem.getReferTarget());
                    startActivity(context, openIntent);
                    break;
                case NewsType.CP_TYPE19:
                    // extendField must hold the ComponentItem. When it is null, the method returns
                    // before the statistic.
                    ComponentItem componentItem = (ComponentItem) originArticleItem.extendField;
                    if (componentItem == null) {
                        Log.w("FUCK", "componentItem is null");
                        return;
                    }

                    // Zeroing lastClickTime means the next click is not throttled by this one.
                    NewsItemClickUtils.lastClickTime = 0;
                    // Passes the first object of the "element" array, or null when the array is
                    // missing or empty.
                    JSONArray elementArray = componentItem.orginDataObject.optJSONArray("element");
                    org.json.JSONObject objectFirst = null;
                    if (elementArray != null && elementArray.length() > 0) {
                        objectFirst = elementArray.optJSONObject(0);
                    }
                    ComponentClickUtils.OpenItemComponent(context, componentItem, objectFirst);
                    break;
                default:
                    break;
            }
            // Buffered for each accepted click that reaches here, including unknown types handled
            // by default.
            StatisticUtil.addClickBuffer(context, StatisticItemBuilder.build(context, originArticleItem, catalog));
        }
    }

    /**
     * Activities extending FragmentActivityBase use their two-argument startActivity with false;
     * any other context gets the plain call.
     */
    private static void startActivity(Context context, Intent intent) {
        if (context instanceof FragmentActivityBase) {
            ((FragmentActivityBase) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Sends only when the server flag needUserBehavior is on and the type is not ACTIVITY. A
     * logged-out user is sent as user_id "0".
     */
    private static void hqyAgent(Context mContext, ArticleItem articleItem, int type) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior && type != NewsType.ACTIVITY) {
            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            Map<String, String> params = new HashMap<>();
            params.put("tenant", mContext.getResources().getString(R.string.tenantid));
            params.put("act_obj", articleItem.getId() + "");

            if (UserInfo.isLogin(mContext)) {
                params.put("user_id", userInfo.getUserid());
            } else {
                params.put("user_id", "0");
            }
            HqyAgent.onHaiHeEvent(mContext, params);
        }
    }

    /**
     * 是否有赞
     */
    public static boolean isYouZan(String url) {
        // Null or empty URLs return false.
        return !TextUtils.isEmpty(url) && url.startsWith("youzan_sdk://");
    }

    public static void jump2YouZan(Context context, ArticleItem articleItem, CatalogItem catalogItem) {
        Intent intent = new Intent();
        articleItem.setUrl(articleItem.getUrl().replace("youzan_sdk://", ""));

        intent.setClass(context, YouZanWebActivity.class);
        intent.putExtra("catalog", catalogItem);
        intent.putExtra("data", articleItem);
        intent.putExtra("title", articleItem.getTitle());
        intent.putExtra("url", articleItem.getUrl());
        context.startActivity(intent);
    }

    /**
     * 原生 支付的改造
     *
     * @param url 地址带有前缀的
     */
    public static boolean isPayUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("kp_pay://");
    }

    public static void openUrl(Context context, String orgurl) {

        String url = orgurl.replace("kp_pay://", "");
        if (!UserInfo.isLogin(context)) {
            LoginUtils.invokeLogin(context);
        } else {
            UserInfo user = UserInfo.getUserInfo(context);
            url = url + "&userid=" + user.getUserid();
            PayApi.openUrl(context, url);
        }
    }

    /**
     * Records id, domain, URL, title and content for the click; a null item records nothing.
     */
    private static void onairCollect(Context context, ArticleItem newsItem) {
        if (newsItem != null) {
            UserInfo ui = UserInfo.getUserInfo(context);
            AcquisitionManager.getInstance().click(ui, newsItem.getId() + "", DomainUtil.getDomain(newsItem.getUrl())
                    , newsItem.getUrl(), newsItem.getTitle(), newsItem.getContent());
        }
    }

}
