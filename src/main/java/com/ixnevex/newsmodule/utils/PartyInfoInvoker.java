package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.PartyInfoReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * 党员信息绑定
 */

public class PartyInfoInvoker extends BaseDataInvoker {
    /**
     * Both requests share this receiver and callback, so a caller that uses both must tell the
     * response types apart.
     */
    public PartyInfoInvoker(DataInvokeCallBack<? extends BaseMessageReciver> mDataInvokeCallBack) {
        dataReciver = new BaseNewsListDataReciver<>(mDataInvokeCallBack);
    }

    /**
     * 绑定党员信息
     *
     * @param user_id
     * @param token
     * @param real_name
     * @param mobile       手机号
     * @param id_number    身份证号码
     * @param group        所属支部
     * @param join_time    入党日期
     * @param party_number 党员编号
     * @param platform     平台
     */
    public void addPartyInfo(String user_id, String token, String real_name, String mobile, String id_number, String group, String join_time, String party_number, String platform) {
        // Sends all binding fields in one post; the response is parsed into a plain
        // BaseMessageReciver, so only the generic result reaches the callback.
        DataInvokeUtil.addPartyInfoPost(user_id, token, real_name, mobile, id_number, group, join_time, party_number, platform, dataReciver, new BaseMessageReciver());
    }

    /**
     * 获取党员信息
     *
     * @param user_id
     * @param token
     * @param mobile   手机号
     * @param platform 平台
     */

    public void getPartyInfo(String user_id, String token, String mobile, String platform) {
        // Unlike addPartyInfo, this parses into PartyInfoReciver, so the callback receives party
        // details; the same dataReciver serves both requests.
        DataInvokeUtil.getPartyInfo(user_id, token, mobile, platform, dataReciver, new PartyInfoReciver());

    }
}
