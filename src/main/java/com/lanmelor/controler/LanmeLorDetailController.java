/*
 * Runs LanmeLor requests that DataInvokeUtil performs synchronously: item detail, attention and
 * its cancel, like and its cancel, and the public-number type, tag, search and followed lists.
 * Each request is wrapped in Observable.create, so the blocking call happens only on subscription.
 * Every subscription hands its Disposable to onSubscribe, which appends it to
 * cancelableSparseArrayCompat, and destory disposes all of them and drops the detail listener. The
 * detail result goes to the ILanmeLorDetail given at construction and every other result goes to a
 * listener passed per call. Each method maps both an unsuccessful state and a thrown error to the
 * listener's failure path.
 */
package com.lanmelor.controler;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.lanmelor.interfaces.IGetSpecialNumberTypeCallback;
import com.lanmelor.interfaces.IGetSubscribeNumberTypeCallback;
import com.lanmelor.interfaces.ILanmeLorAttention;
import com.lanmelor.interfaces.ILanmeLorDetail;
import com.lanmelor.interfaces.ILanmeLorLike;
import com.lanmelor.model.attentionlist.PublicNumberList;
import com.lanmelor.model.attentionlist.PublicNumberType;
import com.lanmelor.model.attentionlist.SearchPublicNumber;
import com.lanmelor.model.itemdetail.LanmeLorItemDetail;
import com.lanmelor.model.spider.attetion.AttentionOrLikeResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LanmeLorDetailController {

    /**
     * Keys are the array's size at insert time, so they run 0, 1, 2 and each append lands at the
     * end: after two subscriptions the keys are 0 and 1, and the third gets 2. destory sets this
     * to null, after which a new subscription throws in onSubscribe, so the controller must not be
     * reused.
     */
    SparseArrayCompat<Disposable> cancelableSparseArrayCompat = new SparseArrayCompat<>();
    /**
     * Receives the detail result; it is null when the no-argument constructor was used, and
     * destory sets it to null again.
     */
    ILanmeLorDetail mIzimeitiDetail;

    public LanmeLorDetailController(ILanmeLorDetail lanmeLorDetail){
        this.mIzimeitiDetail = lanmeLorDetail;
    }

    /**
     * Without an ILanmeLorDetail, getLanmeLorDetail's onNext throws NullPointerException, which is
     * caught and reported through onError, and that checks for null.
     */
    public LanmeLorDetailController(){
    }


    /**
     * 获取自媒体文章详情
     */
    public void getLanmeLorDetail(UserInfo userInfo, String id) {

        // userInfo must be non-null because its token is read before anything is subscribed.
        Observable<LanmeLorItemDetail> detailObservable = getLanmeLorDetailObservable(id, userInfo.getCmsAccessToken());
        detailObservable.compose(RxUtils.schedulersTransformer()).
                subscribe(new Observer<LanmeLorItemDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that destory can cancel a request that is still running.
                        cancelableSparseArrayCompat.append(cancelableSparseArrayCompat.size(), d);
                    }

                    @Override
                    public void onNext(LanmeLorItemDetail result) {
                        try {
                            // A null result never reaches here, because RxJava's create emitter
                            // turns onNext(null) into onError, which reports noData.
                            if (result.getState() ) {
                                mIzimeitiDetail.getVideoContent(result);
                            } else {
                                mIzimeitiDetail.noData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Routing the exception to this observer's own onError means a failure
                            // inside either listener call still ends in noData, as long as the
                            // listener is set.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached for fetch or parse failures emitted by
                        // getLanmeLorDetailObservable.
                        if (mIzimeitiDetail != null) {
                            mIzimeitiDetail.noData();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Cold: each subscriber triggers its own DataInvokeUtil.getLanmeLorDetail call when it
     * subscribes, and nothing runs before that. The stream emits one item and then completes, or
     * emits only the error, so callers can compose it themselves.
     */
    public Observable<LanmeLorItemDetail> getLanmeLorDetailObservable(final String id, final String access_token) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<LanmeLorItemDetail>() {
            @Override
            public void subscribe(ObservableEmitter<LanmeLorItemDetail> emitter) {
                try {
                    LanmeLorItemDetail lanmeLorItemDetail = DataInvokeUtil.getLanmeLorDetail(id, access_token, LanmeLorItemDetail.class);
                    emitter.onNext(lanmeLorItemDetail);
                    emitter.onComplete();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // Catching Throwable rather than Exception also turns Error subclasses into
                    // onError instead of letting them escape subscribe.
                    emitter.onError(throwable);
                }
            }
        });
    }

    public void destory() {
        // Entries that are already disposed are skipped, and disposing the rest stops their
        // callbacks from arriving.
        for (int i = 0; i < cancelableSparseArrayCompat.size(); i++) {
            Disposable disposable = cancelableSparseArrayCompat.valueAt(i);
            if (disposable.isDisposed()) {
                continue;
            }
            disposable.dispose();
        }
        cancelableSparseArrayCompat.clear();
        // Because the array is nulled here, destory may run only once; a second call throws
        // NullPointerException at size().
        cancelableSparseArrayCompat = null;
        mIzimeitiDetail = null;
    }

    /**
     * 关注
     */
    public void attention(final String access_token, final String attentionUserId, final ILanmeLorAttention iLanmeLorAttention) {
        // onNext reads actionStatus, so it is set below, before subscribing.
        AttentionOrLikeObserver<AttentionOrLikeResult> attetionResultObserver = new AttentionOrLikeObserver<AttentionOrLikeResult>() {
            @Override
            public void onNext(AttentionOrLikeResult result) {
                // On success, updateAttention gets actionStatus. Otherwise the server's error
                // description is sent when the result carries an error object, and the no-argument
                // error callback is used when it does not.
                if (result.getState() && iLanmeLorAttention != null) {
                    iLanmeLorAttention.updateAttention(actionStatus);

                } else if (iLanmeLorAttention != null && result.getError() != null) {
                    iLanmeLorAttention.updateAttentionError(result.getError().getDescription());
                }else if(iLanmeLorAttention != null){
                    iLanmeLorAttention.updateAttentionError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iLanmeLorAttention != null) {
                    iLanmeLorAttention.updateAttentionError(e.getMessage());
                }
            }
        };
        // true is the state handed to updateAttention on success; unAttention uses false with the
        // same callback.
        attetionResultObserver.actionStatus = true;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<AttentionOrLikeResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<AttentionOrLikeResult> emitter) {
                        try {
                            // A blocking call made when subscribe runs; the thread it runs on
                            // depends on RxUtils.schedulersTransformer().
                            AttentionOrLikeResult result = DataInvokeUtil.attention(access_token, attentionUserId
                                    , AttentionOrLikeResult.class);
                            emitter.onNext(result);

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(attetionResultObserver);
    }

    /**
     * 取消关注
     */
    public void unAttention(final String access_token, final String attentionUserId, final ILanmeLorAttention iLanmeLorAttention) {
        AttentionOrLikeObserver<AttentionOrLikeResult> attetionResultObserver = new AttentionOrLikeObserver<AttentionOrLikeResult>() {
            @Override
            public void onNext(AttentionOrLikeResult result) {
                if (result.getState() && iLanmeLorAttention != null) {
                    iLanmeLorAttention.updateAttention(actionStatus);
                } else if (iLanmeLorAttention != null) {
                    // Unlike attention, an unsuccessful result here reports result.getMessage(),
                    // and a thrown error calls the no-argument callback without its message.
                    iLanmeLorAttention.updateAttentionError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iLanmeLorAttention != null) {
                    iLanmeLorAttention.updateAttentionError();
                }
            }
        };
        // false makes a successful cancel report updateAttention(false).
        attetionResultObserver.actionStatus = false;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<AttentionOrLikeResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<AttentionOrLikeResult> emitter) {
                        try {
                            AttentionOrLikeResult result = DataInvokeUtil.unAttention(access_token, attentionUserId,
                                    AttentionOrLikeResult.class);
                            emitter.onNext(result);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(attetionResultObserver);
    }

    /**
     * 赞
     */
    public void like(final String access_token, final String dynamicId, final ILanmeLorLike listener) {
        // like and unlike build the same observer and differ only in actionStatus and the
        // DataInvokeUtil call, so updateLike(true) follows a like and updateLike(false) an unlike.
        AttentionOrLikeObserver<AttentionOrLikeResult> attentionOrLikeObserver = new AttentionOrLikeObserver<AttentionOrLikeResult>() {
            @Override
            public void onNext(AttentionOrLikeResult result) {
                if (result.getState() && listener != null) {
                    listener.updateLike(actionStatus);
                } else if(listener != null) {
                    // An unsuccessful state and a thrown error both end in the same
                    // updateLikeError, so the listener cannot tell them apart.
                    listener.updateLikeError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.updateLikeError();
                }
            }
        };
        attentionOrLikeObserver.actionStatus = true;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<AttentionOrLikeResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<AttentionOrLikeResult> emitter) {
                        try {
                            // Any Throwable from the call becomes onError, which the observer
                            // reports as updateLikeError.
                            AttentionOrLikeResult attentionOrLikeResult = DataInvokeUtil.like(access_token, dynamicId,
                                    AttentionOrLikeResult.class);
                            emitter.onNext(attentionOrLikeResult);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(attentionOrLikeObserver);
    }

    /**
     * 取消赞
     */
    public void unlike(final String access_token, final String dynamicId, final ILanmeLorLike listener) {
        AttentionOrLikeObserver<AttentionOrLikeResult> attentionOrLikeObserver = new AttentionOrLikeObserver<AttentionOrLikeResult>() {
            @Override
            public void onNext(AttentionOrLikeResult result) {
                if (result.getState() && listener != null) {
                    listener.updateLike(actionStatus);
                } else if(listener != null) {
                    listener.updateLikeError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.updateLikeError();
                }
            }
        };
        attentionOrLikeObserver.actionStatus = false;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<AttentionOrLikeResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<AttentionOrLikeResult> emitter) {
                        try {
                            AttentionOrLikeResult attentionOrLikeResult = DataInvokeUtil.unLike(access_token, dynamicId,
                                    AttentionOrLikeResult.class);
                            emitter.onNext(attentionOrLikeResult);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(attentionOrLikeObserver);
    }

    /**
     * Fetches the public-number type for hisUserId. The whole PublicNumberType goes to
     * updateNumberType when isState() is true, and any other outcome, including a thrown error,
     * calls updateNumberTypeError.
     */
    public void getPublicNumberType(final String access_token, final String hisUserId, final IGetSubscribeNumberTypeCallback callback){
        AttentionOrLikeObserver<PublicNumberType> numberTypeObserver = new AttentionOrLikeObserver<PublicNumberType>() {
            @Override
            public void onNext(PublicNumberType result) {
                if (result.isState() && callback != null) {
                    callback.updateNumberType(result);
                } else if(callback != null) {
                    callback.updateNumberTypeError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.updateNumberTypeError();
                }
            }
        };
        numberTypeObserver.actionStatus = false;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<PublicNumberType>() {
                    @Override
                    public void subscribe(ObservableEmitter<PublicNumberType> emitter) {
                        try {
                            PublicNumberType attentionOrLikeResult = DataInvokeUtil.getPublicNumberType(access_token, hisUserId,
                                    PublicNumberType.class);
                            emitter.onNext(attentionOrLikeResult);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(numberTypeObserver);
    }

    /**
     * currentPage and reply_page are sent as strings. A currentPage equal to "1" counts as a
     * refresh, and any other value, such as "2" or "01", counts as a load-more. callback must be
     * non-null, because only the first branch checks it while loadFailed and the success calls use
     * it directly.
     */
    public void getPublicNumberTypeByTagId(final String access_token, final String currentPage, final String reply_page,
                                           @NonNull final String tagid, final IGetSpecialNumberTypeCallback<PublicNumberList> callback){
        AttentionOrLikeObserver<PublicNumberList> numberTypeObserver = new AttentionOrLikeObserver<PublicNumberList>() {
            @Override
            public void onNext(PublicNumberList result) {
                // When isState() is false, page "1" leads to onRefreshFailed and page "3" to
                // onLoadMoreFailed; tagid is handed back with every outcome.
                if (!result.isState() && callback != null) {
                    loadFailed();
                } else if("1".equals(currentPage)){
                    callback.onRefreshSuccess(result, tagid);
                }else {
                    callback.onLoadMoreSuccess(result, tagid);
                }
            }

            // Shared by the unsuccessful-state branch and onError, so both kinds of failure choose
            // the refresh or load-more callback by the same page test.
            public void loadFailed(){
                if ("1".equals(currentPage)){
                    callback.onRefreshFailed(tagid);
                }else {
                    callback.onLoadMoreFailed(tagid);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed();
            }
        };
        numberTypeObserver.actionStatus = false;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<PublicNumberList>() {
                    @Override
                    public void subscribe(ObservableEmitter<PublicNumberList> emitter) {
                        try {
                            // All four request values go to DataInvokeUtil unchanged, together
                            // with the class the response is parsed into.
                            PublicNumberList attentionOrLikeResult = DataInvokeUtil.getPublicNumberTypeByTagId(access_token, currentPage, reply_page, tagid,
                                    PublicNumberList.class);
                            emitter.onNext(attentionOrLikeResult);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(numberTypeObserver);
    }

    /**
     * Uses the same refresh and load-more split as getPublicNumberTypeByTagId, with userName as
     * the search term handed back to every callback; callback must likewise be non-null.
     */
    public void searchPublicNumberType(final String access_token, final String currentPage, final String reply_page,
                                           @NonNull final String userName, final IGetSpecialNumberTypeCallback<SearchPublicNumber> callback){
        AttentionOrLikeObserver<SearchPublicNumber> numberTypeObserver = new AttentionOrLikeObserver<SearchPublicNumber>() {
            @Override
            public void onNext(SearchPublicNumber result) {
                if (!result.isState() && callback != null) {
                    loadFailed();
                } else if("1".equals(currentPage)){
                    callback.onRefreshSuccess(result, userName);
                }else {
                    callback.onLoadMoreSuccess(result, userName);
                }
            }

            public void loadFailed(){
                if ("1".equals(currentPage)){
                    callback.onRefreshFailed(userName);
                }else {
                    callback.onLoadMoreFailed(userName);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed();
            }
        };
        numberTypeObserver.actionStatus = false;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<SearchPublicNumber>() {
                    @Override
                    public void subscribe(ObservableEmitter<SearchPublicNumber> emitter) {
                        try {
                            SearchPublicNumber searchPublicNumberResult = DataInvokeUtil.searchPublicNumberType(access_token, currentPage, reply_page, userName,
                                    SearchPublicNumber.class);
                            emitter.onNext(searchPublicNumberResult);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(numberTypeObserver);
    }

    /**
     * Pages are ints here, so currentPage == 1 selects refresh. Both ints become strings with "" +
     * value before the call, so page 2 with size 20 is sent as "2" and "20".
     */
    public void getMyAttentionPublicNumberList(final String access_token, final int currentPage, final int reply_page,
                                              final IGetSpecialNumberTypeCallback<PublicNumberList> callback){
        AttentionOrLikeObserver<PublicNumberList> numberTypeObserver = new AttentionOrLikeObserver<PublicNumberList>() {
            @Override
            public void onNext(PublicNumberList result) {
                if (!result.isState() && callback != null) {
                    loadFailed();
                } else if(currentPage == 1){
                    callback.onRefreshSuccess(result, null);
                }else {
                    callback.onLoadMoreSuccess(result, null);
                }
            }

            public void loadFailed(){
                if (currentPage == 1){
                    // The callbacks receive null in place of a tag, matching the null passed on
                    // success.
                    callback.onRefreshFailed(null);
                }else {
                    callback.onLoadMoreFailed(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed();
            }
        };
        numberTypeObserver.actionStatus = false;
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<PublicNumberList>() {
                    @Override
                    public void subscribe(ObservableEmitter<PublicNumberList> emitter) {
                        try {
                            PublicNumberList attentionOrLikeResult = DataInvokeUtil.getMyAttentionPublicNumberList(access_token, "" + currentPage, "" + reply_page,
                                    PublicNumberList.class);
                            emitter.onNext(attentionOrLikeResult);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(numberTypeObserver);
    }

    /**
     * An inner, non-static class, so onSubscribe can register each Disposable in the enclosing
     * controller's array. Every observer above inherits this, which is how destory reaches the
     * attention, like and list requests; subclasses supply only onNext and onError.
     */
    abstract class AttentionOrLikeObserver<T> implements Observer<T> {
        // state passed to the listener on success: true for attention/like, false for their cancel
        public boolean actionStatus = false;
        @Override
        public void onSubscribe(Disposable d) {
            cancelableSparseArrayCompat.append(cancelableSparseArrayCompat.size(), d);
        }

        @Override
        public void onComplete() {

        }
    }
}
