package com.lanmelor.details.been;

/** The "data" of the community server's answers: the payload in "meta". */
public class BaseData<T> {
    private T meta;

    public T getMeta() {
        return meta;
    }

    public void setMeta(T meta) {
        this.meta = meta;
    }
}
