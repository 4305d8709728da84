package com.ixnevex.interactsdk.model;

import java.io.Serializable;

/**
 * An interact activity that a sign-in can lead to: its name and page.
 */
public class AmbushDetail implements Serializable {
    private String act_name;
    private String act_url;

    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }
}
