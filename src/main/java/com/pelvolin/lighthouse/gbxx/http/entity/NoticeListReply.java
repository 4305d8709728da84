/*
 * Extends BaseReplyBean85 with a count and a data list of ListBean entries, one per notice; the
 * type holds fields only and has no logic.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 通知消息列表
 */

public class NoticeListReply extends BaseReplyBean85 {

    /**
     * data : [{"announcementTitle":"创先争优：第一件事  把优秀科研项目推荐出来","version":96,"count":0,"publishTime":1481530434000,"announcementId":"1467088883"},{"announcementTitle":"创先争优：第二件事  把优秀文化产品展示平台推出来","version":91,"count":0,"publishTime":1481513972000,"announcementId":"1467083664"},{"announcementTitle":"创先争优：第三件事  把创新人才培养模式推出来","version":183,"count":0,"publishTime":1481513948000,"announcementId":"1467083718"},{"announcementTitle":"创先争优：第四件事  提升在军营最丰富的学校服务保障能力","version":185,"count":0,"publishTime":1481513927000,"announcementId":"1467083724"},{"announcementTitle":"创先争优：第五件事  把自巴防空武器系统推出来","version":186,"count":0,"publishTime":1481513905000,"announcementId":"1467083787"},{"announcementTitle":"创先争优：第六件事  把智慧学习平台推出来","version":198,"count":4,"publishTime":1481513885000,"announcementId":"1467083847"},{"announcementTitle":"iiuu","version":5375,"count":0,"publishTime":1475638094000,"announcementId":"1475490535"},{"announcementTitle":"dfadsf","version":5347,"count":0,"publishTime":1468234937000,"announcementId":"1468234893"},{"announcementTitle":"测试 全局公告","version":17716,"count":0,"publishTime":1468206804000,"announcementId":"1468206807"},{"announcementTitle":"测试 全局公告","version":17715,"count":0,"publishTime":1468206079000,"announcementId":"1468206083"},{"announcementTitle":"测试 全局公告","version":17714,"count":0,"publishTime":1468206052000,"announcementId":"1468206055"},{"announcementTitle":"test test qqq","version":17522,"count":0,"publishTime":1468206036192,"announcementId":"1468205985"},{"announcementTitle":"test test","version":17518,"count":0,"publishTime":1468201480000,"announcementId":"1468201356"},{"announcementTitle":"test test","version":17517,"count":0,"publishTime":1468189117287,"announcementId":"1468189047"},{"announcementTitle":"test test @xixi","version":17515,"count":0,"publishTime":1468189025000,"announcementId":"1468189033"},{"announcementTitle":"测试测试","version":17506,"count":0,"publishTime":1468186705000,"announcementId":"1468186673"},{"announcementTitle":"test test sdfas","version":17496,"count":0,"publishTime":1468129242706,"announcementId":"1468129140"},{"announcementTitle":"cesi at","version":17494,"count":0,"publishTime":1468128489534,"announcementId":"1468128336"},{"announcementTitle":"上交所全员会","version":17207,"count":null,"publishTime":1467301379057,"announcementId":"1467301321"},{"announcementTitle":"上交所全員会","version":17141,"count":null,"publishTime":null,"announcementId":"1466812321"},{"announcementTitle":"hehe公告","version":17041,"count":null,"publishTime":1465969046916,"announcementId":"1465968979"},{"announcementTitle":"创先争优：第一件事  把优秀科研项目推荐出来","version":28573,"count":null,"publishTime":1465642408678,"announcementId":"1465642334"}]
     * count : 33
     */

    public int count;
    public List<ListBean> data;

    /**
     * One notice summary. announcementId and version are Strings, so the sample's numeric version
     * 96 is held as text, while count and publishTime are primitives.
     */
    public static class ListBean {
        /**
         * announcementTitle : 创先争优：第一件事  把优秀科研项目推荐出来
         * version : 96
         * count : 0
         * publishTime : 1481530434000
         * announcementId : 1467088883
         */
        public String announcementTitle;
        public String version;
        /**
         * A primitive int cannot hold the null that several sample entries carry here. Such an
         * entry reads as 0 if the field is left untouched, the same value as a real count of 0.
         */
        public int count;
        /**
         * A long, since sample values like 1481530434000 are past int range. One sample entry has
         * null here, which a primitive long cannot represent, so it stays at 0 if not set.
         */
        public long publishTime;
        public String announcementId;
    }
}
