/*
 * TextView that scrolls its own text leftwards in a loop by acting as a Runnable that reposts
 * itself every 35 ms. onDraw measures the text width once per text change. setText clears that
 * measurement so new text restarts the cycle, and run only moves the scroll position once a
 * measurement exists. Attach, detach and visibility changes start or stop the posting.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class MarqueeText extends TextView implements Runnable {

    private int currentScrollX = 0;//当前滚动的位置
    /**
     * Pixel width of the current text, set in getText_Width and used as the point where one pass
     * ends.
     */
    private int textWidth;
    private boolean isMeasure = false;
    private int speedPixels = 1;//每次滚动的像素数
    private boolean scrollFinish = false;//是否滚动完成
    private boolean isFirstTime = true;//是否是第一次
    private Context context;
    private int hasScrolledTimes = 0;//当前已经演示的次数，一次为演示完一次文字信息

    /**
     * MarqueeText的构造方法
     *
     * @param context 上下文
     * @param attrs
     * @param defStyle
     */
    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Log.i("构造MarqueeText", "1");
        this.removeCallbacks(this);
        this.post(this);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Log.i("构造MarqueeText", "2");
        this.removeCallbacks(this);
        this.post(this);
    }

    public MarqueeText(Context context) {
        super(context);
        this.context = context;
        Log.i("构造MarqueeText", "3");
        this.setAlpha(1.0f);
        this.removeCallbacks(this);
        this.post(this);
    }


    /**
     * 获取文字宽度
     */
    public void getText_Width() {
        TextPaint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on the first draw after construction or after setText; resetting isFirstTime makes
        // run jump back to the right edge, and hasScrolledTimes starts again from zero.
        if (!isMeasure) {
            //获取文字宽度
            getText_Width();
            isMeasure = true;
            scrollFinish = false;
            isFirstTime = true;
            hasScrolledTimes = 0;
        }
    }

    @Override
    public void run() {
        if (!scrollFinish) {
            if (isMeasure) {
                if (isFirstTime) {
                    //首次滚动时设置从右侧进入
                    scrollTo(-this.getWidth(), 0);
                    currentScrollX = -this.getWidth();
                    isFirstTime = false;
                }
                // Each tick adds speedPixels. Example: view width 300, text 500 px, speed 1: the
                // position goes from -300 to 500 in 800 ticks, about 28 s at 35 ms each, then one
                // pass is counted and it restarts at -300.
                currentScrollX += speedPixels;
                scrollTo(currentScrollX, 0);
                if (getScrollX() >= textWidth) {
                    //一次演示完毕，回到右侧重新开始
                    hasScrolledTimes += 1;
                    scrollTo(-this.getWidth(), 0);
                    currentScrollX = -this.getWidth();
                }
            }
        }
        // Reposted even before measuring, so the loop keeps running until callbacks are removed on
        // detach or when the view stops being visible.
        postDelayed(this, 35);
    }

    public boolean isScrollFinish() {
        return scrollFinish;
    }

    /**
     * 设置每次滚动的像素数（固定为2）
     *
     */
    public void setSpeed(int speed) {
        this.speedPixels = 2;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        isMeasure = false;
    }

    @Override
    public boolean isFocused() {
        // Reports focus at all times, whatever the real focus state.
        return true;
    }

    /**
     * 获取循环滚动的次数
     *
     */
    public int getHasScrolledTimes() {
        return hasScrolledTimes;
    }

    /**
     * attach, detach and visibility changes can each post; any pending post is cleared first so
     * only one runnable is queued.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            removeCallbacks(this);
            post(this);
        } else {
            removeCallbacks(this);
        }
    }

}
