package com.ixnevex.reslib.enums;

/**
 * The switches of the server's app config for the app's extra functions ("other_function"); a
 * value above 0 turns a function on.
 */
public class OtherFunctionBean {
    private Share share;
    /** 1: a user signed in through another platform binds a phone number */
    private int bind_mobile;

    /** above 0: a comment may be sent without the writer's name */
    private int anonymous_comment;

    public int getAnonymous_comment() {
        return anonymous_comment;
    }

    public void setAnonymous_comment(int anonymous_comment) {
        this.anonymous_comment = anonymous_comment;
    }

    public int getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(int bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    /** which platforms a user may sign in with */
    private Login login;
    /** 1: the user may edit the second-level navigation */
    private int navigate_edit;
    /** 1: the user centre shows the number of followed authors */
    private int attention_number;

    /** above 0: articles can be liked (support), downloaded (download) */
    private int support;
    private int download;

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public int getNavigate_edit() {
        return navigate_edit;
    }

    public void setNavigate_edit(int navigate_edit) {
        this.navigate_edit = navigate_edit;
    }

    public int getAttention_number() {
        return attention_number;
    }

    public void setAttention_number(int attention_number) {
        this.attention_number = attention_number;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /** Which platforms the content may be shared to. */
    public static class Share {
        private int qq;
        private int weibo;
        private int wechat;

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public int getWeibo() {
            return weibo;
        }

        public void setWeibo(int weibo) {
            this.weibo = weibo;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }
    }

    /** Which platforms a user may sign in with: the same switches as Share's. */
    public static class Login extends Share {
    }
}
