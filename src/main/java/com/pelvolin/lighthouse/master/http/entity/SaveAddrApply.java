/*
 * Device address request: device_id, address and ip, each a string.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 功能：设备绑定注册请求参数
 */
public class SaveAddrApply {
    public String device_id;
    public String address;
    public String ip;
}
