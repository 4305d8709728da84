package com.ixnevex.appfactory.view;

/** Hears whether a FaceBookImage's image loaded. */
public interface FaceBookImgLoadingListener {
    void onComplete();

    void loadFailed();
}
