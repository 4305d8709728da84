package com.veldetro.project.gxapp.model.beans;

import java.util.List;

/**
 * Base of the paged list answers: the page's items (meta) and where the page stands (paging); T is
 * the type of their items.
 */
public class DataList<T> {
    private List<T> meta;
    private Paging paging;

    public List<T> getMeta() {
        return meta;
    }

    public void setMeta(List<T> meta) {
        this.meta = meta;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    /** The page's number, the last page's and the count of all items. */
    public static class Paging {
        private int currentPage;
        private int lastPage;
        private int total;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
