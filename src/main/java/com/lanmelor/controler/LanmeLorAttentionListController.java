/*
 * Fetches a paged attention list for a navigation id and forwards like and unlike requests to a
 * LanmeLorDetailController passed in at construction. The list methods call the LanmeLor API with
 * the user's CMS access token, pass the response through a transformer, compose
 * RxUtils.schedulersTransformer(), and report the result or the error message to a
 * GetLanmeLorAttentionListListener. The transformer is either the fixed attention-list handler or
 * a Gson conversion into a class the caller chooses. destory releases this controller and the
 * detail controller it holds, so neither should be used afterwards.
 */
package com.lanmelor.controler;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.lanmelor.interfaces.ILanmeLorLike;
import com.lanmelor.model.attentionlist.LanmeLorAttentionListResult;
import com.lanmelor.model.attentionlist.LanmeLorRxUtils;

public class LanmeLorAttentionListController extends BaseController{
    /**
     * Shared with whoever passed it in and may be null, in which case like and unlike do nothing
     * and never call their listener.
     */
    LanmeLorDetailController lanmeLorDetailController;
    public LanmeLorAttentionListController(LanmeLorDetailController controller){
        lanmeLorDetailController = controller;
    }
    /**
     * 获取自媒体关注列表
     * @param page  当前页码
     * @param per_page 每页加载数量
     * @param userInfo 登录信息，为空会抛出异常
     * @param listListener 回调
     */
    public void getLanmeLorAttentionList(String navigate_id, int page, int per_page, UserInfo userInfo, final GetLanmeLorAttentionListListener<LanmeLorAttentionListResult> listListener){
        // A null listener is allowed because both callbacks check it, so the request still runs
        // and its outcome is dropped.
        BaseObserver<LanmeLorAttentionListResult> observer = new BaseObserver<LanmeLorAttentionListResult>() {
            @Override
            public void onNext(LanmeLorAttentionListResult jsonObject) {
                if(listListener != null){
                    listListener.getLanmeLorAttentionListResult(jsonObject);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(listListener != null){
                    listListener.getLanmeLorAttentionListError(e.getMessage());
                }
            }
        };
        // userInfo.getCmsAccessToken() is evaluated while the request is built, so a null userInfo
        // throws NullPointerException here and no listener is called.
        DataInvokeUtil.getLanmeLorApi()
                .getLanmeLorAttentionList(navigate_id, page, per_page, userInfo.getCmsAccessToken())
                .compose(LanmeLorRxUtils.handleAttentionList())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(observer);
    }

    /**
     * 获取自媒体关注列表
     * @param page  当前页码
     * @param per_page 每页加载数量
     * @param userInfo 用户登录信息，为空会抛出异常
     * @param listListener 回调
     */
    public <T> void getLanmeLorAttentionList(String navigate_id, int page, int per_page, UserInfo userInfo, final GetLanmeLorAttentionListListener<T> listListener, Class<T> resultModel){
        // Runs before any observer or request is built; the same Class is then given to
        // RxUtils.gsonTransform, which turns the raw response into T.
        checkClassRef(resultModel);
        BaseObserver<T> observer = new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                if(listListener != null){
                    listListener.getLanmeLorAttentionListResult(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(listListener != null){
                    // Only the exception message is passed on, and it can be null for exceptions
                    // created without one.
                    listListener.getLanmeLorAttentionListError(e.getMessage());
                }
            }
        };
        DataInvokeUtil.getLanmeLorApi()
                .getLanmeLorAttentionList(navigate_id, page, per_page, userInfo.getCmsAccessToken())
                .compose(RxUtils.gsonTransform(resultModel))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(observer);
    }

    /**
     * 赞
     * @param userInfo 用户信息
     * @param dynamicId 被点赞的动态id
     */
    public void like(UserInfo userInfo, String dynamicId, ILanmeLorLike listener) {
        if (lanmeLorDetailController != null) {
            // Only the token is taken from userInfo; the detail controller records the
            // subscription so that its own destory can dispose it.
            lanmeLorDetailController.like(userInfo.getCmsAccessToken(), dynamicId, listener);
        }
    }

    /**
     * 取消赞
     * @param userInfo 用户信息
     * @param dynamicId 被点赞的动态id
     */
    public void unlike(UserInfo userInfo, String dynamicId, ILanmeLorLike listener) {
        if (lanmeLorDetailController != null) {
            lanmeLorDetailController.unlike(userInfo.getCmsAccessToken(), dynamicId, listener);
        }
    }

    @Override
    public void destory() {
        // The detail controller is destroyed too, so one instance passed to several list
        // controllers stops working for all of them once any one is destroyed.
        super.destory();
        if (lanmeLorDetailController != null) {
            lanmeLorDetailController.destory();
        }
    }

    /**
     * The result callback gets the converted response, and the error callback gets the throwable's
     * message, which may be null.
     */
    public interface GetLanmeLorAttentionListListener<T>{
        public void getLanmeLorAttentionListResult(T result);
        public void getLanmeLorAttentionListError(String errorMessage);
    }
}
