/*
 * Builds and sends the app's HTTP requests to two backends, whose base URLs come from
 * GXConfig.getAppFactoryUrl and GXConfig.getSpiderUrl, plus one fixed CMS address. Callers get the
 * shared instance through getInstance, which initialises GXConfig when needed and stores the
 * caller's Context and the current UserInfo in static fields that the request methods read. Each
 * request method builds a MyRequestParams for its endpoint and puts its values into a key-sorted
 * TreeMap that is handed to setSign. It adds the values as request parameters or headers, then
 * passes everything to HandleResponseService with the caller's DataCallBack and an int type code.
 * Results reach the caller only through the callback, because every request method returns void.
 */
package com.veldetro.project.gxapp.model.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.pelrelia.app.user.model.UserInfo;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.api.net.HandleResponseService;
import com.veldetro.project.gxapp.model.api.params.MyRequestParams;
import com.veldetro.project.gxapp.model.beans.RealImage;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.TokenGetter;

import java.io.File;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 接口集合
 */
public class HttpCent {
    /**
     * Single shared instance, created lazily on the first getInstance call and reused after that.
     */
    private static HttpCent httpCent;
    /**
     * Context used by every request method; getInstance overwrites it on each call, so later
     * requests use the Context of the most recent caller.
     */
    private static Context context;
    /**
     * Cached user that getInstance, getUser and getPersonalInfo reload. Methods that call
     * user.getToken() or user.getUserid() directly need this to be non-null when they run. Only
     * the two getComment overloads check it for null.
     */
    private static UserInfo user;

    /**
     * Call this before any request method, because it sets the static context that every request
     * builds on. GXConfig is initialised only while its isInit flag is false, so the URL helpers
     * are configured before the first URL is built. The user is re-read on every call, so changes
     * to the stored user info since the previous call are picked up.
     */
    public static HttpCent getInstance(Context mContext) {
        if (!GXConfig.isInit) {
            GXConfig.initGXConfig(mContext);
        }
        context = mContext;
        if (httpCent == null) {
            httpCent = new HttpCent();
        }

        user = MyUtils.getUserInfo(context);
        return httpCent;
    }

    /**
     * Reloads the cached user from the current context without touching the singleton or GXConfig.
     * It needs getInstance to have run first, so that context is set.
     */
    public static void getUser() {
        user = MyUtils.getUserInfo(context);
    }


    /**
     * The single time argument sets both the read and the connect timeout. The app version comes
     * from GXConfig.VERSION_NAME and is both signed and sent as a body parameter.
     */
    public void getConfiguration(DataCallBack callBack, int type, int time) {
        String url = GXConfig.getAppFactoryUrl("api/configuration");
        MyRequestParams params = new MyRequestParams(url);
        params.setReadTimeout(time);
        params.setConnectTimeout(time);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("app_version", GXConfig.VERSION_NAME);
        params.setSign(parameters);
        params.addBodyParameter("app_version", GXConfig.VERSION_NAME);
        // Drops any parameter named serialVersionUID before sending. No other method here does
        // this.
        params.removeParameter("serialVersionUID");
        // Methods choose between init(context) and init(context, false) per endpoint. The last
        // argument is 1 for every getAppFactoryUrl endpoint and 2 for every getSpiderUrl endpoint
        // and the fixed CMS URL.
        HandleResponseService.init(context, false).get(params, callBack,type, 1);
    }



//-----------------------------------------------------------------------------------------直播-----------------------------------------

    public void getLiveList(int topicId, int page, int perPage, DataCallBack callBack, int type) {
        // The topic id goes into the URL path, not into the signed map. For example, topicId 5,
        // page 2 and perPage 10 give the path api/content/list/5 with page "2" and perPage "10".
        String url = GXConfig.getAppFactoryUrl("api/content/list/" + topicId);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        // The page numbers are turned into strings before they are signed and sent, so both maps
        // hold identical text. In TreeMap order "page" sorts before "perPage" because 'a' comes
        // before 'e'.
        parameters.put("page", page + "");
        parameters.put("perPage", perPage + "");
        params.setSign(parameters);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("perPage", perPage + "");
        HandleResponseService.init(context, false).get(params, callBack, type, 1);
    }

    // 专栏列表
    public void getMore(int specialId, int page, int perPage, DataCallBack callBack, int type) {
        // Same paging scheme as getLiveList, but the special id forms the path under
        // api/content/special/.
        String url = GXConfig.getAppFactoryUrl("api/content/special/" + specialId);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("page", page + "");
        parameters.put("perPage", perPage + "");
        params.setSign(parameters);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("perPage", perPage + "");
        HandleResponseService.init(context, false).get(params, callBack, type, 1);
    }


//----------------------------------------------------------------------------------------用户个人---------------------------------------------



    //---------code
    public void getCode(String phone, int type, DataCallBack callBack, int backType) {
        // The int type is a request field, signed and sent. backType is only the response code
        // handed to HandleResponseService. Here the request parameters are added before the signed
        // map is filled, which is harmless because setSign runs after both are complete.
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/mobile-verify"));
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.addParameter("mobile", phone);
        params.addParameter("type", type);
        parameters.put("mobile", phone);
        parameters.put("type", type);
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, backType, 1);
    }


    //---------注册
    public void register(String mobile, String code, String pass, String invite, String nick, DataCallBack callBack, int backType) {
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/register"));
        SortedMap<Object, Object> parameters = new TreeMap<>();
        // The Android ID is read separately for the request and for the signed map. The two
        // device_flag entries match only if both reads return the same value.
        params.addParameter("device_flag", MyUtils.getAndroidId(context));
        params.addParameter("mobile", mobile);
        params.addParameter("verify", code);
        params.addParameter("password", pass);
        params.addParameter("platform", "appfactory_mobile");
        // invitation_code goes into the request and the signed map only when invite is neither
        // null nor zero-length. TextUtils.isEmpty treats both cases alike, so the key is left out
        // of both maps together.
        if (!TextUtils.isEmpty(invite))
            params.addParameter("invitation_code", invite);//邀请码
        params.addParameter("nickname", nick);

        parameters.put("device_flag", MyUtils.getAndroidId(context));
        parameters.put("mobile", mobile);
        parameters.put("verify", code);
        parameters.put("password", pass);
        parameters.put("platform", "appfactory_mobile");
        if (!TextUtils.isEmpty(invite))
            parameters.put("invitation_code", invite);//邀请码
        parameters.put("nickname", nick);
        // With an invite present, the TreeMap hands the keys to setSign in this order:
        // device_flag, invitation_code, mobile, nickname, password, platform, verify. The order of
        // the put calls does not matter.
        params.setSign(parameters);
        HandleResponseService.init(context).post(params, callBack, backType, 1);
    }

    /**
     * 登录
     */
    public void login(String mobile, String pass, DataCallBack callBack, int backType) {
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/login"));
        SortedMap<Object, Object> parameters = new TreeMap<>();
        // The app version here comes from MyUtils.getAppVersionName, whereas getConfiguration and
        // feedback use GXConfig.VERSION_NAME. It is read once for each map.
        params.addParameter("app_version", MyUtils.getAppVersionName(context));
        params.addParameter("mobile", mobile);
        params.addParameter("password", pass);
        params.addParameter("platform", "appfactory_mobile");

        parameters.put("app_version", MyUtils.getAppVersionName(context));
        parameters.put("mobile", mobile);
        parameters.put("password", pass);
        parameters.put("platform", "appfactory_mobile");
        params.setSign(parameters);
        HandleResponseService.init(context).post(params, callBack, backType, 1);

    }


    /**
     * 第三方登录
     */
    public void outwardLogin(String nickname, String openid,String platform, DataCallBack callBack, int backType) {
        // Sends the third-party nickname, openid and platform name as signed POST fields.
        // outwardLoginBind sends the same three fields to a different endpoint.
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/outward-modify"));
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.addParameter("nickname", nickname);
        params.addParameter("openid", openid);
        params.addParameter("platform", platform);

        parameters.put("nickname", nickname);
        parameters.put("openid", openid);
        parameters.put("platform", platform);

        params.setSign(parameters);
        HandleResponseService.init(context).post(params, callBack, backType, 1);

    }

    /**
     * 第三方登录 Bind
     */
    public void outwardLoginBind(String nickName,String openId,String  platform,DataCallBack callBack, int backType){

        // Same fields as outwardLogin, posted to the -bind endpoint.
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/outward-modify-bind"));
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.addParameter("nickname", nickName);
        params.addParameter("openid", openId);
        params.addParameter("platform", platform);

        parameters.put("nickname", nickName);
        parameters.put("openid", openId);
        parameters.put("platform", platform);

        params.setSign(parameters);
        HandleResponseService.init(context).post(params, callBack, backType, 1);
    }
    /**
     * 第三方绑定手机号
     */
    public void outwardBindMobile(String mobile, String openid, String platform,String verify,DataCallBack callBack, int backType) {
        // Adds the mobile number and verification code to the openid and platform, all signed and
        // posted together.
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/outward-bind-mobile"));
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.addParameter("mobile", mobile);
        params.addParameter("openid", openid);
        params.addParameter("platform", platform);
        params.addParameter("verify", verify);

        parameters.put("mobile", mobile);
        parameters.put("openid", openid);
        parameters.put("platform", platform);
        parameters.put("verify", verify);
        params.setSign(parameters);
        HandleResponseService.init(context).post(params, callBack, backType, 1);
    }


    /**
     * 个人信息
     */
    public void getPersonalInfo(DataCallBack callBack, int type) {
        // Reloads the user before dereferencing it, so this method does not depend on an earlier
        // getInstance having seen a logged-in user. The user id forms the path and the token is
        // both signed and sent.
        user = MyUtils.getUserInfo(context);
        String url = GXConfig.getAppFactoryUrl("api/member/" + user.getUserid());
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("token", user.getToken());
        params.setSign(parameters);
        params.addParameter("token", user.getToken());
        HandleResponseService.init(context).post(params, callBack, type, 1);
    }

    /**
     * 个人信息 修改
     */
    public void nickname(String nickname, DataCallBack callBack, int type) {
        // Uses the cached user without reloading it. The update is sent as a POST that carries an
        // extra _method field set to "put", and that field is signed like the others.
        String url = GXConfig.getAppFactoryUrl("api/member/nickname");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("nickname", nickname);
        parameters.put("token", user.getToken());
        parameters.put("user_id", user.getUserid());
        parameters.put("_method", "put");

        params.setSign(parameters);
        params.addParameter("nickname", nickname);
        params.addParameter("token", user.getToken());
        params.addParameter("user_id", user.getUserid());
        params.addParameter("_method", "put");
        HandleResponseService.init(context).post(params, callBack, type, 1);
    }

    //搜索
    public void searchList(String query, DataCallBack callBack, int type) {
        // The search text is both signed and sent with a GET.
        String url = GXConfig.getAppFactoryUrl("api/content/search");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.addParameter("query", query);
        parameters.put("query", query);
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, type, 1);
    }

    // 忘记密码
    public void changePass(String phone, String pass, String code, DataCallBack callBack, int type) {
        // Reset variant of changePass. The same pass value fills both password and
        // password_confirmation, so the two fields always agree.
        String url = GXConfig.getAppFactoryUrl("api/password");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("mobile", phone);
        parameters.put("password", pass);
        parameters.put("password_confirmation", pass);
        parameters.put("verify", code);
        params.setSign(parameters);
        params.addParameter("mobile", phone);
        params.addParameter("password", pass);
        params.addParameter("password_confirmation", pass);
        params.addParameter("verify", code);
        HandleResponseService.init(context).post(params, callBack, type, 1);

    }


    // 修改密码
    public void changePass(String oldPass, String newPass, String token, String uid, DataCallBack callBack, int type) {
        // Change variant of changePass, told apart from the reset variant by its six arguments. It
        // takes the token and user id as arguments instead of reading the cached user. It posts to
        // the same api/password endpoint with _method "put" and old_password added.
        String url = GXConfig.getAppFactoryUrl("api/password");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("user_id", uid);
        parameters.put("_method", "put");
        parameters.put("old_password", oldPass);
        parameters.put("token", token);
        parameters.put("password", newPass);
        parameters.put("password_confirmation", newPass);
        params.setSign(parameters);
        params.addParameter("user_id", uid);
        params.addParameter("_method", "put");
        params.addParameter("old_password", oldPass);
        params.addParameter("token", token);
        params.addParameter("password", newPass);
        params.addParameter("password_confirmation", newPass);
        HandleResponseService.init(context).post(params, callBack, type, 1);
    }



    /**
     * 更换头像
     */
    public void upImage(File file, DataCallBack callBack, int type) {
        // The avatar File is added only to the request parameters. The signed map holds just
        // app_version, token and user_id.
        String url = GXConfig.getAppFactoryUrl("api/avatar");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("app_version", MyUtils.getAppVersionName(context));
        parameters.put("token", user.getToken());
        parameters.put("user_id", user.getUserid());

        params.setSign(parameters);
        params.addParameter("app_version", MyUtils.getAppVersionName(context));
        params.addParameter("avatar", file);
        params.addParameter("token", user.getToken());
        params.addParameter("user_id", user.getUserid());
        HandleResponseService.init(context).post(params, callBack, type, 1);
    }


//---------------------------------------------------------------------------我的/他的稿件-----------------------------

    /**
     * @param page 分页
     */
    public void spiderList(int page, String uId, DataCallBack callBack, int type) {
        // The user id forms the path. perPage is fixed at 15, and both page values are added as
        // ints, unlike getLiveList, which converts them to strings.
        String url = GXConfig.getAppFactoryUrl("api/content/list-spider/" + uId);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("page", page);
        parameters.put("perPage", 15);
        params.setSign(parameters);
        params.addParameter("page", page);
        params.addParameter("perPage", 15);
        HandleResponseService.init(context).get(params, callBack, type, 1);
    }

    /**
     * Fetches a token from the getSpiderUrl backend using the cached user. grant_type
     * "spider_member" and the user token are signed but sent as headers, while uid and tenantId go
     * as parameters.
     */
    public void getToken(DataCallBack callBack, int type) {
        String url = GXConfig.getSpiderUrl("auth/auth/token");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("uid", user.getUserid());
        parameters.put("tenantId", GXConfig.tenantid);
        parameters.put("grant_type", "spider_member");
        parameters.put("token", user.getToken());
        params.setSign(parameters);
        params.addParameter("uid", user.getUserid());
        params.addParameter("tenantId", GXConfig.tenantid);
        params.setHeader("grant_type", "spider_member");
        params.setHeader("token", user.getToken());
        HandleResponseService.init(context, false).get(params, callBack, type, 2);
    }

    // 作者类型
    public void getAuthorType(DataCallBack callBack, int type) {
        // Requests the first page of at most 100 entries for the configured tenant.
        String url = GXConfig.getSpiderUrl("community/authorType/client/getAuthorType");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("pageNumber", 1);
        parameters.put("pageSize", 100);
        parameters.put("tenantId", GXConfig.tenantid);
        params.setSign(parameters);
        params.addParameter("pageNumber", 1);
        params.addParameter("pageSize", 100);
        params.addParameter("tenantId", GXConfig.tenantid);
        HandleResponseService.init(context).get(params, callBack, type, 2);
    }


    /**
     * The File object itself is put in the signed map. TokenGetter.getAccessToken is called once
     * for each map and its result goes out as a header, while the file is sent as a body
     * parameter.
     */
    public void uploadFile(File file, DataCallBack callBack, int type) {
        String url = GXConfig.getSpiderUrl("utils/fileStorage/upload/file");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("file", file);
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("user_id", user.getUserid());

        params.setSign(parameters);
        params.addBodyParameter("file", file);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.addParameter("user_id", user.getUserid());
        HandleResponseService.init(context).post(params, callBack, type, 2);
    }


    /**
     * Unlike uploadFile, the video is added with addParameter rather than addBodyParameter. A
     * boolean thranscode flag set to true is also signed and sent.
     */
    public void uploadVideo(File fileVideo, DataCallBack callBack, int type) {
        String url = GXConfig.getSpiderUrl("utils/videoStorage/upload/video");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("file", fileVideo);
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("user_id", user.getUserid());
        parameters.put("thranscode", true);

        params.setSign(parameters);
        params.addParameter("file", fileVideo);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.addParameter("user_id", user.getUserid());
        params.addParameter("thranscode", true);
        HandleResponseService.init(context).post(params, callBack, type, 2);
    }


    //检测名字
    public void checkName(DataCallBack callBack, int type) {
        // The access token goes as a header and the grant type as a parameter, and both are
        // signed.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/myHome");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("grant_type", TokenGetter.getGrant_type());
        params.setSign(parameters);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.addParameter("grant_type", TokenGetter.getGrant_type());
        HandleResponseService.init(context).post(params, callBack, type, 2);
    }

    /**
     * 实名认证
     */
    public void realName(List<RealImage> attributes,String description,String userId,String userName, DataCallBack callBack, int type) {
        // The RealImage list is serialised to JSON array text with fastjson separately for the
        // signed map and for the request. The access token is attached with addHeader, where most
        // methods use setHeader.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/upgradeMember");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("attributes", JSONArray.toJSONString(attributes));
        parameters.put("description", description);
        parameters.put("userId", userId);
        parameters.put("userName", userName);
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        params.setSign(parameters);
        params.addParameter("attributes", JSONArray.toJSONString(attributes));
        params.addParameter("description", description);
        params.addParameter("userId", userId);
        params.addParameter("userName", userName);
        params.addHeader("access_token", TokenGetter.getAccessToken(context));
        HandleResponseService.init(context).post(params, callBack, type, 2);

    }


    // 直播上传证书

    public void liveLicenseCommit(List<RealImage> attributes,String userId,DataCallBack callBack,int type) {
        // Same attribute serialisation and header handling as realName, without description and
        // userName.
        MyRequestParams params = new MyRequestParams(GXConfig.getSpiderUrl("community/communityUser/client/liveLicenseCommit"));
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("attributes", JSONArray.toJSONString(attributes));
        parameters.put("userId", userId);
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        params.setSign(parameters);
        params.addParameter("attributes", JSONArray.toJSONString(attributes));
        params.addParameter("userId", userId);
        params.addHeader("access_token", TokenGetter.getAccessToken(context));
        HandleResponseService.init(context).post(params, callBack, type, 2);

    }

    /**
     * 某某类型列表
     */

    public void findPage(DataCallBack callBack, int type) {
        // Requests the first page of at most 20 entries for the configured tenant.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/findPage");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("pageNumber", 1);
        parameters.put("pageSize", 20);
        parameters.put("tenantId", GXConfig.tenantid);
        params.setSign(parameters);
        params.addParameter("pageNumber", 1);
        params.addParameter("pageSize", 20);
        params.addParameter("tenantId", GXConfig.tenantid);
        HandleResponseService.init(context, false).post(params, callBack, type, 2);
    }

    /**
     * 自媒体列表
     */
    public void getUserInfoPage(DataCallBack callBack, int type) {
        // Asks for up to 1000 entries in a single first page, so no paging is done here.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/findAttributePage");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("pageNumber", 1);
        parameters.put("pageSize", 1000);
        parameters.put("tenantId", GXConfig.tenantid);

        params.setSign(parameters);
        params.addParameter("pageNumber", 1);
        params.addParameter("pageSize", 1000);
        params.addParameter("tenantId", GXConfig.tenantid);
        HandleResponseService.init(context, false).post(params, callBack, type, 2);

    }

    /**
     * Same request as the one-argument overload, with userNickName added to both the signed map
     * and the request.
     */
    public void getUserInfoPage(String userNickName,DataCallBack callBack, int type) {
        String url = GXConfig.getSpiderUrl("community/communityUser/client/findAttributePage");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("pageNumber", 1);
        parameters.put("pageSize", 1000);
        parameters.put("tenantId", GXConfig.tenantid);
        parameters.put("userNickName", userNickName);

        params.setSign(parameters);
        params.addParameter("pageNumber", 1);
        params.addParameter("pageSize", 1000);
        params.addParameter("tenantId", GXConfig.tenantid);
        params.addParameter("userNickName", userNickName);
        HandleResponseService.init(context, false).post(params, callBack, type, 2);

    }


    /**
     * The caller supplies the page number and the page size is fixed at 100. type is sent as the
     * string "2". The token and grant type travel as headers.
     */
    public void myAttention(int page, DataCallBack callBack, int type) {
        String url = GXConfig.getSpiderUrl("community/communityUser/client/myAttention");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("pageNumber", page);
        parameters.put("pageSize", 100);
        parameters.put("type", "2");//我关注的自媒体
        parameters.put("tenantId", GXConfig.tenantid);
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("grant_type", TokenGetter.getGrant_type());

        params.setSign(parameters);
        params.addParameter("pageNumber", page);
        params.addParameter("pageSize", 100);
        params.addParameter("type", "2");
        params.addParameter("tenantId", GXConfig.tenantid);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.setHeader("grant_type", TokenGetter.getGrant_type());
        HandleResponseService.init(context, false).post(params, callBack, type, 2);
    }

    //他人主页
    public void heHome(String hisUserId, DataCallBack callBack, int type) {
        // Anonymous variant that sends no token. loginHeHome posts to the same endpoint and adds
        // the access token and grant type as headers.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/heHome");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("hisUserId", hisUserId);
        parameters.put("tenantId", GXConfig.tenantid);
        params.setSign(parameters);
        params.addParameter("hisUserId", hisUserId);
        params.addParameter("tenantId", GXConfig.tenantid);
        HandleResponseService.init(context).post(params, callBack, type, 2);
    }

    //他人主页 登录后
    public void loginHeHome(String hisUserId, DataCallBack callBack, int type) {
        // Logged-in variant of heHome: the same two fields plus access_token and grant_type, all
        // signed, with the last two sent as headers.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/heHome");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("hisUserId", hisUserId);
        parameters.put("tenantId", GXConfig.tenantid);
        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("grant_type", TokenGetter.getGrant_type());

        params.setSign(parameters);
        params.addParameter("hisUserId", hisUserId);
        params.addParameter("tenantId", GXConfig.tenantid);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.setHeader("grant_type", TokenGetter.getGrant_type());

        HandleResponseService.init(context).post(params, callBack, type, 2);
    }

    /**
     * 关注
     */
    public void attention(String userId, DataCallBack callBack, int type) {
        // Posts the target user id and tenant with the caller's access token and grant type as
        // headers.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/attention");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("grant_type", TokenGetter.getGrant_type());
        parameters.put("userId", userId);
        parameters.put("tenantId", GXConfig.tenantid);
        params.setSign(parameters);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.setHeader("grant_type", TokenGetter.getGrant_type());
        params.addParameter("userId", userId);
        params.addParameter("tenantId", GXConfig.tenantid);

        HandleResponseService.init(context, false).post(params, callBack, type, 2);

    }

    /**
     * 取消关注
     */
    public void unAttention(String userId, DataCallBack callBack, int type) {
        // Mirrors attention on the unAttention endpoint, but neither signs nor sends tenantId.
        String url = GXConfig.getSpiderUrl("community/communityUser/client/unAttention");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("access_token", TokenGetter.getAccessToken(context));
        parameters.put("grant_type", TokenGetter.getGrant_type());
        parameters.put("userId", userId);

        params.setSign(parameters);
        params.setHeader("access_token", TokenGetter.getAccessToken(context));
        params.setHeader("grant_type", TokenGetter.getGrant_type());
        params.addParameter("userId", userId);
        HandleResponseService.init(context, false).post(params, callBack, type, 2);

    }


    // 文章列表 播控平台
    public void getArticleList(int page, int pagesize, DataCallBack callBack, int type) {
        // Uses a fixed full address instead of the GXConfig URL helpers, so changing the GXConfig
        // base URLs does not affect it. siteId 1 and articleState "30" are fixed values.
        String url = "http://cms.example:8610/cms_api/api/articles/getArticleList";
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("access_token", "");
        parameters.put("page", page);
        parameters.put("pageSize", pagesize);
        parameters.put("siteId", 1);
        parameters.put("articleState", "30");
        params.setSign(parameters);
        params.setHeader("access_token", "");
        params.addParameter("page", page);
        params.addParameter("pageSize", pagesize);
        params.addParameter("siteId", 1);
        params.addParameter("articleState", "30");
        HandleResponseService.init(context).get(params, callBack, type, 2);
    }

//--------------------------------------------------------------------------------------------内容详细--------------------------------------------

    //内容详细
    public void contentShow(int articleId, DataCallBack callBack, int type) {
        // The article id travels only in the path, so an empty map is signed. Overloaded by the
        // paged contentShow below.
        String url = GXConfig.getAppFactoryUrl("api/content/show/" + articleId);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        params.setSign(parameters);
        HandleResponseService.init(context, false).get(params, callBack, type, 1);
    }

    //阅读数
    public void contentRead(int articleId, DataCallBack callBack, int type) {
        // Reports a read of the article by posting article_id with reads fixed at 1.
        String url = GXConfig.getAppFactoryUrl("api/content/read");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("article_id", articleId);
        parameters.put("reads", 1);
        params.setSign(parameters);
        params.addParameter("article_id", articleId);
        params.addParameter("reads", 1);
        HandleResponseService.init(context).post(params, callBack, type, 1);
    }

    //专栏详情
    public void contentShow(int articleId, int page, int perPage, DataCallBack callBack, int type) {
        // Paged overload that reuses the api/content/show path and signs and sends page and
        // perPage as ints.
        String url = GXConfig.getAppFactoryUrl("api/content/show/" + articleId);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();

        parameters.put("page", page);
        parameters.put("perPage", perPage);
        params.setSign(parameters);
        params.addParameter("page", page);
        params.addParameter("perPage", perPage);
        HandleResponseService.init(context, false).get(params, callBack, type, 1);
    }


    //---------------------------------------------------------------------------------直播内容---------------------------------------------------

    public void contentLive(int articleId, DataCallBack callBack, int type) {
        // The id is only in the path, so an empty map is signed.
        String url = GXConfig.getAppFactoryUrl("api/content/micro-live/" + articleId);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.setSign(parameters);
        HandleResponseService.init(context, false).get(params, callBack, type, 1);
    }

    //---------------------------------------------------------------------------------评论---------------------------------------------------

    // 评论列表
    public void getComment(int id, int type, DataCallBack callBack, int requestType) {
        // uid is included only when a cached user exists, so logged-out callers can still load
        // comments. type is signed as an int but sent as a string, whereas the paged overload uses
        // the string in both.
        String url = GXConfig.getAppFactoryUrl("api/comment/" + id);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("type", type);
        if (user != null) {
            parameters.put("uid", user.getUserid());
            params.addParameter("uid", user.getUserid());
        }
        params.setSign(parameters);

        params.addParameter("type", type + "");
        HandleResponseService.init(context, false).get(params, callBack, requestType, 1);

    }

    //评论列表 带分页
    public void getComment(int id, int type, int page, int perPage, DataCallBack callBack, int requestType) {
        // Paged overload; the type, page and perPage values are converted to strings for both the
        // signed map and the request.
        String url = GXConfig.getAppFactoryUrl("api/comment/" + id);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("type", type + "");
        parameters.put("page", page + "");
        parameters.put("perPage", perPage + "");
        if (user != null) {
            parameters.put("uid", user.getUserid());
            params.addParameter("uid", user.getUserid());
        }
        params.setSign(parameters);
        params.addParameter("type", type + "");
        params.addParameter("page", page + "");
        params.addParameter("perPage", perPage + "");
        HandleResponseService.init(context).get(params, callBack, requestType, 1);

    }

    // 发表评论
    public void comment(String uid, String nickname, String avatar, String content, int id, DataCallBack callBack, int requestType) {
        // The commenter's uid, nickname and avatar come from the caller, not from the cached user.
        String url = GXConfig.getAppFactoryUrl("api/comment");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("uid", uid);//用户中心的用户id
        parameters.put("nickname", nickname);//发表评论用户的昵称
        parameters.put("content", content);//评论内容
        parameters.put("id", id);//稿件id
        parameters.put("avatar", avatar);//发表评论用户的头像

        params.setSign(parameters);
        params.addParameter("uid", uid);//用户中心的用户id
        params.addParameter("nickname", nickname);//发表评论用户的昵称
        params.addParameter("content", content);//评论内容
        params.addParameter("id", id);//稿件id
        params.addParameter("avatar", avatar);//发表评论用户的头像
        HandleResponseService.init(context).post(params, callBack, requestType, 1);
    }

    // 发表回复
    public void reply(String uid, String nickname, String avatar, String content, int id, long comment_id,
                      int reply_uid, String reply_nickname, String reply_avatar, DataCallBack callBack, int requestType) {
        // The article id is sent under rela_id here, where comment uses id. comment_id is a long,
        // and the target user's id, nickname and avatar are added to the same signed POST.
        String url = GXConfig.getAppFactoryUrl("api/comment/reply");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("uid", uid);//用户中心的用户id
        parameters.put("nickname", nickname);//发表评论用户的昵称
        parameters.put("content", content);//评论内容
        parameters.put("rela_id", id);//稿件id
        parameters.put("avatar", avatar);//发表评论用户的头像

        parameters.put("comment_id", comment_id);
        parameters.put("reply_uid", reply_uid);
        parameters.put("reply_nickname", reply_nickname);
        parameters.put("reply_avatar", reply_avatar);

        params.setSign(parameters);
        params.addParameter("uid", uid);//用户中心的用户id
        params.addParameter("nickname", nickname);//发表评论用户的昵称
        params.addParameter("content", content);//评论内容
        params.addParameter("rela_id", id);//稿件id
        params.addParameter("avatar", avatar);//发表评论用户的头像

        params.addParameter("comment_id", comment_id);
        params.addParameter("reply_uid", reply_uid);
        params.addParameter("reply_nickname", reply_nickname);
        params.addParameter("reply_avatar", reply_avatar);

        HandleResponseService.init(context).post(params, callBack, requestType, 1);
    }

    // 回复列表
    public void getReplyList(int id, DataCallBack callBack, int requestType) {
        // The comment id is only in the path, so an empty map is signed.
        String url = GXConfig.getAppFactoryUrl("api/comment/reply-list/" + id);
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, requestType, 1);
    }

    // 版权声明
    public void getStatement(DataCallBack callBack, int requestType) {
        // Fetches static text with an empty signed map; getAubotUs, getFeedBack and isScan follow
        // the same pattern.
        String url = GXConfig.getAppFactoryUrl("api/about/statement");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, requestType, 1);
    }
    //关于我们
    public void getAubotUs(DataCallBack callBack, int requestType) {
        // Same empty-map GET as getStatement, against the about/slogan path.
        String url = GXConfig.getAppFactoryUrl("api/about/slogan");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, requestType, 1);
    }

    // 问题反馈
    public void getFeedBack(DataCallBack callBack, int requestType) {
        // GET with no fields on api/member/feedback. The feedback method posts submissions to
        // api/feedback instead.
        String url = GXConfig.getAppFactoryUrl("api/member/feedback");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, requestType, 1);

    }

    // 提交反馈, category 为反馈分类
    public void feedback(int cate, String linkname, String content, DataCallBack callBack, int requestType) {
        // contact is signed and sent only when linkname is neither null nor zero-length.
        // system_name is fixed at 2 and system_version comes from Build.VERSION.RELEASE.
        String url = GXConfig.getAppFactoryUrl("api/feedback");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("category", cate);
        parameters.put("content", content);
        parameters.put("app_version", GXConfig.VERSION_NAME);
        parameters.put("system_name", 2);
        parameters.put("system_version", Build.VERSION.RELEASE);
        if (!TextUtils.isEmpty(linkname))
            parameters.put("contact", linkname);
        params.setSign(parameters);
        params.addParameter("category", cate);
        if (!TextUtils.isEmpty(linkname))
            params.addParameter("contact", linkname);
        params.addParameter("content", content);
        params.addParameter("app_version", GXConfig.VERSION_NAME);
        params.addParameter("system_name", 2);
        params.addParameter("system_version", Build.VERSION.RELEASE);

        HandleResponseService.init(context).post(params, callBack, requestType, 1);

    }

    //点赞
    public void zan(int commentid, int topicid, int uid, DataCallBack callBack, int requestType) {
        // Posts the comment id, article id and user id as int fields, all signed.
        String url = GXConfig.getAppFactoryUrl("api/comment/upvote");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();// commentid 评论id,topicid 文章id,uid 用户id
        parameters.put("commentid", commentid);
        parameters.put("topicid", topicid);
        parameters.put("uid", uid);
        params.setSign(parameters);
        params.addParameter("commentid", commentid);
        params.addParameter("topicid", topicid);
        params.addParameter("uid", uid);
        HandleResponseService.init(context).post(params, callBack, requestType, 1);

    }

// --------------------------------------------------------------------------------------点赞（底部）

    public void support(int topicId, DataCallBack callBack, int requestType) {
        // support, supportDelete and isSupport share the api/content/support URL. support posts,
        // supportDelete posts with _method "delete", and isSupport uses GET, and all three take
        // uid from the cached user.
        String url = GXConfig.getAppFactoryUrl("api/content/support");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("article_id", topicId);
        parameters.put("uid", user.getUserid());
        params.setSign(parameters);
        params.addParameter("article_id", topicId);
        params.addParameter("uid", user.getUserid());
        HandleResponseService.init(context).post(params, callBack, requestType, 1);

    }

    /**
     * Same fields as support plus _method "delete", still sent as a POST.
     */
    public void supportDelete(int topicId, DataCallBack callBack, int requestType) {
        String url = GXConfig.getAppFactoryUrl("api/content/support");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("article_id", topicId);
        parameters.put("uid", user.getUserid());
        parameters.put("_method", "delete");//删除
        params.setSign(parameters);
        params.addParameter("article_id", topicId);
        params.addParameter("uid", user.getUserid());
        params.addParameter("_method", "delete");
        HandleResponseService.init(context).post(params, callBack, requestType, 1);

    }

    // 是否被点赞

    public void isSupport(int topicId, DataCallBack callBack, int requestType) {
        // Same signed fields as support, sent as a GET.
        String url = GXConfig.getAppFactoryUrl("api/content/support");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("article_id", topicId);
        parameters.put("uid", user.getUserid());
        params.setSign(parameters);
        params.addParameter("article_id", topicId);
        params.addParameter("uid", user.getUserid());
        HandleResponseService.init(context).get(params, callBack, requestType, 1);

    }


// 是否ios 在审核 等等信息

    public void isScan(DataCallBack callBack, int requestType) {
        // No fields; only an empty map is signed before the GET.
        String url = GXConfig.getAppFactoryUrl("api/other-interface");
        MyRequestParams params = new MyRequestParams(url);
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.setSign(parameters);
        HandleResponseService.init(context).get(params, callBack, requestType, 1);

    }


}
