package com.veldetro.project.gxapp.model.beans;

/** A special's page of contents (meta), with the special itself. */
public class MoreBean extends DataList<MoreBean.MetaBean> {
    private Special special;

    public Special getSpecial() {
        return special;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }

    /** The special: its banner logo. */
    public static class Special {
        private String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }    }

    /** One content of the special. */
    public static class MetaBean {
        private int id;
        private String title;
        private String summary;
        private String url;
        private String logo;
        private int type;
        private int hitCount;
        private String prop4;
        private String publishdate;
        private String referName;
        private SpiderUser spiderUser;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHitCount() {
            return hitCount;
        }

        public void setHitCount(int hitCount) {
            this.hitCount = hitCount;
        }

        public String getProp4() {
            return prop4;
        }

        public void setProp4(String prop4) {
            this.prop4 = prop4;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getReferName() {
            return referName;
        }

        public void setReferName(String referName) {
            this.referName = referName;
        }

        public SpiderUser getSpiderUser() {
            return spiderUser;
        }

        public void setSpiderUser(SpiderUser spiderUser) {
            this.spiderUser = spiderUser;
        }    }
}
