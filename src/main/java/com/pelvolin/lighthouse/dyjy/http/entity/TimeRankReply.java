/*
 * Reply for one page of a study-time ranking. Each entry pairs a user's names with fractional
 * hours, next to the total count and the paging values.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class TimeRankReply extends BaseReplyBean85 {

    /**
     * count : 2
     * pageNo : 1
     * pageSize : 20
     */

    public int count;
    public int pageNo;
    public int pageSize;
    /**
     * Holds only the requested page of ranking entries, for example up to 20 when the page size is
     * 20.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * hours : 1.1
         */

        public double hours;
        public String nickName;
        public String userName;
    }
}
