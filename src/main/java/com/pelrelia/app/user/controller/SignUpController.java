/*
 * Sends a mobile sign-up request through the shared user API and reports the outcome to an
 * optional listener. One overload turns the response into a UserInfo and can save it, and the
 * other converts it into a class the caller picks. Both read HqyUserSDK.deviceInfo while the
 * request is built, so HqyUserSDK.init must have run with a non-null Application first.
 */
package com.pelrelia.app.user.controller;

import com.pelrelia.app.user.interfaces.ISignUpController;
import com.pelrelia.app.user.interfaces.ISignUpListener;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.app.user.utils.RxUtils;

public class SignUpController extends BaseController implements ISignUpController{
    /**
     * Only the UserInfo overload reads this flag. When it is true, each successful sign-up
     * overwrites the stored user record in shared preferences.
     */
    public boolean autoSaveUserInfo =false;

    @Override
    public void signUp(String mobile, String password, String nickname, String captcha, String invitation_code, final ISignUpListener<UserInfo> signUpListener) {
        // The arguments are passed in a different order from this method's parameters: captcha
        // comes before nickname and password. Keep the order that UserApi.signUp expects.
        HqyUserSDK.getUserApi().signUp(HqyUserSDK.DefaultPlatform,mobile,captcha,nickname,password,invitation_code,HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_flag)
                .compose(RxUtils.<UserInfo>signUpTransform())
                .compose(RxUtils.<UserInfo>spiderTransform())
                .compose(RxUtils.<UserInfo>schedulersTransformer())
                .subscribe(new BaseObserver<UserInfo>(){
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The record is saved before the listener is told, so a listener that
                        // calls UserInfo.getUserInfo already sees the new user.
                        if (autoSaveUserInfo){
                            userInfo.saveUserInfo(HqyUserSDK.application);
                        }
                        // The listener may be null. The request still runs, and with auto-save on
                        // the result is still stored.
                        if (signUpListener != null){
                            signUpListener.signUpSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (signUpListener != null){
                            // Only the message reaches the listener, and it is null for exceptions
                            // built without one.
                            signUpListener.signUpError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * This overload never saves the result, whatever autoSaveUserInfo holds, because T need not be
     * a UserInfo.
     */
    @Override
    public <T> void signUp(String mobile, String password, String nickname, String captcha, String invitation_code, Class<T> classRef, final ISignUpListener<T> signUpListener) {
        checkClassRef(classRef);
        HqyUserSDK.getUserApi().signUp(HqyUserSDK.DefaultPlatform,mobile,captcha,nickname,password,invitation_code,HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_flag)
                .compose(RxUtils.gsonTransform(classRef))
                .compose(RxUtils.<T>schedulersTransformer())
                .subscribe(new BaseObserver<T>(){
                    @Override
                    public void onNext(T t) {
                        if (signUpListener != null){
                            signUpListener.signUpSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (signUpListener != null){
                            signUpListener.signUpError(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void signUpBind(String avatar, String platform, String openid, String nickname) {

    }

    @Override
    public void bindMobile(String mobile, String openid, String platform, String verify, String invitation_code) {

    }
}
