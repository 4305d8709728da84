package com.lanmelor.details.been;

/** The "data" of the community server's answers: the payload in "meta", and "paging" for a page of a list. */
public class BaseData<T> {
    private T meta;
    private Paging paging;

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public T getMeta() {
        return meta;
    }

    public void setMeta(T meta) {
        this.meta = meta;
    }
}
