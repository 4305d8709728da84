package com.veldetro.project.gxapp.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The index down the side of a sectioned list: draws each section's letter; touching or dragging
 * over one shows the floating view and tells the listener which section it is.
 */
public class EasyRecyclerViewSidebar extends View {

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<EasySection> sections = new ArrayList<>();
    private OnTouchSectionListener onTouchSectionListener;
    private View floatView;

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        onTouchSectionListener = listener;
    }

    public void setSections(List<EasySection> newSections) {
        sections.clear();
        if (newSections != null) {
            sections.addAll(newSections);
        }
        invalidate();
    }

    private float sectionHeight() {
        return sections.isEmpty() ? 0 : (float) getHeight() / sections.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = sectionHeight();
        for (int i = 0; i < sections.size(); i++) {
            String letter = sections.get(i).letter;
            if (letter != null) {
                canvas.drawText(letter, getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = Math.max(0, Math.min(sections.size() - 1, (int) (event.getY() / sectionHeight())));
                if (floatView != null) {
                    floatView.setVisibility(VISIBLE);
                }
                EasySection section = sections.get(index);
                if (onTouchSectionListener != null) {
                    if (section instanceof EasyImageSection) {
                        onTouchSectionListener.onTouchImageSection(index, (EasyImageSection) section);
                    } else {
                        onTouchSectionListener.onTouchLetterSection(index, section);
                    }
                }
                return true;
            default:
                if (floatView != null) {
                    floatView.setVisibility(INVISIBLE);
                }
                return true;
        }
    }
}
