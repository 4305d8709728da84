/*
 * Narrows Encoder to values wrapped in Resource without adding members, so encode receives a
 * Resource of T.
 */
package com.ixnevex.glide.load;

import com.ixnevex.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
}
