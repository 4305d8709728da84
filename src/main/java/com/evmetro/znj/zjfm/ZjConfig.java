/*
 * Holds constants for the radio feature: server hosts, home and anchor section keys, reward,
 * comment and page type codes, paging sizes, and object-storage upload settings.
 */
package com.evmetro.znj.zjfm;

public interface ZjConfig {
    String HOST_URL_V2 = "https://radio.example";

    @Deprecated
    String HOST_URL = "https://site.example/siteapp";

    String HOME_CHOICE_CONTENT = "home_choice";
    String HOME_NOW_INTERACTION = "home_now_interation";
    String HOME_ACTIVITY = "home_activity";


    String ANCHOR_HOT_SALE = "anchor_hot_sale";
    String ANCHOR_RANK_LIST = "anchor_rank_list";
    String ANCHOR_RECOMMEND_LIST = "anchor_recommend_list";

    public static final String REWARD_TOPIC_POST = "1";
    public static final String REWARD_INTERACT_POST = "13";

    String CMT_STATUS_ENABLE = "1";
    String CMT_STATUS_UNABLE = "0";

    String COMMENT_TYPE_INTERACT = "1";
    String COMMENT_TYPE_POST = "2";


    /**
     * 直播
     */
    int PAGE_TYPE_LIVE = 0;
    /**
     * 电视
     */
    int PAGE_TYPE_TV = 1;


    int PAGE_SIZE = 10;

    int MAX_PAGE_SIZE = 100;

    String  OSS_SERVER="/picasso/ossSign";
    String OSS_URL_PREFIX = "https://video.example/";
    String OSS_BUCKTE_NAME="example-video";
    String OSS_ENDPOINT="https://oss-cn-beijing.aliyuncs.com";
    String  OSS_PATH ="shortvideo";

    /**
     * Share root read by ShareUtil's zjfm link builders; its trailing slash lets getZjfmShareUrlV2
     * append the service name directly as a path segment.
     */
    String ZJFM_SHARE_ROOT_URL = "https://radio.example/share/";

}
