/*
 * What Glide's annotation processor generates for the module's AppGlideModule: request managers
 * are GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.example.circleandburst.utils.GlideRequests;

final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
