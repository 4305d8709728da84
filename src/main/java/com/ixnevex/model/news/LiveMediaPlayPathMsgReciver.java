/*
 * Reads a live media response into a MediaPathInfo bean, letting fastjson map the keys of the data
 * object onto the bean's properties. The nested class is a plain holder with a getter and a setter
 * for each field.
 */
package com.ixnevex.model.news;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMediaPlayPathMsgReciver extends BaseMessageReciver {
    public MediaPathInfo mediaInfo = null;

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        // This method does not check state. Whenever a data object is present it is parsed;
        // otherwise mediaInfo stays null.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            // The org.json object is turned back into text so that fastjson can bind it. Keys with
            // no matching setter are ignored, and keys that are absent leave fields at their
            // defaults.
            mediaInfo = com.alibaba.fastjson.JSONObject.parseObject(data.toString(), MediaPathInfo.class);
        }
    }


    /**
     * A static nested class with an implicit public no-arg constructor, which fastjson uses to
     * create the bean before calling its setters.
     */
    public static class MediaPathInfo {

        protected String contentid;
        protected String title;
        protected String thumb;
        protected String description;
        protected String shareurl;
        /**
         * The accessor pair is isPlay and setPlay, which bean conventions read as a property named
         * play.
         */
        protected boolean isPlay;
        protected int modelid;
        protected String source;
        protected String setid;
        protected String channelId;
        protected String liveUrl;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getModelid() {
            return modelid;
        }

        public void setModelid(int modelid) {
            this.modelid = modelid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSetid() {
            return setid;
        }

        public void setSetid(String setid) {
            this.setid = setid;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }
    }
}
