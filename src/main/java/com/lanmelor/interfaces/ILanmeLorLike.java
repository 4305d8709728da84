package com.lanmelor.interfaces;

/** Told the result of liking or unliking an item. */
public interface ILanmeLorLike {
    void updateLike(boolean liked);

    void updateLikeError();
}
