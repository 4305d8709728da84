/*
 * Reply with SpecialSubjectTypeBean entries and a title and img_url for the whole list; it has no
 * next_page.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import java.util.ArrayList;

public class SpecialSubjectTypeListReply extends BaseReplyBeanMaster {
    public ArrayList<SpecialSubjectTypeBean> list_data;

    public String title;
    public String img_url;
}
