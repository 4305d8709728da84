package com.ixnevex.newsmodule.pay;

/**
 * 用户的会员资格（会员资产接口的 data）：是否会员、到期时间（毫秒）及其显示文字。
 */
public class MemberInfo {
    private boolean is_vip;
    private float vip_time;
    private String vip_time_format;

    public boolean getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public float getVip_time() {
        return vip_time;
    }

    public void setVip_time(float vip_time) {
        this.vip_time = vip_time;
    }

    public String getVip_time_format() {
        return vip_time_format;
    }

    public void setVip_time_format(String vip_time_format) {
        this.vip_time_format = vip_time_format;
    }
}
