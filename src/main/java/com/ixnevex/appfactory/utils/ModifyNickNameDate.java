/*
 * Sends a nickname change request through DataInvokeUtil with the user id, method, new nickname,
 * token and device info string. The response goes to the constructor callback through the inner
 * SignUpDataHandler.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class ModifyNickNameDate extends BaseDataInvoker {
    public ModifyNickNameDate(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new SignUpDataHandler(dataInvokeCallBack);
    }

    public void modifynickname(String user_id, String _method, String nickname, String token, Context context) {
        DataInvokeUtil.modifynickname(user_id, _method, nickname, token, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
    }


    /**
     * Binds BaseDataReciverHandler to BaseMessageReciver and adds no behaviour; here it only
     * carries nickname change responses.
     */
    class SignUpDataHandler extends BaseDataReciverHandler<BaseMessageReciver> {

        public SignUpDataHandler(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }

    }
}
