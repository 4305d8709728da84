package com.ixnevex.newsmodule.microlive;

import java.util.List;

/**
 * 微直播详情接口的返回：{state, data: {refresh_time, paging, meta: {liveType, lives, liveTops, livesType3}}}。
 */
public class MicroLiveDetailData {
    private boolean state;
    private Data data;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int refresh_time;
        private Paging paging;
        private Meta meta;

        public int getRefresh_time() {
            return refresh_time;
        }

        public void setRefresh_time(int refresh_time) {
            this.refresh_time = refresh_time;
        }

        public Paging getPaging() {
            return paging;
        }

        public void setPaging(Paging paging) {
            this.paging = paging;
        }

        public Meta getMeta() {
            return meta;
        }

        public void setMeta(Meta meta) {
            this.meta = meta;
        }
    }

    public static class Paging {
        private int currentPage;
        private int last_page;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }

    public static class Meta {
        private String liveType;
        private List<Lives> lives;
        private List<Lives> liveTops;
        private List<LivesType3> livesType3;

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public List<Lives> getLives() {
            return lives;
        }

        public void setLives(List<Lives> lives) {
            this.lives = lives;
        }

        public List<Lives> getLiveTops() {
            return liveTops;
        }

        public void setLiveTops(List<Lives> liveTops) {
            this.liveTops = liveTops;
        }

        public List<LivesType3> getLivesType3() {
            return livesType3;
        }

        public void setLivesType3(List<LivesType3> livesType3) {
            this.livesType3 = livesType3;
        }
    }
}
