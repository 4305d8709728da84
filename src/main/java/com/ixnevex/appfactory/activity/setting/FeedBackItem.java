package com.ixnevex.appfactory.activity.setting;

/** A kind of feedback that the server offers; it shows as its name. */
public class FeedBackItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
