/*
 * Reply for one page of the notice list. A count comes at the top level, and the page's
 * announcements come as ListBean items, each holding an id, title, version and publish time.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class NoticeListReply extends BaseReplyBean85 {

    /**
     * count : 9
     * data : [{"announcementId":16,"announcementTitle":"测","version":"9e63cc68519d11e8298b00163e000589","publishTime":1536023629000},{"announcementId":15,"announcementTitle":"xxx","version":"81fa3f76518e11e8a3f000163e000589","publishTime":1536020504000},{"announcementId":14,"announcementTitle":"test","version":"21231b71518e11e888be00163e000589","publishTime":1536020470000},{"announcementId":13,"announcementTitle":"达顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶","version":"9754e1f4518e11e889a900163e000589","publishTime":1536020458000},{"announcementId":12,"announcementTitle":"aaaaaaa","version":"85484981518e11e85b2900163e000589","publishTime":1536020423000},{"announcementId":11,"announcementTitle":"aaa","version":"5ab74e3d518e11e8b1e900163e000589","publishTime":1536020409000},{"announcementId":10,"announcementTitle":"app公告测试","version":"6e172add518a11e8b48100163e000589","publishTime":1536009854000},{"announcementId":9,"announcementTitle":"又变频","version":"7ca81f94518a11e8741800163e000589","publishTime":1536009802000},{"announcementId":8,"announcementTitle":"变频","version":"ce8a90ae511c11e85a1c00163e000589","publishTime":1535940262000},{"announcementId":7,"announcementTitle":"通知","version":"67bcd638511011e81e8200163e000589","publishTime":1535929109000}]
     */

    public int              count;
    /**
     * Holds only the items of the requested page, while the count beside it is the figure the
     * server reports for the whole list, so callers compare the two to learn whether more pages
     * exist.
     */
    public List<ListBean>   data;

    /**
     * One announcement row of the list. The id comes as a JSON number in the sample but is stored
     * here as a String.
     */
    public static class ListBean {
        /**
         * announcementId : 16
         * announcementTitle : 测
         * version : 9e63cc68519d11e8298b00163e000589
         * publishTime : 1536023629000
         */

        public String  announcementId;
        public String  announcementTitle;
        /**
         * Not present in the sample rows, so it stays 0 unless the server sends it.
         */
        public int     count;
        public String  version;
        /**
         * A long, because the sample values have 13 digits and would overflow an int.
         */
        public long    publishTime;
    }
}
