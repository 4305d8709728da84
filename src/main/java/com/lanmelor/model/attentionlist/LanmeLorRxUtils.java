/*
 * Provides an RxJava transformer that turns a stream of JSON responses into parsed attention-list
 * results, one result per upstream item.
 */
package com.lanmelor.model.attentionlist;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class LanmeLorRxUtils {
    /**
     * Maps each upstream JSONObject to a fresh LanmeLorAttentionListResult. A JSONException thrown
     * in readFromJson reaches subscribers as an onError.
     */
    public static ObservableTransformer<JSONObject, LanmeLorAttentionListResult> handleAttentionList() {
        return new ObservableTransformer<JSONObject, LanmeLorAttentionListResult>() {
            @Override
            public ObservableSource<LanmeLorAttentionListResult> apply(Observable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, LanmeLorAttentionListResult>() {
                    @Override
                    public LanmeLorAttentionListResult apply(JSONObject jsonObject) throws Exception {
                        // A fresh result for each emission matters because componentItemList is
                        // not cleared between readFromJson calls, so reusing one instance would
                        // pile up components across responses.
                        LanmeLorAttentionListResult lanmeLorAttentionListResult = new LanmeLorAttentionListResult();
                        lanmeLorAttentionListResult.readFromJson(jsonObject);
                        return lanmeLorAttentionListResult;
                    }
                });
            }
        };
    }
}
