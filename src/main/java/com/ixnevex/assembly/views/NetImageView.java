/*
 * Image view with rounded-corner support from RoundAngleImageView that loads a network URL through
 * Glide, using a placeholder and error image taken from XML attributes. Glide's RequestListener
 * callbacks are routed into the Universal Image Loader listener methods. As a result,
 * onLoadingComplete and onLoadingFailed hold the shared completion logic and notify
 * completeListener. isDispose is set on detach under narrow conditions and cleared on attach;
 * while it is set, load starts no request.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.assemblyl.R;

public class NetImageView extends RoundAngleImageView implements ImageLoadingListener, RequestListener<Drawable> {
    //处理侦听器
    public ImgLoadingComplete completeListener;
    //默认绘图
    public Drawable defaultDrawable;
    //承载加载到的图片
    protected Bitmap loadedBitmap;
    protected String TAG = NetImageView.class.getName();
    protected String JPG = "jpg";
    protected String JPEG = "jpeg";
    protected String PNG = "png";
    protected String GIF = "gif";
    protected String BMP = "bmp";
    public String imageUrl = null;
    //是否是循环查看类
    public boolean isRecyclerViewUse = false;
    //是否禁止硬件位图配置
    public boolean disallowHardWareConfig = false;
    //是否一开始需要开启默认显示图片
    public boolean needPlaceImgStartLoading = true;
    public boolean onfailedOpenPlaceHolder = true;
    //是否是GIF图
    protected boolean isGif = false;
    //是否检测后缀
    public boolean checkFilesuffix = false;
    //默认资源drawable id
    public int defaultRes;
    //延迟重绘时间
    protected int delayCallTime = 2000;
    //是否打开默认资源
    public boolean openDefaultRes = true;
    //当控件销毁时候是否清空资源
    public boolean whenDisopsedClear = false;
    //加载完成后是否要重新加载默认资源图
    public boolean whenLoadedReloadShowPlace = true;
    //是否有加载完成过
    public boolean loaded = false;
    //是否需要加载动画
    public boolean needAnimate = false;


    public interface ImgLoadingComplete{
        void onComplete();
        void loadFailed();
    }

    public NetImageView(Context context){
        super(context);
        mContext = context;
        this.setRadius(0);
    }

    public NetImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setRadius(0);
        mContext = context;
        getDefaltRes(context,attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.setRadius(0);
        mContext = context;
        getDefaltRes(context,attrs);
    }

    /**
     * Reads defaultDrawable and defaultRes from the NetImageView styleable and recycles the
     * TypedArray. setDefaultRes then builds a drawable from the id when only the id was given.
     * Only the two XML constructors call this.
     */
    protected void getDefaltRes(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetImageView);
        defaultDrawable = typedArray.getDrawable(R.styleable.NetImageView_defaultDrawable);
        // Read as a resource reference; 0 means no default resource.
        defaultRes = typedArray.getResourceId(R.styleable.NetImageView_defaultRes,0);
        typedArray.recycle();
        setDefaultRes(true);
    }

    /**
     * 设置默认绘图
     *
     */
    @CallSuper
    public void setDefaultRes(){
        setDefaultRes(false);
    }

    /**
     * 设置默认加载图片
     *
     * @param setIt
     */
    @CallSuper
    public void setDefaultRes(boolean setIt){
        // An existing defaultDrawable, from XML or an earlier call, is kept; a drawable is only
        // built from defaultRes when none exists yet.
        if(defaultRes > 0 && defaultDrawable == null){
            //销毁以前默认绘图，重新生成默认绘图
            disposeDrawable();
            defaultDrawable = getResources().getDrawable(defaultRes);
        }

        if(defaultDrawable != null && setIt){
        }
    }



    private Context mContext;

    /**
     * 重新调整bitmap的长宽
     */
    public Bitmap zoomImg(Bitmap bm){
        // The target is 360 by 177 dp in pixels, and each axis is scaled on its own, so the aspect
        // ratio is not kept. Example: at density 2 a 360x177 px bitmap is scaled by 2.0 on both
        // axes to 720x354.
        int newWidth = dip2px(mContext, 360);//宽度
        int newHeight = dip2px(mContext, 177);
        // 获得图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    public static int dip2px(Context context, float dipValue){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1.5 dp at
        // density 3 gives 4.5 + 0.5 = 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Always loads with a zero corner radius.
     */
    public void load(String url){
        erroTimes = 0;
        cancelTimes = 0;
        imageUrl = url;
        load(url, false);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

        if(needPlaceImgStartLoading){
            setDefaultRes();
        }
    }

    int erroTimes = 0;
    int maxErrorTime = 10;
    int cancelTimes = 0;

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.d(TAG, failReason + "");
        erroTimes = 0;
        if(onfailedOpenPlaceHolder){
            setDefaultRes(true);
        }
        if(completeListener!=null){
            completeListener.loadFailed();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg0, Bitmap arg1) {
        if(completeListener!=null){
            completeListener.onComplete();
        }
        cancelTimes = 0;

        // Redraws at once through postInvalidate and again after delayCallTime, and requests a new
        // layout since the new image may differ in size.
        postInvalidateDelayed(delayCallTime);
        requestLayout();
        postInvalidate();

        loaded = true;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d(TAG, "onLoadingCancelled:" + imageUri);
        if(completeListener!=null){
            completeListener.loadFailed();
        }
    }

    /**
     * 通过url进行加载
     *
     * @param url
     * @param isRound
     */
    public void load(String url, boolean isRound){
        if(isRound){
            // A rounded load takes its radius from the defaultloading_roundradius dimension;
            // otherwise the corners are square.
            this.setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.defaultloading_roundradius));
        }else {
            setRadius(0);
        }
        isGif = false;
        erroTimes = 0;
        cancelTimes = 0;
        imageUrl = url;
        loaded = false;
        if(!isDispose){
            GlideUrl glideUrl4Url = null;
            // Any value URLUtil does not accept as a network URL is replaced by a fixed address,
            // so Glide still receives a URL rather than the raw value.
            if(!URLUtil.isNetworkUrl(imageUrl)){
                //错乱请求
                imageUrl = "http://error";
            }
            // When the open_image_refere string is "1", a Referer header is built and sent with
            // the request.
            if("1".equals(mContext.getResources().getString(R.string.open_image_refere))){
                glideUrl4Url = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("Referer", mContext.getResources().
                                getString(R.string.img_referer_key)).build());
            }else {
                glideUrl4Url = new GlideUrl(imageUrl);
            }

            RequestOptions options = new RequestOptions();

            // A drawable wins over a resource id; with neither, Glide gets no placeholder or error
            // image.
            if(defaultDrawable != null){
                options.placeholder(defaultDrawable);
                options.error(defaultDrawable);
            }else if(defaultRes > 0){
                options.placeholder(defaultRes);
                options.error(defaultRes);
            }

            if(disallowHardWareConfig){
                options.disallowHardwareConfig();
            }

            // Decodes with 8888 color and center-crops to the view bounds; the listener is this
            // view, so outcomes reach onLoadFailed and onResourceReady.
            options.format(DecodeFormat.PREFER_ARGB_8888);
            options.centerCrop();

            Glide.with(this).load(glideUrl4Url)
                    .apply(options)
                    .listener(this)
                    .into(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception from drawing is caught, so that frame stays undrawn instead of ending the
        // app.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    protected boolean isDispose = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.isDispose = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing only happens when it is enabled, below API 24, and outside a recycler. Then the
        // bitmap is recycled, the images are dropped and the drawable callbacks are cleared so
        // they no longer reference this view. Any Universal Image Loader task is also cancelled,
        // and isDispose blocks later loads until reattachment.
        if(whenDisopsedClear && Build.VERSION.SDK_INT < 24 && !isRecyclerViewUse){
            disposeLoadedBitmap();
            setImageBitmap(null);
            isDispose = true;
            disposeDrawable();
            Drawable bgD = getBackground();
            if(null != bgD){
                bgD.setCallback(null);
                unscheduleDrawable(bgD);
            }
            Drawable imgD = getDrawable();
            if(null != imgD){
                imgD.setCallback(null);
                unscheduleDrawable(imgD);
            }
            ImageLoader.getInstance().cancelDisplayTask(this);
        }
    }

    protected void disposeDrawable(){
    }

    /** 清空承载的图片，给垃圾回收剩余空间*/
    protected void disposeLoadedBitmap(){
        if(null!=loadedBitmap && !loadedBitmap.isRecycled()){
            loadedBitmap.recycle();
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Forwards to the shared failure handling with a null FailReason; clearing the cache tag
        // marks the view as not holding a loaded image.
        onLoadingFailed(model + "", this, null);
        setTag(R.id.glide_itemview_cached, null);
        // Returning false lets Glide go on to show the error drawable on the target.
        return false;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // The cache tag holds this class name as a marker that the view shows a loaded image.
        setTag(R.id.glide_itemview_cached, TAG);
        setScaleType(getScaleType());

        onLoadingComplete(imageUrl, this, null);

        postInvalidate();
        // onLoadingComplete got a null bitmap above because Glide delivers a Drawable; returning
        // false lets Glide place that drawable into this view itself.
        return false;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Every direct image set also requests layout and a redraw delayed by delayCallTime.
        super.setImageBitmap(bm);
        requestLayout();
        postInvalidateDelayed(delayCallTime);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        requestLayout();
        postInvalidateDelayed(delayCallTime);
    }
}
