/*
 * Update-check reply fields added to the base reply; is_update, is_forceupdate and the rest all
 * arrive as strings, so flags are compared as text.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

/**
 * 功能：app版本更新返回参数
 */
public class AppUpdateReply extends BaseReplyBeanMaster {
    public String is_update;
    public String is_forceupdate;
    public String download_url;
    public String update_meg;
    public String version_code;
    public String version_name;
}
