package com.ixnevex.newsmodule.addnewslike.v;

import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;

/** A view that follows the likes of an article: their number, and each like's answer. */
public interface ILikesNumUpdate {
    void updateLikesNum(int value);

    void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data);

    void updateLikesFault(Object data);
}
