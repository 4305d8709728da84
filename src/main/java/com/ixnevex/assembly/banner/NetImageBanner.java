/*
 * Shows a horizontally paged carousel of network images with indicator dots, a "current/total"
 * counter and a title label, and advances it on a timer. Callers add pages with addItem, then call
 * updateLayout, which builds the dots, optionally pads the list for looping, attaches the
 * AdvAdapter and starts the timer. The timer is a chain of delayed Handler messages, all with what
 * 0, whose arg1 is the page to show next. A negative arg1 only reschedules. In loop mode the list
 * gets a copy of the last page in front and a copy of the first page at the end, and
 * onPageSelected jumps silently from a copy to the real page. cleanAll or clearCache resets the
 * list before rebuilding.
 */
package com.ixnevex.assembly.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assemblyl.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NetImageBanner extends LinearLayout implements ViewPager.OnPageChangeListener{
    protected Context mContext = null;
    public float DefaultDelta = 0.5625F;
    /**
     * Computed during field initialisation from 180dp, for example 360 px at density 2.0;
     * updateLayoutParam applies it as the container height.
     */
    public int defaultHeight = dip2px(getContext(), 180F);
    private ArrayList<ImageView> mHotPoint = null;
    protected ViewPager mViewPager = null;

    public TextView currentImage;
    public TextView textDesc = null;
    public TextView textDesc_top = null;

    public ViewGroup dotContainer = null;
    protected RelativeLayout mContainer;
    public TextView mJxTitleText;

    /**
     * False while a finger is down or moving and true otherwise; MyHandler only keeps rescheduling
     * when this or !mDragged holds.
     */
    protected boolean mIsContinue = true;
    protected AtomicInteger what = new AtomicInteger(0);
    /**
     * Reset on ACTION_DOWN and set by every scroll state change, including the ones caused by
     * timed advances, so after the first scroll only mIsContinue decides whether the timer
     * continues.
     */
    private boolean mDragged = false;
    public int switchInterval = 5000;
    public int currentFocusItemColor = Color.RED;
    public boolean autoInflate = true;
    public boolean allowLoopTouch = true;
    public boolean autoSwitch = true;
    /**
     * The same list object is handed to AdvAdapter. In loop mode, after updateLayout, it holds the
     * real items plus two padding copies, so three images become five pages.
     */
    protected ArrayList<ImageItem> mItems = new ArrayList();
    protected OnItemClickListener mListener = null;
    public View bottomLabelLayout;
    public View topLabelLayout;

    /**
     * Chooses the label mode in updateLayout and onPageSelected. 0 shows textDesc on a gradient
     * bottom bar, 1 shows textDesc_top, 2 hides the labels and 6 shows mJxTitleText. Any other
     * value leaves the labels and titles untouched.
     */
    public int position = 0;

    @Override
    public String toString() {
        return "NetImageBanner [switchInterval=" + switchInterval + "]";
    }

    public NetImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Only the autoInflate attribute is read, and it defaults to true, so the view inflates
        // itself unless the XML disables it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetImageBanner);
        if (typedArray != null) {
            autoInflate = typedArray.getBoolean(R.styleable.NetImageBanner_autoInflate, true);
            typedArray.recycle();
        }

        if (autoInflate == true) {
            inflate();
        }
    }

    public NetImageBanner(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * This constructor and the three-argument one pass null attrs, so autoInflate keeps its
     * default of true and inflate always runs.
     */
    public NetImageBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
         this(context, null);
        mContext=context;
    }

    public NetImageBanner(Context context, AttributeSet attrs, int defStyleAttr){
        this(context, null);
        mContext=context;
    }

    public int getResLayout() {
        return R.layout.lib_image_banner;
    }

    /**
     * Makes inflate run once, so an explicit call after automatic inflation does nothing.
     */
    boolean initilized = false;

    /**
     * Must run before any other method here, because it creates mViewPager and mViewHandler, and
     * cleanAll, updateLayout and setPoint dereference them.
     */
    public void inflate() {
        if (initilized == false) {
            initilized = true;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(getResLayout(), this);
            bottomLabelLayout = findViewById(R.id.bottomLabelLayout);
            ViewGroup.LayoutParams layoutParams = bottomLabelLayout.getLayoutParams();
            // The bottom bar is 20% of the screen width, for example 216 px on a 1080 px wide
            // screen.
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.2f);
            bottomLabelLayout.requestLayout();

            mViewPager = (ViewPager) findViewById(R.id.viewPager);
            // Keeps up to five pages on each side of the current one attached, so nearby images
            // are not torn down and reloaded while swiping.
            mViewPager.setOffscreenPageLimit(5);

            textDesc = (TextView) findViewById(R.id.textDesc);
            dotContainer = (ViewGroup) findViewById(R.id.dotContainer);
            mViewHandler = new MyHandler(mViewPager);
            mContainer = (RelativeLayout) findViewById(R.id.container);
            currentImage = (TextView) findViewById(R.id.currentImage);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending advance so the timer chain stops while the view is off screen.
        if (mViewHandler != null) {
            mViewHandler.removeMessages(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer only once updateLayout has created the adapter and only if no advance
        // is already queued, so reattaching does not double the chain.
        if (autoSwitch == true && mViewHandler != null && bannerPagerAdapter != null && !mViewHandler.hasMessages(0)) {
            Message msg = mViewHandler.obtainMessage();
            msg.arg1 = mViewPager.getCurrentItem() + 1;
            msg.what = 0;
            mViewHandler.sendMessageDelayed(msg, switchInterval);
        }
    }

    /**
     * Drops the image views of items that show a drawable, then runs cleanAll and resets isFirst.
     */
    protected void clearCache() {
        if (mViewHandler != null) {
            mViewHandler.removeMessages(0);
        }
        if (mItems != null) {
            for (ImageItem item : mItems) {
                if (item.image != null) {
                    if (item.image.getDrawable() != null) {
                        ((BitmapDrawable) item.image.getDrawable()).getBitmap();
                        item.image = null;
                    }
                }
            }
        }
        cleanAll();
        isFirst = true;
        System.gc();
    }

    /**
     * Runs before the padding pages are added, so the dot count equals the real item count. It
     * replaces mHotPoint but does not empty dotContainer; only cleanAll does that.
     */
    protected void initPoint() {
        mHotPoint = new ArrayList();
        for (int i = 0; i < mItems.size(); i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.hotpoint, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                imageView.setImageResource(getBannerDotFocusRes());
            } else {
                imageView.setImageResource(getBannerDotNormalRes());
            }
            dotContainer.addView(imageView, params);
            mHotPoint.add(imageView);
        }
    }


    protected int getBannerDotFocusRes(){
    return R.drawable.lib_banner_dot_focus;
}

    protected int getBannerDotNormalRes(){
    return R.drawable.lib_banner_dot_normal;
}
    /**
     * 聚焦的ITEM dot 需要根据 currentFocusItemColor 应用着色
     */
    protected boolean needTintFocustDotColor(){
    return true;
}

    /**
     * Rounds to the nearest pixel; for example, 180dp at density 3.0 gives 540.5, truncated to
     * 540.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void addItem(String img, CharSequence title) {
        addItem(img, title, 0);
    }

    /**
     * The placeholder is shown at once and the URL is loaded only when it is non-empty. defaultRes
     * is stored on the view so initPagerExtraPrev_End can give the padding copies the same
     * placeholder. A defaultImgId of zero or below falls back to default_thumbnail_banner.
     */
    public void addItem(String defaultImg, CharSequence title, int defaultImgId) {
        if (mItems != null) {
            NetImageView imageView = new NetImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (defaultImgId > 0) {
                imageView.defaultRes = defaultImgId;
                imageView.setImageResource(defaultImgId);
            } else {
                imageView.defaultRes = R.drawable.default_thumbnail_banner;
                imageView.setImageResource(R.drawable.default_thumbnail_banner);
            }
            if (!TextUtils.isEmpty(defaultImg)) {
                imageView.load(defaultImg);
            }
            mItems.add(new ImageItem(imageView, title, null));
        }

    }

    public void addItem(String img, CharSequence title, Drawable defaultImg){
        if (mItems != null) {
            NetImageView imageView = new NetImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (defaultImg != null) {
                // Kept on the view so the padding copy can clone it through its constant state
                // instead of sharing one drawable instance between two views.
                imageView.defaultDrawable=(defaultImg);
                imageView.setImageDrawable(defaultImg);
            } else {
                imageView.defaultRes = R.drawable.default_thumbnail_banner;
                imageView.setImageResource(R.drawable.default_thumbnail_banner);
            }
            if (!TextUtils.isEmpty(img)) {
                imageView.load(img);
            }
            mItems.add(new ImageItem(imageView, title, null));
        }

    }


    /**
     * Both overloads pass a null URL, so the page shows only its placeholder.
     */
    public void addItem(Drawable defaultImg, CharSequence title){
        addItem(null, title, defaultImg);
    }

    public void addItem(int defaultImgId, CharSequence title){
        addItem(null, title, defaultImgId);
    }

    /**
     * Empties the pager, timer, items and dots, then notifies the adapter so its count drops to
     * zero. The first line sits outside the try, so it needs inflate to have run.
     */
    public void cleanAll() {
        mViewPager.removeAllViews();
        try {
            if (mViewHandler != null) {
                mViewHandler.removeMessages(0);
            }
            if (mItems != null) {
                mItems.clear();
            }
            if (dotContainer != null) {
                dotContainer.removeAllViews();
            }

            if (bannerPagerAdapter != null) {
                bannerPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns the live list. After updateLayout in loop mode it includes the two padding items, so
     * indexes are shifted by one.
     */
    public List<ImageItem> getItems(){
        return this.mItems;
    }

    public void updateLayoutParam() {
        ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
        // Applies defaultHeight to the container's existing params object.
        layoutParams.height = defaultHeight;
        mContainer.getLayoutParams();
    }



    /**
     * Does nothing for an empty list, so no adapter is created and no timer starts.
     */
    public void updateLayout() {
        if (mItems == null || mItems.size() == 0) {
            return;
        }
        if (mItems.size() > 0) {
            updateLayoutParam();
        }


        if (position == 1) {
            bottomLabelLayout.setBackgroundColor(Color.TRANSPARENT);
            if (topLabelLayout != null) {
                topLabelLayout.setVisibility(VISIBLE);
            }
            if (mJxTitleText != null) {
                mJxTitleText.setVisibility(GONE);
            }
        } else if(position == 0) {
            if (topLabelLayout != null) {
                topLabelLayout.setVisibility(GONE);
            }
            if (mJxTitleText != null) {
                mJxTitleText.setVisibility(GONE);
            }
            ViewGroup.LayoutParams layoutParams = bottomLabelLayout.getLayoutParams();
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.2f);
            bottomLabelLayout.requestLayout();
            bottomLabelLayout.setBackground(getResources().getDrawable(R.drawable.banner_text_gradientbg));
        }else if( position == 6){
            if (topLabelLayout != null) {
                topLabelLayout.setVisibility(GONE);
            }
            if (mJxTitleText != null) {
                mJxTitleText.setVisibility(VISIBLE);
            }
            bottomLabelLayout.setBackgroundColor(Color.TRANSPARENT);
        }else if(position == 2){
            if (topLabelLayout != null) {
                topLabelLayout.setVisibility(GONE);
            }
            if (bottomLabelLayout != null) {
                bottomLabelLayout.setVisibility(GONE);
            }
            if (mJxTitleText != null) {
                mJxTitleText.setVisibility(GONE);
            }
        }


        initPoint();

        // Looping needs at least two items and allowLoopTouch. With one item the list stays
        // unpadded and the dots are hidden.
        if (mItems.size() > 1&&allowLoopTouch) {
            initPagerExtraPrev_End();
        }

        if (this.bannerPagerAdapter == null) {
            this.bannerPagerAdapter = new AdvAdapter(this.mItems);
        } else {
            // Points the existing adapter at mItems again, so a rebuilt list reuses one adapter
            // instance.
            this.bannerPagerAdapter.views = mItems;
        }

        if (position == 1) {
            if (textDesc_top != null) {
                textDesc_top.setText(mItems.get(0).title);
            }
        } else if (position == 0) {
            textDesc.setText(this.mItems.get(0).title);
        } else if (position == 6) {
            if (mJxTitleText != null) {
                mJxTitleText.setText(mItems.get(0).title);
            }
        }

        mViewPager.setAdapter(this.bannerPagerAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setOnPageChangeListener(this);
        // Any touch cancels the queued advance. ACTION_DOWN falls through to ACTION_MOVE to mark
        // the touch in progress. ACTION_UP queues a message with arg1 -1, which only restarts the
        // chain without moving, and then falls through to default to mark the touch finished.
        // Returning false lets the pager still handle the swipe.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                mViewHandler.removeMessages(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDragged = false;
                    case MotionEvent.ACTION_MOVE:
                        mIsContinue = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (autoSwitch == true) {
                            Message msg = mViewHandler.obtainMessage();
                            msg.arg1 = -1;
                            msg.what = 0;
                            mViewHandler.sendMessageDelayed(msg, switchInterval);
                        }
                    default:
                        mIsContinue = true;
                        break;
                }

                return false;
            }
        });

        // In loop mode the first real item is page 1, because page 0 is the copy of the last item.
        // The first advance therefore targets page 2.
        if (mItems.size() > 1&&allowLoopTouch) {
            mViewPager.setCurrentItem(1);
            setPoint();
            if (this.autoSwitch == true) {
                Message msg = mViewHandler.obtainMessage();
                msg.arg1 = mViewPager.getCurrentItem() + 1;
                msg.what = 0;
                mViewHandler.sendMessageDelayed(msg, switchInterval);
            }
        } else {
            mViewPager.setCurrentItem(0);
            setPoint();
            if (this.autoSwitch == true) {
                Message msg = mViewHandler.obtainMessage();
                msg.arg1 = mViewPager.getCurrentItem() + 1;
                msg.what = 0;
                mViewHandler.sendMessageDelayed(msg, switchInterval);
            }
        }

    }

    /**
     * Builds new views rather than reusing the originals, because one View can only sit in one
     * parent. Each copy gets the same placeholder and URL as its source. For items A, B, C the
     * list becomes C', A, B, C, A'.
     */
    protected void initPagerExtraPrev_End() {

        // Extra page placed before the first one, showing the last image
        NetImageView bufferEnd = mItems.get(mItems.size() - 1).image;
        NetImageView imageView4Pre = new NetImageView(getContext());
        imageView4Pre.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (bufferEnd.defaultDrawable != null) {
            // A new drawable from the constant state shares the bitmap but not the drawable's
            // state, so both views can draw it.
            imageView4Pre.setImageDrawable(bufferEnd.defaultDrawable.getConstantState().newDrawable());
        } else {
            if (bufferEnd.defaultRes > 0) {
                imageView4Pre.setImageResource(bufferEnd.defaultRes);
            }else {
                imageView4Pre.setImageResource(R.drawable.default_thumbnail_banner);
            }
        }
        if (!TextUtils.isEmpty(bufferEnd.imageUrl)) {
            imageView4Pre.load(bufferEnd.imageUrl);
        }
        ImageItem imageItem4Prev = new ImageItem(imageView4Pre, mItems.get(mItems.size() - 1).title, null);

        // Extra page placed after the last one, showing the first image
        NetImageView bufferFirst = mItems.get(0).image;

        NetImageView imageView4End = new NetImageView(getContext());
        imageView4End.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (bufferFirst.defaultDrawable != null) {
            imageView4End.setImageDrawable(bufferFirst.defaultDrawable.getConstantState().newDrawable());
        } else {
            if (bufferFirst.defaultRes > 0) {
                imageView4End.setImageResource(bufferFirst.defaultRes);
            }else {
                imageView4End.setImageResource(R.drawable.default_thumbnail_banner);
            }

        }
        if (!TextUtils.isEmpty(bufferFirst.imageUrl)) {
            imageView4End.load(bufferFirst.imageUrl);
        }
        ImageItem imageItem4End = new ImageItem(imageView4End, mItems.get(0).title, null);
        mItems.add(0, imageItem4Prev);
        mItems.add(imageItem4End);
    }

    /**
     * Updates the dots and the counter for the current page. In loop mode it subtracts one for the
     * leading extra page and also queues the next advance message in place of a pending one.
     */
    protected void setPoint() {

        // Dot index of the current page, skipping the extra leading page when looping
        int position = mViewPager.getCurrentItem();

        // With padding, pager page 2 of C', A, B, C, A' becomes dot 1, which is B. On page 0 or
        // page 4 no dot matches until onPageSelected jumps. The pending advance is replaced so the
        // timer counts from this page.
        if (mItems.size() > 1&&allowLoopTouch) {
            position = position - 1;
            if (autoSwitch == true) {
                mViewHandler.removeMessages(0);
                Message msg = mViewHandler.obtainMessage();
                msg.arg1 = mViewPager.getCurrentItem() + 1;
                msg.what = 0;
                mViewHandler.sendMessageDelayed(msg, switchInterval);
            }
        }

        for (int i = 0; i < mHotPoint.size(); i++) {
            ImageView dot = mHotPoint.get(i);
            if (i == position) {
                Drawable focusDrawble=mContext.getResources().getDrawable(getBannerDotFocusRes());
                if(needTintFocustDotColor()){
                    focusDrawble=Utility.tintDrawable(currentFocusItemColor,focusDrawble);
                }
                dot.setImageDrawable(focusDrawble);
                setCurrentPicDes(position);
            } else {
                dot.setImageResource(getBannerDotNormalRes());
            }
        }
        this.requestLayout();
        this.invalidate();
        // When the counter is hidden, the dots are shown only for more than one item.
        if (currentImage.getVisibility() == View.GONE) {
            if (this.mItems.size() > 1) {
                dotContainer.setVisibility(VISIBLE);
            } else {
                dotContainer.setVisibility(GONE);
            }
        }
    }


    // Shows "current/total" with the current number highlighted
    protected void setCurrentPicDes(int position) {

        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18, this.getResources().getDisplayMetrics());

        // For page index 2 of 5 this builds "3/5". The colour and 18sp size spans cover only the
        // first character, here the "3".
        SpannableString wordToSpan = new SpannableString((position + 1) + "/" + mHotPoint.size());

        ForegroundColorSpan fontColor_red = new ForegroundColorSpan(currentFocusItemColor);
        wordToSpan.setSpan(fontColor_red, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new AbsoluteSizeSpan((int) fontSize), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        currentImage.setText(wordToSpan);
    }

    /**
     * Fires for settling and idle states too, not only for user drags.
     */
    public void onPageScrollStateChanged(int command) {
        mDragged = true;
    }

    public void onPageScrolled(int param1Int1, float param1Float, int param1Int2) {
    }

    /**
     * Forces the target page to lay out and redraw. An out-of-range index is ignored by the empty
     * catch.
     */
    protected void loadCurrentIndexImg(int targetIndex){
        try {
            NetImageView imageView = mItems.get(targetIndex).image;
            imageView.requestLayout();
            imageView.invalidate();
        }catch (Exception e){

        }
    }

    /**
     * In loop mode, landing on page 0 (the copy of the last item) jumps to size - 2, and landing
     * on the final page (the copy of the first item) jumps to page 1. With five pages, page 0 goes
     * to 3 and page 4 goes to 1. The jump waits 50 ms so the current scroll can finish, and it
     * runs without animation so the swap is not visible.
     */
    public void onPageSelected(int targetIndex) {
        loadCurrentIndexImg(targetIndex);
        if (mItems.size() > 1&&allowLoopTouch) {

            if (targetIndex < 1) {
                final int postion = mItems.size() - 2;
                mViewHandler.removeMessages(0);
                // A plain Handler binds to the calling thread's looper, which is the UI thread
                // here because the pager delivers onPageSelected on it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mViewHandler.removeMessages(0);
                        mViewPager.setCurrentItem(postion, false);
                        setPoint();
                    }
                }, 50L);
            } else if (targetIndex >= mItems.size() - 1) {
                // Makes the title below come from page 1. Page 0 needs no remap, because its copy
                // already carries the last item's title.
                targetIndex = 1;
                mViewHandler.removeMessages(0);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mViewHandler.removeMessages(0);
                        mViewPager.setCurrentItem(1, false);
                        setPoint();
                    }
                }, 50L);
            } else {
                setPoint();
            }
        } else {
            setPoint();
        }

        if (position == 1) {
            if (textDesc_top != null) {
                textDesc_top.setText(mItems.get(targetIndex).title);
            }
        } else if (position == 0) {
            textDesc.setText(mItems.get(targetIndex).title);
        } else if (position == 6) {
            if (mJxTitleText != null) {
                mJxTitleText.setText(mItems.get(targetIndex).title);
            }
        }
    }




    /**
     * Set only in inflate. Every advance message uses what 0, so removeMessages(0) cancels the
     * whole chain.
     */
    protected Handler mViewHandler=null;

    /**
     * One page: the view the adapter attaches and the title shown for it. The calls here always
     * pass a null tag.
     */
    public class ImageItem {
        public NetImageView image;
        public CharSequence title;
        public Object tag;

        public ImageItem(NetImageView imageView, CharSequence title, Object tag) {
            image = imageView;
            this.title = title;
            this.tag = tag;
        }
    }

    /**
     * index is the real item position, with the leading padding page subtracted in loop mode. tag
     * is null for the calls made here.
     */
    public static abstract interface OnItemClickListener {
         void onClick(NetImageBanner banner, int index, Object tag);
    }


    /**
     * Holds the pager weakly so queued delayed messages do not keep it alive.
     */
    protected class MyHandler extends Handler{
        WeakReference<ViewPager> mViewPager;

        MyHandler(ViewPager viewPager) {

            mViewPager = new WeakReference<ViewPager>(viewPager);
        }


        @Override
        public void handleMessage(Message msg) {

            // A negative arg1 comes from touch-up and moves nothing; otherwise it smoothly scrolls
            // to that page.
            if (msg.arg1 >= 0) {
                mViewPager.get().setCurrentItem(msg.arg1);
            }
            if (mDragged == false || mIsContinue == true) {
                Message msg2 = mViewHandler.obtainMessage();
                // In loop mode it always steps forward and relies on onPageSelected to wrap from
                // the trailing copy. Otherwise it wraps to 0 after the last page; with three
                // items, page 2 leads to 0.
                if (allowLoopTouch == true) {
                    msg2.arg1 = mViewPager.get().getCurrentItem() + 1;
                } else {
                    if (mViewPager.get().getCurrentItem() >= mItems.size() - 1) {
                        msg2.arg1 = 0;
                    } else {
                        msg2.arg1 = mViewPager.get().getCurrentItem() + 1;
                    }
                }
                msg2.what = 0;
                // Clears any other queued advance first, so only one message stays in flight.
                mViewHandler.removeMessages(0);
                mViewHandler.sendMessageDelayed(msg2, switchInterval);
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Uses the ImageItem views themselves as pages, so isViewFromObject can compare by identity.
     */
    protected final class AdvAdapter extends PagerAdapter {
        protected List<ImageItem> views = null;

        public AdvAdapter(List<ImageItem> viewsList) {
            views = viewsList;
        }

        /**
         * Removes the view for that position; failures such as an index that no longer exists
         * after cleanAll are ignored.
         */
        public void destroyItem(View view, int position, Object object) {
            try {
                ((ViewPager) view).removeView(views.get(position).image);
            } catch (Exception e) {

            }

        }

        public void finishUpdate(View container) {
        }

        /**
         * Includes the padding pages in loop mode.
         */
        public int getCount() {

            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            NetImageView imageView = views.get(position).image;
            // Detaches the view from any previous parent before adding it, because a view that
            // already has a parent cannot be added to another.
            imageView.setScaleType(imageView.getScaleType());
            imageView.load(imageView.imageUrl);
            imageView.postInvalidate();
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page 2 in loop mode reports index 1. The result is clamped at 0. A null
                    // mListener or any exception it throws is swallowed by the catch.
                    int realIndex = position;
                    if (mItems.size() > 1&&allowLoopTouch) {
                        realIndex = realIndex - 1;
                    }

                    if (realIndex < 0) {
                        realIndex = 0;
                    }

                    try {
                        mListener.onClick(NetImageBanner.this, realIndex, null);
                    }catch (Exception e){

                    }
                }
            });

            try {
                ViewParent vp = imageView.getParent();
                if (vp!=null){
                    ViewGroup parent = (ViewGroup)vp;
                    parent.removeView(imageView);
                }
                container.addView(imageView);
            } catch (Exception e) {
            }

            imageView.requestLayout();
            imageView.invalidate();
            return imageView;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means no adapter state survives recreation.
         */
        public Parcelable saveState() {
            return null;
        }

        public void startUpdate(View container) {
        }
    }

    /**
     * Stays null until the first updateLayout; onAttachedToWindow treats null as meaning the
     * banner is not yet built.
     */
    AdvAdapter bannerPagerAdapter;
    boolean isFirst = true;
}
