/*
 * Radio button whose checked and unchecked backgrounds come from either a locally drawn
 * placeholder or images fetched by Universal Image Loader. initDefault paints a screen-wide strip
 * in a solid color and centers a bitmap on it, shrinking the bitmap if it is too large. It then
 * sets that one drawable for both states. setNoralUrl and setCheckedUrl start loads whose results
 * arrive later through an ImageAWareImpl wrapper. The wrapper writes the result into
 * uncheckedBgDrawable or checkedBgDrawable and then calls updateEffDrawable from RadioButtonX.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.ixnevex.assembly.views.RadioButtonX;

public class RadioButton4ThirdNavigate extends RadioButtonX {
    public int index = 0;

    /**
     * Used by initDefault to read the screen width and by the wrapper to get Resources when it
     * wraps a loaded bitmap.
     */
    Context mContext;

    public RadioButton4ThirdNavigate(Context context) {
        super(context);
        mContext = context;
    }

    public RadioButton4ThirdNavigate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RadioButton4ThirdNavigate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * percent is the strip's width-to-height ratio, so a 1080-pixel-wide screen with percent 4
     * gives a 1080x270 bitmap. percent must be positive, and defaultDrawable must be a
     * BitmapDrawable or the cast below throws ClassCastException.
     */
    public void initDefault(int defaultBgColor, Drawable defaultDrawable, float percent) {
        int widthScreen = mContext.getResources().getDisplayMetrics().widthPixels;
        int heightScreen = (int) (widthScreen / percent);
        Bitmap back = Bitmap.createBitmap(widthScreen, heightScreen, Bitmap.Config.RGB_565);
        Drawable backDrawable = new BitmapDrawable(back);
        Canvas drawCanvas = new Canvas(back);

        // Both this fill and the rectangle below paint defaultBgColor over the whole strip before
        // the icon goes on top.
        drawCanvas.drawColor(defaultBgColor, PorterDuff.Mode.ADD);
        Paint paint = new Paint();
        paint.setColor(defaultBgColor);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL);

        Rect rect = new Rect(0, 0, widthScreen, heightScreen);

        drawCanvas.drawRect(rect, paint);

        Bitmap clockBit = ((BitmapDrawable) defaultDrawable).getBitmap();

        Matrix dstMatrix = new Matrix();
        float savedscaleX = 1.0f;
        float savedscaleY = 1.0f;

        float newlef, newtop;
        // The icon is shrunk only when it overflows, using one factor for both axes so its aspect
        // ratio is kept; when both sides overflow, the height ratio is used. Example: a 540x540
        // icon in a 1080x270 strip overflows only in height, giving factor 0.5, a 270x270 icon,
        // left offset (1080-270)/2 = 405 and top offset 0.
        if (clockBit.getHeight() > heightScreen || clockBit.getWidth() > widthScreen) {
            if (clockBit.getHeight() > heightScreen && clockBit.getWidth() > widthScreen) {
                savedscaleX = 1.0f * heightScreen / clockBit.getHeight();
                savedscaleY = savedscaleX;
            } else {
                if (clockBit.getHeight() > heightScreen) {
                    savedscaleY = 1.0f * heightScreen / clockBit.getHeight();
                    savedscaleX = savedscaleY;
                } else if (clockBit.getWidth() > widthScreen) {
                    savedscaleX = 1.0f * widthScreen / clockBit.getWidth();
                    savedscaleY = savedscaleX;
                }
            }
            float scaledWidth = clockBit.getWidth() * savedscaleX;
            float scaledHeight = clockBit.getHeight() * savedscaleY;
            newlef = (widthScreen - scaledWidth) / 2;
            newtop = (heightScreen - scaledHeight) / 2;
            dstMatrix.postScale(savedscaleX, savedscaleY);
        } else {
            // An icon that fits keeps its size and is only centered.
            newlef = (widthScreen - (float) clockBit.getWidth()) / 2;
            newtop = (heightScreen - (float) clockBit.getHeight()) / 2;
        }

        // postTranslate comes after postScale, so the offsets move the already-scaled icon and are
        // in strip pixels.
        dstMatrix.postTranslate(newlef, newtop);
        drawCanvas.drawBitmap(clockBit, dstMatrix, paint);
        backDrawable.draw(drawCanvas);

        // The same drawable serves both states, so checked and unchecked look alike until a URL
        // load replaces one of them.
        uncheckedBgDrawable = backDrawable;
        checkedBgDrawable = backDrawable;

        updateEffDrawable();
    }

    /**
     * w holds the image's source width and height, and the size is scaled so its height becomes
     * realHeight: w={200,100} with realHeight 50 gives 100x50. w[1] must be non-zero. The size is
     * passed to the loader as its target size and returned so the caller can size the button; the
     * image itself arrives later through the wrapper.
     */
    public ImageSize setNoralUrl(String url, int[] w, int realHeight) {
        ImageSize tempSize = new ImageSize(w[0], w[1]);
        tempSize = tempSize.scale(realHeight * 1.0f / (w[1] * 1.0f));

        ImageLoader.getInstance().displayImage(url, new ImageAWareImpl(this, ImageAWareImpl.Type_Normal), null, tempSize, null, null);

        return tempSize;
    }

    /**
     * Same sizing as setNoralUrl, but the loaded image becomes the checked-state background.
     */
    public ImageSize setCheckedUrl(String url, int[] w, int realHeight) {
        ImageSize tempSize = new ImageSize(w[0], w[1]);
        tempSize = tempSize.scale(realHeight * 1.0f / (w[1] * 1.0f));

        ImageLoader.getInstance().displayImage(url, new ImageAWareImpl(this, ImageAWareImpl.Type_Check), null, tempSize, null, null);

        return tempSize;
    }

    /**
     * Adapter that lets Universal Image Loader deliver an image into one of the button's two
     * background slots instead of into an ImageView; type picks the slot.
     */
    static class ImageAWareImpl implements ImageAware {
        static final int Type_Normal = 1;
        static final int Type_Check = 2;
        int type = Type_Normal;
        RadioButton4ThirdNavigate view;
        final int Id;

        /**
         * Each wrapper gets a fresh id from View.generateViewId, and the loader tells display
         * targets apart by getId, so the normal and checked loads on one button are tracked as
         * separate targets.
         */
        public ImageAWareImpl(RadioButton4ThirdNavigate radioButton4ThirdNavigate, int type) {
            Id = View.generateViewId();
            this.view = radioButton4ThirdNavigate;
            this.type = type;
        }

        /**
         * Measured sizes are 0 before the button's first measure pass.
         */
        @Override
        public int getWidth() {
            return view.getMeasuredWidth();
        }

        @Override
        public int getHeight() {
            return view.getMeasuredHeight();
        }

        @Override
        public ViewScaleType getScaleType() {
            return ViewScaleType.FIT_INSIDE;
        }

        @Override
        public View getWrappedView() {
            return view;
        }

        /**
         * Returning false means the loader never treats the button as gone and always delivers the
         * result; the wrapper holds a strong reference to the view.
         */
        @Override
        public boolean isCollected() {
            return false;
        }

        @Override
        public int getId() {
            return Id;
        }

        @Override
        public boolean setImageDrawable(Drawable drawable) {
            update(drawable);
            return true;
        }

        @Override
        public boolean setImageBitmap(Bitmap bitmap) {
            // Wraps the bitmap with the view's Resources so the drawable takes the display
            // density.
            update(new BitmapDrawable(view.mContext.getResources(), bitmap));
            return true;
        }

        /**
         * Type_Check goes to the checked slot; any other type, including the default Type_Normal,
         * goes to the unchecked slot.
         */
        protected void update(Drawable bitmap) {
            if (type == Type_Check) {
                view.checkedBgDrawable = bitmap;
            } else {
                view.uncheckedBgDrawable = bitmap;
            }
            view.updateEffDrawable();
        }
    }
}
