/*
 * One page of collected ReaderResourceInfo entries, plus a next_page string used to request the
 * page after it.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class ReaderCollectListReply extends BaseReplyBeanMaster {
    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
