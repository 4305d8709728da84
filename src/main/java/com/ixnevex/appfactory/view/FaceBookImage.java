/*
 * A SimpleDraweeView that loads an image URI through Fresco and registers itself as the listener
 * of its own controller. The placeholder and fade duration are stored and applied to the hierarchy
 * on load, and a default hierarchy is built first if none exists; a fade duration set after load
 * only takes effect on the next load. Outcomes go to an optional FaceBookImgLoadingListener.
 * loadFailed fires for an empty URI, for an exception while building the controller, or for a
 * final Fresco failure. onComplete fires when the final image is set, which also records whether
 * it is animated. A static helper checks Fresco's main disk cache for a network URL.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.URLUtil;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;

public class FaceBookImage extends SimpleDraweeView implements ControllerListener<ImageInfo>
{

    /**
     * Set in onFinalImageSet to whether the final image came with an Animatable, so it marks any
     * animated image, not only the GIF format.
     */
    boolean isGif;
    FaceBookImgLoadingListener loadingListener;
    /**
     * A value of -1 means unset; load applies only values of 0 or more, so 0 turns the fade off.
     */
    int fadeDuration = -1;
    Drawable placeImg;

    public FaceBookImage(Context context, GenericDraweeHierarchy hierarchy)
    {
        super(context, hierarchy);
    }

    public FaceBookImage(Context context)
    {
        super(context);
    }

    public FaceBookImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FaceBookImage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public FaceBookImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public boolean isGif()
    {
        return isGif;
    }

    public void setLoadingListener(FaceBookImgLoadingListener loadingListener)
    {
        this.loadingListener = loadingListener;
    }

    public void setFadeDuration(int value){
        this.fadeDuration = value;
    }

    /**
     * The placeholder is applied at once and also kept in placeImg, so load re-applies it to
     * whatever hierarchy is present then.
     */
    public void setPlaceHolder(Drawable drawable){
        placeImg = drawable;

        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy == null){
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            hierarchy = builder.build();
            setHierarchy(hierarchy);
        }
        if (placeImg != null)
            hierarchy.setPlaceholderImage(placeImg);
    }
    public void load(String uri)
    {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy == null){
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            hierarchy = builder.build();
            setHierarchy(hierarchy);
        }
        if (placeImg != null)
            hierarchy.setPlaceholderImage(placeImg);
        if(fadeDuration >= 0)
            hierarchy.setFadeDuration(fadeDuration);

        // On an empty or null URI, the failure is reported and setController is not called, so any
        // previously loaded image stays in place.
        if(TextUtils.isEmpty(uri))
        {
            if(loadingListener != null)
                loadingListener.loadFailed();
            return;
        }

        try
        {
            Uri u = Uri.parse(uri);
            // Passing this view as the controller listener routes Fresco's callbacks to the
            // overrides below; animated images start playing automatically.
            DraweeController patientGridProfileImgController =
                    Fresco.newDraweeControllerBuilder()
                            .setUri(u)
                            .setControllerListener(this)
                            .setAutoPlayAnimations(true)
                            .build();
            setController(patientGridProfileImgController);
        }catch (Exception e){
            if(loadingListener != null)
                loadingListener.loadFailed();
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        Log.w("sb", "onSubmit:"+id);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // animatable is non-null only for animated results, so a still image resets isGif to
        // false.
        isGif = ( animatable != null );
        if(loadingListener != null)
            loadingListener.onComplete();
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        Log.w("sb","onIntermediateImageSet:"+imageInfo);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        Log.w("sb","onIntermediateImageFailed:"+throwable);
    }

    /**
     * Only a final failure reaches the listener; intermediate failures are just logged.
     */
    @Override
    public void onFailure(String id, Throwable throwable) {
        if(loadingListener != null)
            loadingListener.loadFailed();
    }

    @Override
    public void onRelease(String id) {
        Log.w("sb","onRelease"+id);
    }


    /**
     * 判断本地是否有缓存, 主要用来加载 URL 等网络图片, 本地图片是没有缓存的, 总是返回 false
     * @param imgUrl 图片链接地址
     * @return 有缓存返回 true ,否则返回  false
     */
    public static boolean isImageDownloaded(String imgUrl)
    {
        if (TextUtils.isEmpty(imgUrl)) return false;
        // Non-http(s) strings such as local file paths return false without touching the cache.
        if(!URLUtil.isNetworkUrl(imgUrl))//本地图片没有缓存
            return false;
        else{
            ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
            // The lookup uses a SimpleCacheKey built from the URL string exactly as given, and
            // checks only the main file cache, not the memory cache.
            boolean inFileCache = factory.getMainFileCache().hasKey(new SimpleCacheKey(imgUrl));
            return inFileCache;
        }
    }
}
