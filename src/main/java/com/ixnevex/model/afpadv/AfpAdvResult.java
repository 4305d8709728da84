/*
 * Holds an ad response: a status string and a list of Ad entries. Each Ad carries ids, a Set with
 * a type code and display Setting, and Creative entries. Each Creative holds a Media, Effects and
 * lists of tracking and download urls. Int constants name ad placements and list layouts, and
 * EventType maps click actions to numeric codes. The nested classes only store values through
 * getters and setters, with no validation, and the IAdResultItem methods read none of these
 * fields.
 */
package com.ixnevex.model.afpadv;

import com.pelrelia.admode.IAdResultItem;

import java.util.ArrayList;

/**
 * 亚飞欧雷广告结果大对象
 */
public class AfpAdvResult implements IAdResultItem {

    /**
     * 开屏广告
     */
    public static final int STARTAPP_AD = 9;

    /**
     * 居中视频广告
     */
    public static final int NORMAL_DETAIL_AD = 6;

    /**
     * 列表弹窗广告
     */
    public static final int LIST_AD = 12;

    /**
     * 导航切换广告
     */
    public static final int NAVIGATE_TOGGLE_AD = 15;

    /**
     * 列表广告样式：标题大图
     */
    public static final int LIST_ADTYPE_TITILE_BIGIMG = 1;

    /**
     * 列表广告样式：小图带描述
     */
    public static final int LIST_ADTYPE_SMALLIMG_DES = 2;

    /**
     * 列表广告样式：小图横排
     */
    public static final int LIST_ADTYPE_SMALLIMG_ROW = 3;

    //结果
    private String status;
    //一条广告
    private ArrayList<Ad> ad;

    /**
     * A lowercase literal, and String.equals is case-sensitive, so a status of "OK" does not match
     * it.
     */
    public static final String OK = "ok";

    /**
     * 事件类型
     */
    public enum EventType {
        /**
         * 跳转链接
         */
        LINK(1),

        /**
         * 下载
         */
        DOWNLOAD(2),

        /**
         * 拨号
         */
        CALL(3),

        /**
         * 播放视频
         */
        VIDEO_PLAY(4),

        /**
         * 播放音频
         */
        AUDIO_PLAY(5),

        /**
         * 根据地址打开地图
         */
        OPEN_MAP(6);


        /**
         * Each constant stores the code passed here, and the codes run 1 to 6 while ordinal() runs
         * 0 to 5. For example, LINK has value 1 but ordinal 0, so use getValue, not ordinal, when
         * comparing with numeric codes.
         */
        EventType(int v) {
            this.value = v;
        }

        /**
         * Package-private and not final, so code in this package can change a constant's code at
         * runtime, and the change is seen everywhere the constant is used.
         */
        int value;

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Display options for an ad. The fields are public and also have getters and setters, so both
     * routes read and write the same values.
     */
    public static class Setting {

        public int display_time;

        public int getDisplay_time() {
            return display_time;
        }

        public void setDisplay_time(int display_time) {
            this.display_time = display_time;
        }

        /**
         * 是否点击，0非点击  1点击
         */
        public int enable_click;
        public int enable_skip;

        /**
         * Passes through whatever int was stored; nothing limits it to the 0 or 1 described above.
         */
        public int getEnable_click() {
            return enable_click;
        }

        public void setEnable_click(int enable_click) {
            this.enable_click = enable_click;
        }

        public int getEnable_skip() {
            return enable_skip;
        }

        public void setEnable_skip(int enable_skip) {
            this.enable_skip = enable_skip;
        }

    }

    /**
     * Pairs the ad's atype code with its Setting. setting is public, while atype is reachable only
     * through its accessors.
     */
    public static class Set {
        private int atype;
        public Setting setting;

        public int getAtype() {
            return atype;
        }

        public void setAtype(int atype) {
            this.atype = atype;
        }

        public Setting getSetting() {
            return setting;
        }

        public void setSetting(Setting setting) {
            this.setting = setting;
        }
    }

    /**
     * Both fields default to 0 when never set, and 0 matches none of the listed play_type codes.
     */
    public static class Effects {
        /**
         * 展示界面方式: 1.全覆盖 2.全覆盖有跳过按钮 3.点击后显示
         */
        public int play_type;

        /**
         * 持续时间 s为单位
         */
        public int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getPlay_type() {
            return play_type;
        }

        public void setPlay_type(int play_type) {
            this.play_type = play_type;
        }
    }

    /**
     * Content and click target of one creative. The accessors are camel case while the fields are
     * snake case, so anything reading fields by name sees img_url, ad_words and click_url, not
     * imgUrl, adWords or clickUrl.
     */
    public static class Media {
        /**
         * 广告图片地址
         */
        private String img_url;

        /**
         * 发生事件
         */
        private int event;

        /**
         * 编导文字
         */
        private String title;

        /**
         * 编导描述
         */
        private String ad_words;
        private int type;

        /**
         * 点击动作的url，主要分为跳转的url，下载地址，拨号地址，地图地址
         */
        private String click_url;
        /**
         * Width and height as plain ints; no unit is stated in this code.
         */
        private int w;
        private int h;

        public String getImgUrl() {
            return img_url;
        }

        public void setImgUrl(String img_url) {
            this.img_url = img_url;
        }

        /**
         * This event is an int while Creative.event is a String, so matching the two needs a
         * conversion such as Integer.parseInt. For example, 2 here pairs with "2" there.
         */
        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdWords() {
            return ad_words;
        }

        public void setAdWords(String ad_words) {
            this.ad_words = ad_words;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClickUrl() {
            return click_url;
        }

        public void setClickUrl(String click_url) {
            this.click_url = click_url;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

    }

    /**
     * 创意对象
     */
    public static class Creative {
        /**
         * 创意id
         */
        private String cid;

        /**
         * 创意素材id
         */
        private String mid;

        /**
         * 展示url
         */
        private ArrayList<String> impression;
        /**
         * 点击url主要分为跳转的url，下载地址，拨号地址，地图地址
         */
        private ArrayList<String> click;

        /**
         * 媒体对象
         */
        private Media media;
        /**
         * stype and priority are kept as strings, so ordering by priority needs a numeric parse
         * first. Compared as strings, "10" sorts before "9".
         */
        private String stype;
        private String priority;

        /**
         * 效果
         */
        private Effects effects;

        /**
         * 下载Url
         */
        private ArrayList<String> download;

        /**
         * 事件表示，对应Media的event
         */
        private String event;

        /**
         * 播放起始分发,视频用
         */
        private ArrayList<String> playstart;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        /**
         * The list fields are returned and stored by reference and stay null until something sets
         * them. Callers iterating impression, click, download or playstart should check for null.
         */
        public ArrayList<String> getImpression() {
            return impression;
        }

        public void setImpression(ArrayList<String> impression) {
            this.impression = impression;
        }

        public ArrayList<String> getClick() {
            return click;
        }

        public void setClick(ArrayList<String> click) {
            this.click = click;
        }

        public Media getMedia() {
            return media;
        }

        public void setMedia(Media media) {
            this.media = media;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public Effects getEffects() {
            return effects;
        }

        public void setEffects(Effects effects) {
            this.effects = effects;
        }

        public ArrayList<String> getDownload() {
            return download;
        }

        public void setDownload(ArrayList<String> download) {
            this.download = download;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public ArrayList<String> getPlaystart() {
            return playstart;
        }

        public void setPlaystart(ArrayList<String> playstart) {
            this.playstart = playstart;
        }
    }

    /**
     * 广告对象
     */
    public static class Ad {
        /**
         * 广告id
         */
        private int aid;

        /**
         * 创意集合 json对象
         */
        private ArrayList<Creative> creative;
        /**
         * An Ad can carry several Creative entries but only one Set, so the Set's type and Setting
         * apply to all of its creatives.
         */
        private Set set;
        private int tid;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        /**
         * The list may be empty or null, and nothing here chooses which creative to use.
         */
        public ArrayList<Creative> getCreative() {
            return creative;
        }

        public void setCreative(ArrayList<Creative> creative) {
            this.creative = creative;
        }

        public Set getSet() {
            return set;
        }

        public void setSet(Set set) {
            this.set = set;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }
    }


    /**
     * These interface methods return fixed values and read no field. The parsed ads are reached
     * through getAd() instead.
     */
    @Override
    public String getClickJumpUrl() {
        return null;
    }

    //获取缓存用的url
    @Override
    public String getClickInvokeUrl() {
        return null;
    }

    //获取需要缓存的展示url
    @Override
    public String getShowInvokeUrl() {
        return null;
    }

    //获取需要缓存的图片url
    @Override
    public String getSrcUrl() {
        return null;
    }

    //获取广告类型
    @Override
    public int getAdType() {
        return 0;
    }

    //获取展示时间
    @Override
    public int getShowTime() {
        return 0;
    }

    @Override
    public String getAdTitle() {
        return null;
    }

    @Override
    public String[] getImages() {
        // Returns a new zero-length array on each call, never null, so callers can loop over it
        // without a check.
        return new String[0];
    }


    /**
     * Returns the stored list itself, so changes the caller makes to it alter this result.
     */
    public ArrayList<Ad> getAd() {
        return ad;
    }

    public void setAd(ArrayList<Ad> ad) {
        this.ad = ad;
    }

    /**
     * Compare this with OK using equals. == checks identity and can be false for an equal string
     * built separately.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
