/*
 * Search results as a list of ReaderResourceInfo entries plus a next_page string for fetching the
 * following page.
 */
package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class ReadeSearchReply extends BaseReplyBeanMaster {
    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
