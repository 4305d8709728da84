/*
 * Sends a check of a mobile captcha through DataInvokeUtil, and the response goes to the callback
 * given at construction through a BaseDataReciverHandler.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class CheckMobileCaptchaDataInvoker extends BaseDataInvoker {
    public CheckMobileCaptchaDataInvoker(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new BaseDataReciverHandler(dataInvokeCallBack);
    }

    /**
     * Each call passes a fresh BaseMessageReciver as the response model, while every call on this
     * instance shares the same receiver handler.
     */
    public void checkMobileCaptchaData(String mobile, String type, String verify) {
        DataInvokeUtil.checkMobileCaptcha(mobile, type, verify, dataReciver, new BaseMessageReciver());
    }
}
