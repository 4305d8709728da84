package com.evmetro.znj.mine.address.bean;

/** A region of the address book. */
public class AdressBean {
    private String id;
    private String name;
    private String parentId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }
}
