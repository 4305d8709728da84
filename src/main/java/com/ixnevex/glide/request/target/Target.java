package com.ixnevex.glide.request.target;

/**
 * What a download or load delivers its resource to.
 */
public interface Target<R> {
}
