package com.veldetro.project.gxapp.model.event;

import com.veldetro.project.gxapp.model.beans.CommentBean;

/**
 * Posted when a comment is tapped, to start a reply to it.
 */
public class ReployEventBus {
    private CommentBean bean;

    public ReployEventBus(CommentBean bean) {
        this.bean = bean;
    }

    public CommentBean getBean() {
        return bean;
    }
}
