/*
 * One page of recommended ReaderResourceInfo entries, with a next_page string pointing at the
 * following page.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class ReaderRecommendListReply extends BaseReplyBeanMaster {
    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
