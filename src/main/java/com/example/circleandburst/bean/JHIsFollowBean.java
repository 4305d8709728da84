package com.example.circleandburst.bean;

/**
 * How one user stands to another: isFocus 0 none, 1 blocked, 2 followed.
 */
public class JHIsFollowBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int isFocus;

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }
    }
}
