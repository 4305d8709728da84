package com.lanmelor.event;

/** The self-media list's screen went to the background (flag 1) or came back (flag 2). */
public class ZiMeitOwnerLifeCycle {
    private final int flag;

    public ZiMeitOwnerLifeCycle(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
