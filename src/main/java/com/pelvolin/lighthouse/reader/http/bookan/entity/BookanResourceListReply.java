/*
 * Reply whose data is a flat list of ReaderResourceInfo entries, judged by status.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class BookanResourceListReply extends BookanHttpBaseReplyBean {

    public ArrayList<ReaderResourceInfo> data;
}
