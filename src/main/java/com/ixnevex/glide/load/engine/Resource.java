package com.ixnevex.glide.load.engine;

/**
 * A decoded resource that decoders give, transformations change and encoders write.
 */
public interface Resource<Z> {
    Z get();
}
