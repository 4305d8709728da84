/*
 * Stand-in for jfeinstein's SlidingMenu library (not served): the activity's content with a menu
 * behind it on the left and, optionally, a secondary menu on the right. Showing a menu moves the
 * content aside (leaving behindOffset of it in view) and shows that menu; the listeners hear each
 * opening and closing. Dragging is not followed: the menus open and close by the calls only.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private static final int CLOSED = 0, MENU = 1, SECONDARY = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryFrame;
    private final FrameLayout above;
    private final View mask;
    private int mode = LEFT;
    private int showing = CLOSED;
    private int behindOffsetPx;
    private float behindOffsetFraction = -1;
    private OnOpenListener secondaryOpenListener;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        secondaryFrame = new FrameLayout(context);
        above = new FrameLayout(context);
        mask = new View(context);
        mask.setBackgroundColor(Color.argb(90, 0, 0, 0));
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        menuFrame.setVisibility(GONE);
        secondaryFrame.setVisibility(GONE);
        addView(menuFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(secondaryFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        above.addView(mask, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the activity's content (SLIDING_CONTENT) above the menus. */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child, above.getChildCount() - 1);
        }
        content.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, true);
    }

    public void setSecondaryMenu(int layoutRes) {
        secondaryFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, secondaryFrame, true);
    }

    /** LEFT: the menu on the left; RIGHT: the menu on the right; LEFT_RIGHT: the menu left, the secondary menu right. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void showMenu(boolean animate) {
        open(MENU);
    }

    public void showSecondaryMenu(boolean animate) {
        open(SECONDARY);
    }

    public void showContent() {
        if (showing == CLOSED) {
            return;
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
        showing = CLOSED;
        above.setTranslationX(0);
        menuFrame.setVisibility(GONE);
        secondaryFrame.setVisibility(GONE);
        if (closedListener != null) {
            closedListener.onClosed();
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu(true);
        }
    }

    /** Either menu is showing. */
    public boolean isMenuShowing() {
        return showing != CLOSED;
    }

    public boolean isSecondaryMenuShowing() {
        return showing == SECONDARY;
    }

    private void open(int which) {
        if (which == SECONDARY && secondaryOpenListener != null) {
            secondaryOpenListener.onOpen();
        }
        showing = which;
        boolean onRight = which == SECONDARY || mode == RIGHT;
        FrameLayout frame = which == SECONDARY ? secondaryFrame : menuFrame;
        (frame == menuFrame ? secondaryFrame : menuFrame).setVisibility(GONE);
        frame.setVisibility(VISIBLE);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int shift = width - behindOffset(width);
        above.setTranslationX(onRight ? -shift : shift);
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    private int behindOffset(int width) {
        return behindOffsetFraction >= 0 ? (int) (width * behindOffsetFraction) : behindOffsetPx;
    }

    /** Shows a dim layer over the content; a tap on it closes the menu. */
    public void showMask() {
        mask.setVisibility(VISIBLE);
        mask.bringToFront();
    }

    public void hideMask() {
        mask.setVisibility(GONE);
    }

    public void setBehindOffset(int px) {
        behindOffsetPx = px;
        behindOffsetFraction = -1;
    }

    /** The part of the content's width (0 to 1) left in view while a menu shows. */
    public void setBehindOffset(float fraction) {
        behindOffsetFraction = fraction;
    }

    public void setBehindOffsetRes(int dimenRes) {
        setBehindOffset(getResources().getDimensionPixelSize(dimenRes));
    }

    /** Menus open by call only here (no drag), so the touch mode and the fade have no effect. */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setSecondaryOnOpenListner(OnOpenListener listener) {
        secondaryOpenListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }
}
