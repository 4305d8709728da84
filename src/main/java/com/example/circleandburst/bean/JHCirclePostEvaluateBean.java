package com.example.circleandburst.bean;

import java.util.List;

/**
 * A page of a circle post's comments.
 */
public class JHCirclePostEvaluateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PageRecordsBean> pageRecords;
        private boolean hasNextPage;
        private int totalRecords;

        public List<PageRecordsBean> getPageRecords() {
            return pageRecords;
        }

        public void setPageRecords(List<PageRecordsBean> pageRecords) {
            this.pageRecords = pageRecords;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        public static class PageRecordsBean {
            private String postCommentId;
            private String name;
            private String headImg;
            private String comment;
            private long createTime;
            private int likeCount;
            private boolean isLike;

            public String getPostCommentId() {
                return postCommentId;
            }

            public void setPostCommentId(String postCommentId) {
                this.postCommentId = postCommentId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }
        }
    }
}
