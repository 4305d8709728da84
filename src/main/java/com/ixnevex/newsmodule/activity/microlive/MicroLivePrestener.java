/*
 * Presenter for the micro-live view; it adds nothing to the base presenter.
 */
package com.ixnevex.newsmodule.activity.microlive;

public class MicroLivePrestener extends BasePresenter<IMicroLiveView> {
    public MicroLivePrestener(IMicroLiveView iView) {
        super(iView);
    }
}
