/*
 * Static gateway that turns each server call of the app into an HTTP request. initVariable copies
 * string resources and device info into static fields; every other method then builds a parameter
 * set, joins a path to ServerURL (or to a host from AppFactoryGlobalConfig or from the caller) and
 * hands it to one of several HTTP stacks. Most methods pass a LoadNetworkBack handler and an
 * IJsonParsable target to HTTPClient or HttpHelper. Others use the xUtils 2 HttpUtils wrappers,
 * xUtils 3 request params, or the Retrofit LanmeLorApi with RxJava Observables. Methods named sys
 * or sync, and the Class<T> overloads, block the caller and return the reply. All shared state is
 * static (ServerURL, Sign, TenantId, flags, NetIp, the Retrofit API), so initVariable has to run
 * first.
 */
package com.ixnevex.reslib.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.app.user.net.JSONObjectConvertFactory;

import com.pelrelia.app.user.net.SignInterceptor;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.httpc.HttpHelper;
import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.StringSort;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.http.InteractDataInvoker;
import com.ixnevex.reslib.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.TaoBaoIP;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.x;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 统一数据访问工具类
 **/
public class DataInvokeUtil {
    /**
     * Public IP filled by getNetIPforWeb from the lookup reply, or from Utility.getRandomIp when
     * the lookup fails or its reply can't be parsed; it stays null until one of those runs.
     */
    public static String NetIPforWeb;
    /**
     * Base for nearly every relative path here. Paths are appended with no separator added, so a
     * value ending in "/" plus "api/login" gives ".../api/login". initVariable sets it from the
     * apihost system property when present, else from the apihost string resource.
     */
    public static String ServerURL = "";//从string里获取
    /**
     * Key appended to the sorted parameter string before hashing in uploadUserHead and
     * submitMediaComment; initVariable replaces it with the httprequest_encrypt_key resource.
     */
    public static String Sign = "test1";//从string里获取
    /**
     * Language code from resources; it joins the signed maps under LANGUAGE only when
     * IsBirdLanguage is true.
     */
    public static String API_LANGUAGE;

    /**
     * Filled by initVariable from deviceInfo.getAppVersionName() and sent as app_version by
     * submitMediaComment, so it is null before initVariable runs.
     */
    public static String APP_VERSION_CODE;

    public static String BMS_ADHOPST;


    /**
     * Key names shared by the signed maps and the headers below: TENANTID carries TenantId and
     * API_VERSION carries HTTPInterfaceVersion.
     */
    public static final String TENANTID = "tenantid";
    public static final String API_VERSION = "api_version";

    /**
     * CLIENT is always paired with ClientFlag. Each method decides whether to add it, and several
     * article calls do so only when OpenAfpAdv is on.
     */
    public static final String CLIENT = "client";
    /**
     * Key under which uploadUserHead stores the computed signature; submitMediaComment writes the
     * same key as the literal "sign".
     */
    public static final String SIGN = "sign";
    public static final String ClientFlag = "android";
    /**
     * LANGUAGE and APP_VERSION are key names only; the values come from API_LANGUAGE and the
     * caller or APP_VERSION_CODE.
     */
    public static final String LANGUAGE = "language";
    public static final String APP_VERSION = "app_version";


    /**
     * Read from the http_api_version resource and signed and sent under API_VERSION.
     */
    public static String HTTPInterfaceVersion = "";//从string里获取
    /**
     * Read from the tenantid resource; sent as a signed parameter, as a header in the spider
     * calls, and as the tenantId body field in guanzhuliebiao.
     */
    public static String TenantId;//从string里获取
    //广告接口地址
    public static String ADAPI = "http://afpapi.alimama.com/";

    /**
     * True only when the open_afp_adv resource is exactly "1". It gates the CLIENT parameter in
     * the article list and detail calls, and navigate_id in the navigate-aware detail calls.
     */
    public static boolean OpenAfpAdv = false;

    /**
     * True only when the is_bird_language resource is exactly "1"; it adds LANGUAGE to the signed
     * maps, so it also changes the signature.
     */
    public static boolean IsBirdLanguage = false;

    /**
     * Package name from the Context given to initVariable; createAdInvokeParam sends it as apvn.
     */
    static String PackageName;

    /**
     * Set by initVariable. initVariable reads the app version from it, and createAdInvokeParam
     * reads the IMEI, so both throw a NullPointerException if it is still null.
     */
    static DeviceInfo deviceInfo;

    /**
     * Built by initLanmeLorApi and replaced on each call to it; getLanmeLorApi hands it out.
     */
    static LanmeLorApi lanmeLorApi;


    /**
     * Code values for the type argument of getMobileCaptcha and checkMobileCaptcha, which send
     * type exactly as given.
     */
    public static final String MobileCaptchaType_Regist = "1";
    public static final String MobileCaptchaType_ForgetPsw = "2";
    public static final String MobileCaptchaType_ModifyPhoneNo = "3";
    public static final String MobileCaptchaType_Login_BySms = "5";
    public static final String MobileCaptchaType_ModifyPhoneBind = "6";

    /**
     * IP sent as the ip ad parameter by createAdInvokeParam. getNetIP sets it, and so does a
     * successful getNetIPforWeb; syncgetAdByPositionId fills it first when it is empty.
     */
    static String NetIp;

    /**
     * Retrofit API bound to ServerURL by initLanmeLorApi. In Retrofit, paths that start with "/"
     * resolve from the host root and drop any path part of the base URL, while the other paths are
     * appended to it. Mixing the two styles matters when ServerURL has a path.
     */
    public interface LanmeLorApi {
        /**
         * 获取自媒体号信息
         */
        @GET("api/spider/number-info/{id}")
        Observable<JSONObject> getSelfMediaNumberInfo(@Path ("id") String id, @Query ("access_token") String access_token);

        /**
         * 获取自媒体号文章
         */
        @GET("api/spider/number-article/{spider_user}")
        Observable<JSONObject> getSelfMediaNumberArticle(@Path ("spider_user") String spider_user, @Query ("type") int type, @Query ("page") int page, @Query ("perPage") int perpage);


        /**
         * 投诉爆料相关视频
         */
        @GET("api/content/tip-off/relative-video")
        Observable<JSONObject> getTipOffAbout(@Query ("catalog_id") int catalog_id, @Query ("tip_off_id") int tip_off_id, @Query ("page") int page, @Query ("perPage") int perPage);

        /**
         * 投诉爆料
         */
        @GET("api/content/tip-off/{id}")
        Observable<JSONObject> getTipOffDetail(@Path ("id") String id);

        /**
         * 我的投诉
         */
        @GET("api/content/my-tip-off")
        Observable<JSONObject> getMyTipOff(@Query ("user_id") String user_id, @Query ("status") String status, @Query ("page") int page, @Query ("perPage") int perPage);

        /**
         * 关注列表
         */
        @GET("api/content/attention/list")
        Observable<JSONObject> getLanmeLorAttentionList(@Query ("navigate_id") String navigate_id,
                                                       @Query ("page") int page,
                                                       @Query ("perPage") int perPage, @Query ("access_token") String token);

        /**
         * 获取二级菜单
         */
        @GET("/api/navigate/children")
        Observable<JSONObject> getSecondNav(@Query ("navigate_id") String navigate_id);

        /**
         * 获取付费资产
         */
        @GET("/api/payment/{user_id}/assets")
        Observable<JSONObject> getPayAssets(@Path ("user_id") String user_id);

        /**
         * 获取付费内容
         */
        @GET("/api/payment/{user_id}/paid-content")
        Observable<JSONObject> getPayContent(@Path ("user_id") String user_id, @Query ("page") int page, @Query ("perPage") int perpage);


        /**
         * 获取vip产品（商品）
         */
        @GET("/api/payment/vip-goods")
        Observable<JSONObject> getVipGoods();


        /**
         * 获取付费文章内容
         */
        @GET("api/content/show/{article_id}/paid")
        Observable<JSONObject> getPayArticleContent(@Path ("article_id") String article_id, @Query ("goods_id") String goods_id, @Query ("user_id") String user_id);

        /**
         * 投诉
         */
        @FormUrlEncoded
        @POST("api/content/report")
        Observable<JSONObject> submitReport(@Field ("reported_content") String reported_content, @Field ("reported_id") String reported_id, @Field ("reported_identifier") String reported_identifier, @Field ("reported_type") String reported_type, @Field ("uid") String uid);

        /**
         * 获取投诉类型
         */
        @GET("api/content/report")
        Observable<JSONObject> getReportTypeList(@Query ("reported_type") String reported_type);


        /**
         * 获取配置
         */
        @GET("/api/configuration")
        Observable<JSONObject> getConfiguration();

        /**
         * 申诉
         */
        @FormUrlEncoded
        @POST("/api/member/appeal")
        Observable<JSONObject> appeal(@Field ("content") String content, @Field ("mobile") String mobile);


        /**
         * 获取自媒体菜单内容
         */
        @GET("/api/spider/number-menu-content/{user_id}")
        Observable<JSONObject> getAuthorMenuContent(@Path ("user_id") String user_id, @Query ("menu_id") String menu_id, @Query ("page") int page);


        /**
         * 获取自媒体菜单
         */
        @GET("/api/spider/number-menu/{user_id}")
        Observable<JSONObject> getAuthorMenu(@Path ("user_id") String user_id);


        /**
         * 获取节目单
         */
        @GET("api/content/playbill/{vid}")
        Observable<JSONObject> getLiveBills(@Path ("vid") String vid, @Query ("date") String date);

        /**
         * 添加收藏
         */
        @FormUrlEncoded
        @POST("api/collection/{user_id}")
        Observable<JSONObject> toCollection(@Path ("user_id") String user_id, @Field ("logo") String logo, @Field ("source") int source, @Field ("source_id") String source_id, @Field ("summary") String summary, @Field ("title") String title, @Field ("type") int type, @Field ("url") String url);

        /**
         * 删除收藏
         */
        @FormUrlEncoded
        @POST("api/collection/{id}")
        Observable<JSONObject> deleteCollection(@Path ("id") int id, @Field ("user_id") String user_id, @Field ("_method") String method);

        /**
         * 是否收藏过
         */
        @GET("api/collection/{user_id}/is-collection")
        Observable<JSONObject> isCollection(@Path ("user_id") String user_id, @Query ("source") int source, @Query ("source_id") String source_id);

        /**
         * 我的收藏
         */
        @GET("api/collection/{user_id}")
        Observable<JSONObject> getCollectionList(@Path ("user_id") String user_id, @Query ("page") int page, @Query ("perPage") int perpage);
    }


    /**
     * Copies the string resources and device info into the static fields that every request below
     * reads. Call it once before any other method here. Until it runs, ServerURL is "", Sign is
     * "test1", and deviceInfo and lanmeLorApi are null.
     */
    public static void initVariable(Context context) {
        // System.getProperty returns the resource value only when no apihost property is set, so
        // the property wins over the resource.
        ServerURL = System.getProperty("apihost", context.getResources().getString(R.string.apihost));
        Sign = context.getResources().getString(R.string.httprequest_encrypt_key);
        HTTPInterfaceVersion = context.getResources().getString(R.string.http_api_version);
        TenantId = context.getResources().getString(R.string.tenantid);

        API_LANGUAGE = context.getResources().getString(R.string.api_language);


        // Kept for the apvn ad parameter; it is the package of the Context passed in, usually the
        // application.
        PackageName = context.getPackageName();

        // Has to run before APP_VERSION_CODE is assigned, because that assignment reads the
        // version from this object.
        deviceInfo = DeviceInfo.getDeviceInfo(context);

        // Exact string match with "1": any other value, including "true" or " 1", leaves the flag
        // false.
        OpenAfpAdv = "1".equals(context.getResources().getString(R.string.open_afp_adv));

        // Same "1" rule as OpenAfpAdv; the flag is read by the two signed requests.
        IsBirdLanguage = "1".equals(context.getResources().getString(R.string.is_bird_language));


        // Version name, not a numeric code, is what ends up in APP_VERSION_CODE.
        APP_VERSION_CODE = deviceInfo.getAppVersionName();


        // The interaction module's host is set here before InteractDataInvoker.init, so init sees
        // this host and not the one read from resources above.
        InteractDataInvoker.HOST = "http://interact-dev.example:8618/";
        InteractDataInvoker.init();


        // Runs last so Retrofit picks up the ServerURL set above. Retrofit.Builder.baseUrl rejects
        // a value that is not an HTTP URL or whose path does not end in "/", so such an apihost
        // makes this call throw.
        initLanmeLorApi();
    }

    /**
     * 获取服务器配置
     *
     * @param context
     * @param dataReciver
     * @param reciverObj
     */
    public static void getServerAppConfig(Context context, LoadNetworkBack<? extends IJsonParsable> dataReciver, IJsonParsable reciverObj) {
        // Starts the public-IP lookup that fills NetIPforWeb, and NetIp on success, before the
        // configuration request is issued.
        DataInvokeUtil.getNetIPforWeb();
        String interfaces = "api/configuration";
        HTTPClient helper = new HTTPClient();
        // The parameter set holding CLIENT is sent only on the OpenAfpAdv branch; otherwise the
        // three-argument getNetData goes out with no parameters.
        RequestParams param = new RequestParamsX();
        param.put(CLIENT, ClientFlag);
        if (OpenAfpAdv) {
            param.put(CLIENT, ClientFlag);
            helper.getNetData(dataReciver, ServerURL + interfaces, reciverObj, param);
        } else {
            helper.getNetData(dataReciver, ServerURL + interfaces, reciverObj);
        }
    }


    /**
     * Requests one page of the list for id at "api/content/list/" + id. page and perPage go as
     * text, so pageIndex 2 and perPageSize 20 are sent as "2" and "20".
     */
    public static void getArticleListById(String id, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        String interfaces = "api/content/list/" + id;
        RequestParams param = new RequestParamsX();
        param.put("page", String.valueOf(pageIndex));
        param.put("perPage", String.valueOf(perPageSize));
        if (OpenAfpAdv) param.put(CLIENT, ClientFlag);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * Unlike most calls, the host is the cms entry of AppFactoryGlobalConfig's server config for
     * HqyUserSDK.application, not ServerURL. An empty or null uid is sent as "0", so a uid is
     * always present.
     */
    public static void getCMSArticleListById(String uid, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        String interfaces = "/api/tags/getArticleTagList";
        RequestParams param = new RequestParamsX();

        param.put("page", String.valueOf(pageIndex));

        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        } else {
            param.put("uid", "0");
        }

        param.put("perPage", String.valueOf(perPageSize));

        if (OpenAfpAdv) param.put(CLIENT, ClientFlag);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).cms + interfaces, reciveObject, param);
    }


    /**
     * 获取文章详情
     *
     * @param id                归档id
     * @param navigate_id       栏目id
     * @param pageIndex         评论的页数
     * @param perPageSize       每页评论的数量
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getArticleByIdWithUid(String id, String navigate_id, String uid, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Sends the same query as getArticleById; the two overloads take navigate_id and uid in
        // opposite order, so callers passing strings positionally have to match the signature they
        // call.
        String interfaces = "api/content/show/" + id;
        RequestParams param = new RequestParamsX();
        param.put("reading", "0");
        param.put("page", String.valueOf(pageIndex));
        param.put("perPage", String.valueOf(perPageSize));
        if (OpenAfpAdv) param.put(CLIENT, ClientFlag);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * Path is api/content/show/{id} with reading "0" and the comment paging values, plus CLIENT
     * when OpenAfpAdv is on.
     */
    public static void getArticleById(String id, String uid, String navigate_id, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        String interfaces = "api/content/show/" + id;
        RequestParams param = new RequestParamsX();
        param.put("page", String.valueOf(pageIndex));
        param.put("reading", "0");
        param.put("perPage", String.valueOf(perPageSize));
        if (OpenAfpAdv) param.put(CLIENT, ClientFlag);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * 顶或踩
     *
     * @param type
     * @param callBack 如果是异步请求,需要传入回调对象,如果不为null,则以异步
     */
    public static <T> String getArticleSupport(String article_id, String uid, int type, RequestCallBack<T> callBack) {
        // With the trailing slash the URL ends in "support/", and the three values go in the query
        // string in both modes.
        String interfaces = "api/content/support/";
        XUtilsHTTPClient httpUtils = new XUtilsHTTPClient();
        // 10000 ms for the connection and for each socket read.
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);

        XUtilsRequestParams params = new XUtilsRequestParams();
        String url = ServerURL + interfaces;
        params.addQueryStringParameter("article_id", article_id);
        params.addQueryStringParameter("uid", uid);
        params.addQueryStringParameter("type", "" + type);
        try {
            // A null callBack selects the blocking path, which returns the body text. With a
            // callback the request is queued and null comes back at once. Any exception is printed
            // and also yields null, so null alone does not show whether the call failed.
            if (callBack == null) {
                return httpUtils.sendSync(HttpRequest.HttpMethod.GET, url, params).readString();
            } else {
                httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取天气信息
     *
     * @param lat
     * @param lon
     * @param style
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getWeather(String lat, String lon, String style, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        String interfaces = "api/weather";
        RequestParams param = new RequestParamsX();
        param.put("lat", lat);
        param.put("lon", lon);
        // Either coordinate being empty or null is enough: lat "" with lon "116.4" still sends
        // default 1, and both values are put as given.
        param.put("default", TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) ? 1 : 0);// 缺少经纬度时使用默认位置
        param.put("style", style);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * navigate_id is sent only when it is non-empty and OpenAfpAdv is on. Unlike the
     * seven-argument overload, reading and perPage are put as ints and CLIENT is never added.
     */
    public static void getArticleByIdWithUid(String id, String navigate_id, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        String interfaces = "api/content/show/" + id;
        RequestParams param = new RequestParamsX();
        if (!TextUtils.isEmpty(navigate_id) && OpenAfpAdv)
            param.put("navigate_id", navigate_id);
        param.put("reading", 0);
        param.put("page", String.valueOf(pageIndex));
        param.put("perPage", perPageSize);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * Blocking form of the article detail call. It returns the raw response text, or null when
     * sending or reading throws; the exception is dropped.
     */
    public static String sysGetArticleByIdWithUid(String id, String navigate_id, String uid, int pageIndex, int perPageSize) {
        String interfaces = "api/content/show/" + id;
        XUtilsHTTPClient httpUtils = new XUtilsHTTPClient();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);
        // Cache size and both expiries are 0, so the reply is not kept in the HttpUtils cache and
        // each call goes to the network.
        httpUtils.configHttpCacheSize(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        httpUtils.configCurrentHttpCacheExpiry(0);


        XUtilsRequestParams params = new XUtilsRequestParams();
        String url = ServerURL + interfaces;
        // Same rule as the asynchronous overload: navigate_id needs both a non-empty value and
        // OpenAfpAdv.
        if (!TextUtils.isEmpty(navigate_id) && OpenAfpAdv)
            params.addQueryStringParameter("navigate_id", navigate_id);

        params.addQueryStringParameter("reading", "0");
        params.addQueryStringParameter("page", String.valueOf(pageIndex));
        params.addQueryStringParameter("perPage", String.valueOf(perPageSize));
        if (OpenAfpAdv)
            params.addQueryStringParameter(CLIENT, ClientFlag);

        String s = null;
        try {
            s = httpUtils.sendSync(HttpRequest.HttpMethod.GET, url, params).readString();
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * 获取专题详情
     *
     * @param id                  归档id
     * @param pageIndex
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getTopicDetailById(String id, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Pages through the topic at api/content/special/{id}; page and perPage go as text and no
        // CLIENT flag is added.
        String interfaces = "api/content/special/" + id;
        RequestParams param = new RequestParamsX();
        param.put("page", String.valueOf(pageIndex));
        param.put("perPage", String.valueOf(perPageSize));
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 邀请码
     *
     * @param token
     * @param user_id
     * @param invitation_code
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void invitationCode(String token, String user_id, String invitation_code, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // POST with token, user_id and the code, each exactly as given by the caller.
        String interfaces = "api/member/invitation-code";
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        param.put("invitation_code", invitation_code);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * 解除绑定
     *
     * @param token
     * @param user_id
     * @param openid
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void deleteOutward(String token, String user_id, String openid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // POST with token, user_id and openid to api/outward-delete; the openid selects which
        // third-party binding the request names.
        String interfaces = "api/outward-delete";
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        param.put("openid", openid);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 绑定第三方
     *
     * @param avatar
     * @param city
     * @param country
     * @param language
     * @param nickname
     * @param openid
     * @param platform
     * @param province
     * @param sex
     * @param token
     * @param user_id
     * @param dataReceiveHandle
     * @param receiveObject
     */
    public static void bindOutward(String token, String user_id, String openid, String nickname, String platform, String avatar, String city, String country, String language, String province, String sex, LoadNetworkBack<? extends IJsonParsable> dataReceiveHandle, IJsonParsable receiveObject) {
        // Required fields always go. Each optional profile field is added only when non-empty, so
        // an empty string and null are both left out of the form.
        String interfaces = "api/member/bind-other";
        RequestParams param = new RequestParamsX();
        param.put("nickname", nickname);
        param.put("openid", openid);
        param.put("platform", platform);
        param.put("token", token);
        param.put("user_id", user_id);//用户id
        if (!TextUtils.isEmpty(avatar))
            param.put("avatar", avatar);//可选，用户头像
        if (!TextUtils.isEmpty(city))
            param.put("city", city);//可选
        if (!TextUtils.isEmpty(country))
            param.put("country", country);//可选
        if (!TextUtils.isEmpty(language))
            param.put("language", language);//可选
        if (!TextUtils.isEmpty(province))
            param.put("province", province);//可选
        if (!TextUtils.isEmpty(sex))
            param.put("sex", sex);//可选
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReceiveHandle, receiveObject);
    }


    public static void getOutwardList(String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Sent through postData rather than getNetData, so this list read uses the same POST route
        // as the other account calls.
        String interfaces = "api/outward-list";
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 验证验证码
     *
     * @param mobile   手机号
     * @param type     验证码类型
     * @param verify   返回的验证码
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void checkMobileCaptcha(String mobile, String type, String verify, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Pairs with getMobileCaptcha: both take the MobileCaptchaType_ codes as type, and the
        // entered code is sent under verify.
        String interfaces = "api/check-verify";
        RequestParams param = new RequestParamsX();
        param.put("mobile", mobile);
        param.put("type", type);
        param.put("verify", verify);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 获取手机验证码
     *
     * @param mobile                       手机号
     * @param type                         验证码类型
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getMobileCaptcha(String mobile, String type, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // GET with mobile and type only; the code itself comes back by another channel and is
        // later sent as verify.
        String interfaces = "api/mobile-verify";
        RequestParams param = new RequestParamsX();
        param.put("mobile", mobile);
        param.put("type", type);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 图片验证码
     *
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getPictureCaptcha(DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Both image-captcha calls use the path api/img-verify: GET here to fetch, POST in
        // checkPictureCaptcha to check. Each sends device_flag from the Device4SeverInfo passed
        // in, which must not be null because its field is read directly.
        String interfaces = "api/img-verify";
        RequestParams param = new RequestParamsX();
        param.put("device_flag", device4SeverInfo.device_flag);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    public static void checkPictureCaptcha(String verify, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same path as getPictureCaptcha but through postData, with the entered text under verify
        // next to device_flag.
        String interfaces = "api/img-verify";
        RequestParams param = new RequestParamsX();
        param.put("device_flag", device4SeverInfo.device_flag);
        param.put("verify", verify);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 注册
     *
     * @param platform          平台名称
     * @param mobile
     * @param captcha           验证码
     * @param nickname
     * @param passsword
     * @param device4SeverInfo  设备信息
     * @param invitation_code   可选参数
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void signUp(String platform, String mobile, String captcha, String nickname, String passsword, DeviceInfo.Device4SeverInfo device4SeverInfo, String invitation_code, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {

        // The captcha is sent under the key verify, and invitation_code is dropped when empty or
        // null.
        String interfaces = "api/register";
        RequestParams param = new RequestParamsX();
        param.put("platform", platform);
        param.put("mobile", mobile);
        param.put("nickname", nickname);
        param.put("password", passsword);
        param.put("verify", captcha);//验证码
        // Only device_flag is taken from Device4SeverInfo at registration; signIn sends the full
        // device set.
        param.put("device_flag", device4SeverInfo.device_flag);
        if (!TextUtils.isEmpty(invitation_code))
            param.put("invitation_code", invitation_code);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    public static void signIn(String mobile, String platform, String passsword, String app_version, String nickname, String avatar, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // system_name is the text "2", and device_type goes through String.valueOf, so numeric
        // Device4SeverInfo fields arrive as text.
        String interfaces = "api/login";
        RequestParams param = new RequestParamsX();
        param.put("mobile", mobile);
        param.put("nickname", nickname);
        param.put("avatar", avatar);
        param.put("platform", platform);
        param.put("password", passsword);
        param.put("app_version", app_version);
        param.put("device_model", device4SeverInfo.device_model);
        param.put("device_flag", device4SeverInfo.device_flag);
        param.put("device_type", String.valueOf(device4SeverInfo.device_type));
        param.put("system_name", String.valueOf(2));
        param.put("system_version", device4SeverInfo.system_version);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * 上传用户头像
     *
     * @param avatar            头像路径
     * @param app_version       app版本号
     * @param device4SeverInfo  设备信息
     * @param callBack
     */
    public static void uploadUserHead(String userId, String token, String avatar, String app_version, DeviceInfo.Device4SeverInfo device4SeverInfo, RequestCallBack<String> callBack) {
        // Uses the xUtils 2 wrapper with 10-second connect and read timeouts; the signed fields go
        // in the query string and the image in the body.
        String interfaces = "api/avatar";

        XUtilsHTTPClient httpUtils = new XUtilsHTTPClient();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);

        XUtilsRequestParams params = new XUtilsRequestParams();

        // Signed fields go into a plain map first so they can be sorted and hashed before the
        // signature itself is added.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", userId);
        paramMap.put("token", token);
        paramMap.put("app_version", app_version);
        paramMap.put("device_model", device4SeverInfo.device_model);
        paramMap.put(API_VERSION, HTTPInterfaceVersion);
        paramMap.put(TENANTID, TenantId);
        paramMap.put(CLIENT, ClientFlag);

        // LANGUAGE is in the signed set only when IsBirdLanguage is on, so the signature changes
        // with the flag.
        if (IsBirdLanguage) {
            paramMap.put(LANGUAGE, API_LANGUAGE);
        }

        // The signature covers every map entry present at this point, put in StringSort's order
        // and joined by it, with Sign appended before Md5Encryption.md5. SIGN is added afterwards,
        // so it is not part of its own input.
        String sortValue = StringSort.getMapSortKeyValue(StringSort.sortMap(paramMap));
        String sign = Md5Encryption.md5(sortValue + Sign);//md5签名
        paramMap.put(SIGN, sign);

        // Every signed entry, including sign, is copied into the query string.
        for (Map.Entry<String, String> stringStringEntry : paramMap.entrySet()) {
            params.addQueryStringParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        // new File throws only on a null path (a NullPointerException). That is caught and
        // printed, and the request then goes without an avatar part.
        File avatar_file;
        try {
            avatar_file = new File(avatar);
            params.addBodyParameter("avatar", avatar_file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ServerURL + interfaces;

        // Only a non-null callBack leads to a send. An exception thrown by send itself reaches the
        // caller as callBack.onFailure with an HttpException wrapping it, the same path as network
        // errors.
        if (callBack != null) {
            try {
                httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
            } catch (Exception e) {
                if (callBack != null) callBack.onFailure(new HttpException(e), e.getMessage());
            }
        }
    }

    /**
     * 相关视频列表
     *
     * @param id                列表id
     * @param perpage           请求数量
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getRelativeVideoList(String id, int perpage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // The list id is part of the path, api/content/recommend-video/{id}, and perPage is put as
        // an int.
        String interfaces = "api/content/recommend-video/" + id;
        HTTPClient helper = new HTTPClient();
        RequestParamsX param = new RequestParamsX();
        param.put("perPage", perpage);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    public static void getLiveVideoProgramList(String videoId, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Delegates with a null date, which takes the no-parameter branch of the overload below.
        getLiveVideoProgramList(videoId, null, dataReciveHandle, reciveObject);
    }

    public static void getLiveVideoProgramList(String videoId, String date, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // An empty or null date sends the request with no parameters at all; otherwise date is the
        // only parameter.
        String interfaces = "api/content/playbill/" + videoId;
        HTTPClient helper = new HTTPClient();
        if (TextUtils.isEmpty(date)) {
            helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject);
        } else {
            RequestParams param = new RequestParamsX();
            param.put("date", date);
            helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
        }
    }

    public static void getH5LinkList(LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Parameterless GET; otherinterface below calls the same path.
        String interfaces = "api/other-interface";
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject);
    }


    public static void getDeclared(LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Parameterless GET of api/about/statement.
        String interfaces = "api/about/statement";
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject);
    }

    public static void getAppIntroduce(LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Parameterless GET of api/about/slogan.
        String interfaces = "api/about/slogan";
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject);
    }


    /**
     * 获取articleid对应的评论列表
     *
     * @param type              3评论; 4专题；5问答
     * @param id
     * @param pageIndex
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getCommentList(int type, String id, int pageIndex, String uid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // uid is left out when empty. type and page go as text, so type 3 and page 1 are sent as
        // "3" and "1".
        String interfaces = "api/comment/" + id;
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        if (!TextUtils.isEmpty(uid))
            param.put("uid", uid);
        param.put("type", type + "");
        param.put("page", String.valueOf(pageIndex));
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 提交评论
     *
     * @param type              回复次级评论为2，评论为3
     * @param avatar            用户头像
     * @param nickname          用户昵称
     * @param uid               登录用户id
     * @param anonymous         0匿名，不匿名为1
     * @param area_grade        区域
     * @param latandlon         经纬度
     * @param device4SeverInfo  设备信息
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void submitComment(int type, String avatar, String nickname, String id, String uid, String content, int anonymous, String area_grade, String latandlon, String location, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // area_grade, latandlon and location are checked only for null, so an empty string is
        // still sent. submitMediaComment checks the first two with isEmpty instead.
        String interfaces = "api/comment";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("avatar", avatar);
        param.put("nickname", nickname);
        param.put("id", id);
        param.put("uid", uid);
        // type goes as text, so a reply (2) or a comment (3) is sent as "2" or "3".
        param.put("type", type + "");
        param.put("content", content);//次级评论内容
        param.put("anonymous_flag", anonymous + "");//1非匿名为0匿名
        if (area_grade != null)
            param.put("area_grade", area_grade);
        if (latandlon != null)
            param.put("latandlon", latandlon);
        if (location != null)
            param.put("location", location);
        // Device fields use other names than in signIn: device_flag becomes device_id and
        // device_model becomes phone_type.
        param.put("device_id", device4SeverInfo.device_flag);//设备id
        param.put("phone_type", device4SeverInfo.device_model);//设备型号
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    public static void submitMediaComment(String avatar, String nickname, String id, String uid, String content, File file, int anonymous, String area_grade, String latandlon, String location, DeviceInfo.Device4SeverInfo device4SeverInfo, Callback.CommonCallback<?> callBack) {
        String interfaces = "api/comment";
        // Built on xUtils 3 RequestParams; tenant, API version, app version, client and sign are
        // all put in by hand below.
        org.xutils.http.RequestParams param = new org.xutils.http.RequestParams();
        if (file != null) {
            param.addBodyParameter("file", file);
        }
        // Multipart is set even when file is null, so the body is always multipart; cache max age
        // 0 and 10-second timeouts also apply.
        param.setMultipart(true);
        param.setCacheMaxAge(0);
        param.setConnectTimeout(10000);
        param.setReadTimeout(10000);
        // LinkedHashMap keeps insertion order when the entries are copied into the query string.
        Map<String, String> paramaMap = new LinkedHashMap<>();
        paramaMap.put(TENANTID, TenantId);
        paramaMap.put(API_VERSION, HTTPInterfaceVersion);
        paramaMap.put("app_version", APP_VERSION_CODE);
        // client is written as the literal "android", the same text as ClientFlag.
        paramaMap.put("client", "android");
        paramaMap.put("avatar", avatar);
        paramaMap.put("nickname", nickname);
        paramaMap.put("id", id);
        paramaMap.put("uid", uid);
        paramaMap.put("content", content);
        paramaMap.put("anonymous_flag", anonymous + "");
        // area_grade and latandlon are skipped when empty, but location only when null, so an
        // empty location is still signed and sent.
        if (!TextUtils.isEmpty(area_grade))
            paramaMap.put("area_grade", area_grade);
        if (!TextUtils.isEmpty(latandlon))
            paramaMap.put("latandlon", latandlon);
        if (location != null)
            paramaMap.put("location", location);
        paramaMap.put("device_id", device4SeverInfo.device_flag);//设备id
        paramaMap.put("phone_type", device4SeverInfo.device_model);//设备型号
        if (IsBirdLanguage) {
            paramaMap.put(LANGUAGE, API_LANGUAGE);
        }
        // Same signing as uploadUserHead: the string built from all entries so far, plus Sign,
        // goes to Md5Encryption.md5, and "sign" is added outside that input.
        String sortValue = StringSort.getMapSortKeyValue(StringSort.sortMap(paramaMap));
        String sign = Md5Encryption.md5(sortValue + Sign);
        paramaMap.put("sign", sign);
        // All fields, signature included, become query parameters; only the file is in the body.
        Set<Map.Entry<String, String>> paramSet = paramaMap.entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = paramSet.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            param.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        param.setUri(ServerURL + interfaces);
        // The outcome of the post, success or failure, is delivered to callBack; this method
        // returns nothing.
        org.xutils.x.http().post(param, callBack);
    }

    /**
     * 用户评论列表
     *
     * @param uid
     * @param pageIndex
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void user_comment(String uid, int pageIndex, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Pages the comments of one user; uid is put even when empty, and page goes as text.
        String interfaces = "api/comment/user-comment";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("uid", uid);
        param.put("page", String.valueOf(pageIndex));
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * 评论点赞
     *
     * @param commentid
     * @param topicid
     * @param uid
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void upvote_comment(String commentid, String topicid, String uid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // String.valueOf on a String returns it unchanged, but a null commentid or topicid is sent
        // as the text "null".
        String interfaces = "api/comment/upvote";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("uid", uid);
        param.put("commentid", String.valueOf(commentid));
        param.put("topicid", String.valueOf(topicid));
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * 关键字搜索
     * 根据关键字搜寻新闻
     *
     * @param keyWords          关键字
     * @param pageIndex         当前页面
     * @param perPage           每页有多少条数据
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void searchNews(String keyWords, int pageIndex, int perPage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // page and perPage are put as ints here, and query carries the keyword text.
        String interfaces = "api/content/search";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("page", pageIndex);
        param.put("perPage", perPage);
        param.put("query", keyWords);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * 热门搜索
     * 获取热门搜索
     *
     * @param type
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void hotSearch(String type, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Single type parameter, passed as given.
        String interfaces = "api/content/search-hot";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("type", type);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 修改密码
     *
     * @param user_id
     * @param _method
     * @param old_password
     * @param token
     * @param password
     * @param password_confirmation
     * @param device4SeverInfo
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void restpsw(String user_id, String _method, String old_password, String token, String password, String password_confirmation, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Changes the password with the old one and the token. _method comes from the caller and
        // goes as a form field, the usual way for a POST to stand for another HTTP verb.
        String interfaces = "api/password";
        RequestParams param = new RequestParamsX();
        param.put("user_id", user_id);
        param.put("_method", _method);
        param.put("old_password", old_password);
        param.put("token", token);
        param.put("password", password);
        param.put("password_confirmation", password_confirmation);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    public static void modifynickname(String user_id, String _method, String nickname, String token, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Posts nickname with token, user_id and the caller's _method value.
        String interfaces = "/api/member/nickname";
        RequestParams param = new RequestParamsX();
        param.put("user_id", user_id);
        param.put("nickname", nickname);
        param.put("_method", _method);
        param.put("token", token);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    public static void modifyphone(String user_id, String mobile, String verify, String token, String _method, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same pattern as modifynickname; verify carries the captcha code next to the new mobile.
        String interfaces = "api/mobile";
        RequestParams param = new RequestParamsX();
        param.put("user_id", user_id);
        param.put("token", token);
        param.put("mobile", mobile);
        param.put("verify", verify);
        param.put("_method", _method);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * 找回密码
     *
     * @param mobile                绑定手机号码
     * @param password
     * @param password_confirmation 确认密码
     * @param verify                验证码
     * @param device4SeverInfo      设备信息
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void findpsw(String mobile, String password, String password_confirmation, String verify, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same path as restpsw, but identified by mobile and verify instead of token and old
        // password.
        String interfaces = "api/password";
        RequestParams param = new RequestParamsX();
        param.put("mobile", mobile);
        param.put("password", password);
        param.put("password_confirmation", password_confirmation);
        param.put("verify", verify);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 普通用户签到
     * 统计普通用户连续签到积分
     *
     * @param action           签到
     * @param token
     * @param user_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void integral(int action, String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // action goes as text; addintegral sends the same three fields to
        // api/integral/add-integral.
        String interfaces = "api/integral/sign";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("action", String.valueOf(action));
        param.put("user_id", user_id);
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * 栏目导航（二级栏目）
     *
     * @param navigate_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getNavigateChildren(String navigate_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same path as LanmeLorApi.getSecondNav, but through HTTPClient and a handler instead of
        // an Observable.
        String interfaces = "api/navigate/children";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("navigate_id", navigate_id);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 获取lightNvaigate下的特效列表
     * api/content/list/:lightNvaigate_id/special-effect
     *
     * @param currentPage
     * @param perPage
     * @param dataReceiveHandle
     * @param receiveObject
     */
    public static void getSpecialEffect(int currentPage, int perPage, String nid, LoadNetworkBack<? extends IJsonParsable> dataReceiveHandle, IJsonParsable receiveObject) {
        // nid goes in the path, so nid "12" gives api/content/list/12/special-effect. CLIENT is
        // sent here unconditionally, unlike the OpenAfpAdv-gated list calls.
        String interfaces = "api/content/list/" + nid + "/special-effect";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put(CLIENT, ClientFlag);
        param.put("page", currentPage);
        param.put("perPage", perPage);
        helper.getNetData(dataReceiveHandle, ServerURL + interfaces, receiveObject, param);
    }


    /**
     * 普通用户累加积分
     * 累加普通用户积分
     *
     * @param action           签到
     * @param token
     * @param user_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void addintegral(int action, String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // POST with token, action as text and user_id.
        String interfaces = "api/integral/add-integral";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("action", String.valueOf(action));
        param.put("user_id", user_id);
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 登录显示刷新
     *
     * @param platform
     * @param token
     * @param user_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void refreshLoginInfo(String token, String user_id, String platform, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // system_name is the text "android" here, while signIn and loginBySmsVerificationCode send
        // 2 under the same key.
        String interfaces = "api/renovation-login";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        param.put("platform", platform);//第三方平台名称
        param.put("system_name", "android");//系统
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 反馈分类
     *
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void feedback(LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Parameterless GET of api/member/feedback; submissions go through addfeedbackl to another
        // path.
        String interfaces = "api/member/feedback";
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject);
    }


    /**
     * 提交用户反馈
     *
     * @param app_version      app版本代号
     * @param category         问题类别【整型】
     * @param content          用户反馈内容
     * @param system_name      系统名称[【整型】
     * @param system_version   系统版本号
     * @param contact          联系方式
     * @param mobile           手机号
     * @param user_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void addfeedbackl(String app_version, int category, String content, int system_name, String system_version, String contact, String mobile, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // category and system_name are converted to text; mobile, user_id and contact are dropped
        // when empty.
        String interfaces = "/api/feedback";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("app_version", app_version);
        param.put("category", String.valueOf(category));
        param.put("content", content);
        param.put("system_name", String.valueOf(system_name));
        param.put("system_version", system_version);
        if (!TextUtils.isEmpty(mobile))
            param.put("mobile", mobile);
        if (!TextUtils.isEmpty(user_id))
            param.put("user_id", user_id);
        if (!TextUtils.isEmpty(contact))
            param.put("contact", contact);

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 统计分享
     *
     * @param article_id
     * @param source
     * @param target
     * @param user_id
     * @param username
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void shareStatistics(String article_id, String source, String target, String user_id, String username, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Sent through getNetDataPost with the handler first in the argument list, as with
        // getNetData, not through postData.
        String interfaces = "api/statistics/share";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("article_id", article_id);
        param.put("source", source);
        param.put("target", target);
        param.put("user_id", user_id);
        param.put("username", username);
        helper.getNetDataPost(dataReciveHandle, ServerURL + interfaces, reciveObject, param);


    }


    public static void integraltask(String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // GET with token and user_id.
        String interfaces = "api/integral/task";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);

    }


    /////////////////社会化内部接口///////////////////////////////////////
    public static void integralSignStatus(String day, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // day is passed as text in whatever format the caller supplies.
        String interfaces = "api/integral/sign-status";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("day", day);
        param.put("user_id", user_id);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    public static void otherinterface(LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Parameterless GET of the same path as getH5LinkList.
        String interfaces = "api/other-interface";
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject);
    }


    public static void SharePop(String avatar, String platform, String openid, String nickname, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Posts avatar, platform, openid and nickname for a third-party login.
        String interfaces = "api/outward-login";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("avatar", avatar);
        param.put("platform", platform);
        param.put("openid", openid);
        param.put("nickname", nickname);
        // The text form of the parameter set is saved to social_login_reg.txt under FileUtil.CACHE
        // before the post; outwardLoginBind writes the same file name.
        FileUtil.saveTextFile(FileUtil.CACHE + "social_login_reg.txt", param + "");
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /////////////////社会化内部接口///////////////////////////////////////

    //第三方登录绑定
    public static void outwardLoginBind(String avatar, String platform, String openid, String nickname, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same four fields and the same file write as SharePop, but posted to
        // api/outward-login-bind.
        String interfaces = "api/outward-login-bind";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("avatar", avatar);
        param.put("platform", platform);
        param.put("openid", openid);
        param.put("nickname", nickname);
        FileUtil.saveTextFile(FileUtil.CACHE + "social_login_reg.txt", param + "");
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    public static void loginBySmsVerificationCode(DeviceInfo.Device4SeverInfo device4SeverInfo, String mobile, String platform, String verify_msg, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject)
    {
        // Unlike signIn, device_type and system_name are put as ints, and the SMS code travels as
        // verify_msg rather than verify.
        String interfaces = "api/smg-login";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("app_version", device4SeverInfo.app_version);
        param.put("device_flag", device4SeverInfo.device_flag);
        param.put("device_model", device4SeverInfo.device_model);
        param.put("device_type", device4SeverInfo.device_type);
        param.put("mobile", mobile);
        param.put("platform", platform);
        param.put("system_name", 2);
        param.put("system_version", device4SeverInfo.system_version);
        param.put("verify_msg", verify_msg);

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * @param mobile
     * @param openid
     * @param platform
     * @param verify
     * @param invitation_code 可选
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void outwardBindMobile(String mobile, String openid, String platform, String verify, String invitation_code, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // invitation_code is dropped when empty or null; the other four fields are always put.
        String interfaces = "api/outward-bind-mobile";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("mobile", mobile);
        param.put("platform", platform);
        param.put("openid", openid);
        param.put("verify", verify);//验证码
        if (!TextUtils.isEmpty(invitation_code)) {
            param.put("invitation_code", invitation_code);//可选
        }
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    public static void userInfo(String nickname, String password, String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // _method is fixed to "put" here, while the other update calls take it from the caller.
        String interfaces = "api/member/user-info";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("nickname", nickname);
        param.put("password", password);
        param.put("token", token);
        param.put("user_id", user_id);
        param.put("_method", "put");

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    public static void getPlayerAd(String host, String tenant, int adType, String catalogid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // The host comes from the caller, not ServerURL. method appears twice, in the URL as
        // ?method=getPlayerAd and as a form field, and parameter carries JSON text with tenant,
        // cushion (adType), catalogid and time.
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("method", "getPlayerAd");

        JSONObject adParam = new JSONObject();
        try {
            adParam.put("tenant", tenant);
            adParam.put("cushion", adType);
            adParam.put("catalogid", catalogid);
            // Seconds, not milliseconds: integer division turns 5500 ms into 5, which is then sent
            // as text.
            long time = System.currentTimeMillis() / 1000;
            adParam.put("time", time + "");//时间戳，单位秒
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenation calls JSONObject.toString(), giving compact JSON text. A put that throws
        // is caught and printed, and the JSON keeps the fields added before it.
        String parameter = adParam + "";

        param.put("parameter", parameter);

        helper.postData(host + "?method=getPlayerAd", param, dataReciveHandle, reciveObject);
    }

    public static void getLiveUrlPlayBackUrl(String url, String cdnCode, long startTime, long endTime, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // start_time and end_time are the decimal text of the longs as passed, with no unit
        // conversion; cdn_code is added only when non-empty.
        String interfaces = "api/content/look-back";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        if (!TextUtils.isEmpty(cdnCode)) {
            param.put("cdn_code", cdnCode);
        }
        param.put("url", url);
        param.put("start_time", startTime + "");
        param.put("end_time", endTime + "");
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);

    }

    /*非圈子接口*/


    public static void articlepointslike(long article_id, String uid, int type, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Adds support via POST; cancelArticlepointslike sends the same three fields to the same
        // path with deleteData.
        String interfaces = "api/content/support";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        // String.valueOf turns the long into text, so article_id 42 is sent as "42"; type stays an
        // int.
        param.put("article_id", String.valueOf(article_id));
        param.put("uid", uid);
        param.put("type", type);
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    public static void cancelArticlepointslike(long article_id, String uid, int type, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // DELETE counterpart of articlepointslike, with the same path and fields.
        String interfaces = "api/content/support";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("article_id", String.valueOf(article_id));
        param.put("uid", uid);
        param.put("type", type);
        helper.deleteData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 获取用户积分
     *
     * @param token
     * @param user_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void member_integral(String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // POST with token and user_id.
        String interfaces = "api/integral/member-integral";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 开屏广告
     *
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getStartAdInfo(LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Sends an empty parameter set through the four-argument getNetData.
        String interfaces = "api/start-ad";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * 短剧列表
     *
     * @param pageIndex
     * @param perPageSize
     * @param dataReciveHandle
     * @param reciveObject
     */
    @Deprecated
    public static void getDramaList(int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // page and perPage go as text to api/content/drama-list.
        String interfaces = "api/content/drama-list";
        RequestParams param = new RequestParamsX();
        param.put("page", String.valueOf(pageIndex));
        param.put("perPage", String.valueOf(perPageSize));
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * 短剧详情
     *
     * @param drama_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getDramaDetail(String drama_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // drama_id is the only parameter.
        String interfaces = "/api/content/drama-content";
        RequestParams param = new RequestParamsX();
        param.put("drama_id", drama_id);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 获取短剧单个节目的详情
     *
     * @param article_id
     * @param catalog_id
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getDramaVideoInfo(String article_id, String catalog_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // article_id and catalog_id are both put as given.
        String interfaces = "api/content/drama-info";
        RequestParams param = new RequestParamsX();
        param.put("article_id", article_id);
        param.put("catalog_id", catalog_id);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 视频弹幕
     * 提交的data为json字符串，格式为 {"cid":"xxxxxxxxx","guid":"xxxxxxxxx", "sec":"1", "detail":{"pos":"0", "sz":"4","cl":"16777215","val":"xxxxxxxxx"}}
     *
     * @param pos  弹幕类型(必传。1：底部弹幕，2：顶部弹幕，3：滚动弹幕，4：定位弹幕，5：会话置顶弹幕，6其他)
     * @param sz   弹幕大小（必传。1:大，2:小，3:超大，4:常大，5:常小,6:其他）
     * @param cl   颜色（必传。请提交rgb颜色的整数形式）
     * @param val  弹幕内容
     */
    public static void addBarrage(String url, String secret, DeviceInfo.Device4SeverInfo device4SeverInfo, String tenantid, String guid, String sec, String pos, String sz, String cl, String val, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // data is built by plain concatenation, each value landing between quotes, so guid "g1"
        // and sec "5" give ..."guid":"g1","sec":"5"...; every value is a string in the JSON, cl
        // included.
        String data = "{\"cid\":\"" + device4SeverInfo.device_flag + "\",\"guid\":\"" + guid + "\",\"sec\":\"" + sec + "\",\"detail\":{\"pos\":\"" + pos + "\",\"sz\":\"" + sz + "\",\"cl\":\"" + cl + "\",\"val\":\"" + val + "\"}}";

        // The path starts with "/" and is appended to the caller's url, not ServerURL.
        String interfaces = "/barrage/api/vod/addBarrage";

        RequestParamsSecretOfBarrage param = new RequestParamsSecretOfBarrage();
        param.put("data", data);
        param.put("tenantid", tenantid);

        // putSecret runs after data and tenantid are added, and the string it returns is sent as
        // the authorization header through HttpHelper.
        String authorization = param.putSecret(secret);

        HttpHelper helper = new HttpHelper();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("authorization", authorization);
        helper.addHeader(headerMap);
        helper.postData(url + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 获取某一回话的全部视频弹幕列表
     * guid	    子回话的guid
     * tenantid	租户id
     * data	传送参数 (json 包装)
     * <p>
     * {"guid":"xxxxxxxxxxxx"}
     */
    public static void getBarrage(String url, String secret, String tenantid, String guid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same flow as addBarrage: data is a JSON text holding only guid, and putSecret runs last
        // before the header is set.
        String interfaces = "/barrage/api/vod/getAllBarrageData";

        RequestParamsSecretOfBarrage param = new RequestParamsSecretOfBarrage();
        param.put("tenantid", tenantid);
        param.put("data", "{\"guid\":\"" + guid + "\"}");

        String authorization = param.putSecret(secret);

        HttpHelper helper = new HttpHelper();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("authorization", authorization);
        helper.addHeader(headerMap);
        helper.postData(url + interfaces, param, dataReciveHandle, reciveObject);
    }

    /**
     * synchronized on the class, so concurrent callers take turns. NetIp is set from
     * Utility.getRandomIp; when that throws or returns empty it is called once more, and that
     * second result is kept and returned whatever it is.
     */
    public synchronized static String getNetIP() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(2);
        httpUtils.configSoTimeout(2);

        try {
            NetIp = Utility.getRandomIp();
            if (!TextUtils.isEmpty(NetIp))
                return NetIp;
        } catch (Exception e) {
        }
        NetIp = Utility.getRandomIp();
        return NetIp;

    }


    //获取网页端之用
    public static void getNetIPforWeb() {
        // Queries a public IP lookup service; the current time in milliseconds is appended to the
        // query, so every call has a distinct URL.
        HTTPClient httpClient = new HTTPClient();

        httpClient.getNetData(new LoadNetworkBack<String>() {
            @Override
            public void Suceess(String result) {
                try {
                    // fastjson parses the body into the IP model. A parse error, or a null data
                    // part reaching getIp, throws and falls back to otherData, which puts a random
                    // IP in NetIPforWeb while NetIp keeps its old value.
                    TaoBaoIP taoBaoIP = com.alibaba.fastjson.JSONObject.parseObject(result, TaoBaoIP.class);

                    NetIPforWeb = taoBaoIP.getData().getIp();

                    // Only a successful lookup also updates NetIp.
                    NetIp = NetIPforWeb;
                } catch (Exception e) {
                    otherData(null);
                }


            }

            @Override
            public void Failure(Object obj) {
                // Failures take the same fallback as parse errors.
                otherData(null);
            }

            @Override
            public void otherData(String result) {
                NetIPforWeb = Utility.getRandomIp();
            }
        }, "http://ip.taobao.com/service/getIpInfo.php?ip=myip&time=" + System.currentTimeMillis());
    }

    public static void getAdByPositionId(String positionId, RequestCallBack<String> callBack) {
        // 10-second timeouts and a zero-size, zero-expiry cache, so ad replies are never served
        // from the HttpUtils cache.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);

        httpUtils.configHttpCacheSize(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        httpUtils.configCurrentHttpCacheExpiry(0);

        // Parameters come from createAdInvokeParam, and the URL is passed through
        // Utility.replaceUrl before sending.
        com.lidroid.xutils.http.RequestParams params = createAdInvokeParam(positionId);

        String url = ADAPI + "/api";
        url = Utility.replaceUrl(url);

        // Same callback rule as uploadUserHead: nothing is sent without callBack, and a throwing
        // send is reported through onFailure.
        if (callBack != null) {
            try {
                httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
            } catch (Exception e) {
                if (callBack != null) callBack.onFailure(new HttpException(e), e.getMessage());
            }
        }
    }

    static com.lidroid.xutils.http.RequestParams createAdInvokeParam(String positionId) {
        // Reads NetIp, PackageName and deviceInfo, so initVariable should have run and NetIp may
        // still be null here. net, netp and apvc are fixed values, not read from the device.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addQueryStringParameter("method", "getAppadNews");
        params.addQueryStringParameter("aid", positionId);
        params.addQueryStringParameter("net", "wifi");//设备的当前网络
        params.addQueryStringParameter("netp", "4G");//设备的当前电信运营商
        params.addQueryStringParameter("apvc", "1.0.0");//app版本号
        params.addQueryStringParameter("apvn", PackageName);//app包名
        params.addQueryStringParameter("ip", NetIp);//ip地址
        params.addQueryStringParameter("ver", "1");
        params.addQueryStringParameter("mn", Build.MODEL);//设备品牌型号
        params.addQueryStringParameter("os", "android");//设备的平台
        params.addQueryStringParameter("osv", Build.VERSION.RELEASE);//设备的平台版本
        // deviceInfo has to be set, or this read throws before any request is built.
        params.addQueryStringParameter("imei", deviceInfo.getMobileIMEI());//设备imei号
        return params;
    }

    public static String syncgetAdByPositionId(String positionId) {
        // Fills NetIp first when it is empty, so the ip parameter built below is set.
        if (TextUtils.isEmpty(NetIp)) {
            getNetIP();
        }

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);

        httpUtils.configHttpCacheSize(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        httpUtils.configCurrentHttpCacheExpiry(0);

        // Same parameters and cache settings as getAdByPositionId, but the call blocks and returns
        // the body text, or null after any exception, which is dropped.
        com.lidroid.xutils.http.RequestParams params = createAdInvokeParam(positionId);

        String url = ADAPI + "/api";

        String s = null;
        try {
            s = httpUtils.sendSync(HttpRequest.HttpMethod.GET, url, params).readString();
        } catch (Exception e) {
        }

        return s;
    }


    /**
     * @param host
     * @param catalogId        视频ID
     * @param tenant           租户ID
     * @param time             时间戳，单位毫秒
     * @param dataReciveHandle
     * @param reciveObject
     */
    @Deprecated
    public static void getAdBypositionId(String host, String catalogId, String tenant, long time, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Like getPlayerAd, except method is only in the form, the host is used as given, and time
        // is divided by 1000, so 5500 gives "5".
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("method", "getAppAdItem");

        JSONObject adParam = new JSONObject();
        try {
            adParam.put("catalogid", catalogId);
            adParam.put("tenant", tenant);
            adParam.put("time", String.valueOf(time / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String parameter = adParam.toString();

        param.put("parameter", parameter);

        helper.postData(host, param, dataReciveHandle, reciveObject);
    }

    //==========内容接口_start===========================================================================
    /**
     * 获取内容的关联消息列表
     */
    public static void getRelateArticleListById(String id, int pageIndex, int perPageSize, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // page and perPage go as text to the relative-article path for id.
        String interfaces = "/api/content/relative-article/" + id;
        RequestParams param = new RequestParamsX();
        param.put("page", String.valueOf(pageIndex));
        param.put("perPage", String.valueOf(perPageSize));
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 统计文章阅读量
     */
    public static void readStatistics(String article_id, int reads, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // reads goes as text here, while readStatisticsCMS puts it as an int and can add type.
        String interfaces = "/api/content/read";
        RequestParams param = new RequestParamsX();
        param.put("article_id", article_id);
        param.put("reads", String.valueOf(reads));
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 更改匿名状态
     */
    public static void cancleAnonymous(long id, int anonymous_flag, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Both values are turned into text, so id 7 and flag 1 are sent as "7" and "1".
        String interfaces = "/api/comment/comment-anonymous";
        RequestParams param = new RequestParamsX();
        param.put("id", String.valueOf(id));
        param.put("anonymous_flag", String.valueOf(anonymous_flag));
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    //改进了文章的统计阅读量

    /**
     * @param article_id       文章ID
     * @param reads
     * @param dataReciveHandle
     * @param reciveObject
     * @param type             专题类型（0 列表专题，1 轮播专题）
     */
    public static void readStatisticsCMS(String article_id, int reads, int type, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // A negative type leaves it out; the two-argument sync overload relies on that by passing
        // -1.
        String interfaces = "/api/content/read";
        RequestParams param = new RequestParamsX();
        param.put("article_id", article_id);
        param.put("reads", reads);
        if (type >= 0) param.put("type", type);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    public static String sysreadStatisticsCMS(String article_id, int reads) {
        // -1 fails the type >= 0 check, so only article_id and reads are sent.
        return sysreadStatisticsCMS(article_id, reads, -1);
    }

    public static String sysreadStatisticsCMS(String article_id, int reads, int type) {
        // Blocking POST with its values in the query string. It returns the body text, or null
        // when anything throws, and the exception is dropped.
        XUtilsHTTPClient httpUtils = new XUtilsHTTPClient();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);

        XUtilsRequestParams params = new XUtilsRequestParams();
        String interfaces = "/api/content/read";
        String url = ServerURL + interfaces;

        params.addQueryStringParameter("article_id", article_id);
        params.addQueryStringParameter("reads", "" + reads);
        if (type >= 0) params.addQueryStringParameter("type", "" + type);

        String s = null;
        try {
            s = httpUtils.sendSync(HttpRequest.HttpMethod.POST, url, params).readString();
        } catch (Exception e) {
        }
        return s;
    }

    //===========内容接口_end===========================================================================

    //==========会员接口_start===========================================================================

    /**
     * 获取服务器其他相关的配置信息
     *
     * @param dataReceiver
     * @param receiverObj
     */
    public static void getOtherConfig(LoadNetworkBack<? extends IJsonParsable> dataReceiver, IJsonParsable receiverObj) {
        // Parameterless GET of api/config-other.
        String interfaces = "api/config-other";
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReceiver, ServerURL + interfaces, receiverObj);
    }


    /**
     * 获取关注列表
     *
     * @param dataReceiver
     * @param receiverObject
     */
    public static void getSubFindPage(String uid, String token, int pageNumber, String authorization_spider, LoadNetworkBack<? extends IJsonParsable> dataReceiver, IJsonParsable receiverObject) {
        // Goes to the spider host with plain loopj RequestParams and HttpHelper. The user's
        // identity travels in headers (uid, token, tenant id, grant_type), not in form fields, and
        // pageSize is fixed at 12.
        String interfaces = "/community/communityUser/client/findPage";
        RequestParams param = new RequestParams();
        HttpHelper helper = new HttpHelper();

        Map<String, String> headerMap = new HashMap<>();
        // authorization_spider is added only when non-empty; the other headers are always set.
        if (authorization_spider != null && !TextUtils.isEmpty(authorization_spider))
            headerMap.put("authorization_spider", authorization_spider);
        headerMap.put("grant_type", "spider_member");
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        headerMap.put("uid", uid);
        headerMap.put("token", token);
        headerMap.put(TENANTID, TenantId);

        param.put("pageNumber", pageNumber);
        param.put("pageSize", 12);
        helper.addHeader(headerMap);

        helper.postData(AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).spider + interfaces, param, dataReceiver, receiverObject);
    }

    /**
     * 关注
     *
     * @param dataReceiver
     * @param receiverObject
     */
    public static void subAttention(String uid, String token, String subUsers, String authorization_spider, LoadNetworkBack<? extends IJsonParsable> dataReceiver, IJsonParsable receiverObject) {
        // Same header set as getSubFindPage; subUsers goes as a single form value.
        String interfaces = "/community/communityUser/client/attention";
        RequestParams param = new RequestParams();
        HttpHelper helper = new HttpHelper();

        Map<String, String> headerMap = new HashMap<>();
        if (authorization_spider != null && !TextUtils.isEmpty(authorization_spider))
            headerMap.put("authorization_spider", authorization_spider);
        headerMap.put("grant_type", "spider_member");
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        headerMap.put("uid", uid);
        headerMap.put("token", token);
        headerMap.put(TENANTID, DataInvokeUtil.TenantId);

        param.put("userList ", subUsers);


        helper.addHeader(headerMap);

        helper.postData(AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).spider + interfaces, param, dataReceiver, receiverObject);
    }

    /**
     * 关注
     *
     * @param access_token
     * @param dataReceiver
     * @param receiverObject
     */
    public static void attention(String access_token, String hisUserId, LoadNetworkBack<? extends IJsonParsable> dataReceiver, IJsonParsable receiverObject) {
        // Asynchronous counterpart of attention(String, String, Class): same path and fields, but
        // through HTTPClient and a handler.
        String interfaces = "api/spider/attention";
        RequestParamsX param = new RequestParamsX();
        HTTPClient helper = new HTTPClient();
        param.put("access_token", access_token);
        param.put("hisUserId", hisUserId);
        helper.postData(ServerURL + interfaces, param, dataReceiver, receiverObject);
    }

    /**
     * 取消关注
     *
     * @param access_token
     * @param dataReceiver
     * @param receiverObject
     */
    public static void unAttention(String access_token, String hisUserId, LoadNetworkBack<? extends IJsonParsable> dataReceiver, IJsonParsable receiverObject) {
        // Asynchronous counterpart of unAttention(String, String, Class), with the same two
        // fields.
        String interfaces = "api/spider/un-attention";
        RequestParamsX param = new RequestParamsX();
        HTTPClient helper = new HTTPClient();
        param.put("access_token", access_token);
        param.put("hisUserId", hisUserId);
        helper.postData(ServerURL + interfaces, param, dataReceiver, receiverObject);
    }


    public static void checkIsAttentioned(String attentionedId, String access_token, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable receiverObject) {
        // access_token goes as a header through addHeader on HTTPClient and attentionedId as a
        // parameter, both against the spider host.
        String interfaces = "/community/communityUser/client/checkIsAttentioned";
        Map<String, String> headerMap = new HashMap<>();
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        headerMap.put("access_token", access_token);
        helper.addHeader(headerMap);
        param.put("attentionedId", attentionedId);
        helper.getNetData(dataReciveHandle, AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).spider + interfaces, receiverObject, param);
    }


    /**
     * 会员通过中台token获取社区token
     *
     * @param token
     * @param user_id
     * @param dataReciveHandle
     * @param receiverObject
     */
    public static void spiderAuth(String token, String user_id, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable receiverObject) {
        // Asynchronous form of getSpiderToken, with the same path and parameters.
        String interfaces = "api/spider/auth";
        HTTPClient helper = new HTTPClient();
        RequestParamsX param = new RequestParamsX();
        param.put("token", token);
        param.put("user_id", user_id);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, receiverObject, param);
    }


    // 党员基本信息录入
    public static void addPartyInfoPost(String user_id, String token, String real_name,
                                        String mobile, String id_number,
                                        String group, String join_time,
                                        String party_number, String platform,
                                        LoadNetworkBack<? extends IJsonParsable> dataReciveHandle,
                                        IJsonParsable reciveObject) {
        // party_number is left out when empty; every other field is put as given. getPartyInfo
        // reads the same path with GET.
        String interfaces = "/api/member/party";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("user_id", user_id);
        param.put("token", token);
        param.put("real_name", real_name);
        param.put("mobile", mobile);
        param.put("id_number", id_number);
        param.put("group", group);
        param.put("join_time", join_time);
        if (!TextUtils.isEmpty(party_number))
            param.put("party_number", party_number);
        param.put("platform", platform);

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    // 查询党员基本信息
    public static void getPartyInfo(String user_id, String token, String mobile, String platform, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // GET on the same path that addPartyInfoPost posts to, keyed by user_id, token, mobile and
        // platform.
        String interfaces = "/api/member/party";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("user_id", user_id);
        param.put("token", token);
        param.put("mobile", mobile);
        param.put("platform", platform);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    /**
     * afp统计点击或展示
     *
     * @param url
     */
    public static void invokeAfpStatics(String url) {

        // Sends a GET to the full URL given, with a null handler, so nothing here receives the
        // reply.
        HTTPClient httpClient = new HTTPClient();

        httpClient.getNetData(null, url);
    }


    public static void callAmbushData() {
    }


    public static String syncGetVideoAd(int aid, int gid) {
        // Blocking POST to ADAPI + "/api/vast" with ts (current milliseconds), ver "1" and gid
        // only when positive, so gid 0 sends just ts and ver. Returns the body text, or null after
        // printing any exception.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);

        httpUtils.configHttpCacheSize(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        httpUtils.configCurrentHttpCacheExpiry(0);

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();

        params.addQueryStringParameter("ts", System.currentTimeMillis() + "");
        if (gid > 0) params.addQueryStringParameter("gid", gid + "");
        params.addQueryStringParameter("ver", 1 + "");

        String url = DataInvokeUtil.ADAPI + "/api/vast";

        String s = null;
        try {
            s = httpUtils.sendSync(HttpRequest.HttpMethod.POST, url, params).readString();
        } catch (Exception e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }


    /**
     * 推送用户点击阅读事件的相关属性
     *
     * @param json
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void pushBehavior(String json, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // The host is the static member entry of
        // AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig, and json goes as the single
        // params value through HttpHelper.
        String interfaces = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.member + "/api/rec/behavior";
        HttpHelper helper = new HttpHelper();
        RequestParams param = new RequestParamsX();
        param.put("params", json);
        helper.getNetData(dataReciveHandle, interfaces, reciveObject, param);
    }

    /**
     * 内容组件接口
     *
     * @param componentId
     * @param page
     * @param perPage
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void contentComponent(String componentId, String article_id, String uid, String vid, int source, int page, int perPage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // vid and uid are added only when non-empty, page and perPage only when non-zero, so
        // passing 0 leaves them out; article_id and source are always put.
        String interfaces = "api/content/component/" + componentId;
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("article_id", article_id);
        if (vid != null && !TextUtils.isEmpty(vid)) {
            param.put("vid", vid);
        }
        if (uid != null && !TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (page != 0) {
            param.put("page", page);
        }

        if (perPage != 0) {
            param.put("perPage", perPage);
        }
        param.put("source", source);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 添加用户兴趣标签
     *
     * @param user_id
     * @param preference
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void addInterestTag(String user_id, String preference, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // POST to api/member/tag adds the preference; getInterestTagList reads the same path with
        // GET.
        String interfaces = "api/member/tag";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("user_id", user_id);
        param.put("preference", preference);

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 获取用户兴趣标签列表
     *
     * @param page
     * @param perPage
     */
    public static void getInterestTagList(int page, int perPage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // page and perPage go as text.
        String interfaces = "api/member/tag";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("page", String.valueOf(page));
        param.put("perPage", String.valueOf(perPage));

        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * 获取会员有赞accessToken
     *
     * @param userId
     * @param dataReciveHandle
     * @param reciveObject
     */
    public static void getYouZanToken(String userId, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // GET with user_id only; the token comes back through the handler.
        String interfaces = "api/member/youzan";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("user_id", userId);

        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    public static String getMicroLiveData(boolean isAutoRefresh, String order, String id, String refreshDate, RequestCallBack<String> callBack) {

        // Same sync/async switch as getArticleSupport: a null callBack blocks and returns the
        // body. Otherwise the request is queued and null is returned, and errors reach
        // callBack.onFailure.
        XUtilsHTTPClient httpUtils = new XUtilsHTTPClient();
        httpUtils.configTimeout(10000);
        httpUtils.configSoTimeout(10000);
        httpUtils.configHttpCacheSize(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        httpUtils.configCurrentHttpCacheExpiry(0);

        XUtilsRequestParams params = new XUtilsRequestParams();
        // isAutoRefresh goes as "1" or "0".
        params.addQueryStringParameter("isAutoRefresh", isAutoRefresh ? "1" : "0");
        if (!TextUtils.isEmpty(order)) params.addQueryStringParameter("order", order);

        // When auto-refreshing without refreshDate, only a warning is logged; the request still
        // goes out without that parameter.
        if (isAutoRefresh) {
            if (TextUtils.isEmpty(refreshDate)) {
                Log.w("FUCK", "  isAutoRefresh=1时，refreshDate必传");
            }
        }

        if (!TextUtils.isEmpty(refreshDate)) params.addQueryStringParameter("refreshDate", refreshDate);

        String interfaces = "api/content/micro-live/" + id;
        String url = ServerURL + interfaces;

        Log.w("FUCK", url);
        try {
            if (callBack == null)
                return httpUtils.sendSync(HttpRequest.HttpMethod.GET, url, params).readString();
            else
                httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
        } catch (Exception e) {
            if (callBack != null) callBack.onFailure(new HttpException(e), e.getMessage());
        }
        return null;
    }

    //==========会员接口_end===========================================================================


    //分页获取猜你喜欢列表
    public static Callback.Cancelable guanzhuliebiao(int pageNum, int pageSize, String access_token, Callback.CommonCallback<?> callBack) {
        // Posts pageNumber, pageSize, tenantId and unAttentionIsNullFillInfo "true" as body fields
        // to the spider host through xUtils 3. access_token becomes a header only when non-empty,
        // and the returned Cancelable lets the caller abort.
        String path = AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).spider + "/community/communityUser/client/guessYouLike";

        path = Utility.replaceUrl(path);
        org.xutils.http.RequestParams requestParams = new org.xutils.http.RequestParams(path);
        requestParams.setCacheMaxAge(0);
        if (!TextUtils.isEmpty(access_token)) requestParams.addHeader("access_token", access_token);
        requestParams.addBodyParameter("pageNumber", pageNum + "");
        requestParams.addBodyParameter("pageSize", pageSize + "");
        requestParams.addBodyParameter("tenantId", DataInvokeUtil.TenantId);
        requestParams.addBodyParameter("unAttentionIsNullFillInfo", "true");
        return org.xutils.x.http().post(requestParams, callBack);
    }


    /**
     * 上传视频
     */
    public static Callback.Cancelable uploadVideo(String access_token, File file, Callback.CommonCallback<?> callBack) {
        // Posts the file as body part file plus thranscode "false", with explicit content headers.
        // The connect and read timeouts are 5 * 60 * 1000 = 300000 ms each.
        String path = AppFactoryGlobalConfig.getAppServerConfigInfo(HqyUserSDK.application).spider + "/utils/videoStorage/upload/video";

        path = Utility.replaceUrl(path);
        org.xutils.http.RequestParams requestParams = new org.xutils.http.RequestParams(path);

        requestParams.addHeader("access_token", access_token);

        requestParams.addHeader("Content-Type", "video/quicktime");
        requestParams.addHeader("Content-Disposition", "form-data; name=file;filename=video.mp4");

        requestParams.addBodyParameter("file", file);
        requestParams.setConnectTimeout(5 * 60 * 1000);
        requestParams.setReadTimeout(5 * 60 * 1000);

        requestParams.addBodyParameter("thranscode", "false");

        return org.xutils.x.http().request(HttpMethod.POST, requestParams, callBack);
    }


    /**
     * 发布动态
     */
    public static void communityPublish(String access_token, String content, String plate_id, String type, String img, String video, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // type is passed as given, and img and video are each dropped when empty.
        String interfaces = "api/community";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("access_token", access_token);
        param.put("plate_id", plate_id);
        param.put("content", content);
        param.put("type", type);

        if (!TextUtils.isEmpty(img)) param.put("img", img);//图片文件运存储之后获取地址
        if (!TextUtils.isEmpty(video)) param.put("video", video);//视频文件运存储之后获取地址

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    /**
     * 上传视频
     */
    public static Callback.Cancelable uploadVideo(String filePath, Callback.CommonCallback<?> callBack) {
        String path = "";
        path = Utility.replaceUrl(path);
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(path);
        File file = new File(filePath);

        params.addBodyParameter("upload", file);

        return org.xutils.x.http().post(params, callBack);
    }


    /**
     * 自媒体新闻||自媒体视频--详情
     *
     * @param id           自媒体ID
     * @param access_token
     * @param clazz
     * @throws Throwable
     */
    public static <T> T getLanmeLorDetail(String id, String access_token, Class<T> clazz) throws Throwable {
        // Blocks and returns the reply as clazz. Any failure is thrown and passed on to the caller
        // by the throws clause.
        Xutils3RequestParamsX xutils3RequestParamsX = new Xutils3RequestParamsX();

        xutils3RequestParamsX.setUri(ServerURL + "/api/community/" + id);


        // access_token joins the query string only when non-empty.
        if (!TextUtils.isEmpty(access_token))
            xutils3RequestParamsX.addQueryStringParameter("access_token", access_token);
        return x.http().getSync(xutils3RequestParamsX, clazz);
    }


    /**
     * 会员通过中台token获取社区token
     *
     * @param token
     * @param user_id
     * @param clazz
     * @throws Throwable
     */
    public static <T> T getSpiderToken(String token, String user_id, Class<T> clazz) throws Throwable {
        // Blocking form of spiderAuth: same path, with token and user_id as query parameters.
        String interfaces = "api/spider/auth";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addQueryStringParameter("token", token);
        param.addQueryStringParameter("user_id", user_id);

        return x.http().getSync(param, clazz);
    }


    /**
     * 关注
     *
     * @param clazz
     * @throws Throwable
     */
    public static <T> T attention(String access_token, String hisUserId, Class<T> clazz) throws Throwable {
        // Blocking POST with body fields; no handler is involved, and any failure propagates as
        // Throwable.
        String interfaces = "api/spider/attention";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        param.addBodyParameter("hisUserId", hisUserId);
        return x.http().postSync(param, clazz);
    }

    /**
     * 取消关注
     *
     * @param access_token
     * @param hisUserId
     * @param clazz
     * @throws Throwable
     */
    public static <T> T unAttention(String access_token, String hisUserId, Class<T> clazz) throws Throwable {
        // Blocking counterpart of the asynchronous unAttention, with the same two body fields.
        String interfaces = "api/spider/un-attention";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        param.addBodyParameter("hisUserId", hisUserId);
        return x.http().postSync(param, clazz);
    }

    /**
     * 获取号码类型
     *
     * @param access_token
     * @param hisUserId
     * @param clazz
     * @throws Throwable
     */
    public static <T> T getPublicNumberType(String access_token, String hisUserId, Class<T> clazz) throws Throwable {
        // Blocking GET to api/spider/number-type with access_token as its one parameter.
        String interfaces = "api/spider/number-type";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        return x.http().getSync(param, clazz);
    }

    /**
     * 我的号码-- 公众号列表 --根据一级标签获取公众号列表
     *
     * @param access_token
     * @param currentPage
     * @param reply_page
     * @param clazz
     * @throws Throwable
     */
    public static <T> T getPublicNumberTypeByTagId(String access_token, String currentPage, String reply_page, @NonNull String tagid, Class<T> clazz) throws Throwable {
        // tagid is part of the path; page and perPage are the caller's strings, each left out when
        // empty.
        String interfaces = "api/spider/number/" + tagid;
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        if (!TextUtils.isEmpty(currentPage)) param.addBodyParameter("page", currentPage);
        if (!TextUtils.isEmpty(reply_page)) param.addBodyParameter("perPage", reply_page);
        return x.http().getSync(param, clazz);
    }


    /**
     * 关联搜索--根据用户名搜搜公众号列表
     *
     * @param access_token
     * @param currentPage
     * @param reply_page
     * @param clazz
     * @throws Throwable
     */
    public static <T> T searchPublicNumberType(String access_token, String currentPage, String reply_page, @NonNull String userName, Class<T> clazz) throws Throwable {
        // Same paging rule as getPublicNumberTypeByTagId, plus username when non-empty.
        String interfaces = "api/spider/number-search";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        if (!TextUtils.isEmpty(currentPage)) param.addBodyParameter("page", currentPage);
        if (!TextUtils.isEmpty(reply_page)) param.addBodyParameter("perPage", reply_page);
        if (!TextUtils.isEmpty(userName)) param.addBodyParameter("username", userName);
        return x.http().getSync(param, clazz);
    }


    /**
     * 我的关注--获取我关注的公众号列表
     *
     * @param access_token
     * @param currentPage
     * @param reply_page
     * @param clazz
     * @throws Throwable
     */
    public static <T> T getMyAttentionPublicNumberList(String access_token, String currentPage, String reply_page, Class<T> clazz) throws Throwable {
        // Same paging rule, with access_token always added.
        String interfaces = "api/spider/attention-number";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        if (!TextUtils.isEmpty(currentPage)) param.addBodyParameter("page", currentPage);
        if (!TextUtils.isEmpty(reply_page)) param.addBodyParameter("perPage", reply_page);
        return x.http().getSync(param, clazz);
    }

    public static void getCommunityCommentList(String id, String page, String reply_page, String reply_perPage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // page is always put; reply_page and reply_perPage page the nested replies and are dropped
        // when empty.
        String interfaces = "api/community/" + id + "/comment";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("page", page);
        if (!TextUtils.isEmpty(reply_page)) param.put("reply_page", reply_page);
        if (!TextUtils.isEmpty(reply_perPage)) param.put("reply_perPage", reply_perPage);

        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }

    //==========自媒体接口_start===========================================================================
    public static void publishCommunityComment(String id, String access_token, String content, String parent_id, String replyUserId, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same path as getCommunityCommentList, but POST; parent_id and replyUserId are dropped
        // when empty.
        String interfaces = "api/community/" + id + "/comment";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("access_token", access_token);
        param.put("content", content);
        if (!TextUtils.isEmpty(parent_id)) param.put("parent_id", parent_id);

        if (!TextUtils.isEmpty(replyUserId)) param.put("replyUserId", replyUserId);

        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    //==========自媒体接口_end===========================================================================

    /**
     * 点赞
     */
    public static <T> T like(String access_token, String dynamicId, Class<T> clazz) throws Throwable {
        // POST on api/community/{id}/support; unLike sends DELETE to the same path with the same
        // body.
        String interfaces = "api/community/" + dynamicId + "/support";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        return x.http().postSync(param, clazz);
    }

    /**
     * 取消点赞
     */
    public static <T> T unLike(String access_token, String dynamicId, Class<T> clazz) throws Throwable {
        // Same path and body as like, sent with HttpMethod.DELETE through the blocking request
        // call.
        String interfaces = "api/community/" + dynamicId + "/support";
        Xutils3RequestParamsX param = new Xutils3RequestParamsX();
        param.setUri(ServerURL + interfaces);
        param.addBodyParameter("access_token", access_token);
        return x.http().requestSync(HttpMethod.DELETE, param, clazz);
    }


    public static void submitReplayComment(int type, String avatar, String comment_id, String content, String nickname, String rela_id, String reply_avatar, String reply_nickname, String reply_uid, String uid, String anonymous_flag, String latandlon, String area_grade, String location, DeviceInfo.Device4SeverInfo device4SeverInfo, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        //type	int	1、官微自媒体；2、自媒体公众号；3、自媒体个人号码；4、专题；5、活动；6、问题；7、投诉爆料
        //avatar	string	用户头像地址
        //comment_id	int	回复对应的评论id
        //content	string	评论内容
        //nickname	string	用户昵称
        //rela_id	int	点进来进行评论的视频或新闻id（由前端维护）也就是服务器返回评论历史数据时的rela_id
        //reply_avatar	string	被回复用户的头像地址
        //reply_nickname	string	被回复用户的昵称
        //reply_uid	string	被回复用户id
        //uid	string	当前登录用户id
        //anonymous string 是否匿名
        //latandlon string 经纬度
        //area_grade String 区域
        String interfaces = "api/comment/reply";
        // anonymous is always "0" while anonymous_flag carries the caller's value; latandlon and
        // area_grade are put even when null, and only location is dropped when empty.
        RequestParams param = new RequestParamsX();

        param.put("anonymous", "0");
        param.put("avatar", avatar);
        param.put("type", type);
        param.put("comment_id", comment_id);
        param.put("content", content);
        param.put("nickname", nickname);
        param.put("rela_id", rela_id);

        param.put("reply_avatar", reply_avatar);
        param.put("reply_nickname", reply_nickname);
        param.put("reply_uid", reply_uid);
        param.put("uid", uid);
        param.put("anonymous_flag", anonymous_flag);
        param.put("latandlon", latandlon);
        param.put("area_grade", area_grade);
        // Same device mapping as submitComment: device_model as phone_type and device_flag as
        // device_id.
        param.put("phone_type", device4SeverInfo.device_model);
        param.put("device_id", device4SeverInfo.device_flag);
        if (!TextUtils.isEmpty(location))
            param.put("location", location);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    public static void commentSupport(String commentId, String uid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // type is fixed at "3"; commentCancelSupport sends the same fields to the same path with
        // deleteData.
        String interfaces = "/api/comment/support";
        RequestParams param = new RequestParamsX();
        param.put("id", commentId);
        param.put("type", "3");
        param.put("uid", uid);
        HTTPClient helper = new HTTPClient();
        helper.postData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }

    public static void commentCancelSupport(String commentId, String uid, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // DELETE counterpart of commentSupport.
        String interfaces = "/api/comment/support";
        RequestParams param = new RequestParamsX();
        param.put("id", commentId);
        param.put("type", "3");
        param.put("uid", uid);
        HTTPClient helper = new HTTPClient();
        helper.deleteData(ServerURL + interfaces, param, dataReciveHandle, reciveObject);
    }


    public static void getCommentUserList(String article_id, int page, int perPage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // page and perPage are put as ints with article_id.
        String interfaces = "/api/comment-user";
        RequestParams param = new RequestParamsX();
        param.put("article_id", article_id);
        param.put("page", page);
        param.put("perPage", perPage);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    public static void getCommunityReplyCommentList(String id, String page, String reply_page, String reply_perPage, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // Same paging fields as getCommunityCommentList, on the reply path for one comment id.
        String interfaces = "api/community/comment/" + id + "/reply";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        param.put("page", page);
        if (!TextUtils.isEmpty(reply_page)) param.put("reply_page", reply_page);
        if (!TextUtils.isEmpty(reply_perPage)) param.put("reply_perPage", reply_perPage);

        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    public static void getReplyCommentList(int type, String id, String page, LoadNetworkBack<? extends IJsonParsable> dataReciveHandle, IJsonParsable reciveObject) {
        // type is put as an int and page as the caller's string.
        String interfaces = "api/comment/reply-list/" + id + "?";
        HTTPClient helper = new HTTPClient();
        RequestParams param = new RequestParamsX();

        param.put("page", page);
        param.put("type", type);
        helper.getNetData(dataReciveHandle, ServerURL + interfaces, reciveObject, param);
    }


    /**
     * This returns null until initLanmeLorApi has run, which initVariable does.
     */
    public synchronized static LanmeLorApi getLanmeLorApi() {
        return lanmeLorApi;
    }

    public static void initLanmeLorApi() {


        // A new OkHttpClient and Retrofit are built on every call and the field is replaced, so
        // LanmeLorApi references taken earlier keep the old client and base URL.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The sign interceptor is attached to every LanmeLorApi request through this client.
        SignInterceptor signInterceptor = new SignInterceptor();
        builder.addInterceptor(signInterceptor);
        // 10000 milliseconds gives 10 seconds for each timeout.
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);

        // The base URL is read here once. Later changes to ServerURL need another call to
        // initLanmeLorApi to take effect.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerURL)
                .addConverterFactory(new JSONObjectConvertFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        // Responses reach callers as the Observable<JSONObject> that each interface method
        // declares, through the converter and RxJava2 adapter added above.
        lanmeLorApi = retrofit.create(LanmeLorApi.class);
    }


}
