/*
 * Requests a mobile captcha for a phone number and request type through DataInvokeUtil, and
 * delivers the response to the constructor callback through the inner GetMobileCaptchaHandler.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class GetMobileCaptchaDataInvoker extends BaseDataInvoker {
    public GetMobileCaptchaDataInvoker(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new GetMobileCaptchaHandler(dataInvokeCallBack);
    }

    public void getMobileCaptcha(String mobile, String type) {
        DataInvokeUtil.getMobileCaptcha(mobile, type, dataReciver, new BaseMessageReciver());
    }

    /**
     * Adds nothing to BaseDataReciverHandler beyond binding its type parameter to
     * BaseMessageReciver.
     */
    class GetMobileCaptchaHandler extends BaseDataReciverHandler<BaseMessageReciver> {

        public GetMobileCaptchaHandler(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }
    }
}
