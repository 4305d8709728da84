package com.ixnevex.model.interfaces;

/** A screen that starts only once it holds the permissions it must have. */
public interface IPersmissonsAction {

    /** Permissions without which the screen can't start. */
    String[] getMustPermissons();

    /** Permissions that are asked for, but that the screen can do without. */
    String[] getNormalPermissons();

    void afterCreateView();

    void initView();

    /** A permission that must be held was refused for good. */
    void someOnePermissionDenied();
}
