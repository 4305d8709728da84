/*
 * Fetches the app's server configuration with RxJava, caches it to a file, fills in second-level
 * navigation for the navigate entries that have it, loads the result into AppFactoryGlobalConfig
 * and reports to a ConfigSecondNavCallBack. loadServerConfig requests the configuration itself,
 * while loadAllSecondNav starts from a configuration object already in hand. Both turn the
 * "data.navigate" array into Navigate objects through handleNavigate, request each needed
 * second-level list, zip the answers back into the same JSON object and register editable
 * navigations with SecondNavEditData. Each subscription is kept in disposableList, and the
 * isDisposed flag set by dispose() makes the pipelines stop early and keeps the callbacks from
 * firing.
 */
package com.ixnevex.appfactory.utils;

import android.util.Log;

import com.pelrelia.app.user.utils.RxUtils;
import com.pelrelia.fbnavsk.SecondNavEditData;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Nav2ParserKt;
import com.ixnevex.reslib.enums.Navigate;
import com.ixnevex.reslib.util.DataInvokeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConfigRx {

    /**
     * Volatile so that the value written by dispose() is seen by whichever thread runs the
     * operator and observer callbacks, which read it at several checkpoints; once true it is never
     * reset.
     */
    volatile boolean isDisposed = false;
    /**
     * Filled by onSubscribe in both load methods; only dispose() empties it.
     */
    List<Disposable> disposableList = new ArrayList<>();

    /**
     * Cancels every subscription that has not already ended, then empties the list and sets the
     * flag; a second call does nothing because of the flag check.
     */
    public void dispose() {
        if (!isDisposed) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            Log.w("FUCK", "call dispose" + Arrays.toString(stackTrace));
            for (Disposable disposable : disposableList) {
                //释放
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
            isDisposed = true;
        }
    }

    public boolean isDisposed() {
        return isDisposed;
    }


    /**
     * 拉取服务器配置信息
     *
     * @param configSecondNavCallBack 实现此接口在二级导航配置拉取完成之后去更新UI
     * @param invokeAllNav            默认是只拉取一个二级导航配置 提高所有二级导航配置请务必在所有的
     *                                二级导航都有数据了之后再更新UI
     */
    public ServerConfigRx loadServerConfig(final ConfigSecondNavCallBack configSecondNavCallBack, final boolean invokeAllNav) {
        // The stack trace is logged only to show which caller started the load.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        Log.w("FUCK", "loadServerConfig " + Arrays.toString(stackTrace));

        // Chain order: fetch the configuration, merge second-level navigation in flatMap, apply it
        // globally in map, set threading through RxUtils.schedulersTransformer, then deliver to
        // the callback.
        DataInvokeUtil.getLanmeLorApi()
                .getConfiguration()
                .flatMap(new Function<JSONObject, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> apply(final JSONObject jsonObject) throws Exception {
                        // The raw response is cached before any second-level request, so the file
                        // holds the configuration even if those requests later fail; the map step
                        // overwrites it with the merged version.
                        Log.w("FUCK", "loadServerConfig 先存一波再说");
                        //缓存数据
                        FileUtil.saveData(jsonObject.toString(), FileUtil.CACHE, ConfigFileName);
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");
                        final JSONArray navigate;
                        // A missing "data" object is treated as an empty navigate array, and a
                        // missing "navigate" key gives null from optJSONArray, so both take the
                        // no-fetch path below.
                        if (optJSONObject != null) {
                            navigate = optJSONObject.optJSONArray("navigate");
                        } else {
                            navigate = new JSONArray();
                        }
                        // Nothing to merge, or already disposed: the original response is passed
                        // on unchanged and no second-level request is made.
                        if (navigate == null || navigate.length() == 0 || isDisposed) {
                            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                                @Override
                                public void subscribe(ObservableEmitter<JSONObject> e) throws Exception {
                                    e.onNext(jsonObject);
                                }
                            });
                        }
                        List<Navigate> navigateList = handleNavigate(navigate);
                        List<ObservableSource<JSONObject>> observableList = new ArrayList<>();
                        final Map<Integer, Integer> navKeyIndex = new HashMap<>();//记录有二级导航的对应索引
                        // With invokeAllNav false only the first parsed entry is examined, so at
                        // most one second-level request is made; with true every entry is
                        // examined.
                        for (int i = 0; invokeAllNav ? i < navigateList.size() : i < 1; i++) {
                            Navigate navigate_ = navigateList.get(i);
                            String id = navigate_.id;
                            if (Nav2ParserKt.haveSecondNavigate(navigate_)) {
                                Log.w("FUCK", "loadServerConfig 去取二级导航数据 name:" + navigate_.name + " id:" + navigate_.getId());
                                // Maps the request's position in observableList to the entry index
                                // i, because zip returns results in request order. Example:
                                // entries A (no second level), B and C (both with one) give
                                // requests [B, C] and the map {0→1, 1→2}.
                                navKeyIndex.put(observableList.size(), i);
                                observableList.add(DataInvokeUtil.getLanmeLorApi().getSecondNav(id));
                            }
                        }
                        int size = observableList.size();
                        ObservableSource<JSONObject>[] observableArray = new ObservableSource[size];
                        observableList.toArray(observableArray);
                        // navigateList was only needed to choose the requests; the indexes live on
                        // in navKeyIndex.
                        navigateList.clear();
                        // No entry needed a second-level list, for example invokeAllNav is false
                        // and the first entry has none, so the response passes through unchanged.
                        if (observableArray.length == 0) {
                            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                                @Override
                                public void subscribe(ObservableEmitter<JSONObject> e) throws Exception {
                                    e.onNext(jsonObject);
                                }
                            });
                        }
                        // zipArray waits for one answer from every request and hands them over as
                        // an array in request order; delayError true lets all requests finish
                        // before an error reaches onError.
                        return Observable.zipArray(new Function<Object[], JSONObject>() {
                            @Override
                            public JSONObject apply(Object[] results) throws Exception {
                                // After dispose the answers are ignored and the unmerged response
                                // is returned.
                                if (isDisposed) {
                                    return jsonObject;
                                }
                                Log.w("FUCK", results + "");
                                for (int i = 0; results != null && i < results.length; i++) {
                                    JSONObject result = (JSONObject) results[i];
                                    if (result != null && result.optJSONArray("data") != null) {
                                        try {
                                            // With the earlier example, results[1] is written as
                                            // "children" of navigate[2]; any exception while
                                            // merging is printed and only that result is skipped,
                                            // so the others are still merged.
                                            int index = navKeyIndex.get(i);
                                            // navigate is the array held inside jsonObject, so
                                            // this put changes the very object returned below.
                                            navigate.optJSONObject(index).put("children", result.optJSONArray("data"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                return jsonObject;
                            }
                        }, true, observableArray.length, observableArray);
                    }
                })
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");

                        // Only a response whose "state" is true is applied; otherwise the object
                        // still reaches onNext unchanged.
                        boolean state = jsonObject.optBoolean("state", false);
                        // Skipped after dispose; the save below stores the version with "children"
                        // merged in.
                        if (state && !isDisposed) {
                            //保存结构
                            FileUtil.saveData(jsonObject.toString(), FileUtil.CACHE, ConfigFileName);
                            // The global config is initialised first because the navigates and the
                            // navigate_edit setting below are read back from it.
                            AppFactoryGlobalConfig.initServerConfig(optJSONObject, false, AppDoSomething.doSomething.getApp());

                            List<Navigate> navigates = AppFactoryGlobalConfig.getAppServerConfigInfo(
                                    AppDoSomething.doSomething.getApp()).getNavigates();
                            for (Navigate navigate : navigates) {
                                // Navigation editing counts as on only when getOtherFunction() is
                                // present and its navigate_edit is above zero; with 0 or no
                                // other-function block, no navigation is registered.
                                boolean openNavigateEdit = AppFactoryGlobalConfig.getAppServerConfigInfo(
                                        AppDoSomething.doSomething.getApp()).getOtherFunction() == null
                                        ? false : AppFactoryGlobalConfig.getAppServerConfigInfo(
                                        AppDoSomething.doSomething.getApp()).getOtherFunction().getNavigate_edit() <= 0 ? false : true;
                                if (Nav2ParserKt.haveSecondNavigate(navigate) && openNavigateEdit) {
                                    // Checked per entry, so a dispose during the loop stops
                                    // further registration.
                                    if (isDisposed) {
                                        Log.w("FUCK", "game over");
                                        return jsonObject;
                                    }
                                    SecondNavEditData.getInstance().addSecondNav(navigate);
                                    Log.w("FUCK", "loadServerConfig 处理二级导航 name:" + navigate.name + " id:" + navigate.getId());
                                }
                            }

                        }
                        return jsonObject;
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets dispose() cancel this request chain.
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // After dispose neither callback fires, so the UI is not updated from a
                        // cancelled load.
                        if (configSecondNavCallBack != null && !isDisposed) {
                            configSecondNavCallBack.ready(jsonObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the chain ends here as failed(), including a failed
                        // second-level request that zip delayed.
                        if (configSecondNavCallBack != null && !isDisposed) {
                            configSecondNavCallBack.failed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returns this so the caller can keep the instance and call dispose() later.
        return this;
    }


    /**
     * 拉取肯定时开启了二级导航的数据
     *
     * @param jsonObject              配置文件的json
     * @param configSecondNavCallBack 实现此接口在二级导航配置拉取完成之后去更新UI
     * @param invokeAllNav            默认是只拉取一个二级导航配置 提高所有二级导航配置请务必在所有的
     *                                二级导航都有数据了之后再更新UI
     */
    public ServerConfigRx loadAllSecondNav(final JSONObject jsonObject,
                                               final ConfigSecondNavCallBack configSecondNavCallBack, final boolean invokeAllNav) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        Log.w("FUCK", "loadAllSecondNav " + Arrays.toString(stackTrace));
        // Same navigate extraction as in loadServerConfig, but on the given object, with no fetch
        // of the configuration and no file save.
        JSONObject optJSONObject = jsonObject.optJSONObject("data");
        final JSONArray navigate;
        if (optJSONObject != null) {
            navigate = optJSONObject.optJSONArray("navigate");
        } else {
            navigate = new JSONArray();
        }
        // When there is nothing to fetch, ready() is called at once on the calling thread and no
        // subscription is made.
        if (navigate == null || navigate.length() == 0) {
            if (configSecondNavCallBack != null) {
                configSecondNavCallBack.ready(jsonObject);
            }
            return this;
        }
        List<Navigate> navigateList = handleNavigate(navigate);
        List<ObservableSource<JSONObject>> observableList = new ArrayList<>();
        final Map<Integer, Integer> navKeyIndex = new HashMap<>();//记录有二级导航的对应索引
        for (int i = 0; invokeAllNav ? i < navigateList.size() : i < 1; i++) {
            Navigate navigate_ = navigateList.get(i);
            String id = navigate_.id;
            if (Nav2ParserKt.haveSecondNavigate(navigate_)) {
                Log.w("FUCK", "loadAllSecondNav 去取二级导航数据 name:" + navigate_.name + " id:" + navigate_.getId());
                navKeyIndex.put(observableList.size(), i);
                observableList.add(DataInvokeUtil.getLanmeLorApi().getSecondNav(id));
            }
        }
        int size = observableList.size();
        ObservableSource<JSONObject>[] observableArray = new ObservableSource[size];
        observableList.toArray(observableArray);
        navigateList.clear();
        if (observableArray.length == 0) {
            if (configSecondNavCallBack != null) {
                configSecondNavCallBack.ready(jsonObject);
            }
            return this;
        }

        // Here the disposed check sits in the following map, not in the zip function, so merging
        // still happens after dispose but applying the result does not.
        Observable.zipArray(new Function<Object[], JSONObject>() {
            @Override
            public JSONObject apply(Object[] results) throws Exception {
                Log.w("FUCK", results + "");
                for (int i = 0; results != null && i < results.length; i++) {
                    JSONObject result = (JSONObject) results[i];
                    if (result != null && result.optJSONArray("data") != null) {
                        try {
                            int index = navKeyIndex.get(i);
                            navigate.optJSONObject(index).put("children", result.optJSONArray("data"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return jsonObject;
            }
        }, true, observableArray.length, observableArray)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        // After dispose the merged object is passed on without touching the global
                        // config.
                        if (isDisposed) {
                            return jsonObject;
                        }
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");

                        boolean state = jsonObject.optBoolean("state", false);
                        // Unlike loadServerConfig, the merged object is not written to the cache
                        // file here.
                        if (state) {
                            AppFactoryGlobalConfig.initServerConfig(optJSONObject, false, AppDoSomething.doSomething.getApp());

                            List<Navigate> navigates = AppFactoryGlobalConfig.getAppServerConfigInfo(
                                    AppDoSomething.doSomething.getApp()).getNavigates();
                            for (Navigate navigate : navigates) {
                                if (isDisposed) {
                                    return jsonObject;
                                }
                                boolean openNavigateEdit = AppFactoryGlobalConfig.getAppServerConfigInfo(
                                        AppDoSomething.doSomething.getApp()).getOtherFunction() == null
                                        ? false : AppFactoryGlobalConfig.getAppServerConfigInfo(
                                        AppDoSomething.doSomething.getApp()).getOtherFunction().getNavigate_edit() <= 0 ? false : true;
                                if (Nav2ParserKt.haveSecondNavigate(navigate) && openNavigateEdit) {
                                    SecondNavEditData.getInstance().addSecondNav(navigate);
                                    Log.w("FUCK", "loadAllSecondNav 处理二级导航 name:" + navigate.name + " id:" + navigate.getId());
                                }
                            }

                        }
                        return jsonObject;
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableList.add(d);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (configSecondNavCallBack != null && !isDisposed) {
                            configSecondNavCallBack.ready(jsonObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (configSecondNavCallBack != null && !isDisposed) {
                            configSecondNavCallBack.failed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return this;
    }


    /**
     * ready receives the configuration object with any merged "children"; failed is called,
     * without details, when the chain errors.
     */
    public interface ConfigSecondNavCallBack {
        void ready(JSONObject jsonObject);

        void failed();
    }

    /**
     * Builds one Navigate per JSON object in the array, in order. Entries that are not objects are
     * skipped, so the list can be shorter than the array, and a null array gives an empty list.
     * name and id become empty strings when missing, sname defaults explicitly to "", and
     * Nav2ParserKt.parse fills the remaining fields from the same object.
     */
    public static List<Navigate> handleNavigate(JSONArray navigate) {
        List<Navigate> list = new ArrayList<>();
        for (int i = 0; navigate != null && i < navigate.length(); i++) {
            JSONObject categoryItem = navigate.optJSONObject(i);
            if (categoryItem != null) {
                Navigate itemNavigate = new Navigate();
                itemNavigate.name = categoryItem.optString("name");
                itemNavigate.sname = categoryItem.optString("sname", "");
                itemNavigate.id = categoryItem.optString("id");
                Nav2ParserKt.parse(itemNavigate, categoryItem);
                list.add(itemNavigate);
            }
        }
        return list;
    }


    /**
     * Name of the cache file written under FileUtil.CACHE by loadServerConfig.
     */
    public static final String ConfigFileName = "configuration.json";

}
