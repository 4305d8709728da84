package com.ixnevex.assembly.views;

import java.io.Serializable;

/**
 * A column of a navigation as the column editor keeps it: the catalog id, its name, its place in
 * its area, whether it is shown (1) or in the hidden area (0), and the server's navigation type.
 */
public class ChannelItem implements Serializable {
    private int id;
    private String name;
    private int orderId;
    private int selected;
    private int snavigate_type;

    public ChannelItem(int id, String name, int orderId, int selected, int snavigate_type) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.snavigate_type = snavigate_type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSnavigate_type() {
        return snavigate_type;
    }

    public void setSnavigate_type(int snavigate_type) {
        this.snavigate_type = snavigate_type;
    }
}
