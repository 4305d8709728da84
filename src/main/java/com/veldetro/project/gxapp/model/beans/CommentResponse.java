package com.veldetro.project.gxapp.model.beans;

import java.util.List;

/** A page of a content's comments and the count of all. */
public class CommentResponse {
    private List<CommentBean> data;
    private int total;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }}
