/*
 * Holds one video's data for the player: JSON content, video and session IDs, the CDN key and IV,
 * and a list of media items. The MediaVideoObj getters read these public fields, while duration,
 * title, ad flag and link URL return fixed values.
 */
package com.ixnevex.cloud.ijkplayersdk.obj;

import java.util.List;

public class Videoobj implements MediaVideoObj {

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean getisAd() {
        return false;
    }

    @Override
    public String getLinkUrl() {
        return null;
    }

    public String jsonfile;       //内容json
    public String vId;            //视频ID
    public String sId;            //会话ID

    //----视频解密使用

    public String cdn_key;     // key 秘钥
    public String cdn_iv;      // 偏移量 向量

    /**
     * 默认返回的List结构就是MediaItem
     */
    @Override
    public <T extends MediaVideoItem> List<T> getMediaItem() {
        // Unchecked cast: the caller chooses T, so reading an element of another MediaVideoItem
        // type throws ClassCastException. Returns null until list is set.
        return (List<T>) list;
    }

    public List<MediaVideoItem> list;

    @Override
    public String getJsonfile() {
        return jsonfile;
    }

    @Override
    public String getSId() {
        return sId;
    }

    @Override
    public String getVId() {
        return vId;
    }

    @Override
    public String getCDN_IV() {
        return cdn_iv;
    }

    @Override
    public String getCDN_KEY() {
        return cdn_key;
    }

    public void setCdn_iv(String cdn_iv) {
        this.cdn_iv = cdn_iv;
    }

    public void setCdn_key(String cdn_key) {
        this.cdn_key = cdn_key;
    }
}
