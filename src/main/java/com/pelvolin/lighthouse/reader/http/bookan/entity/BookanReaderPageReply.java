/*
 * Reply carrying an original cover and a list of page images, each with a page number and big and
 * small URLs.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import java.util.ArrayList;

public class BookanReaderPageReply extends BookanHttpBaseReplyBean {

    public Data data;

    public static class Data {
        public ArrayList<PaperUrl> paperUrls;
        public String originalCover;
    }

    public static class PaperUrl {
        public int page;
        public String paperBigUrl;
        public String paperSmallUrl;
    }
}
