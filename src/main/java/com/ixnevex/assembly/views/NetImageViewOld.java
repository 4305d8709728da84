/*
 * An ImageView that loads a URL with Glide and shows a placeholder drawable while loading and
 * after a failure. It records the bound URL in a view tag so that loading the same URL again does
 * not start a new request. Glide results arrive through the RequestListener methods, which forward
 * to the ImageLoadingListener-style callbacks. Both paths therefore update the scale type, the
 * loaded flag and the optional ImgLoadingComplete listener. The placeholder comes from the
 * defaultDrawable or defaultRes styled attributes read in the constructor. On detach it can
 * release its bitmap and drawable callbacks and cancel a Universal Image Loader task, depending on
 * whenDisopsedClear and isRecyclerViewUse.
 */
package com.ixnevex.assembly.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assemblyl.R;

public class NetImageViewOld  extends AppCompatImageView implements ImageLoadingListener , RequestListener<Drawable> {
    /**
     * Also stored as the glide_itemview_cached tag in onResourceReady, where only its being
     * non-null matters.
     */
    protected String TAG = NetImageView.class.getName();

    protected String JPG = "jpg";
    protected String JPEG = "jpeg";
    protected String PNG = "png";
    protected String GIF = "gif";
    protected String BMP = "bmp";
    /**
     * Latest URL passed to load; onResourceReady reports this value rather than the Glide model.
     */
    public String imageUrl = null;
    int erroTimes = 0;
    int maxErrorTime = 10;
    int cancelTimes = 0;
    /**
     * Set by detach clearing and reset on attach; while true, load(String, boolean) records the
     * URL but starts no request.
     */
    protected boolean isDispose = false;
    public boolean isRecyclerViewUse = false;
    public boolean needPlaceImgStartLoading = true;
    public boolean onfailedOpenPlaceHolder = true;
    public Drawable defaultDrawable;
    public int defaultRes;

    protected boolean isGif = false;
    public boolean checkFilesuffix = false;
    /**
     * Milliseconds for the extra delayed invalidate posted after each image change and after
     * completion.
     */
    protected int delayCallTime = 2000;
    public ImgLoadingComplete completeListener;
    public ScaleType loadCompleteScaleType = ScaleType.CENTER_CROP;
    public ScaleType loadingScaleType = ScaleType.CENTER_CROP;

    public boolean openDefaultRes = true;
    /**
     * False by default, so detaching normally leaves the image and all state untouched.
     */
    public boolean whenDisopsedClear = false;
    public boolean whenLoadedReloadShowPlace = true;
    private Context mContext;

    public interface ImgLoadingComplete{
        void onComplete();
        void loadFailed();
    }
    public NetImageViewOld(Context context) {
        super(context);
        mContext = context;
    }

    public NetImageViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getDefaltRes(context,attrs);
    }

    public NetImageViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        getDefaltRes(context,attrs);
    }


    /**
     * Runs from the two- and three-argument constructors, so a subclass override of
     * setDefaultRes(boolean) runs before that subclass's own field initializers.
     */
    protected void getDefaltRes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NetImageView);

        defaultDrawable = a.getDrawable(R.styleable.NetImageView_defaultDrawable);
        // Read as a resource id; 0 means no resource id, and setDefaultRes only resolves it when it
        // is above zero.
        defaultRes = a.getResourceId(R.styleable.NetImageView_defaultRes, 0);
        a.recycle();
        setDefaultRes(true);
    }

    @CallSuper
    public void setDefaultRes(){
        setDefaultRes(false);
    }

    @CallSuper
    public void setDefaultRes(boolean setIt){
        // Resolves defaultRes only when no drawable came from attributes, and so only once,
        // because defaultDrawable is non-null afterwards.
        if(defaultRes>0 && defaultDrawable == null){
            disposeDrawable();
            defaultDrawable = getResources().getDrawable(defaultRes);
        }
        // The no-argument form passes false, so it resolves the drawable without displaying it.
        if(defaultDrawable != null && setIt){
            setImageDrawable(defaultDrawable);
            requestLayout();
            postInvalidate();
        }
    }

    /**
     * Scales to a fixed 360 x 177 dp box without keeping the aspect ratio. At density 2 the box is
     * 720 x 354 px, so a 1440 x 708 bitmap scales by 0.5 on both axes.
     */
    public Bitmap zoomImg(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) dip2px(mContext,360)) / width;
        float scaleHeight = ((float) dip2px(mContext,177)) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 177 dp at density 1.5
        // gives 265.5 + 0.5, truncated to 266 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The counters and URL set here are set again by the two-argument load, which does the work
     * without rounding.
     */
    public void load(String imageUrl){
        erroTimes = 0;
        cancelTimes = 0;
        this.imageUrl = imageUrl;
        load(imageUrl,false);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // In this class the no-argument setDefaultRes only resolves the placeholder; the override
        // in OldNetImageViewX also paints a background.
        if(needPlaceImgStartLoading){
            setDefaultRes();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // When reached from onLoadFailed the reason is null and is logged as "null".
        Log.d(TAG,""+failReason);
        erroTimes = 0;
        if(this.onfailedOpenPlaceHolder){
            setDefaultRes(true);
        }
        if(completeListener != null){
            completeListener.loadFailed();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(completeListener != null){
            completeListener.onComplete();
        }
        cancelTimes = 0;
        // Both a delayed and an immediate invalidate are posted, so the view redraws now and again
        // after delayCallTime.
        postInvalidateDelayed(delayCallTime);
        requestLayout();
        postInvalidate();
        // load(String, boolean) sets this back to false at the start of every request.
        loaded = true;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d(TAG,"onLoadingCancelled:"+imageUri);
        // A cancelled load is reported to the listener as a failure.
        if(completeListener != null){
            completeListener.loadFailed();
        }
    }

    public void load(String imageUrl , boolean isRound){
        isGif = false;
        erroTimes = 0;
        cancelTimes = 0;
        this.imageUrl = imageUrl;
        loaded = false;

        if(!isDispose){
            // Both sides go through string concatenation, so a null URL and a missing tag compare
            // as the same "null" string. On a fresh view, load(null) takes this branch and, being
            // neither a network URL nor marked cached, changes nothing.
            if((""+imageUrl).equals(""+getTag(R.id.glide_itemview_id))){
                // Same URL already bound: only restore the loaded appearance if the image is available
                if((URLUtil.isNetworkUrl(imageUrl)
                        &&GlideUtils.hasCached(imageUrl, mContext))
                        ||getTag(R.id.glide_itemview_cached)!=null){
                    // Colour 0 is fully transparent.
                    this.setBackgroundColor(0);
                    this.setScaleType(loadCompleteScaleType);
                    requestLayout();
                    postInvalidate();
                }
            }else{
                // The new URL is recorded before the request starts, and the cached marker is
                // cleared; onResourceReady sets it again on success.
                super.setScaleType(loadingScaleType);
                setTag(R.id.glide_itemview_id, imageUrl);
                setTag(R.id.glide_itemview_cached, null);

                // Null, empty and non-http(s) strings never reach Glide; the first call lets a
                // subclass prepare its loading look, and the second shows the placeholder.
                if (!URLUtil.isNetworkUrl(imageUrl)) {
                    setDefaultRes();
                    setDefaultRes(true);
                } else if (getContext()!=null && !(getContext() instanceof Activity && ((Activity) getContext()).isFinishing())) {
                    GlideUrl glideUrl = null;
                    // A Referer header is added only when the open_image_refere string resource is
                    // exactly "1"; the header value comes from img_referer_key.
                    if ("1".equals(mContext.getResources().getString(R.string.open_image_refere))) {
                        glideUrl = new GlideUrl(this.imageUrl, new LazyHeaders.Builder()
                                .addHeader("Referer", mContext.getResources().getString(R.string.img_referer_key))
                                .build());
                    } else {
                        glideUrl = new GlideUrl(this.imageUrl);
                    }

                    RequestOptions requestOptions = new RequestOptions();
                    // defaultDrawable takes precedence over defaultRes; with neither set, Glide
                    // gets no placeholder or error image.
                    if (defaultDrawable != null) {
                        requestOptions.placeholder(defaultDrawable);
                        requestOptions.error(defaultDrawable);
                    } else {
                        if (defaultRes > 0) {
                            requestOptions.placeholder(defaultRes);
                            requestOptions.error(defaultRes);
                        }
                    }
                    requestOptions.priority(Priority.HIGH);
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
                    // When either the current or the completed scale type is CENTER_CROP, cropping
                    // runs before rounding so the corners are cut from the cropped image;
                    // otherwise only rounding is applied, with the defaultloading_roundradius
                    // dimension as radius.
                    if(isRound) {
                        if (getScaleType() != ScaleType.CENTER_CROP
                                && loadCompleteScaleType != ScaleType.CENTER_CROP) {
                            requestOptions = requestOptions.transforms(new GlideRoundTransform(getContext(),
                                    getContext().getResources().getDimension(R.dimen.defaultloading_roundradius)));
                        } else {
                            requestOptions = requestOptions.transforms(new CenterCrop(),
                                    new GlideRoundTransform(getContext(),
                                            getContext().getResources().getDimension(R.dimen.defaultloading_roundradius)));
                        }
                    }
                    // Results come back through onLoadFailed and onResourceReady below.
                    Glide.with(mContext)
                            .load(glideUrl)
                            .apply(requestOptions)
                            .listener(this)
                            .into(this);
                }
            }
        }
    }

    /**
     * Any exception thrown while drawing is swallowed, so that frame stops drawing instead of
     * crashing the app.
     */
    protected void onDraw(Canvas canvas) {
        try{
            super.onDraw(canvas);
        }catch (Exception e){
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDispose = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing runs only when whenDisopsedClear is set, the API level is below 24 and
        // isRecyclerViewUse is false.
        if(!whenDisopsedClear){
            return;
        }else if(Build.VERSION.SDK_INT<24
                && !isRecyclerViewUse){
            disposeLoadedBitmap();
            setImageBitmap(null);
            isDispose = true;
            disposeDrawable();

            // Removing the callbacks stops these drawables from invalidating or scheduling on this
            // view after it leaves the window.
            Drawable ctrDr = getBackground();
            if(ctrDr!=null){
                ctrDr.setCallback(null);
                unscheduleDrawable(ctrDr);
            }
            if(this.getDrawable()!=null){
                this.getDrawable().setCallback(null);
                unscheduleDrawable(this.getDrawable());
            }
            // Also cancels any Universal Image Loader display task bound to this view.
            ImageLoader.getInstance().cancelDisplayTask(this);
        }
    }

    /**
     * Does nothing in this class; it runs before setDefaultRes replaces defaultDrawable and during
     * detach clearing, and can be overridden.
     */
    protected void disposeDrawable(){

    }

    protected Bitmap loadedBitmap;
    /**
     * Recycles only a bitmap that is present and not yet recycled, so a second call does nothing.
     */
    protected void disposeLoadedBitmap(){
        if(loadedBitmap!=null && !loadedBitmap.isRecycled()){
            loadedBitmap.recycle();
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Glide failures reuse the failure path with a null reason. Clearing the cached marker
        // keeps a later load of the same URL from being treated as ready. Returning false lets
        // Glide go on to show the error drawable.
        onLoadingFailed(""+model, this ,null);
        setTag(R.id.glide_itemview_cached, null);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into this view itself.
        setTag(R.id.glide_itemview_cached, TAG);
        onLoadingComplete(imageUrl , this, null);
        setScaleType(loadCompleteScaleType);
        return false;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        requestLayout();
        postInvalidateDelayed(delayCallTime);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        requestLayout();
        postInvalidateDelayed(delayCallTime);
    }

    public boolean needAnimate = false;
    public boolean loaded = false;
}
