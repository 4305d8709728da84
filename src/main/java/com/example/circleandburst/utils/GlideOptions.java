package com.example.circleandburst.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of GlideRequests.
 */
public final class GlideOptions extends RequestOptions {
}
