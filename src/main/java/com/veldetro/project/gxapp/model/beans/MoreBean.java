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

    /** One content of the special: a list content, its account under "spiderUser". */
    public static class MetaBean extends MatrixListBean {
        private SpiderUser spiderUser;

        public SpiderUser getSpiderUser() {
            return spiderUser;
        }

        public void setSpiderUser(SpiderUser spiderUser) {
            this.spiderUser = spiderUser;
        }
    }
}
