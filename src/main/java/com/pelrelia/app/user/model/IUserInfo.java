package com.pelrelia.app.user.model;

/**
 * The user SDK's name for the app's user contract, which com.ixnevex.reslib.interfaces.IUserInfo
 * holds; a user of either is the same user.
 */
public interface IUserInfo extends com.ixnevex.reslib.interfaces.IUserInfo {
}
