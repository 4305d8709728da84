package com.ixnevex.newsmodule.fragment.baoliao;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 把接口返回的 JSONObject 用 fastjson 转成给定的类型。
 */
public class TransUtils {

    public static <T> ObservableTransformer<JSONObject, T> fastJSonTransform(final Class<T> clazz) {
        return new ObservableTransformer<JSONObject, T>() {
            @Override
            public ObservableSource<T> apply(Observable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, T>() {
                    @Override
                    public T apply(JSONObject jsonObject) throws Exception {
                        return JSON.parseObject(jsonObject.toString(), clazz);
                    }
                });
            }
        };
    }
}
