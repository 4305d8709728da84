package com.example.circleandburst.bean;

import java.util.List;

/**
 * A page of the user's bursts (tip-offs).
 */
public class JHMyBurstBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsBean {
            private String title;
            private long addtime;
            private String commentCount;
            private String statusTmp;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getAddtime() {
                return addtime;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getStatusTmp() {
                return statusTmp;
            }

            public void setStatusTmp(String statusTmp) {
                this.statusTmp = statusTmp;
            }
        }
    }
}
