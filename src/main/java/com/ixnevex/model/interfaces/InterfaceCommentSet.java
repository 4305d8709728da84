package com.ixnevex.model.interfaces;

/** A detail screen that shows how many comments its article has. */
public interface InterfaceCommentSet {
    void setCommmentNum(long commmentNum);
}
