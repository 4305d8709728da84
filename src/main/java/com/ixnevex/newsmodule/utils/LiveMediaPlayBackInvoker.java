/*
 * Requests the playback address for a past live-stream time window and delivers the parsed
 * BaseMessageReciver to the caller's callback through BaseDataReciverHandler.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class LiveMediaPlayBackInvoker extends BaseDataInvoker {

    public final static String Url = "url";
    public final static String ReviewUrl = "reviewUrl";

    public LiveMediaPlayBackInvoker(DataInvokeCallBack<BaseMessageReciver> callBack){
        dataReciver = new BaseDataReciverHandler(callBack);
    }

    /**
     * Same as the four-argument overload but passes a null cdnCode; the start and end times go
     * through unchanged.
     */
    public void getLiveUrlPlayBackUrl(String api_url,long liveStartTime,long liveEndTime){
        DataInvokeUtil.getLiveUrlPlayBackUrl(api_url,null,liveStartTime,liveEndTime,dataReciver,new BaseMessageReciver());
    }

    public void getLiveUrlPlayBackUrl(String api_url,String cdnCode,long liveStartTime,long liveEndTime){
        DataInvokeUtil.getLiveUrlPlayBackUrl(api_url,cdnCode,liveStartTime,liveEndTime,dataReciver,new BaseMessageReciver());
    }

}
