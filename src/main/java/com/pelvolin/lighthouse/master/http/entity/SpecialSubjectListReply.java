/*
 * One page of SpecialSubjectBean items with next_page; unlike the news replies, its entries are
 * not NewsBean.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectBean;

import java.util.ArrayList;

public class SpecialSubjectListReply extends BaseReplyBeanMaster {
    public ArrayList<SpecialSubjectBean> list_data;
    public String next_page;
}
