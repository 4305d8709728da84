package com.example.circleandburst.bean;

import java.util.List;

/**
 * A page of a user's circle memberships (circle/circleUser/findPage).
 */
public class JHCircleAlreadyBean {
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
            private String circleId;
            private String userId;
            private CircleBean circle;

            public String getCircleId() {
                return circleId;
            }

            public void setCircleId(String circleId) {
                this.circleId = circleId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public CircleBean getCircle() {
                return circle;
            }

            public void setCircle(CircleBean circle) {
                this.circle = circle;
            }

            public static class CircleBean {
                private String circleId;
                private String name;
                private String img;
                private String introduce;
                private int memberCount;
                private int postCount;

                public String getCircleId() {
                    return circleId;
                }

                public void setCircleId(String circleId) {
                    this.circleId = circleId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public int getMemberCount() {
                    return memberCount;
                }

                public void setMemberCount(int memberCount) {
                    this.memberCount = memberCount;
                }

                public int getPostCount() {
                    return postCount;
                }

                public void setPostCount(int postCount) {
                    this.postCount = postCount;
                }
            }
        }
    }
}
