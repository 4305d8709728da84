/*
 * Shows the same list panel as a full-width PopupWindow pinned to the bottom of the screen. show
 * places its top at screen height minus content height. The content height is unknown before the
 * first layout, so show also registers a one-time pre-draw listener that shows the window again at
 * the corrected spot. show(View, boolean) first sets the title frame's visibility and then
 * delegates. Pressing an item dismisses the window first and then forwards the press to the
 * listener.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.newsmodule.R;

public class AudioBottomPopWin<T> extends PopupWindow {

    public final static int StreamMode = 1;
    public final static int AudioListMode = 2;
    public int mode = StreamMode;
    protected Context mContext;
    protected View contentView;
    public ListView audio_bottom_list;
    protected BaseAdaptor<T> adaptor;
    protected AdapterView.OnItemClickListener listener;

    public AudioBottomPopWin(Context context) {
        // The window spans the full width and is only as tall as its content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background is needed for outside touches to dismiss the window
        setBackgroundDrawable(new BitmapDrawable());

        // Together with the background set above, a tap outside the window dismisses it.
        setOutsideTouchable(true);

        mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_aduio_stream, null);

        setContentView(contentView);

        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returns the content's own result, so the touch is consumed only if the content
                // handles it. The window is dismissed in either case.
                boolean r = contentView.onTouchEvent(event);
                dismiss();
                return r;

            }
        });

        audio_bottom_list = Utility.findViewById(contentView, R.id.audio_bottom_list);
        audio_bottom_list.setHeaderDividersEnabled(false);
        // Also removes the list divider, which AudioBottomDialog keeps.
        audio_bottom_list.setDivider(null);
        audio_bottom_list.setFooterDividersEnabled(false);
        audio_bottom_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null)
                    listener.onItemClick(parent, view, position, id);
            }
        });

        ImageView imageViewClose = Utility.findViewById(contentView, R.id.image_close);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setListAdaptor(BaseAdaptor<T> adaptor) {
        this.adaptor = adaptor;
        audio_bottom_list.setAdapter(this.adaptor);
    }

    /**
     * Dismissing first means that calling show while the window is already open moves it rather
     * than opening a second one.
     */
    public void show(View view) {

        dismiss();
        // Example: with a 1920 px screen and 600 px of content, y = 1920 - 600 = 1320, so the
        // window's bottom edge meets the screen bottom.
        int h = mContext.getResources().getDisplayMetrics().heightPixels;
        // Before the first layout the height is 0, so the first show puts the top at y = h, off
        // screen; after a pending layout change the height is stale. The pre-draw listener
        // re-shows it once the real height is measured.
        if (contentView.getHeight() <= 0 || contentView.isLayoutRequested()) {
            // 获取自身的长宽高
            contentView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removed before anything else, so each registration fires once. Every
                            // show that finds the height unknown adds a listener of its own.
                            contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            dismiss();
                            int h = mContext.getResources().getDisplayMetrics().heightPixels;
                            // 测量出高度后重新显示在屏幕底部
                            AudioBottomPopWin.this.showAtLocation(view,
                                    Gravity.NO_GRAVITY, 0, h - contentView.getHeight());
                            return true;
                        }
                    });
        }
        // 显示在屏幕底部
        showAtLocation(view, Gravity.NO_GRAVITY, 0, h - contentView.getHeight());
    }


    /**
     * GONE takes the title frame out of the layout, so the content's measured height, and with it
     * the y offset, no longer includes it.
     */
    public void show(View view, boolean wantTitle) {
        if (wantTitle) {
            contentView.findViewById(R.id.frame_title).setVisibility(View.VISIBLE);
        }else{
            contentView.findViewById(R.id.frame_title).setVisibility(View.GONE);
        }
        show(view);
    }

}
