/*
 * Presenter base that holds one view from construction; destory() marks it disposed, calls the
 * view's destory() if still set, then drops the reference.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.annotation.CallSuper;

public abstract class BasePresenter<T extends IView> {
    
    public BasePresenter(T iView) {
        this.view = iView;
    }
    
    private T view;
    
    boolean isDispose = false;
    
    public T getView() {
        return view;
    }
    
    @CallSuper
    public void destory() {
        isDispose = true;
        if (view != null) {
            view.destory();
        }
        view = null;
    }
}
