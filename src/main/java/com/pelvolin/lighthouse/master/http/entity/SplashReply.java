/*
 * Splash reply fields: two image url strings, img_url and bigimg_url.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

/**
 * 功能：Splash页返回参数
 */
public class SplashReply extends BaseReplyBeanMaster {
    public String img_url;
    public String bigimg_url;
}
