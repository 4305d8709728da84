/*
 * Writes data of type T to an output stream and returns a boolean result, while getId returns the
 * encoder's identifying string.
 */
package com.ixnevex.glide.load;

import java.io.OutputStream;

public interface Encoder<T> {
    boolean encode(T data, OutputStream os);
    String getId();
}
