/*
 * Search reply that splits matching ReaderResourceInfo results into separate books and magazines
 * lists, with success judged by status.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

public class BookanReaderSearchReply extends BookanHttpBaseReplyBean {

    public Data data;

    public static class Data {
        public ArrayList<ReaderResourceInfo> books;
        public ArrayList<ReaderResourceInfo> magazines;
    }
}
