/*
 * Requests the program list of a live video, optionally for one date, through DataInvokeUtil with
 * a fresh LiveProgramListReciver. The inner handler passes the reply to the constructor's
 * callback.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.LiveProgramListReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class VideoLiveProgramListInvoker extends BaseDataInvoker {

    public VideoLiveProgramListInvoker(DataInvokeCallBack<LiveProgramListReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver(callBack);
    }

    public void getLiveVideoProgramList(String videoId) {
        // The one-argument form sends a null date.
        getLiveVideoProgramList(videoId, null);
    }

    public void getLiveVideoProgramList(String videoId, String date) {
        DataInvokeUtil.getLiveVideoProgramList(videoId, date, dataReciver, new LiveProgramListReciver());
    }

    /**
     * Adds nothing to BaseDataReciverHandler; it only passes the callback to the superclass.
     */
    class BaseNewsListDataReciver<T extends BaseMessageReciver> extends BaseDataReciverHandler<T> {

        public BaseNewsListDataReciver(DataInvokeCallBack<T> callBack) {
            super(callBack);
        }

    }

}
