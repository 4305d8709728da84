package com.ixnevex.newsmodule.model.collection;

import java.util.List;

/** A page of the user's collections ("api/collection/{user_id}"): data.meta, and the paging that tells whether more follow. */
public class CollectionListMode extends BaseMode {
    private Data data;
    private Paging paging;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public static class Data {
        private List<CollectionMeta> meta;

        public List<CollectionMeta> getMeta() {
            return meta;
        }

        public void setMeta(List<CollectionMeta> meta) {
            this.meta = meta;
        }
    }

    public static class Paging {
        private int page;
        private int lastPage;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLastPage() {
            return lastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }
    }
}
