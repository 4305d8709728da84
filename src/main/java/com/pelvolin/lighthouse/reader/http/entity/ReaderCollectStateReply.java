/*
 * Reply extending BaseReplyBeanMaster with one integer collect_state.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class ReaderCollectStateReply extends BaseReplyBeanMaster {
    public int collect_state;
}
