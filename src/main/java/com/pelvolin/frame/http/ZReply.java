package com.pelvolin.frame.http;

/**
 * What every reply bean tells the framework: its code, its error message and whether it
 * succeeded.
 */
public interface ZReply {
    int getReplyCode();

    String getErrorMessage();

    boolean isSuccess();
}
