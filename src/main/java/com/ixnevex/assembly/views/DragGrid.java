package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The grid of shown columns: a long press picks a column up (after the first), and moving the
 * finger moves it to the place under the finger; it shows all its rows inside a ScrollView.
 */
public class DragGrid extends OtherGridView {

    public interface OnGridLongClickListener {
        void onLong();
    }

    private OnGridLongClickListener onGridLongClickListener;
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return false;
                }
                dragPosition = position;
                requestDisallowInterceptTouchEvent(true);
                if (onGridLongClickListener != null) {
                    onGridLongClickListener.onLong();
                }
                return true;
            }
        });
    }

    public void setOnGridLongClickListener(OnGridLongClickListener listener) {
        onGridLongClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int over = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (over > 0 && over != dragPosition && getAdapter() instanceof DragAdapter) {
                    ((DragAdapter) getAdapter()).exchange(dragPosition, over);
                    dragPosition = over;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
