/*
 * Reply listing per-year entries, each with a year, a count and a verson string.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanMagazineYearReply extends BookanHttpBaseReplyBean {

    public ArrayList<Data> data;

    public static class Data {
        public int count;
        public String verson;
        public int year;
    }
}
