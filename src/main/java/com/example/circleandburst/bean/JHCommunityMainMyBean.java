package com.example.circleandburst.bean;

import java.util.List;

/**
 * A page of discussion posts (circle/circleHotPost/findPage), with the discussion they were asked for.
 */
public class JHCommunityMainMyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private HotBean hot;
        private PageResultBean pageResult;

        public HotBean getHot() {
            return hot;
        }

        public void setHot(HotBean hot) {
            this.hot = hot;
        }

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageResultBean pageResult) {
            this.pageResult = pageResult;
        }

        public static class HotBean {
            private String title;
            private String img;
            private int peopleCount;
            private int postCount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public void setPeopleCount(int peopleCount) {
                this.peopleCount = peopleCount;
            }

            public int getPostCount() {
                return postCount;
            }

            public void setPostCount(int postCount) {
                this.postCount = postCount;
            }
        }

        public static class PageResultBean {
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
                private String circleHotPostId;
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
                private boolean isFocus;

                public String getCircleHotPostId() {
                    return circleHotPostId;
                }

                public void setCircleHotPostId(String circleHotPostId) {
                    this.circleHotPostId = circleHotPostId;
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

                public boolean isIsFocus() {
                    return isFocus;
                }

                public void setIsFocus(boolean isFocus) {
                    this.isFocus = isFocus;
                }
            }
        }
    }
}
