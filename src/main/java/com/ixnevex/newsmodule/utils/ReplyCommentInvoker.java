/*
 * Submits a reply to a comment together with optional location data. submitReplayComment builds
 * the street text from the global location address. Then, depending on the cached isShowArea
 * setting, it either adds a longitude,latitude pair and a province,city,district string or sends
 * null for both. Device info is attached in both cases, and the reply parses into a new
 * ReplyListHelper.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.baidu.location.Address;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * @描述：回复评论
 */

public class ReplyCommentInvoker extends BaseDataInvoker {

    public ReplyCommentInvoker(DataInvokeCallBack<ReplyListHelper> invokerCallBack) {
        dataReciver = new ReplyCommentReceiverHandler(invokerCallBack);
    }

    public void submitReplayComment(Context context, int newsType, String comment_avatar, String comment_id, String comment_content, String comment_nickname,
                                    String reply_at, String reply_avatar, String reply_nickname, String reply_uid, String comment_uid, String anonymous_flag) {

        AppConfig cacheConfig = new AppConfig(context);
        // Stays empty when no global location address is set, and is sent in both branches.
        StringBuffer location = new StringBuffer();//街道地址

        StringBuffer latandlon = null;
        if (null != AppFactoryGlobalConfig.locationAddress) {
            location.append(AppFactoryGlobalConfig.locationAddress.street);
        }
        if (cacheConfig.isShowArea()) {
            StringBuffer area_grade = new StringBuffer();
            latandlon = new StringBuffer();
            latandlon.append(AppFactoryGlobalConfig.longitude).append(",").append(AppFactoryGlobalConfig.latitude);

            // The comma is always appended, so a length under 2 means both coordinates were
            // appended as empty text; e.g. "," is cleared to an empty string before sending.
            if (latandlon.length() < 2) {
                latandlon.setLength(0);
            }

            if (null != AppFactoryGlobalConfig.locationAddress) {
                Address address = AppFactoryGlobalConfig.locationAddress;
                // Without a location address, area_grade stays empty and an empty string is sent.
                area_grade.append(address.province).append(",").append(address.city).append(",").append(address.district);
            }
            DataInvokeUtil.submitReplayComment(newsType, comment_avatar, comment_id, comment_content, comment_nickname, reply_at, reply_avatar, reply_nickname,
                    reply_uid, comment_uid, anonymous_flag, latandlon.toString(), area_grade.toString(), location.toString(),
                    DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new ReplyListHelper());
        } else {
            // With area display off, coordinates and area are passed as null, while the street
            // text is still sent.
            DataInvokeUtil.submitReplayComment(newsType, comment_avatar, comment_id, comment_content, comment_nickname, reply_at, reply_avatar, reply_nickname,
                    reply_uid, comment_uid, anonymous_flag, null, null, location.toString(),
                    DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new ReplyListHelper());
        }
    }

    /**
     * Non-static inner handler that only forwards the callback to BaseDataReciverHandler.
     */
    class ReplyCommentReceiverHandler extends BaseDataReciverHandler<ReplyListHelper> {
        public ReplyCommentReceiverHandler(DataInvokeCallBack<ReplyListHelper> invokerCallBack) {
            super(invokerCallBack);
        }
    }
}
