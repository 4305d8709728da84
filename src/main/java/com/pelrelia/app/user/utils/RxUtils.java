/*
 * Provides RxJava transformers that move work off the main thread and turn the user API's
 * JSONObject replies into UserInfo or other types. The login-style transformers share one pattern.
 * BaseMessageReciver reads the reply. A failure message comes from the error object's description,
 * or from a string resource if there is none. On success, UserInfo's put helpers are called with
 * data and meta, and then meta's JSON is parsed into a UserInfo. spiderTransform takes the
 * UserInfo these produce and adds a CMS token from the spider API, but keeps the user if that call
 * fails.
 */
package com.pelrelia.app.user.utils;

import com.pelrelia.app.user.BaseMessageReciver;
import com.pelrelia.app.user.ExpiredUserException;
import com.pelrelia.app.user.R;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.model.token.SpiderResult;
import com.pelrelia.app.user.net.HqyUserSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class RxUtils {

    /**
     * Upstream work runs on a new thread for each subscription, and results are delivered on the
     * Android main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static ObservableTransformer<JSONObject, UserInfo> userRefreshTransform() {

        return new ObservableTransformer<JSONObject, UserInfo>() {
            @Override
            public ObservableSource<UserInfo> apply(Observable<JSONObject> upstream) {
                // Three outcomes: state true with data yields a UserInfo, state false throws
                // ExpiredUserException, and state true without data throws a plain Exception. Both
                // exceptions carry the chosen message.
                return upstream.map(new Function<JSONObject, UserInfo>() {
                    @Override
                    public UserInfo apply(JSONObject jsonObject) throws Exception {
                        BaseMessageReciver baseMessageReciver = new BaseMessageReciver();
                        baseMessageReciver.readFromJson(jsonObject);
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject error = jsonObject.optJSONObject("error");
                        // Starts from the login_faield resource text, which is replaced by
                        // error.description when present; for example,
                        // {"error":{"description":"x"}} gives x.
                        String largelyText = HqyUserSDK.application.getResources().getString(R.string.login_faield);
                        if (error != null) {
                            largelyText = error.optString("description", largelyText);
                        }
                        if (baseMessageReciver.state && data != null) {
                            JSONObject meta = data.optJSONObject("meta");
                            if (meta != null) {
                                UserInfo.putRongYunToken(data, meta);
                                UserInfo.putYouZanToken(data, meta);
                                UserInfo.putSpider_Auth(data, meta);
                            }
                            // Gson parses meta's text, so UserInfo receives only what meta holds
                            // after the put helpers have run.
                            UserInfo userInfo = HqyUserSDK.gson.fromJson("" + meta, UserInfo.class);
                            return userInfo;
                        } else if (!baseMessageReciver.state) {
                            throw new ExpiredUserException(largelyText);
                        } else {
                            throw new Exception(largelyText);
                        }

                    }
                });
            }
        };
    }

    /**
     * Like userRefreshTransform, but it records the raw reply, requires a meta object, stamps meta
     * with currentPlatWay, and parses with fastjson instead of Gson.
     */
    public static ObservableTransformer<JSONObject, UserInfo> userResponseTransform(final String currentPlatWay) {

        return new ObservableTransformer<JSONObject, UserInfo>() {

            public ObservableSource<UserInfo> apply(Observable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, UserInfo>() {
                    @Override
                    public UserInfo apply(JSONObject jsonObject) throws Exception {
                        BaseMessageReciver baseMessageReciver = new BaseMessageReciver();
                        baseMessageReciver.readFromJson(jsonObject);
                        String content = "" + jsonObject;
                        // The reply is written to normal_login_info.txt under FileUtil.CACHE
                        // before any check, so failed replies are recorded too.
                        FileUtil.writeFileByNio(FileUtil.CACHE + "normal_login_info.txt", content);
                        JSONObject data = baseMessageReciver.orginData.optJSONObject("data");
                        String largelyText = HqyUserSDK.application.getResources().getString(R.string.login_faield);
                        JSONObject error = baseMessageReciver.orginData.optJSONObject("error");
                        if (error != null) {
                            largelyText = error.optString("description", largelyText);
                        }

                        UserInfo userInfo;
                        if (baseMessageReciver.state && data != null) {

                            JSONObject meta = data.optJSONObject("meta");

                            UserInfo.putRongYunToken(data, meta);

                            UserInfo.putYouZanToken(data, meta);

                            UserInfo.putSpider_Auth(data, meta);

                            // meta is checked only after the put helpers have been called with it.
                            if (meta == null) throw new Exception(largelyText);

                            // Putting platform into meta before parsing lets the UserInfo carry
                            // the caller's currentPlatWay.
                            meta.put("platform", currentPlatWay);
                            userInfo = com.alibaba.fastjson.JSONObject.parseObject("" + meta, UserInfo.class);

                            return userInfo;
                        } else if (!baseMessageReciver.state) {

                            throw new ExpiredUserException(largelyText);

                        } else {
                            throw new Exception(largelyText);
                        }

                    }
                });
            }
        };
    }

    /**
     * Adds a CMS access token from the spider API to each UserInfo. Any failure in that step falls
     * back to the UserInfo without the token.
     */
    public static ObservableTransformer<UserInfo, UserInfo> spiderTransform() {

        return new ObservableTransformer<UserInfo, UserInfo>() {
            @Override
            public ObservableSource<UserInfo> apply(final Observable<UserInfo> upstream) {

                // defer gives each subscription its own cache, so separate subscribers do not
                // share one run of upstream.
                return Observable.defer(new Callable<ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> call() throws Exception {
                // cache lets the flatMap and the error fallback share one run of upstream, so the
                // fallback replays the same UserInfo instead of repeating the request. If upstream
                // itself failed, the replay repeats that error, so login failures still reach the
                // subscriber.
                final Observable<UserInfo> cached = upstream.cache();
                return cached. flatMap(new Function<UserInfo, ObservableSource<SpiderResult>>() {
                    @Override
                    public ObservableSource<SpiderResult> apply(UserInfo userInfo) throws Exception {

                        // If getSpiderApi or getSpiderToken throws, null is returned. RxJava
                        // treats a null source as an error, which onErrorResumeNext below handles.
                        Observable<SpiderResult> spiderResultObservable = null;
                        try{
                            spiderResultObservable =  HqyUserSDK.getSpiderApi().getSpiderToken(userInfo.getToken(),userInfo.getUserid());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        return spiderResultObservable;
                    }
                }, new BiFunction<UserInfo, SpiderResult, UserInfo>() {
                    @Override
                    public UserInfo apply(UserInfo userInfo, SpiderResult spiderResult) throws Exception {

                        // If the reply lacks data, meta or a token, the exception is printed and
                        // the user is returned without a CMS token.
                        try{
                            String spiderToken = spiderResult.getData().getMeta().getAccess_token();
                            userInfo.setCmsAccessToken(spiderToken);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return userInfo;
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends UserInfo>>() {
                    @Override
                    public ObservableSource<? extends UserInfo> apply(Throwable throwable) throws Exception {
                        // The error is printed and the cached user is replayed in place of the
                        // failed chain.
                        throwable.printStackTrace();
                            return cached;
                    }
                });
                    }
                });
            }
        };
    }

    /**
     * Parses each reply's JSON text into classRef with the shared Gson; a parse failure reaches
     * the subscriber as an error.
     */
    public static <T> ObservableTransformer<JSONObject, T> gsonTransform(final Class<T> classRef) {
        return new ObservableTransformer<JSONObject, T>() {
            @Override
            public ObservableSource<T> apply(Observable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, T>() {
                             @Override
                             public T apply(JSONObject s) throws Exception {
                                 return HqyUserSDK.gson.fromJson("" + s, classRef);
                             }
                         });


            }
        };
    }

    /**
     * Records each reply in mobile_reg_succ.txt under FileUtil.CACHE. State false becomes an
     * Exception carrying error.description or the regist_faield text. On success, meta is stamped
     * with HqyUserSDK.DefaultPlatform before Gson parses it.
     */
    public static ObservableTransformer<? super JSONObject, UserInfo> signUpTransform() {

        return new ObservableTransformer<JSONObject, UserInfo>() {
            @Override
            public ObservableSource<UserInfo> apply(Observable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, UserInfo>() {
                    @Override
                    public UserInfo apply(JSONObject jsonObject) throws Exception {
                        String content = "" + jsonObject;
                        FileUtil.writeFileByNio(FileUtil.CACHE + "mobile_reg_succ.txt", content);
                        BaseMessageReciver baseMessageReciver = new BaseMessageReciver().readFromJson(jsonObject);
                        UserInfo userInfo = null;
                        String errorTips=null;
                        if (!baseMessageReciver.state) {

                            // Unlike the login transforms, a false state here throws a plain
                            // Exception, not ExpiredUserException.
                            JSONObject error = jsonObject.optJSONObject("error");
                            errorTips= HqyUserSDK.application.getString(R.string.regist_faield);

                            if (error != null) {
                                errorTips = error.optString("description", errorTips);
                            }
                            throw new Exception(errorTips);
                        }else {
                            JSONObject data = jsonObject.optJSONObject("data");

                            if(data!=null){

                                JSONObject meta=data.optJSONObject("meta");
                                UserInfo.putRongYunToken(data,meta);

                                UserInfo.putYouZanToken(data,meta);

                                UserInfo.putSpider_Auth(data, meta);
                                if(meta!=null){
                                    // platform is set only when meta exists.
                                    meta.put("platform",HqyUserSDK.DefaultPlatform);
                                }
                                userInfo = HqyUserSDK.gson.fromJson("" + meta, UserInfo.class);
                                return userInfo;
                            }
                        }

                        return userInfo;
                    }
                });
            }
        };
    }
}
