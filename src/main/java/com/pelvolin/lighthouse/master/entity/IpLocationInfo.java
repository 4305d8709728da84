/*
 * Plain holder for an IP location reply; every field, including status and codes, stays a string.
 */
package com.pelvolin.lighthouse.master.entity;

/**
 * IP定位实体类
 */

public class IpLocationInfo {
    public String status;
    public String info;
    public String infocode;
    public String province;
    public String city;
    public String adcode;
    public String rectangle;
}
