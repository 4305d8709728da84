package com.evmetro.znj.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The steps every request goes through: unwrapping the server's envelope, threads, retries of
 * network failures, error mapping and the loading indicator.
 */
public class RxUtil {
    private static final int NETWORK_RETRIES = 2;

    /** Success of an answer without data; a failure code becomes a ServerException. */
    public static Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return new Function<BaseJsonCallback, Boolean>() {
            @Override
            public Boolean apply(BaseJsonCallback callback) throws Exception {
                check(callback);
                return true;
            }
        };
    }

    /** The data of an answer; a failure code becomes a ServerException. */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) throws Exception {
                check(callback);
                return callback.getData();
            }
        };
    }

    public static void check(BaseJsonCallback callback) {
        if (!callback.isSuccess()) {
            throw new ServerException(callback.getCode(), callback.getMessage());
        }
    }

    public static <T> Function<Throwable, ObservableSource<? extends T>> transformError() {
        return new Function<Throwable, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                return Observable.error(ExceptionEngine.handleException(throwable));
            }
        };
    }

    /** Runs on io, retries network failures, maps errors and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .retryWhen(errors -> errors.flatMap(new Function<Throwable, ObservableSource<Long>>() {
                    private int retries;

                    @Override
                    public ObservableSource<Long> apply(Throwable e) throws Exception {
                        if (e instanceof IOException && retries++ < NETWORK_RETRIES) {
                            return Observable.timer(1, TimeUnit.SECONDS);
                        }
                        return Observable.error(e);
                    }
                }))
                .onErrorResumeNext(RxUtil.<T>transformError())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** As transformerRetryWhen(), for a view's request: its observer shows the error. */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view) {
        return RxUtil.<T>transformerRetryWhen();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view) {
        return upstream -> upstream.doOnSubscribe(d -> view.showLoadingIndicator())
                .doFinally(view::hideLoadingIndicator);
    }

    public static <T> ObservableTransformer<T, T> applyLoading(final Context context) {
        return upstream -> {
            final ProgressDialog dialog = new ProgressDialog(context);
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> dialog.show())
                    .doFinally(dialog::dismiss);
        };
    }
}
