/*
 * Update-check request fields; terminal_type starts as "android" unless a caller overwrites it.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 功能：app版本更新请求参数
 */
public class AppUpdateApply {
    public String terminal_type = "android";
    public String version_code;
    public String version_name;
}
