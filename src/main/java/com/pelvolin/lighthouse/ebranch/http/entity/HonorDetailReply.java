/*
 * Detail reply for one honorroll entry: id, title and content strings plus a list of attachment
 * records.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class HonorDetailReply extends BaseReplyBean85 {

    public String honorrollId;
    public String honorrollTitle;
    public String honorrollContent;
    public List<AttemptItemDtosBean> attemptItemDtos;

    /**
     * Has the same four fields as HonorListReply.DataBean.AttemptItemDtosBean, but it is a
     * separate type and is not Parcelable.
     */
    public static class AttemptItemDtosBean {

        public String attachmentId;
        public String belongTypeId;
        public String attachmentAddr;
        public String attachmentType;
    }
}
