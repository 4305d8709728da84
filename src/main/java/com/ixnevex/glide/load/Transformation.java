/*
 * Receives a Resource with a target output width and height and returns a Resource of the same
 * type, while getId returns an identifying string.
 */
package com.ixnevex.glide.load;

import com.ixnevex.glide.load.engine.Resource;

/**
 * 用于加载时转换图片（比如缩放旋转等）
 * */
public interface Transformation<T> {
    String getId();
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);
}
