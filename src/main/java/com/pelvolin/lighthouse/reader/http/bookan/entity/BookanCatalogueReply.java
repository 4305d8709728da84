/*
 * Catalogue reply forming a tree: each entry has an id, name, level, category and page, plus
 * nested sublevels of the same type.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanCatalogueReply extends BookanHttpBaseReplyBean {

    public ArrayList<Data> data;

    public static class Data {
        public int category;
        public int id;
        public int level;
        public String name;
        public int page;
        public ArrayList<Data> sublevels;
    }
}
