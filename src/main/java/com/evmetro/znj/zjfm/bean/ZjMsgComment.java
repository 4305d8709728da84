package com.evmetro.znj.zjfm.bean;

/** The comment that a reply answers: the main comment or one in its thread. */
public class ZjMsgComment {
    private String cmtId;
    private boolean optMain;
    private String cmtIsAnonymous;
    private String cmtUserId;
    private String cmtToIsAnonymous;
    private String cmtToUserId;

    public String getCmtId() {
        return cmtId;
    }

    public boolean isOptMain() {
        return optMain;
    }

    public String getCmtIsAnonymous() {
        return cmtIsAnonymous;
    }

    public String getCmtUserId() {
        return cmtUserId;
    }

    public String getCmtToIsAnonymous() {
        return cmtToIsAnonymous;
    }

    public String getCmtToUserId() {
        return cmtToUserId;
    }
}
