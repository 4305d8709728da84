/*
 * Fetches paid-article content for an article, goods and user id, parsing the response into
 * PaidArticleMode through TransUtils' fastjson transformer and delivering it on RxUtils'
 * schedulers.
 */
package com.ixnevex.newsmodule.pay;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.lanmelor.details.been.BaseData;

import java.util.Objects;

public class PayHttpUtil {

    public static void getPayArticleContent(String id, String goods_id, String user_id,PaidContentListener listener ,PaidResult result )
    {

        // BaseObserver is an inner class of BaseController, so a new controller instance is
        // created just to construct it; requireNonNull on a freshly created object always passes.
        DataInvokeUtil.getLanmeLorApi().getPayArticleContent(id,goods_id,user_id).compose(TransUtils.fastJSonTransform(PaidArticleMode.class)).compose(RxUtils.schedulersTransformer()).subscribe(Objects.requireNonNull(new BaseController()).new BaseObserver<PaidArticleMode>() {
            @Override
            public void onNext(PaidArticleMode payArticleMode) {

                // result.onResult(true) fires before the meta is delivered, and only when the
                // state is true and both data and meta are present; any other outcome, including a
                // request error, calls neither callback.
                if (payArticleMode != null) {
                    if (payArticleMode.isState()) {
                        //解析完成
                        if (payArticleMode.getData() != null && payArticleMode.getData().getMeta() != null) {
                            result.onResult(true);
                            listener.onPaidContent(payArticleMode.getData().getMeta());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
