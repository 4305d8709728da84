/*
 * Holds one direct ad creative from an SSP response and exposes it through IAdResultItem. Plain
 * fields come from setters. setUser_define_content also parses its JSON text into a Creative and
 * an array of image URLs. The source URL, ad type, show time and title getters derive from that
 * Creative and fall back to null or 0 while it is absent. The click and impression getters map
 * directly to the click, third-party click-monitor and impression fields.
 */
package com.pelrelia.admode.ssp.bean;

import com.pelrelia.admode.IAdResultItem;

import org.json.JSONObject;

public class Direct_creatives_info implements IAdResultItem {
    private String click_url;
    private int creative_id;
    private int creative_type;
    private String imp_url;
    private int is_dest;
    private int is_download;


    private String thirdparty_ck_monitor_urls;
    private String thirdparty_pv_monitor_urls;
    private String user_define_content;

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setCreative_id(int creative_id) {
        this.creative_id = creative_id;
    }

    public int getCreative_id() {
        return creative_id;
    }

    public void setCreative_type(int creative_type) {
        this.creative_type = creative_type;
    }

    public int getCreative_type() {
        return creative_type;
    }

    public void setImp_url(String imp_url) {
        this.imp_url = imp_url;
    }

    public String getImp_url() {
        return imp_url;
    }

    public void setIs_dest(int is_dest) {
        this.is_dest = is_dest;
    }

    public int getIs_dest() {
        return is_dest;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }

    public int getIs_download() {
        return is_download;
    }

    public void setThirdparty_ck_monitor_urls(String thirdparty_ck_monitor_urls) {
        this.thirdparty_ck_monitor_urls = thirdparty_ck_monitor_urls;
    }

    public String getThirdparty_ck_monitor_urls() {
        return thirdparty_ck_monitor_urls;
    }

    public void setThirdparty_pv_monitor_urls(String thirdparty_pv_monitor_urls) {
        this.thirdparty_pv_monitor_urls = thirdparty_pv_monitor_urls;
    }

    public String getThirdparty_pv_monitor_urls() {
        return thirdparty_pv_monitor_urls;
    }

    public void setUser_define_content(String user_define_content) {
        this.user_define_content = user_define_content;
        // Any parse failure is swallowed: user_define_content keeps the raw text already assigned,
        // and creative and images keep what they held before, null if never set.
        try {
            JSONObject fuck = new JSONObject(user_define_content);
            // When the JSON wraps the creative under a "creative" key, the stored content and the
            // Creative parse use only that inner object's text.
            if (fuck.has("creative")) {
                this.user_define_content = fuck.opt("creative").toString();
            }
            creative = com.alibaba.fastjson.JSONObject.parseObject(this.user_define_content, Creative.class);
            // Images are read from the original argument, not the possibly narrowed content, so an
            // "images" object beside "creative" is still found.
            JSONObject imageObj = new JSONObject(user_define_content).optJSONObject("images");
            int length = imageObj != null ? imageObj.length() : 0;
            images = new String[length];
            // Keys are expected to run img_1 to img_n, where n is the object's key count; for
            // example {"img_1":"a","img_2":"b"} yields ["a","b"], and a missing key yields an
            // empty string.
            for (int s = 0; s < length; s++) {
                images[s] = imageObj.optString("img_" + (s + 1));
            }

        } catch (Exception e) {
        }
    }

    public String getUser_define_content() {
        return user_define_content;
    }

    @Override
    public String getClickJumpUrl() {
        return getClick_url();
    }

    @Override
    public String getClickInvokeUrl() {
        return getThirdparty_ck_monitor_urls();
    }

    @Override
    public String getShowInvokeUrl() {
        return getImp_url();
    }

    @Override
    public String getSrcUrl() {
        // Creative types 0 and 1 use the static image URL; any other type uses the animation URL.
        return creative != null ? creative.getType() == 0 || creative.getType() == 1 ? creative.getImageUrl() : creative.getAnimationUrl() : null;
    }

    @Override
    public int getAdType() {
        // The three known style labels map to fixed style constants, an unrecognised style falls
        // back to the creative's numeric type, and no creative gives 0.
        return creative != null ? "单图".equals(creative.getStyle()) ?
                ADVMODE_STYLE_10000 : "多图".equals(creative.getStyle()) ?
                ADVMODE_STYLE_10002 : "大图".equals(creative.getStyle()) ?
                ADVMODE_STYLE_10001 : creative.getType() : 0;
    }

    @Override
    public int getShowTime() {
        return creative != null ? creative.getDuration() : 0;
    }

    @Override
    public String getAdTitle() {
        return creative != null ? creative.getTitle() : null;
    }

    /**
     * Both fields are set only by setUser_define_content.
     */
    Creative creative;
    String[] images;

    @Override
    public String[] getImages() {
        return images;
    }
}
