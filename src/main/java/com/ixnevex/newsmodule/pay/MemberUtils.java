/*
 * Membership (VIP) lookups against the pay API: each instance is bound to a user id and fires a
 * getPayAssets request as soon as it is built. Responses pass through handleAttentionList, which
 * wraps each raw JSONObject in a BaseMessageReciver, and through RxUtils' scheduler transformer
 * before reaching BaseObserver callbacks. The parsed MemberInfo, the cached member flag and
 * vip_time live in instance fields shared by isMember, getMemberInfo and loginOut, while the
 * pending MemberCallback sits in a field that initMemberInfo's observer answers once and then
 * clears. getVipGoods sends a separate request whose result goes straight to its own callback.
 */
package com.ixnevex.newsmodule.pay;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class MemberUtils extends BaseController {


    private static final String TAG =MemberUtils.class.getSimpleName();
    /**
     * Cached VIP flag; getMemberInfo with refresh and loginOut set it, isMember returns it, and
     * initMemberInfo leaves it unchanged.
     */
    private  boolean member = false;
    private MemberInfo memberInfo;
    /**
     * Compared directly with System.currentTimeMillis(), so it is treated as a millisecond
     * timestamp; it stays 0 until an initMemberInfo response is parsed.
     */
    private float vip_time;
    private String userId;
    private MemberCallback callback;


    private MemberUtils(String user_id) {
        this.userId = user_id;
        initMemberInfo(user_id);
    }
    /**
     * Each call constructs a fresh instance whose userId already equals user_id, so the condition
     * below is false for any non-empty id; synchronized only serializes construction.
     */
    public static synchronized MemberUtils getInstance(String user_id){

        MemberUtils memberUtils=new MemberUtils(user_id);
        if (!TextUtils.isEmpty(user_id) && !user_id.equals(memberUtils.userId)) {
            memberUtils.initMemberInfo(user_id);
        }
        return memberUtils;
    }


    /**
     * 判断是否为会员
     */
    public void isMember(MemberCallback callback) {

        // Once vip_time has passed (always the case while it is 0), the callback is parked and the
        // response answers it with is_vip; otherwise the cached member flag is returned at once.
        if (vip_time < System.currentTimeMillis()) {
            this.callback = callback;
            initMemberInfo(userId);
        }else {
            callback.isMember(member);
        }

    }
    //接收用户登录的userid
    public  void isMember(MemberCallback callback, String user_id) {

        // Unlike the one-argument form, this always answers immediately with the cached flag; when
        // the cache is stale and a different non-empty id arrives, a request also starts with the
        // callback parked, so the response may call the same callback again.
        if (vip_time < System.currentTimeMillis()) {
            this.callback = callback;
            if (!TextUtils.isEmpty(user_id) && !user_id.equals(userId)) {
                //若登陆或重新登陆，重新获取vip信息
                 initMemberInfo(user_id);
            }
        }
        callback.isMember(member);
    }


    public interface MemberCallback {
        void isMember(boolean is_member);
    }

    /**
     * An empty id answers any parked callback with false and clears it, yet the request below is
     * still sent.
     */
    private void initMemberInfo(String user_id) {
        if (TextUtils.isEmpty(user_id)){
            if (callback!=null){
                callback.isMember(false);
                callback=null;
            }
        }


        BaseObserver<BaseMessageReciver> observer=new BaseObserver<BaseMessageReciver>() {

            @Override
            public void onNext(BaseMessageReciver jsonObject) {

                Log.d(TAG, "jsonObject  " + jsonObject);
                if (callback != null) {
                    // A false state answers false; a true state parses data.meta into MemberInfo,
                    // updates vip_time and answers with is_vip, and finally clears the callback,
                    // so a parse exception leaves it cleared without being called.
                    if (!jsonObject.state) {
                        callback.isMember(false);
                        callback = null;
                    } else {
                        // MemberInfo
                        try {
                            String data = jsonObject.orginData.getJSONObject("data").optString("meta");
                            Gson gson = new Gson();
                            memberInfo = gson.fromJson(data, MemberInfo.class);
                            vip_time = memberInfo.getVip_time();
                            callback.isMember(memberInfo.getIs_vip());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            callback = null;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.isMember(false);
                    callback = null;
                }
            }
        };
        // The raw JSON is mapped to BaseMessageReciver, then RxUtils' transformer applies its
        // schedulers before the observer subscribes.
        DataInvokeUtil.getLanmeLorApi().getPayAssets(user_id).compose(this.<MemberUtils.MemberInfoCallback>handleAttentionList())
                .compose(RxUtils.schedulersTransformer()). subscribe(observer);



    }

    /**
     * Maps each JSONObject emission into a BaseMessageReciver through readFromJson; the observers
     * then read its state, message and orginData.
     */
    private <VM> ObservableTransformer<JSONObject, BaseMessageReciver> handleAttentionList() {

        return new ObservableTransformer<JSONObject,BaseMessageReciver> () {
            @Override
            public ObservableSource<BaseMessageReciver> apply(Observable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, BaseMessageReciver>() {
                    @Override
                    public BaseMessageReciver apply(JSONObject jsonObject) throws Exception {

                        BaseMessageReciver baseMessageReciver=new BaseMessageReciver();
                        baseMessageReciver.readFromJson(jsonObject);
                        return baseMessageReciver;
                    }

                });
            }
        };
    }

    public interface MemberInfoCallback {
        void onSuccess(MemberInfo info);

        void onFailed(Object error);
    }

    public void getMemberInfo(MemberInfoCallback callback) {
        getMemberInfo(callback, false);
    }

    /**
     * Resets all cached state, including vip_time to 0, so a later one-argument isMember call goes
     * to initMemberInfo with the empty id and is answered false.
     */
    public void loginOut() {
        memberInfo = null;
        member = false;
        callback = null;
        userId = "";
        vip_time = 0f;
    }

    /**
     * Without refresh it answers from the cached memberInfo and sends no request; with refresh it
     * fetches for the stored userId, updating memberInfo and member but not vip_time.
     */
    public synchronized void getMemberInfo(MemberInfoCallback callback, boolean refresh) {

        if (refresh) {
            BaseObserver<BaseMessageReciver> observer=new BaseObserver<BaseMessageReciver>() {
                @Override
                public void onNext(BaseMessageReciver jsonObject) {
                    Log.d(TAG, "jsonObject  " + jsonObject);

                    if (callback == null) {
                        return;
                    }
                    // A false state is reported with the whole receiver as the error object.
                    if (!jsonObject.state) {

                        callback.onFailed(jsonObject);
                    } else {

                        try {
                            String data = jsonObject.orginData.getJSONObject("data").optString("meta");
                            Gson gson = new Gson();
                            memberInfo = gson.fromJson(data, MemberInfo.class);
                            member = memberInfo.getIs_vip();
                            callback.onSuccess(memberInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            member = false;
                            callback.onFailed(jsonObject);
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {
                    // A request error also resets the cached flag to false.
                    e.printStackTrace();
                    member = false;
                    if (callback != null) {
                        callback.onFailed(e);

                    }
                }
            };
            DataInvokeUtil.getLanmeLorApi().getPayAssets(userId)
                    .compose(this.<MemberInfoCallback>handleAttentionList())
                    .compose(RxUtils.schedulersTransformer())
                   .subscribe(observer);
        } else {
            if (callback != null) {
                if (memberInfo == null) {
                    callback.onFailed("memberInfo is null");
                } else {
                    callback.onSuccess(memberInfo);
                }
            }

        }

    }

    /**
     * Fetches the VIP goods list: the top-level data string is parsed into VipGoods, a false state
     * reports the server message, and a parse exception reports an empty string.
     */
    public void getVipGoods(VipGoodsCallback callback) {

        BaseObserver<BaseMessageReciver> onJsonCallBack=new BaseObserver<BaseMessageReciver>() {
            @Override
            public void onNext(BaseMessageReciver jsonObject) {

                Log.e(TAG, "jsonObject  " + jsonObject);
                if (callback != null) {
                    try {
                        if (jsonObject.state) {
                            String data = jsonObject.orginData.optString("data");
                            Gson gson = new Gson();
                            VipGoods vipGoods = gson.fromJson(data, VipGoods.class);
                            callback.onSuccess(vipGoods);
                        } else {
                            callback.onFailed(jsonObject.message);
                            Log.d(TAG, "getVipGoods state is false");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed("");
                    }
                }
            }

            // Request errors are only logged, and the callback is not called.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getVipGoods onError");
                e.printStackTrace();
            }
        };
        DataInvokeUtil.getLanmeLorApi().getVipGoods().compose(this.<VipGoodsCallback> handleAttentionList())
                .compose(RxUtils.schedulersTransformer()).subscribe(onJsonCallBack);


    }

    public interface VipGoodsCallback {
        void onSuccess(VipGoods info);

        void onFailed(Object error);
    }

}
