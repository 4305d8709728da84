package com.ixnevex.reslib.analysis;

/** The content of an analytics event: what the event is about. */
public interface IAnalysisModel {

    /** The kinds of user-behaviour events; the name goes into the header's logtype. */
    enum MessageType {
        register, startup, firstStart, closeDown, read, share, comment, support
    }

    /** How many reads the event counts for. */
    long getVirtualIncrement();

    void setVirtualIncrement(long virtualIncrement);
}
