/*
 * Runs as an IntentService whose handler starts four independent server requests: app version info
 * saved to Realm, the sensitive word list synced into Realm, and two text values (news reprint tip
 * and union statement) kept in SharedPreferenceManager. Each request is an Rx chain that parses
 * JSON with RxUtil.transformerJson, applies RxUtil.transformerRetryWhen and ends in a
 * SimpleDisposableObserver, so failures end in that observer's onError rather than reaching the
 * service. The sensitive word chain uses spManager, set up in onCreate, for its stored max id. A
 * separate region chain compares a stored modify time before reloading the address dictionary.
 */
package com.evmetro.znj.splash.service;

import android.app.IntentService;
import android.content.Intent;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.splash.SensitiveWordBean;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoadIntentService extends IntentService {

    public static final String TAG = "LoadIntentService";
    /**
     * Created in onCreate if absent and cleared in onDestroy; clear disposes whatever was added
     * yet leaves the container usable.
     */
    CompositeDisposable mCompositeDisposable;
    /**
     * Assigned in onCreate, before any intent is handled, because the sensitive word chain reads
     * and writes the stored max id through it.
     */
    private SharedPreferenceManager spManager;

    public LoadIntentService() {
        super("LoadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        spManager = SharedPreferenceManager.instance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // IntentService's default queues each intent for onHandleIntent on one worker thread and
        // stops the service once the queue is empty.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        /*
         * 1、检测升级
         * 2、接口请求敏感词
         * 3、获取转载文章提示语句
         * 4、获取联盟申明
         */
        getAppVersionFromServer();
        // None of these calls reads another's result, so their order only decides which request is
        // subscribed first.
        getSensitiveWord();
        getNewsTips();
        getUnionStatement();
    }

    private void getRegionUpdateTime() {
        // Asks for the region table's last modify time; the flatMap turns a time equal to the
        // stored one into an ApiException with code 304, which the empty onError below absorbs, so
        // the address dictionary is reloaded only when the time changed.
        RetrofitManager.getInstance().getApiService().getRegionUpdateTime("gdmmRegion", "lastModifyTime")
                .compose(RxUtil.<JsonCallback<String>>transformerRetryWhen())
                .flatMap(new Function<JsonCallback<String>, ObservableSource<List<AdressBean>>>() {
                    @Override
                    public ObservableSource<List<AdressBean>> apply(JsonCallback<String> stringJsonCallback) throws Exception {
                        // 加载更新时间和上次比较，如果一致就不开启地址加载
                        long prefModifyTimeLong = stringJsonCallback.getServerTime();
                        String prefModifyTime = PreferenceUtils.getString("pref_key_region_last_modifytime",
                                "",getApplicationContext());
                        // The long is compared as text: a server time of 12345 matches a stored
                        // "12345" and stops here, while the empty default on a first run never
                        // matches.
                        if (prefModifyTime.equals(prefModifyTimeLong + "")) {
                            return Observable.error(new ApiException(new Throwable(), 304));
                        }
                        // The new time is saved before getRegionList is subscribed, so it is
                        // recorded even if the list request later fails.
                        PreferenceUtils.putString("pref_key_region_last_modifytime", prefModifyTimeLong + "",getApplicationContext());
                        return getRegionList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {
                    @Override
                    public void onNext(List<AdressBean> adressBeanList) {
                        // With observeOn(Schedulers.io()) this runs on an io thread, keeping the
                        // dictionary insert off the main thread.
                        AddressDictManager addressDictManager = new AddressDictManager();
                        addressDictManager.insertAddress(adressBeanList);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }


    private Observable<List<AdressBean>> getRegionList() {
        // Parses the region list from the JSON wrapper and applies its own retry; it is subscribed
        // only inside the flatMap above.
        return RetrofitManager.getInstance().getApiService().getRegionList("gdmmRegion").map(RxUtil.<List<AdressBean>>transformerJson())
                .compose(RxUtil.<List<AdressBean>>transformerRetryWhen());
    }


    /**
     * 获取敏感词列表：返回1时清空本地后全量拉取，否则按最大id增量拉取
     */
    private void getSensitiveWord() {
        RetrofitManager.getInstance().getUserService().getHelpInfo("gdmmParams",
                HelpParam.SENSITIVEWORD.getModule(),        //request
                HelpParam.SENSITIVEWORD.getCode()
        )
                .map(RxUtil.<HelpInfo>transformerJson())         //response
                .flatMap((info) -> {
                    String value = info.getValue();
                    // Only the exact text "1" asks for a full reload; null, empty or any other
                    // value gives false, an incremental fetch.
                    return Observable.just(!StringUtils.isEmpty(value) && value.equals("1"));
                })
                //服务端返回错误码200时按全量更新处理
                .onErrorResumeNext((e) -> {
                    // A ServerException with code 200 becomes true, a full reload; every other
                    // error passes on to the retry transformer and onError.
                    if (e instanceof ServerException && ((ServerException) e).getCode() == 200) {
                        return Observable.just(true);
                    }
                    return Observable.error(e);
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isDeleteAll) throws Exception {
                        // Local words are deleted before fetching so a full reload rebuilds the
                        // table from nothing.
                        if (isDeleteAll) {
                            RealmHelper.deleteSensitiveWordList();
                        }
                    }
                })
                .flatMap((isDeleteAll) -> {
                    // A full reload asks from id 0; otherwise the stored max id, say 120, is sent,
                    // matching the incremental pull described above.
                    int maxId = isDeleteAll ? 0 : spManager.getSensitiveWordMaxId();
                    return RetrofitManager.getInstance().getLocalLifeService().getSensitiveWord("gdmmSpecialWord", "listByMaxId", maxId).map(RxUtil.<SensitiveWordBean>transformerJson());
                })
                .doOnNext((sensiviteWordBean) -> {
                    // The new max id is stored before the words are inserted; names arrive comma
                    // separated, so "a,b,c" becomes three SensitiveWord rows.
                    spManager.setSensitiveWordMaxId(sensiviteWordBean.getMaxId());
                    if (!StringUtils.isEmpty(sensiviteWordBean.getNames())) {
                        String[] wordName = sensiviteWordBean.getNames().split(",");
                        if (wordName != null && wordName.length > 0) {
                            RealmHelper.insertSensitiveWordList(tolist(wordName));
                        }
                    }
                })
                .compose(RxUtil.<SensitiveWordBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<SensitiveWordBean>() {
                    // transformerRetryWhen wraps the whole chain above it, so any resubscription
                    // it makes starts again from the help-info request; a final error is only
                    // printed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 把接口返回的数组转为列表
     */
    private List<SensitiveWord> tolist(String[] wordName) {
        // Keeps the array's order; String.split keeps empty names between adjacent commas, so
        // "a,,b" yields three entries, but drops trailing empties.
        List<SensitiveWord> list = new ArrayList<>();
        for (String wName : wordName) {
            SensitiveWord word = new SensitiveWord();
            word.setName(wName);
            list.add(word);
        }
        return list;
    }




    private void getAppVersionFromServer() {
        // Requests upgrade info for the fixed code "610" and stores it in Realm with this app's
        // package name added.
        RetrofitManager.getInstance().getApiService().getAppVersion(Constants.Url.UPGRADE, "610")
                .map(RxUtil.<UpgradeInfo>transformerJson())
                .doOnNext(new Consumer<UpgradeInfo>() {
            @Override
            public void accept(UpgradeInfo upgradeInfo) throws Exception {
                //把package name存入realm数据库
                    upgradeInfo.setPackageName(PackageUtils.getPackageName(ZNJApplication.getInstance().getContext()));
                RealmHelper.saveAppVersionInfo(upgradeInfo);
            }
        })
                .compose(RxUtil.<UpgradeInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<UpgradeInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // A null error is ignored; an ApiException with code 200 deletes the saved
                        // version info, and every other error leaves it as it was.
                        if (e == null) {
                            return;
                        }
                        if (e instanceof ApiException) {
                            try {
                                if (((ApiException) e).getCode() == 200) {
                                    RealmHelper.deleteAppVersionInfo();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }




    /**
     * 获取转载文章提示语句
     */
    public void getNewsTips() {
        // Stores the reprint tip value on success; the three listed exception types store null
        // instead, while any other error keeps the previous tip.
        SimpleDisposableObserver observer = RetrofitManager.getInstance().getUserService().getHelpInfo("gdmmParams",
                HelpParam.NEWS_REPRINT.getModule(),     //request
                HelpParam.NEWS_REPRINT.getCode()
        ).
                map(RxUtil.<HelpInfo>transformerJson())        //response
                .compose(RxUtil.<HelpInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(HelpInfo helpInfo) {
                        SharedPreferenceManager.instance().setNewsTips(helpInfo.getValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof ApiException || e instanceof ServerException || e instanceof GsonSyntaxException) {
                            SharedPreferenceManager.instance().setNewsTips(null);
                        }
                    }
                });
    }


    /**
     * 获取联盟申明
     */
    public void getUnionStatement() {
        // Uses the same module and code as the reprint tip but asks the union service, and stores
        // the result or null in the union statement preference the same way.
        RetrofitManager.getInstance().getUnionService().getStatementInfo(
                HelpParam.NEWS_REPRINT.getModule(),     //request
                HelpParam.NEWS_REPRINT.getCode()
        ).
                map(RxUtil.<HelpInfo>transformerJson())        //response
                .compose(RxUtil.<HelpInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(HelpInfo helpInfo) {
                        SharedPreferenceManager.instance().setUnionStatement(helpInfo.getValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof ApiException || e instanceof ServerException || e instanceof GsonSyntaxException) {
                            SharedPreferenceManager.instance().setUnionStatement(null);
                        }
                    }
                });
    }

}
