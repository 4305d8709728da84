/*
 * Exposes the backend requests for channels, rooms, templates, login and registration through one
 * process-wide instance. Each request method asks ApiService for an observable, applies the shared
 * RxTransformers.applySchedulers transformer, subscribes a BaseSubscriberCallBack that relays
 * events to the caller's callback, and stores the subscription in one CompositeSubscription so
 * unSubscribe can cancel every pending request at once. The two login methods wrap the caller's
 * callback so the returned user info is saved through ApiService before the caller hears of
 * success, and registration rebuilds a typed result from a JSON string. The first getInstance call
 * must supply a Context, because the constructor reads the stored application context.
 */
package com.dorvimex.flive.manager;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.dorvimex.flive.api.ApiService;
import com.dorvimex.flive.api.RxTransformers;
import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.base.BaseSubscriberCallBack;
import com.dorvimex.flive.model.ChannelDetail;
import com.dorvimex.flive.model.ChannelInfo;
import com.dorvimex.flive.model.LivingPeopleItem;
import com.dorvimex.flive.model.ResponseList;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.RoomDetail;
import com.dorvimex.flive.model.RoomId;
import com.dorvimex.flive.model.TemplateItem;
import com.dorvimex.flive.model.UserInfo;
import com.dorvimex.flive.model.UserLogin;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * API管理类
 */

public class FLApiManager {

    /**
     * Holds the application context rather than the given one, so the singleton does not keep an
     * Activity alive; it is set only on the first getInstance call and later contexts are ignored.
     */
    private static Context appContext;
    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a partly
     * built instance.
     */
    private static volatile FLApiManager instance;
    /**
     * Created lazily by addSubscription and reset to null by unSubscribe, because adding to an
     * already unsubscribed CompositeSubscription would cancel the new subscription at once.
     */
    protected CompositeSubscription subscriptions;
    private ApiService apiService;

    /**
     * Runs only inside getInstance, after appContext has been assigned, so ApiService receives a
     * non-null context.
     */
    private FLApiManager() {
        initApiService();
    }

    private void initApiService() {
        apiService = ApiService.getInstance(appContext);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one. context must be
     * non-null on the first call since getApplicationContext is called on it.
     */
    @NonNull
    public static FLApiManager getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (instance == null) {
            synchronized (FLApiManager.class) {
                if (instance == null) {
                    instance = new FLApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every request method funnels its subscription here, so one unSubscribe call reaches all of
     * them.
     */
    protected void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }


    /**
     * 添加频道
     *
     * @param channelName 频道名称
     * @param callback    回调
     */
    public void addChannel(String channelName, @NonNull BaseCallBack<BaseMain<ChannelInfo>> callback) {
        // ApiService builds the request, applySchedulers is applied, and BaseSubscriberCallBack
        // forwards each event to callback; the returned subscription is kept for unSubscribe.
        addSubscription(apiService.addChannel(channelName)
                .compose(RxTransformers.<BaseMain<ChannelInfo>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callback)));
    }

    /**
     * 频道详情
     *
     * @param channelId 频道Id
     * @param callback  回调
     */
    public void channelDetail(String channelId, @NonNull BaseCallBack<BaseMain<ChannelDetail>> callback) {
        // Same chain as addChannel, typed to deliver a ChannelDetail inside BaseMain.
        addSubscription(apiService.channelDetail(channelId)
                .compose(RxTransformers.<BaseMain<ChannelDetail>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callback)));
    }

    /**
     * 创建直播间
     *
     * @param liveRoomName 房间名
     * @param callback     回调
     */
    public void createLiveRoom(String liveRoomName, @NonNull BaseCallBack<BaseMain<RoomId>> callback) {
        // The server answers with the new room's id wrapped in BaseMain.
        addSubscription(apiService.createLiveRoom(liveRoomName)
                .compose(RxTransformers.<BaseMain<RoomId>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callback)));
    }

    /**
     * 删除频道
     *
     * @param channelId 频道id
     * @param callback  回调
     */
    public void deleteChannel(String channelId, @NonNull BaseCallBack<BaseMain<RoomId>> callback) {
        // Reports through the same BaseMain<RoomId> shape that deleteRoom and editChannel use.
        addSubscription(apiService.deleteChannel(channelId)
                .compose(RxTransformers.<BaseMain<RoomId>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callback)));
    }

    /**
     * 删除房间
     *
     * @param roomId   房间id
     * @param callBack 回调
     */
    public void deleteRoom(String roomId, @NonNull BaseCallBack<BaseMain<RoomId>> callBack) {
        addSubscription(apiService.deleteRoom(roomId)
                .compose(RxTransformers.<BaseMain<RoomId>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 编辑频道
     *
     * @param channelId   频道Id
     * @param channelName 频道名
     * @param device_type 设备类型
     * @param device      设备定义
     * @param callBack    回调
     */
    public void editChannel(String channelId, String channelName, DEVICE_TYPE device_type, LivingPeopleItem device, @NonNull BaseCallBack<BaseMain<RoomId>> callBack) {
        // ApiService takes device_type before channelName, the reverse of this method's parameter
        // order, so the arguments are swapped here on purpose of matching that signature.
        addSubscription(apiService.editChannel(channelId, device_type, channelName, device)
                .compose(RxTransformers.<BaseMain<RoomId>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 获取短信验证码
     *
     * @param mobile   手机号
     * @param type     类型
     * @param callBack 回调
     */
    public void getMobileVerify(String mobile, int type, @NonNull BaseCallBack<BaseMain<String>> callBack) {
        // mobile and type are passed through unchanged; the reply params arrive as a plain String.
        addSubscription(apiService.getMobileVerify(mobile, type)
                .compose(RxTransformers.<BaseMain<String>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 私有模板列表
     *
     * @param callBack 回调
     */
    public void getPrivateTemplateList(@NonNull BaseCallBack<BaseMain<ResponseList<List<TemplateItem>>>> callBack) {
        // Takes no filter or page, unlike getTemplateList, and returns the same ResponseList of
        // TemplateItem.
        addSubscription(apiService.getPrivateTemplateList()
                .compose(RxTransformers.<BaseMain<ResponseList<List<TemplateItem>>>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 模板列表
     *
     * @param mode_type 类型
     * @param page      页码
     * @param callBack  回调
     */
    public void getTemplateList(int mode_type, int page, @NonNull BaseCallBack<BaseMain<ResponseList<List<TemplateItem>>>> callBack) {
        // mode_type and page go to ApiService in that order; paging is entirely up to the caller.
        addSubscription(apiService.getTemplateList(mode_type, page)
                .compose(RxTransformers.<BaseMain<ResponseList<List<TemplateItem>>>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 直播间详情
     *
     * @param roomId   房间Id
     * @param callBack 回调
     */
    public void liveRoomDetail(String roomId, @NonNull BaseCallBack<BaseMain<RoomDetail>> callBack) {
        addSubscription(apiService.liveRoomDetail(roomId)
                .compose(RxTransformers.<BaseMain<RoomDetail>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 直播间列表
     *
     * @param page       页码
     * @param page_count 页面总数
     * @param tab_label  标签
     * @param callBack   回调
     */
    public void liveRoomList(int page, int page_count, String tab_label, @NonNull BaseCallBack<BaseMain<ResponseList<List<Room>>>> callBack) {
        // Shares its parameters and result type with myLiveRoomList; only the ApiService request
        // differs.
        addSubscription(apiService.liveRoomList(page, page_count, tab_label)
                .compose(RxTransformers.<BaseMain<ResponseList<List<Room>>>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 登录
     *
     * @param loginCounts 登录名
     * @param loginPwd    登录密码
     * @param callBack    回调
     */
    public void login(String loginCounts, String loginPwd, @NonNull final BaseCallBack<BaseMain<UserLogin>> callBack) {
        // The caller's callback is wrapped in an adapter so the user info is saved before
        // callBack.onSuccess runs; every other event is forwarded unchanged.
        addSubscription(apiService.login(loginCounts, loginPwd)
                .compose(RxTransformers.<BaseMain<UserLogin>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<BaseMain<UserLogin>>(new BaseCallBack<BaseMain<UserLogin>>() {
                    @Override
                    public void onSuccess(BaseMain<UserLogin> baseItem) {
                        // With a null response or null params nothing is saved, yet the caller
                        // still receives onSuccess with that same response.
                        if (baseItem != null && baseItem.getParams() != null) {
                            UserInfo uf = baseItem.getParams().getUser_info();
                            ApiService.saveUserInfo(uf);
                        }
                        callBack.onSuccess(baseItem);
                    }

                    @Override
                    public void onBegined() {
                        // Runs BaseCallBack's own onBegined first, then tells the caller the
                        // request has begun.
                        super.onBegined();
                        callBack.onBegined();
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                    @Override
                    public void tips(int code, String error) {
                        callBack.tips(code, error);
                    }

                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }
                })));
    }

    /**
     * 第三方登录
     *
     * @param loginAppid  应用ID
     * @param loginType   登录类型
     * @param loginOpenid 登录OPENID
     * @param accessToken 访问凭证
     * @param callBack    回调
     */
    public void loginOtherItem(String loginAppid, String loginType, String loginOpenid, String accessToken, @NonNull final BaseCallBack<BaseMain<UserLogin>> callBack) {
        // Unlike login, the saved user info is first filled with group and session data from the
        // response.
        addSubscription(apiService.loginOther(loginAppid, loginType, loginOpenid, accessToken)
                .compose(RxTransformers.<BaseMain<UserLogin>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<BaseMain<UserLogin>>(new BaseCallBack<BaseMain<UserLogin>>() {
                    @Override
                    public void onSuccess(BaseMain<UserLogin> baseItem) {
                        if (baseItem != null && baseItem.getParams() != null) {
                            UserInfo uf = baseItem.getParams().getUser_info();
                            // Reads only the first entry of group_info; with an empty list get(0)
                            // throws IndexOutOfBoundsException, so neither saving nor onSuccess
                            // happens.
                            uf.setGroup_code(baseItem.getParams().getGroup_info().get(0).getGroup_code());
                            uf.setGroup_name(baseItem.getParams().getGroup_info().get(0).getGroup_name());
                            // The session id comes from params, not from user_info, and is copied
                            // in before the single save call.
                            uf.setSession_id(baseItem.getParams().getSession_id());
                            ApiService.saveUserInfo(uf);
                        }
                        callBack.onSuccess(baseItem);
                    }

                    @Override
                    public void onBegined() {
                        super.onBegined();
                        callBack.onBegined();
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }

                    @Override
                    public void tips(int code, String error) {
                        callBack.tips(code, error);
                    }

                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }
                })));
    }

    /**
     * 我的直播间列表
     *
     * @param page       页码
     * @param page_count 页面总数
     * @param tab_label  标签
     * @param callBack   回调
     */
    public void myLiveRoomList(int page, int page_count, String tab_label, @NonNull BaseCallBack<BaseMain<ResponseList<List<Room>>>> callBack) {
        // Same request shape as liveRoomList, served by a separate ApiService call.
        addSubscription(apiService.myLiveRoomList(page, page_count, tab_label)
                .compose(RxTransformers.<BaseMain<ResponseList<List<Room>>>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 频道下设备列表
     *
     * @param channel_id 频道ID
     * @param callBack   回调
     */
    public void peopleByChannel(String channel_id, @NonNull BaseCallBack<BaseMain<ResponseList<List<LivingPeopleItem>>>> callBack) {
        // Returns the device list as LivingPeopleItem, the same type editChannel accepts as its
        // device argument.
        addSubscription(apiService.peopleByChannel(channel_id)
                .compose(RxTransformers.<BaseMain<ResponseList<List<LivingPeopleItem>>>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 注册
     *
     * @param loginCounts  账户名
     * @param loginPwd     账户密码
     * @param authType     认证类型
     * @param loginAppid   应用ID
     * @param loginOpenid  登录OPENID
     * @param accessToken  访问凭证
     * @param loginSign    注册签名
     * @param randomString 随机字串
     * @param timestamp    时间戳
     * @param callBack     回调
     */
    public void registerOtherAccount(String loginCounts, String loginPwd, String authType, String loginAppid, String loginOpenid, String accessToken, String loginSign, String randomString, String timestamp, @NonNull final BaseCallBack<BaseMain<UserLogin>> callBack) {
        // The server returns params as a raw String, so the request is typed BaseMain<String> and
        // onSuccess builds the BaseMain<UserLogin> the caller expects. Unlike the login methods,
        // nothing is saved through ApiService here.
        addSubscription(apiService.registerOtherAccount(loginCounts, loginPwd, authType, loginAppid, loginOpenid, accessToken, loginSign, randomString, timestamp)
                .compose(RxTransformers.<BaseMain<String>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<BaseMain<String>>(new BaseCallBack<BaseMain<String>>() {
                    @Override
                    public void onSuccess(BaseMain<String> baseItem) {
                        // Only code 10000 reaches the caller's onSuccess; any other code ends here
                        // with no onSuccess call.
                        if (baseItem.getCode() == 10000 && callBack != null) {
                            BaseMain<UserLogin> resultData = new BaseMain<>();
                            // fastjson parses the params string into a UserLogin; only params and
                            // code are set on the new BaseMain passed to the caller.
                            resultData.setParams(JSON.parseObject(baseItem.getParams(), UserLogin.class));
                            resultData.setCode(baseItem.getCode());
                            callBack.onSuccess(resultData);
                        }
                    }

                    @Override
                    public void onBegined() {
                        // Each forwarding handler checks callBack for null before calling it.
                        if (callBack != null) {
                            callBack.onBegined();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callBack != null) {
                            callBack.onError(error);
                        }
                    }

                    @Override
                    public void tips(int code, String error) {
                        if (callBack != null) {
                            callBack.tips(code, error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callBack != null) {
                            callBack.onCompleted();
                        }
                    }
                })));
    }

    /**
     * 取消订阅
     */
    public void unSubscribe() {
        // Cancels all requests added since the last call and drops the composite, so the next
        // request starts a fresh one.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * 更新直播间
     *
     * @param type       类型
     * @param room_id    直播间ID
     * @param modifyData 更新值
     * @param callBack   回调
     */
    public void updateLiveRoom(FLEditLiveRoom type, String room_id, String modifyData, @NonNull BaseCallBack<BaseMain<String>> callBack) {
        // type and modifyData are passed to ApiService together; the method itself does not check
        // that modifyData suits the chosen type.
        addSubscription(apiService.updateLiveRoom(type, room_id, modifyData)
                .compose(RxTransformers.<BaseMain<String>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 直播间编辑类型
     */
    public enum FLEditLiveRoom {
        /**
         * 直播间标题
         */
        LIVE_ROOM_NAME,
        /**
         * 直播间使用开关
         */
        LIVE_ROOM_USE_SWITCH
    }

    /**
     * 设备类型
     */
    public enum DEVICE_TYPE {
        /**
         * The only constant, so every DEVICE_TYPE is PHONE with code 1.
         */
        PHONE(1);

        int value = 1;

        DEVICE_TYPE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Every code, known or not, maps to PHONE because it is the sole constant.
         */
        @NonNull
        public static DEVICE_TYPE valueOf(int value) {
            switch (value) {
                case 1:
                    return PHONE;
            }
            return PHONE;
        }
    }
}
