/*
 * Carries one comment's upvote state, a support flag and a supports count. fastjson fills it from
 * JSON, and it passes between components as a Parcelable. writeToParcel and CREATOR must agree on
 * the order: supports first, then is_support.
 */
package com.ixnevex.newsmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsCommentupvoteItem implements Parcelable{


    /**
     * 是否已经赞过 0：否  1：是*/
    public int is_support;
    /**
     * 用户投过票的个数*/
    public int supports;

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getSupports() {
        return supports;
    }

    public void setSupports(int supports) {
        this.supports = supports;
    }



    public NewsCommentupvoteItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // supports is written before is_support, and createFromParcel reads them in the same
        // order. Both are ints, so swapping either side silently exchanges the two values instead
        // of failing.
        dest.writeInt(supports);
        dest.writeInt(is_support);
    }

    public static Creator<NewsCommentupvoteItem> CREATOR = new Creator<NewsCommentupvoteItem>() {
        @Override
        public NewsCommentupvoteItem[] newArray(int size) {
            return new NewsCommentupvoteItem[size];
        }

        @Override
        public NewsCommentupvoteItem createFromParcel(Parcel source) {
            NewsCommentupvoteItem item = new NewsCommentupvoteItem();
            item.supports = source.readInt();
            item.is_support = source.readInt();
            return item;
        }
    };
}
