/*
 * Wraps Glide image loading in static loadUrl overloads that all end in three core loaders. One
 * takes only a Context and reports only through a listener, one draws into an ImageView, and one
 * draws into a Glide Target. Each core loader builds RequestOptions from its flags, adds a Referer
 * header when a string resource enables it, and reports the outcome through GlideLoadListener. The
 * ImageView loader stores the last url in a view tag so it can skip repeat requests. The other
 * methods crop a bitmap to an oval, load a resource id, and probe Glide's disk and memory caches,
 * keeping what they create in static fields shared by all callers.
 */
package com.ixnevex.assembly.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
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
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixnevex.assemblyl.R;

import java.io.File;

/**
 * 对Glide操作进行了一些封装
 */

public class GlideUtils {

    /**
     * Set once by haveMemory on its first call, together with the field below; after that every
     * later call reuses both.
     */
    static Engine glideEngine=null;
    static Reflect glideEngineReflect=null;

    /**
     * Both success methods fire for each loaded image: success() first, then success(resource).
     * failed() covers empty or non-network urls as well as Glide load failures.
     */
    public interface GlideLoadListener {

        public void success(Drawable resource);

        public void failed();

        public void success();
    }

    /**
     * All three callbacks do nothing, so a caller can override only the ones it needs.
     */
    public static class SimpleGlidelistener implements GlideUtils.GlideLoadListener {

        @Override
        public void success(Drawable resource) {

        }

        @Override
        public void failed() {

        }

        @Override
        public void success() {

        }
    }

    /**
     * Passes a null listener down to the Context loader, so the image is fetched but nobody is
     * told the result.
     */
    public static void loadUrl(String url, Context context) {
        loadUrl(url, context, null);
    }


    /**
     * Runs without a view or target, so the loaded Drawable reaches the caller only through the
     * listener. An empty or null url calls failed() at once and starts no request.
     */
    public static void loadUrl(String url, Context context, final int[] fixsize, boolean disallowHardwareConfig, final GlideLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.failed();
            }
            return;
        }
        GlideUrl glideUrl = null;
        // The Referer header is added only when the open_image_refere string resource is exactly
        // "1". Its value comes from the img_referer_key resource.
        if ("1".equals(context.getResources().getString(R.string.open_image_refere))) {
            glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", context.getResources().getString(R.string.img_referer_key)).build());
        } else {
            glideUrl = new GlideUrl(url);
        }
        RequestManager requestManager = Glide.with(context);
        RequestOptions option =new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);

        option =  option.format(DecodeFormat.PREFER_ARGB_8888);
        // The size is overridden only for exactly two positive entries: {300, 200} becomes
        // override(300, 200), while {0, 200}, a three-element array or null leave Glide's own
        // sizing.
        if (fixsize != null && fixsize.length == 2 && fixsize[0] > 0 && fixsize[1] > 0) {
            option =  option.override(fixsize[0], fixsize[1]);
        }
        if (disallowHardwareConfig) {
            option =  option.disallowHardwareConfig();
        }
        requestManager.asDrawable().load(glideUrl).apply(option).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.failed();
                }
                // Returning false lets Glide continue its normal handling after the listener has
                // been told.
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
                return false;
            }
        }).submit();
    }

    public static void loadUrl(String url, Context context, boolean disallowHardwareConfig, final GlideLoadListener listener) {
        loadUrl(url, context, null, disallowHardwareConfig, listener);
    }

    public static void loadUrl(String url, Context context, final GlideLoadListener listener) {
        loadUrl(url, context, null, false, listener);
    }

    /**
     * Each ImageView overload fills in one more default (null drawable, no animation, no circle
     * crop, no transformation, hardware config allowed, no fitCenter) and passes it down to the
     * nine-parameter loader.
     */
    public static void loadUrl(String url, ImageView img_view) {
        loadUrl(url, img_view, null);
    }

    public static void loadUrl(String img_url, ImageView img_view, final GlideLoadListener listener) {
        loadUrl(img_url, img_view, listener, null);
    }

    public static void loadUrl(String img_url, ImageView img_view, final GlideLoadListener listener, Drawable drawable) {
        loadUrl(img_url, img_view, listener, drawable, false);
    }

    public static void loadUrl(String img_url, ImageView img_view, final GlideLoadListener listener, Drawable drawable, boolean showAnim) {
        loadUrl(img_url, img_view, listener, drawable, showAnim, false);
    }

    public static void loadUrl(String img_url, ImageView img_view, final GlideLoadListener listener, Drawable drawable, boolean showAnim, boolean circleCrop) {
        loadUrl(img_url, img_view, listener, drawable, showAnim, circleCrop, null);
    }

    public static void loadUrl(String img_url, ImageView img_view, final GlideLoadListener listener, Drawable drawable, boolean showAnim, boolean circleCrop, Transformation transformation) {
        loadUrl(img_url, img_view, listener, drawable, showAnim, circleCrop, transformation, false);
    }

    public static void loadUrl(String img_url, ImageView img_view, final GlideLoadListener listener, Drawable drawable, boolean showAnim, boolean circleCrop, Transformation transformation, boolean disallowHardwareConfig) {
        loadUrl(img_url, img_view, listener, drawable, showAnim, circleCrop, transformation, disallowHardwareConfig, false);
    }

    /**
     * Parameter order differs from its neighbours (drawable before listener). It is the only
     * overload here that can turn on fitCenter.
     */
    public static void loadUrl(String img_url, ImageView img_view, Drawable drawable, final GlideLoadListener listener, boolean fitCenter) {
        loadUrl(img_url, img_view, listener, drawable, false, false, null, false, fitCenter);
    }

    /**
     * A null view makes the call do nothing, and no listener callback fires. The drawable, when
     * given, serves as placeholder, error and fallback image.
     */
    public static void loadUrl(String url, final ImageView img_view, final GlideLoadListener listener, Drawable drawable, boolean showAnim, boolean circleCrop, Transformation transformation, boolean disallowHardwareConfig, boolean fitCenter) {
        if (img_view != null) {
            RequestOptions options = null;
            if (circleCrop) {
                options = RequestOptions.bitmapTransform(new CircleCrop());
            } else {
                options = new RequestOptions();
            }

            options =  options.format(DecodeFormat.PREFER_ARGB_8888);
            if (drawable != null) {
                options =  options.placeholder(drawable).error(drawable).fallback(drawable);
            }
            if (transformation != null) {
                // Setting a transformation stops Glide from adding its own crop for the view's
                // scale type. CenterCrop is therefore listed before the custom transformation, so
                // a CENTER_CROP view keeps its framing and the transformation receives the cropped
                // bitmap.
                if (img_view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    options =  options.transforms(new CenterCrop(), transformation);
                } else {
                    options =  options.transforms(transformation);
                }
            }

            if (fitCenter) {
                options =  options.fitCenter();
            }

            if (!showAnim) {
                options =  options.dontAnimate();
            }

            if (disallowHardwareConfig) {
                options =  options.disallowHardwareConfig();
            }

            // 同一个url已经加载过时不再重复请求
            if (("" + url).equals("" + img_view.getTag(R.id.glide_itemview_id))) {
                if (!URLUtil.isNetworkUrl(url)) {
                    if (listener != null) {
                        listener.failed();
                    }
                    if (drawable != null) {
                        Glide.with(img_view).load(drawable).apply(options).into(img_view);
                    }

                }
                return;
            }
            // The tag is set before the url is checked, so a non-network url is also remembered. A
            // repeat call with that same url then takes the branch above, which again calls
            // failed() and shows the drawable.
            img_view.setTag(R.id.glide_itemview_id, url);

            GlideUrl glideUrl = null;

            // Only http and https urls reach Glide; anything else, null included, gets failed()
            // and, if given, the drawable.
            if (!URLUtil.isNetworkUrl(url)) {
                if (listener != null) {
                    listener.failed();
                }
                if (drawable != null) {
                    Glide.with(img_view).load(drawable).apply(options).into(img_view);
                }
                return;
            }


            if ("1".equals(img_view.getContext().getResources().getString(R.string.open_image_refere))) {
                glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", img_view.getContext().getResources().getString(R.string.img_referer_key)).build());
            } else {
                glideUrl = new GlideUrl(url);
            }
            Glide.with(img_view).load(glideUrl).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.failed();
                    }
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
                    return false;
                }
            }).into(img_view);

        }
    }

    /**
     * Same flow as the ImageView loader but draws into the given Target, with no tag check. It
     * also adds high priority, full disk caching and the optional fixed size.
     */
    public static void loadUrl(final String img_url, final Context ctx, final Target view, final int[] fixsize, final GlideLoadListener listener, Drawable drawable, boolean showAnim, boolean circleCrop, BitmapTransformation transformation) {
        RequestOptions options = null;
        if (circleCrop) {
            options = RequestOptions.circleCropTransform();
        } else {
            options = new RequestOptions();
        }
        options =  options.format(DecodeFormat.PREFER_ARGB_8888);
        if (drawable != null) {
            options =  options.placeholder(drawable).error(drawable).fallback(drawable);
        }
        if (transformation != null) {
            options =  options.transform(transformation);
        }

        options =  options.priority(Priority.HIGH);
        options =  options.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (fixsize != null && fixsize.length == 2 && fixsize[0] > 0 && fixsize[1] > 0) {
            options =  options.override(fixsize[0], fixsize[1]);
        }

        if (!showAnim) {
            options =  options.dontAnimate();
        }

        // Checked after all options are built, so the placeholder drawable shown for a bad url
        // gets the same circle crop and transformation.
        if (!URLUtil.isNetworkUrl(img_url)) {
            if (listener != null) {
                listener.failed();
            }
            if (drawable != null) {
                Glide.with(ctx).load(drawable).apply(options).into(view);
            }
            return;
        }
        GlideUrl glideUrl = null;
        if ("1".equals(ctx.getResources().getString(R.string.open_image_refere))) {
            glideUrl = new GlideUrl(img_url, new LazyHeaders.Builder().addHeader("Referer", ctx.getResources().getString(R.string.img_referer_key)).build());
        } else {
            glideUrl = new GlideUrl(img_url);
        }
        Glide.with(ctx).load(glideUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.failed();
                }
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
                return false;
            }
        }).into(view);
    }

    /**
     * Builds an ARGB_8888 copy of the same size in which only pixels inside the inscribed ellipse
     * remain. A 200x100 bitmap gives an ellipse 200 wide and 100 tall, not a circle. Null input is
     * returned as null.
     */
    public static Bitmap getOvalBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xFF424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            // Clears the output to fully transparent, so everything outside the oval stays
            // transparent.
            canvas.drawARGB(0, 0, 0, 0);
            // Only the mask's alpha matters: SRC_IN keeps the source bitmap's colour wherever the
            // opaque oval was drawn, so this colour never appears in the result.
            paint.setColor(color);
            canvas.drawOval(rectF, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } else {
            return bitmap;
        }
    }

    /**
     * Loads a drawable resource id into the view. The request is bound to the given Context rather
     * than to the view.
     */
    public static void loadId(final Context context, final ImageView img_view, final int id, Transformation transformation) {
        RequestOptions options = new RequestOptions();
        if (transformation != null) {
            options = options.transform(transformation);
        }
        Glide.with(context).load(id).apply(options).into(img_view);
    }

    /**
     * Whether the url counts as cached depends entirely on the file Utility.getGlideCacheFilePath
     * maps it to and on FileUtil.isFileEnable's check of that file.
     */
    public static boolean hasCached(String url, Context ctx) {
        File file = Utility.getGlideCacheFilePath(ctx, url);
        return FileUtil.isFileEnable(file);
    }

    /**
     * Created on the first haveDiskCache call over Glide's photo cache directory, with
     * Integer.MAX_VALUE as its size limit, then reused.
     */
    static DiskCache diskLruCache = null;
    /**
     * Synchronized so concurrent first calls create only one cache wrapper. The lookup key is a
     * plain GlideUrl of the url, and any exception is printed and reported as false.
     */
    public static synchronized boolean haveDiskCache(String url, Context app) {
        try {
            if (diskLruCache==null) {
                diskLruCache = DiskLruCacheWrapper.create(Glide.getPhotoCacheDir(app.getApplicationContext()), Integer.MAX_VALUE);
            }
            File file = diskLruCache.get(new GlideUrl(url));
            if (file != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Reads Glide's private engine field through Reflect on the first call, then calls the
     * engine's loadFromCache method by name with the url key and true. A non-null result means
     * true. The lazy setup sits outside the try, so failures there propagate to the caller;
     * failures in the lookup return false.
     */
    public  static synchronized boolean haveMemory(String url, Context app) {
        if (glideEngine==null) {
            Glide glide = Glide.get(app.getApplicationContext());
            glideEngine = (Engine) Reflect.on(glide).get("engine");
            glideEngineReflect = Reflect.on(glideEngine);
        }

        try {
            Reflect bean = glideEngineReflect.call("loadFromCache", new GlideUrl(url), true);
            if (bean != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
