/*
 * Upload reply that adds one field, file_url, to the base reply.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class UploadFileReply extends BaseReplyBeanMaster {

    public String file_url;

}
