/*
 * Decodes a source of type T into a Resource of Z at a requested width and height, and may throw
 * IOException, while getId returns an identifying string.
 */
package com.ixnevex.glide.load;

import com.ixnevex.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height) throws IOException;
    String getId();
}
