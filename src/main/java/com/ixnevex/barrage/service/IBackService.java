package com.ixnevex.barrage.service;

/**
 * The live barrage connection that sends the viewer's comments.
 */
public interface IBackService {
    boolean sendMessage(String message);
}
