package com.ixnevex.newsmodule.fragment.baoliao.model.add;

/** 爆料栏目: a column that a tip-off is sent to. */
public class Catalog {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
