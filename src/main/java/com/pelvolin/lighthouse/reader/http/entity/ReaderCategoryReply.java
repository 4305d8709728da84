package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.ArrayList;

/**
 * The reader's categories: one tree for the journals and one for the books, each category with its
 * sublevels.
 */
public class ReaderCategoryReply extends BaseReplyBeanMaster {
    public Data data;

    public static class Data {
        public ResourceItem magazine;
        public ResourceItem book;
    }

    public static class ResourceItem {
        public int                     id;
        public String                  name;
        public ArrayList<ResourceItem> sublevels;
    }
}
