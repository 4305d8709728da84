/*
 * Wraps Glide image loading in loadUrl overloads that pass default arguments down to three full
 * versions: one that loads by Context with submit() and no view, one that loads into an ImageView,
 * and one that loads into any Glide Target. Each full version sets ARGB_8888 decoding, high
 * priority and full disk caching. It then adds an optional size, placeholder, circle crop,
 * transformation or no-animation flag, and wraps the URL in a GlideUrl that carries a Referer
 * header when the open_image_refere string resource is "1". Results go to an optional
 * GlideLoadListener, whose callbacks return false so Glide still completes its normal handling.
 */
package com.ixnevex.cloud.ijkplayersdk.untils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixnevex.cloud.ijkplayer.R;

public class GlideUtils {


    public static void loadUrl(final String imageUrl, final Context context) {
        // Passes a null listener, so failure and success go unreported.
        loadUrl(imageUrl, context, null);
    }

    /**
     * 加载图片
     *
     * @param imageUrl  图片地址
     * @param listener  监听器
     * @param size      尺寸
     */
    public static void loadUrl(String imageUrl, Context context, int[] size, final GlideLoadListener listener) {
        // A null or empty URL fails at once through the listener and no request starts. Unlike the
        // view versions, no network-URL check follows, so any other non-empty string goes to
        // Glide.
        if (TextUtils.isEmpty(imageUrl)) {
            if (listener != null) {
                listener.failed();
            }

            return;
        }
        GlideUrl url =null;
        // The Referer header is added only when open_image_refere is exactly "1", with its value
        // taken from img_referer_key; any other value sends the bare URL.
        if("1".equals(context.getResources().getString(R.string.open_image_refere))){
             url=new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", context.getResources().getString(R.string.img_referer_key))
                    .build());
        }else{
             url=new GlideUrl(imageUrl);
        }
        RequestManager requestManager = Glide.with(context);

        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        requestOptions = requestOptions.format(DecodeFormat.PREFER_ARGB_8888);



        // The size is applied only for a two-element array with both sides positive, e.g. {320,
        // 180}. Null, a wrong length, or a zero or negative side keeps Glide's own sizing.
        if (size != null
                && size.length == 2
                && size[0] > 0
                && size[1] > 0) {

            requestOptions = requestOptions.override(size[0], size[1]);
        }

        // submit() loads without a view target, so the drawable only reaches
        // listener.success(resource) and Glide's caches; the returned future is not kept.
        requestManager.asDrawable().
                load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Load failures use the same failed() callback as the empty-URL check
                        // above, so callers cannot tell the two apart.
                        if (listener != null) {
                            listener.failed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Both success callbacks fire, the no-argument one first.
                        if (listener != null) {
                            listener.success();
                        }

                        if (listener != null) {
                            listener.success(resource);
                        }

                        return false;
                    }
                })
                .submit();


    }


    public static void loadUrl(final String imageUrl, final Context context, final GlideLoadListener listener) {
        // Passes a null size, so Glide decides the decoded dimensions.
        loadUrl(imageUrl, context, null, listener);
    }

    /**
     * 加载图片,默认淡入淡出
     */
    public static void loadUrl(final String imageUrl, final ImageView imageView) {
        // Uses no listener, no placeholder, animation allowed, no circle crop and no
        // transformation.
        loadUrl(imageUrl, imageView, null);
    }

    /**
     * 加载图片,默认淡入淡出
     */
    public static void loadUrl(final String imageUrl, final ImageView imageView, final GlideLoadListener listener) {
        loadUrl(imageUrl, imageView, listener, null);
    }

    /**
     * 加载图片
     *
     * @param imageUrl       图片地址
     * @param listener       监听器
     * @param placeholderRes 占位图
     */
    public static void loadUrl(final String imageUrl, final ImageView imageView, final GlideLoadListener listener, Drawable placeholderRes) {
        loadUrl(imageUrl, imageView, listener, placeholderRes, true);

    }

    /**
     * 加载图片
     *
     * @param imageUrl       图片地址
     * @param listener       监听器
     * @param placeholderRes 占位图
     * @param showAnimate    是否需要默认淡入淡出
     */
    public static void loadUrl(final String imageUrl, final ImageView imageView, final GlideLoadListener listener, Drawable placeholderRes, boolean showAnimate) {
        loadUrl(imageUrl, imageView, listener, placeholderRes, showAnimate, false);

    }

    /**
     * 加载图片
     *
     * @param imageUrl       图片地址
     * @param listener       监听器
     * @param placeholderRes 占位图
     * @param showAnimate    是否需要默认淡入淡出
     * @param isCircle       是否裁剪为圆形
     */
    public static void loadUrl(final String imageUrl, final ImageView imageView, final GlideLoadListener listener, Drawable placeholderRes, boolean showAnimate, boolean isCircle) {
        loadUrl(imageUrl, imageView, listener, placeholderRes, showAnimate, isCircle, null);

    }

    /**
     * 加载图片
     *
     * @param imageUrl       图片地址
     * @param listener       监听器
     * @param placeholderRes 占位图
     * @param showAnimate    是否需要默认淡入淡出
     * @param isCircle       是否裁剪为圆形
     * @param transformation 图片处理 如glide transform
     */
    public static void loadUrl(final String imageUrl,
                               final ImageView imageView,
                               final GlideLoadListener listener,
                               Drawable placeholderRes,
                               boolean showAnimate,
                               boolean isCircle,
                               BitmapTransformation transformation) {
        RequestOptions requestOptions;
        if (isCircle) {
            // Circle crop is the base option set; a transformation given later is combined with it
            // so that the circle crop is applied last.
            requestOptions = RequestOptions.circleCropTransform();
        } else {
            requestOptions = new RequestOptions();
        }
        // ARGB_8888 keeps full colour and alpha, at more memory per pixel than RGB_565.
        requestOptions  =  requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        // One drawable serves three roles: shown while loading, shown on failure, and shown when
        // the model is null.
        if (placeholderRes != null) {
            requestOptions  = requestOptions.placeholder(placeholderRes);
            requestOptions  = requestOptions.error(placeholderRes);
            requestOptions  = requestOptions.fallback(placeholderRes);
        }

        if (transformation != null) {
            if (isCircle) {
                requestOptions  = requestOptions.transform(new MultiTransformation<Bitmap>(transformation, new CircleCrop()));
            } else {
                requestOptions  = requestOptions.transform(transformation);
            }
        }

        requestOptions  = requestOptions.priority(Priority.HIGH);
        requestOptions  = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Animation is only switched off here; showAnimate true adds no transition of its own, so
        // Glide's default behaviour stays in place.
        if (!showAnimate) {
            requestOptions  = requestOptions.dontAnimate();
        }

        // Null, empty or non-http(s) strings, such as a local file path, fail early. failed() runs
        // and the placeholder, if given, is loaded instead. Without a placeholder the view keeps
        // whatever it showed before.
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            if (listener != null) {
                listener.failed();
            }

            if (placeholderRes != null) {
                // The placeholder goes through the same options, so circle crop and any
                // transformation also apply to it.
                Glide.with(imageView.getContext())
                        .load(placeholderRes)
                        .apply(requestOptions)
                        .into(imageView);
            }

            return;
        }

        GlideUrl url =null;
        // Same Referer rule as the Context version, read from the ImageView's context resources.
        if("1".equals(imageView.getContext().getResources().getString(R.string.open_image_refere))){
            url =new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", imageView.getContext().getResources().getString(R.string.img_referer_key))
                    .build());
        }else{
            url =new GlideUrl(imageUrl);
        }

        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.failed();
                        }
                        // Returning false lets Glide show the error drawable, if one was set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.success();
                        }

                        if (listener != null) {
                            listener.success(resource);
                        }

                        // Returning false lets Glide put the drawable into the ImageView after the
                        // listener runs.
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * Target version: builds the same options as the ImageView version, adds the optional size
     * override, and loads into any Glide Target through the given Context. The raw Target type
     * means the drawable type is not checked at compile time.
     */
    public static void loadUrl(String imageUrl, Context context, Target imageView, int[] size, final GlideLoadListener listener, Drawable res, boolean showAnimate, boolean isCircle, BitmapTransformation transformation) {
        RequestOptions requestOptions;
        if (isCircle) {
            requestOptions = RequestOptions.circleCropTransform();
        } else {
            requestOptions = new RequestOptions();
        }
        requestOptions = requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        if (res != null) {
            requestOptions  = requestOptions.placeholder(res);
            requestOptions  = requestOptions.error(res);
            requestOptions  = requestOptions.fallback(res);
        }

        if (transformation != null) {
            if (isCircle) {
                requestOptions = requestOptions.transform(new MultiTransformation<Bitmap>(transformation, new CircleCrop()));
            } else {
                requestOptions = requestOptions.transform(transformation);
            }
        }

        requestOptions = requestOptions.priority(Priority.HIGH);
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Same size rule as the submit version: both sides must be positive in a two-element
        // array.
        if (size != null
                && size.length == 2
                && size[0] > 0
                && size[1] > 0) {

            requestOptions = requestOptions.override(size[0], size[1]);
        }

        if (!showAnimate) {
            requestOptions = requestOptions.dontAnimate();
        }

        // A non-network URL reports failure and loads only res into the target, when res is given.
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            if (listener != null) {
                listener.failed();
            }

            if (res != null) {
                Glide.with(context)
                        .load(res)
                        .apply(requestOptions)
                        .into(imageView);
            }

            return;
        }
        GlideUrl url =null;
        // Referer header only when open_image_refere is "1", as in the other versions.
        if("1".equals(context.getResources().getString(R.string.open_image_refere))){
            url =new GlideUrl(imageUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", context.getResources().getString(R.string.img_referer_key))
                    .build());
        }else{
            url =new GlideUrl(imageUrl);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.failed();
                        }
                        // false keeps Glide's normal failure handling, so the error drawable
                        // reaches the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.success();
                        }

                        if (listener != null) {
                            listener.success(resource);
                        }

                        // false lets Glide deliver the drawable to the target after both success
                        // callbacks.
                        return false;
                    }
                })
                .into(imageView);


    }

    /**
     * 简易加载图片
     */
    public static class SimpleGlidelistener implements GlideLoadListener {

        /**
         * Empty bodies let callers subclass and override only the callbacks they need.
         */
        @Override
        public void failed() {

        }

        @Override
        public void success(Drawable resource) {

        }

        @Override
        public void success() {

        }
    }

    /**
     * On success, success() and success(resource) are both called, in that order. failed() covers
     * both early rejection and Glide load failures, so it can run before any request starts.
     */
    public interface GlideLoadListener {
        /**
         * 加载图片失败
         */
        void failed();

        /**
         * 图片加载成功,返回图片
         */
        void success(Drawable resource);

        /**
         * 图片加载成功
         */
        void success();
    }


}
