package com.ixnevex.glide.request;

import com.ixnevex.glide.request.target.Target;

import java.util.concurrent.Future;

/**
 * A target that can also be waited on for its resource.
 */
public interface FutureTarget<R> extends Future<R>, Target<R> {
}
