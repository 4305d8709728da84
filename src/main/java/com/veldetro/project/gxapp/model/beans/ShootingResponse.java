package com.veldetro.project.gxapp.model.beans;

import java.util.ArrayList;

/**
 * Event for a chosen shooting mode: the whole list and the chosen position.
 */
public class ShootingResponse {
    private ArrayList<ShootingBean> list;
    private int postion;

    public ArrayList<ShootingBean> getList() {
        return list;
    }

    public void setList(ArrayList<ShootingBean> list) {
        this.list = list;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
