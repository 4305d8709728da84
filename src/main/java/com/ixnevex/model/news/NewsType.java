/*
 * Integer codes that tag each kind of content item, with a few names sharing one value (NEWS and
 * ONE are 1, VIRTUAL and NINE are 9, TEN and FM are 10), so a switch can hold only one name from
 * each pair. GenerateFuckType packs an offset and a type into one int, and BackFuckType takes the
 * type back out, so the two must be called with the same offset.
 */
package com.ixnevex.model.news;

/**
 * 通过数字来识别新闻类型
 */
public final class NewsType {

    /**
     * 首页-推荐
     */
    public static final int NEWS = 1;

    /**
     * 图集类型
     */
    public static final int PHOTOS = 2;

    /**
     * 直播-直播
     */
    public static final int LIVE = 3;
    /**
     * 直播-视频链接
     */
    public static final int LINK = 4;

    /**
     * 直播-微信链接的
     */
    public static final int LINK_Interact = 16;

    /**
     * 视频类型
     */
    public static final int VIDEO = 5;

    /**
     * 专题
     */
    public static final int TOPIC = 8;

    /**
     * 7 - 仅用于打标签
     */
    public static final int BROKE = 7;

    /**
     * 9 - 虚拟号
     */
    public static final int VIRTUAL = 9;

    /**
     * 9 - 专题
     */
    public static final int NINE = 9;

    /**
     * 10 - 电台
     */
    public static final int TEN = 10;

    /**
     * 电台
     */
    public static final int FM = 10;

    /**
     * 电台浮点数
     */
    public static final float TEN_F = 10;

    /**
     * 广告
     */
    public static final int ADV_ITEM = 1001011;

    /**
     * 全民报料
     */
    public static final int BaoLiao = 911;

    /**
     * 1 - 话题
     */
    public static final int ONE = 1;

    /**
     * 商品
     */
    public static final int PAY_PAY_PAY = 100;

    public static final int CMS_BAOLIAO = 19;

    public static final String FUCK = "95599";

    /**
     * 直播提问类型
     */
    public static final int MICRO_LIVE = 15;

    /**
     * 页面的局部刷新
     */
    public static final int COMPONENT = 10086;

    /**
     * 听书的类型
     */
    public static final int Drama = 14;

    /**
     * 18 - SDK
     */
    public static final int SDK_TYPE = 18;

    /**
     * 版权管理-影视
     */
    public static final int MOVIE = 17;


    /**
     * 版权管理-直播
     */
    public static final int HAMMER = 9999;

    /**
     * 电台专辑(视频)
     */
    public static final int ALBUM_VIDEO = 10010;

    /**
     * 活动
     */
    public static final int ACTIVITY = 1008611;

    /**
     * 电台专辑(音频)
     */
    public static final int ALBUM_AUDIO = 10011;

    /**
     * 电台(音频)
     */
    public static final int AUDIO = 11;

    /**
     * 灰度类型值
     */
    public static final int CP_TYPE16 = 999916;
    public static final int CP_TYPE17 = 999917;
    public static final int CP_TYPE19 = 999919;
    public static final int CP_TYPE20 = 999920;

    /**
     * 存在有文章-评论-点赞三者标签的类型
     */
    public static final int[] SpecialNewsTypeArr4Label = new int[]{LIVE, VIDEO, TEN, LINK_Interact, CMS_BAOLIAO};

    /**
     * 通过系统原有类型，变换为对应的不重复标标-应用于喜欢和播放记录
     * @param offsetNumber
     * @param originalType
     * @return
     */
    public static final int GenerateFuckType(int offsetNumber, int originalType) {
        // Types above 9 take two digits, so the offset is multiplied by 10 to leave room for them:
        // offset 2 and type 5 give 2.5 and then 25, while offset 2 and type 16 give 21.6 and then
        // 216, once the multiply and cast on the next line drop the decimal point.
        float m = originalType>9?10*offsetNumber+originalType/TEN_F:1*offsetNumber+originalType/TEN_F;
        return (int) (m*TEN_F);
    }

    /**
     * 从变换后的类型中取回原有类型
     */
    public static final int BackFuckType(int offsetNumber, int originalType){
        // Starts by splitting off the last digit; offsetNumber must not be 0, or the division in
        // the loop throws ArithmeticException.
        int mode = 10;
        int newType = originalType/mode;
        int value = originalType%mode;
        // The loop ends when the leading part divided by the offset is 1 or less, which also
        // covers a value made with a different offset.
        while (true){
            if (newType/offsetNumber<=1){
                break;
            }
            // Squaring mode (10, 100, 10000) widens the kept tail while the head loses a digit:
            // for 216 with offset 2, the head goes from 21 to 2 and the tail from 6 to 16, and 2/2
            // then stops the loop with 16; for 25, the first check already stops it with 5.
            mode *=mode;
            newType = newType/10;
            value = originalType%mode;
        }
        return value;
    }
}
