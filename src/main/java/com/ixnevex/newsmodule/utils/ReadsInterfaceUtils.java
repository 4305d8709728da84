/*
 * Records one read of an article. addReads sends a read count of 1 to the server, then calls
 * pushBehavior to send a separate behavior statistic without waiting for the reply.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.reslib.analysis.AnalysisUtils;

public class ReadsInterfaceUtils {

    public static void addReads(final Context context, final ArticleItem articleItem) {

        ReadStatusInvoker readsStatisticsInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {

            // Forwards the server's virtualIncrement to local analytics; if the request fails, the
            // fault branch records a fixed increment of 1 instead.
            @Override
            public void success(ReadDataReciver mReadDataReciver) {
                AnalysisUtils.readsAnalysis(context.getApplicationContext(), articleItem, mReadDataReciver.virtualIncrement);
            }

            @Override
            public void fault(Object obj) {
                AnalysisUtils.readsAnalysis(context.getApplicationContext(), articleItem, 1L);

            }
        });
        // getId() is turned into text by concatenating an empty string.
        readsStatisticsInvoker.readStatistics(articleItem.getId() + "", 1);
        pushBehavior(context, articleItem);
    }

    public static void pushBehavior(Context context, ArticleItem articleItem) {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(context.getApplicationContext(), articleItem.getId());
    }
}
