/*
 * Stand-in for com.zcolin.gui.ZTagLayout (ZUI library, not served): tags (text on a background,
 * with colours for the normal, selected and pressed states and a piece of data) laid out in rows
 * that wrap; a click on a tag calls the tag click listener with its position.
 */
package com.zcolin.gui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZTagLayout extends ViewGroup {
    private final List<Tag>     tags = new ArrayList<>();
    private final int           spacing;
    private OnTagClickListener  onTagClickListener;

    public ZTagLayout(Context context) {
        this(context, null);
    }

    public ZTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public Tag createTag(String text) {
        return new Tag(text);
    }

    public void addTags(List<Tag> list) {
        for (Tag tag : list) {
            addTag(tag);
        }
    }

    public void addTag(final Tag tag) {
        final int position = tags.size();
        tags.add(tag);
        TextView view = new TextView(getContext());
        int pad = spacing / 2;
        view.setPadding(spacing, pad, spacing, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(tag.text);
        if (tag.layoutDrawable != 0) {
            view.setBackgroundResource(tag.layoutDrawable);
        }
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{tag.pressTextColor, tag.selectTextColor, tag.textColor}));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, tag);
                }
            }
        });
        addView(view);
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, Tag tag);
    }

    /** One tag: its text, its background, its colours and the data it carries. */
    public static class Tag {
        private final String text;
        private Object       data;
        private int          layoutDrawable;
        private int          textColor       = 0xFF000000;
        private int          selectTextColor = 0xFF000000;
        private int          pressTextColor  = 0xFF000000;

        public Tag(String text) {
            this.text = text;
        }

        public Object getData() {
            return data;
        }

        public Tag setData(Object data) {
            this.data = data;
            return this;
        }

        public Tag setLayoutDrawable(int resId) {
            layoutDrawable = resId;
            return this;
        }

        public Tag setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Tag setSelectTextColor(int color) {
            selectTextColor = color;
            return this;
        }

        public Tag setPressTextColor(int color) {
            pressTextColor = color;
            return this;
        }
    }
}
