package com.evmetro.znj.zjfm.net;

import com.evmetro.znj.util.RxUtil;

import io.reactivex.functions.Function;

/** Unwrapping of the radio servers' answers. */
public class ZjRxUtil {

    public static <T> Function<ZjJsonCallback<T>, T> transformerJson() {
        return new Function<ZjJsonCallback<T>, T>() {
            @Override
            public T apply(ZjJsonCallback<T> callback) throws Exception {
                RxUtil.check(callback);
                return callback.getData();
            }
        };
    }

    /** Keeps the whole answer, marked with the key of the model it fills. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Function transformeModel(final String key) {
        return new Function<ZjJsonCallback, ZjJsonCallback>() {
            @Override
            public ZjJsonCallback apply(ZjJsonCallback callback) throws Exception {
                RxUtil.check(callback);
                callback.actionType = key;
                return callback;
            }
        };
    }
}
