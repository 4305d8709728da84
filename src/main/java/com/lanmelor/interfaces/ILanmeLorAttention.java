package com.lanmelor.interfaces;

/** Told the result of following or unfollowing an author: the new state, or why it failed. */
public interface ILanmeLorAttention {
    void updateAttention(boolean attentioned);

    void updateAttentionError(String message);

    void updateAttentionError();
}
