/*
 * Keeps the signed-in user's state for the whole app: a static uid and UserInfo cache backed by
 * shared preferences and a Realm copy, plus a cookie flag and a callback holder. The password,
 * SMS-code and one-tap carrier logins each build a parameter map and pass it to the private
 * getUserInfo(Map). That method clears cookies, logs in, fetches the profile and hands it to
 * saveUserInfo to persist. getUserInfo() and the permission checks read the cache first and fall
 * back to Realm, and clear and clearAll undo what saveUserInfo stored.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.jpush.JPushManager;
import com.lorverio.lib.shanyan.CMCCParams;
import com.lorverio.lib.shanyan.CMCCSdk;
import com.lorverio.lib.tools.MMTools;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：用户账号管理类
 */
public class LoginManager {

    /**
     * Cached user id; zero or negative means not cached, in which case getUid reloads it from
     * preferences.
     */
    private static int uid;
    /**
     * In-memory profile, filled by saveUserInfo or getUserInfo() and set to null by clear.
     */
    private static UserInfo userInfo;
    // cookie标志
    private static boolean needAttachCookie = true;

    /**
     * 功能：检查用户登录状态
     */
    public static boolean checkLoginState() {
        // Logged in means a positive uid, whether it comes from the cache or from preferences.
        return getUid() > 0;
    }

    /**
     * 取到已登录的用户ID
     */
    public static int getUid() {
        // Because a non-positive cache triggers a reload, the -1 written by clearUid only stays
        // logged out once removeUid has also removed the stored value.
        if (uid <= 0) {
            uid = SharedPreferenceManager.instance().getUid();
        }
        return uid;
    }


    /**
     * 是否已设置支付密码
     */
    public static boolean hasSetPayPassword() {
        return SharedPreferenceManager.instance().getHasPayPassword();
    }

    /**
     * 清除用户信息，退出登录
     */
    public static void clear() {
        // Removes the push alias that saveUserInfo set from the uid.
        JPushManager.deleteAlias(ZNJApplication.getInstance().getContext());

        SharedPreferenceManager manager = SharedPreferenceManager.instance();
        manager.removeRemainUnlockCount();
        manager.removeRealNameAuthorityState();
        manager.removeAuthInfo();
        manager.removeHasPayPassword();
        manager.removeUid();

        RealmHelper.deleteUserInfo();
        // The caches are reset after the preferences and the Realm copy are removed, so a
        // following getUid or getUserInfo() finds nothing old to reload.
        clearUid();
        clearUserInfo();

        // cookie设置为不需要
        setNeedAttachCookie(false);
        Util.clearWebViewCookies(ZNJApplication.getInstance().getContext());
    }

    /**
     * Full sign-out: it also removes what removePatternSha1 and removePhone cover, which clear
     * alone keeps.
     */
    public static void clearAll() {
        clear();

        SharedPreferenceManager manager = SharedPreferenceManager.instance();
        manager.removePatternSha1();
        manager.removePhone();
    }

    private static void clearUid() {
        uid = -1;
    }

    private static void clearUserInfo() {
        userInfo = null;
    }

    /**
     * The flag turns true when a login response arrives and false in clear;
     * LoginPresenter.getUserInfo also sets it true before fetching.
     */
    public static boolean isNeedAttachCookie() {
        return needAttachCookie;
    }

    public static void setNeedAttachCookie(boolean needAttachCookie) {
        LoginManager.needAttachCookie = needAttachCookie;
    }

    /**
     * 一键登录
     *
     * @param cmccSdk 一键登录SDK
     * @return 返回个人信息
     */
    public static Observable<UserInfo> getUserInfoByToken(CMCCSdk cmccSdk, LoginForCallBack callBack) {
        // Inflated without a parent; the auth page receives it as its loading view.
        ProgressBar progressBar = (ProgressBar) LayoutInflater.from(ZNJApplication.getInstance())
                .inflate(R.layout.layout_progress_1, null);
        // Order of the chain: the carrier auth page runs on the main thread and yields a token.
        // The token is exchanged for the phone number on an io thread, and that number builds
        // one-tap params for the shared login flow. Results are then delivered through
        // applySchedulers.
        return cmccSdk.startAuthorityPage(new CMCCParams.Builder()
                .context(ZNJApplication.getInstance().getApplicationContext())
                .logoDrawable(Util.getDrawable(R.drawable.jpush_notification_icon))
                .loadingView(progressBar)
                .otherLoginListener(v -> {
                    // Choosing another login method releases the SDK before opening the phone, SMS
                    // and password screen, and passes that screen the same callback.
                    cmccSdk.release();
                    NavigationUtil.toPhoneSmsPwdLogin(callBack);
                })
                .userProtocolUrl(Constants.Agreement.USER_AGREEMENT)
                .build())
                .subscribeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .flatMap(token ->
                        RetrofitManager.getInstance().getUserService()
                                .queryPhone("chuangLan", "getMobile", token, 2)
                                .map(RxUtil.transformerJson())
                                .subscribeOn(Schedulers.io()))
                .flatMap(info -> getUserInfo(makeCMCCLoginParams(info.getMobile()))
                        .subscribeOn(Schedulers.io()))
                .compose(RxUtil.applySchedulers());
    }


    /**
     * 用密码登录
     */
    public static Observable<UserInfo> getUserInfo(String loginName, String password) {
        return getUserInfo(makePwdLoginParams(loginName, password));
    }


    /**
     * 功能：获取用户信息
     *
     * @param loginName      登录手机号
     * @param verifyCode     手机验证码
     * @param invitationCode 邀请码
     */
    public static Observable<UserInfo> getUserInfo(String loginName, String verifyCode, String invitationCode) {
        return getUserInfo(makeSmsLoginParams(loginName, verifyCode, invitationCode));
    }

    /**
     * 登录并获取用户信息
     *
     * @param params 参数
     * @return Observable<UserInfo>
     */
    private static Observable<UserInfo> getUserInfo(Map<String, Object> params) {
        // Cookies are cleared first so the login request does not carry cookies from an earlier
        // session.
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        retrofitManager.clearCookies();
        final UserService mApiService = retrofitManager.getUserService();
        // The login response is reduced to a Boolean. The cookie flag is set and the profile
        // request starts only after it emits, so an error in the login step ends the chain before
        // the profile request.
        return mApiService.login(Constants.Url.LOGIN, params).map(RxUtil.transformerBaseJson())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        setNeedAttachCookie(true);
                    }
                }).flatMap(new Function<Boolean, ObservableSource<JsonCallback<UserInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<UserInfo>> apply(Boolean aBoolean) throws Exception {
                        return mApiService.getUserInfo();
                    }
                }).map(RxUtil.transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Saving inside the stream means every subscriber updates the cache,
                        // preferences, push alias and Realm before it receives the user.
                        saveUserInfo(userInfo);
                    }
                });
    }

    /**
     * 登录参数
     *
     * @param loginName 登录名
     * @param password  密码
     * @return Map<String, Object>
     */
    public static Map<String, Object> makePwdLoginParams(String loginName, String password) {
        // Password login sends logintype 1 and the MD5 of the password, not the plain text.
        Map<String, Object> params = new HashMap<>();
        params.put("logintype", 1);// 登录类型：1密码
        params.put("loginname", loginName);// 登录名
        params.put("pwd", Tool.md5(password)); // 密码MD5
        return params;
    }

    /**
     * 验证码登陆参数
     *
     * @param loginName      登陆名
     * @param verifyCode     验证码
     * @param invitationCode 邀请码
     * @return Map<String, Object>
     */
    public static Map<String, Object> makeSmsLoginParams(String loginName, String verifyCode, String invitationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("logintype", 2);// 登陆类型：2验证码
        params.put("loginname", loginName);// 登陆名
        params.put("vcode", verifyCode);// 验证码
        // The invitation code key is added only when a non-empty code is given.
        if (!StringUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode); // 邀请码
        }
        params.put("appType", 610);
        params.put("deviceType", 2); // 设备类型
        return params;
    }

    /**
     * 一键登陆参数
     *
     * @param loginName 登陆名
     */
    public static Map<String, Object> makeCMCCLoginParams(String loginName) {
        // One-tap login sends logintype as the string "chuangLan", where the other builders send
        // integers; the map's Object values allow both.
        Map<String, Object> params = new HashMap<>();
        params.put("logintype", "chuangLan");// 登陆类型：一键登录
        params.put("deviceType", 2); // 设备类型
        params.put("loginname", loginName);// 登陆名
        // The token is the upper-cased result of MMTools.encryption applied to the phone number.
        String encryptionMobile = MMTools.encryption(loginName).toUpperCase();
        params.put("appType", 610);
        params.put("token", encryptionMobile);
        return params;
    }

    /**
     * 从服务器获取用户信息
     *
     * @return UserInfo
     */
    public static Observable<UserInfo> getUserInfoFromServer() {
        // Fetches the profile without logging in, so it depends on the current session; the result
        // is saved just like after a fresh login.
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        final UserService userService = retrofitManager.getUserService();
        return userService.getUserInfo()
                .map(RxUtil.transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        saveUserInfo(userInfo);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 用户信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // A null argument keeps the cached instance and persists it again, so in that case the
        // cache must already be set.
        if (userInfo != null) {
            LoginManager.userInfo = userInfo;
        }
        SharedPreferenceManager manager = SharedPreferenceManager.instance();
        manager.setUid(LoginManager.userInfo.getUid());
        manager.setPhone(LoginManager.userInfo.getPhone());
        // Only the lowest bit counts: 3 & 1 = 1 gives true, and 2 & 1 = 0 gives false.
        manager.setHasPaypassword((LoginManager.userInfo.getHasSetPaypassword() & 1) == 1);
        manager.setHeadImgUrl(LoginManager.userInfo.getHeadImg());
        manager.setNickname(LoginManager.userInfo.getNickName());

        // The push alias is the uid as a string, and clear later deletes it.
        JPushManager.setAlias(ZNJApplication.getInstance().getContext(), String.valueOf(LoginManager.userInfo.getUid()));

        // Realm receives a DbUserInfo copy filled from the cached UserInfo, not the UserInfo
        // object itself.
        DbUserInfo dbUserInfo = new DbUserInfo();
        dbUserInfo.cloneUserInfo(LoginManager.userInfo);
        RealmHelper.insertUserInfo(dbUserInfo);
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo
     */
    public static Observable<UserInfo> getUserInfo() {
        // Wrapping the lookup in just(1).flatMap defers it until subscription, so each subscriber
        // sees the cache as it is at that moment. On a cache miss, the Realm copy is wrapped in a
        // new UserInfo.
        return Observable.just(1).flatMap(new Function<Integer, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(Integer integer) throws Exception {
                if (userInfo != null) {
                    return Observable.just(userInfo);
                } else {
                    return Observable.just(new UserInfo(RealmHelper.getUserInfo()));
                }
            }
        }).compose(RxUtil.applySchedulers())
                .doOnNext(
                        new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo u) throws Exception {
                                // Writing the emitted user back fills the cache, so later calls
                                // skip Realm.
                                userInfo = u;
                            }
                        }
                );
    }


    /**
     * 判断用户的Sq版块列表中是否包含该版块
     *
     * @param id 版块ID
     * @return Observable<Integer>
     */
    public static Observable<Integer> checkSqPermission(final int id) {
        // Emits the id when the user's Sq forum list contains it, or 0 when the list is empty or
        // lacks it.
        return getUserInfo().flatMap(new Function<UserInfo, ObservableSource<List<Integer>>>() {
            @Override
            public ObservableSource<List<Integer>> apply(UserInfo userInfo) throws Exception {
                return Observable.just(userInfo.getSqForumIdList());
            }
        }).flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(List<Integer> integerList) throws Exception {
                if (!ListUtils.isEmpty(integerList)) {
                    for (final Integer integer : integerList) {
                        // The Integer is unboxed and compared with the int id, so values are
                        // compared numerically, not by reference.
                        if (integer == id) {
                            return Observable.just(integer);
                        }
                    }
                }
                return Observable.just(0);
            }
        }).observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> checkSqPermission2(final int id) {
        // Uses the same cache-then-Realm lookup as getUserInfo(), but without applySchedulers and
        // without writing the result back to the cache.
        return Observable.just(1).flatMap(new Function<Integer, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(Integer integer) throws Exception {
                if (userInfo != null) {
                    return Observable.just(userInfo);
                } else {
                    return Observable.just(new UserInfo(RealmHelper.getUserInfo()));
                }
            }
        }).flatMap(new Function<UserInfo, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(UserInfo userInfo) throws Exception {
                // contains boxes id, so equality is by value. Any error, such as a null list, is
                // turned into false below.
                return Observable.just(userInfo.getSqForumIdList().contains(id));
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                return Observable.just(false);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 判断用户的版块列表中是否包含该版块
     *
     * @param id 版块ID
     * @return Observable<Integer>
     */
    public static Observable<Integer> checkFmPermission(final int id) {
        // Works like checkSqPermission but over the general forum list, and adds no thread switch
        // after getUserInfo().
        return getUserInfo().flatMap(new Function<UserInfo, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(UserInfo userInfo) throws Exception {
                List<Integer> forumIdList = userInfo.getForumIdList();
                if (!ListUtils.isEmpty(forumIdList)) {
                    for (final Integer integer : forumIdList) {
                        if (integer == id) {
                            return Observable.just(integer);
                        }
                    }
                }
                return Observable.just(0);
            }
        });
    }

    /**
     * Runs after a successful login: it resets the remaining unlock count, shows a toast, and
     * notifies listeners through a broadcast, an EventBus event and ButeUtil.reloginButelTopic.
     */
    public static void onLoginSuccessCallback() {
        Util.remvoeRemainUnlockCount();
        ToastUtil.showShortToast(R.string.login_success);
        //发广播
        ZNJApplication.getInstance().sendBroadcast(new Intent(Constants.Action.LOGIN_ACTION));
        EventBusUtil.postEvent(new EventBean<>(5));
        ButeUtil.reloginButelTopic();
    }

    public static ICallBack getCallBack() {
        return callBack;
    }

    /**
     * A single static callback shared by the whole app; setCallBack replaces any earlier one.
     */
    private static ICallBack callBack;

    public static void setCallBack(ICallBack callback) {
        LoginManager.callBack = callback;
    }
}
