/*
 * Declares the two ways to fetch a resource as a File: as a FutureTarget of a given width and
 * height, or into a target that is returned with its own type.
 */
package com.ixnevex.glide;

import com.ixnevex.glide.request.FutureTarget;
import com.ixnevex.glide.request.target.Target;

import java.io.File;

interface DownloadOptions {

    FutureTarget<File> downloadOnly(int width, int height);

    <Y extends Target<File>> Y downloadOnly(Y target);
}
