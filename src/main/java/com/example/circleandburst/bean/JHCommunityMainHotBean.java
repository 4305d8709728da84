package com.example.circleandburst.bean;

import java.util.List;

/**
 * A page of hot discussions (circle/circleHot/findPage).
 */
public class JHCommunityMainHotBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PageRecordsBean> pageRecords;

        public List<PageRecordsBean> getPageRecords() {
            return pageRecords;
        }

        public void setPageRecords(List<PageRecordsBean> pageRecords) {
            this.pageRecords = pageRecords;
        }

        public static class PageRecordsBean {
            private String circleHotId;
            private String title;
            private String img;
            private int peopleCount;

            public String getCircleHotId() {
                return circleHotId;
            }

            public void setCircleHotId(String circleHotId) {
                this.circleHotId = circleHotId;
            }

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
        }
    }
}
