package com.example.circleandburst.bean;

import java.util.List;

/**
 * A page of a circle's posts (circle/circlePost/findPage). isFocus: 0 author not followed, 2 followed.
 */
public class JHCirclePostListBean {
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

        public static class PageRecordsBean {
            private String circlePostId;
            private String title;
            private String content;
            private String url;
            private String shareUrl;
            private List<String> imgList;
            private String createId;
            private String createName;
            private String createImg;
            private long createTime;
            private String fromPhone;
            private int likeCount;
            private int commentCount;
            private boolean isLike;
            private int isFocus;

            public String getCirclePostId() {
                return circlePostId;
            }

            public void setCirclePostId(String circlePostId) {
                this.circlePostId = circlePostId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public String getCreateId() {
                return createId;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getCreateImg() {
                return createImg;
            }

            public void setCreateImg(String createImg) {
                this.createImg = createImg;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getFromPhone() {
                return fromPhone;
            }

            public void setFromPhone(String fromPhone) {
                this.fromPhone = fromPhone;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }
        }
    }
}
