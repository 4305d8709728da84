/*
 * Submits comments on content through DataInvokeUtil and passes the server reply to the callback
 * given at construction. Text comments go through the shared dataReciver. Media comments use the
 * inner CallBack, which parses the JSON reply into a BaseMessageReciver and forwards success or
 * fault to the same wrapped callback. When the app config turns on area display, both submit paths
 * attach a comma-joined position and a longitude,latitude pair taken from the global location;
 * otherwise those two are sent as null. Comments on articles also record a comment analytics event
 * after the request is issued.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.baidu.location.Address;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.interfaces.ICommentObj;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.XUtils3BaseCallBack;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPublishInvoker extends BaseDataInvoker {

    public CommentPublishInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver(callBack);
    }

    /**
     * 提交评论数据
     *
     * @param type 评论所属内容的类型
     */
    public void publishComment(int type, String userPhoto, String userNickName, ICommentObj articleItem, String userId, String content, int anonymous, Context context) {
        AppConfig mAppConfig = new AppConfig(context);
        String newsId = articleItem.getId() + "";
        // area_sp is the street of the last known location, or empty when no location is known,
        // and it is sent in both branches.
        String area_sp = "";
        if (AppFactoryGlobalConfig.locationAddress != null) {
            area_sp = AppFactoryGlobalConfig.locationAddress.street;
        }
        if (mAppConfig.isShowArea()) {
            String lat_sp = "";
            // Longitude comes first; for example, 118.7 and 32.0 give "118.7,32.0".
            lat_sp = AppFactoryGlobalConfig.longitude + "," + AppFactoryGlobalConfig.latitude;
            if (lat_sp.length() < 2) {
                lat_sp = "";
            }
            String position = "";
            if (AppFactoryGlobalConfig.locationAddress != null) {
                Address address = AppFactoryGlobalConfig.locationAddress;
                // Joins province, city, district and street with commas; a null part appears as
                // the text "null".
                position = address.province + "," + address.city + "," + address.district + "," + address.street;
            }
            DataInvokeUtil.submitComment(type, userPhoto, userNickName, newsId, userId, content, anonymous, position,
                    lat_sp, area_sp, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
        } else {
            DataInvokeUtil.submitComment(type, userPhoto, userNickName, newsId, userId, content, anonymous, null,
                    null, area_sp, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
        }
        // Analytics is recorded only when the commented object is an ArticleItem; other
        // ICommentObj kinds are submitted without it.
        if (articleItem instanceof ArticleItem) {
            AnalysisUtils.commentAnalysis(context, (ArticleItem) articleItem);
        }
    }

    /**
     * 提交带媒体文件的评论数据
     */
    public void publishMediaComment(UserInfo userInfo, ArticleItem articleItem, String content, File mediaFile, Context context) {

        AppConfig mAppConfig = new AppConfig(context);
        String newsId = articleItem.getId() + "";
        String area_sp = "";
        if (AppFactoryGlobalConfig.locationAddress != null) {
            area_sp = AppFactoryGlobalConfig.locationAddress.street;
        }
        if (mAppConfig.isShowArea()) {
            String lat_sp = "";
            lat_sp = AppFactoryGlobalConfig.longitude + "," + AppFactoryGlobalConfig.latitude;
            if (lat_sp.length() < 2) {
                lat_sp = "";
            }
            String position = "";
            if (AppFactoryGlobalConfig.locationAddress != null) {
                Address address = AppFactoryGlobalConfig.locationAddress;
                position = address.province + "," + address.city + "," + address.district + "," + address.street;
            }

            // anonymous is fixed at 0 here, and the reply goes to CallBack instead of dataReciver.
            DataInvokeUtil.submitMediaComment(userInfo.getAvatar(), userInfo.getNickname(), newsId, userInfo.getUserid(), content, mediaFile, 0,
                    position, lat_sp, area_sp, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), new CallBack());
        } else {
            DataInvokeUtil.submitMediaComment(userInfo.getAvatar(), userInfo.getNickname(), newsId, userInfo.getUserid(), content, mediaFile, 0,
                    null, null, area_sp, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), new CallBack());
        }
        // Unlike publishComment, analytics is always recorded here because the parameter is
        // already an ArticleItem.
        AnalysisUtils.commentAnalysis(context, articleItem);
    }

    /**
     * Reply handler for media comments. It drops the result when the invoker has been disposed or
     * the wrapped callback is no longer available.
     */
    class CallBack extends XUtils3BaseCallBack<String> {
        @Override
        public void onSuccess(String result) {
            try {
                if (!isDisposed() && dataReciver.getReference() != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    BaseMessageReciver reciver = new BaseMessageReciver();
                    reciver.readFromJson(jsonObject);
                    dataReciver.getReference().success(reciver);
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is reported as a fault through onError.
                onError(e, true);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (!isDisposed() && dataReciver.getReference() != null) {
                // Only the exception message reaches the callback, not the exception itself.
                dataReciver.getReference().fault(ex.getMessage());
            }
        }
    }

    /**
     * 媒体号评论，主回复、楼中楼回复
     *
     * @param id           共用，评论id(主题id)
     * @param access_token 共用  访问令牌
     * @param content      共用 	评论内容
     * @param parent_id    楼中楼父id 主回复视图此项为空
     * @param replyeduid   楼中楼被回复人uid 主回复视图此项为空
     */
    public void publishCommunityComment(String id, String access_token, String content, String parent_id, String replyeduid) {
        // Community replies carry no location or device data; passing null for parent_id and
        // replyeduid makes a main reply.
        DataInvokeUtil.publishCommunityComment(id, access_token, content, parent_id, replyeduid, dataReciver, new BaseMessageReciver());
    }

    /**
     * 媒体号主回复
     *
     * @param id           评论id（主题id）
     * @param access_token 访问令牌
     * @param content      评论内容
     */
    public void publishCommunityComment(String id, String access_token, String content) {
        publishCommunityComment(id, access_token, content, null, null);
    }
}
