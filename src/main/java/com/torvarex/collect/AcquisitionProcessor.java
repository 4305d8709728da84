/*
 * The contract each analytics backend fulfils for AcquisitionManager: initialize is called once
 * with the Application before the processor is registered, and then the event methods are called
 * as users act. Each event method takes an optional user and descriptors of the content involved.
 */
package com.torvarex.collect;

import android.app.Application;
import android.support.annotation.Nullable;

import com.pelrelia.app.user.model.UserInfo;

public interface AcquisitionProcessor {
    /**
     * Called by AcquisitionManager before the processor is added to its list.
     */
    void initialize(Application context);
    String getAppKey();
    String getAppCode();
    void readEnter(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content);
    void readExit(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content);
    void favor(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) ;
    void share(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String shareDest);
    void comment(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String comment);
    void login(@Nullable UserInfo userInfo);
    void sign(@Nullable UserInfo userInfo) ;
    /**
     * The only content event without an id parameter.
     */
    void collect(@Nullable UserInfo userInfo, String domain, String url, String title, String content);
    void click(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content);
    void playVideo(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String videoUrl);


}
