package com.ixnevex.interactsdk.presenter;

import android.content.Context;

import com.ixnevex.interactsdk.http.InteractDataInvoker;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Asks the points API for an interact activity and hands the answer to its view on the main thread. */
public class InteractDataPresenter {
    private InteractDataIView view;
    private Subscription subscription;

    public InteractDataPresenter(InteractDataIView view, Context context) {
        this.view = view;
    }

    public void loadAmbushDetailData(String id) {
        subscription = InteractDataInvoker.getApiRetrofit().getAmbushDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AmbushDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.noInteract();
                        }
                    }

                    @Override
                    public void onNext(AmbushDetail ambushDetail) {
                        if (view != null) {
                            if (ambushDetail != null) {
                                view.showInteractData(ambushDetail);
                            } else {
                                view.noInteract();
                            }
                        }
                    }
                });
    }

    /** Drops the request under way; its answer goes nowhere. */
    public void destory() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = null;
    }
}
