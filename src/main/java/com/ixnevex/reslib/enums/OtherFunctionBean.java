package com.ixnevex.reslib.enums;

/**
 * The switches of the server's app config for the app's extra functions ("other_function"); a
 * value above 0 turns a function on.
 */
public class OtherFunctionBean {
    private Share share;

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
}
