/*
 * A bottom panel view that shows a list inside the audio-stream layout and closes by removing
 * itself from whatever parent it was added to. Pressing an item closes the panel first and then
 * forwards the press to the listener given to setItemClickListener. The close icon, and any touch
 * on the background that the list or icon do not consume, also close it.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.newsmodule.R;

public class AudioBottomDialog<T> extends FrameLayout {

    /**
     * Neither these constants nor mode are read inside this class, so they only carry a value for
     * callers.
     */
    public final static int StreamMode = 1;
    public final static int AudioListMode = 2;
    public int mode = StreamMode;
    protected Context mContext;
    protected View contentView;
    public ListView audio_bottom_list;
    protected BaseAdaptor<T> adaptor;
    protected AdapterView.OnItemClickListener listener;

    public AudioBottomDialog(Context context) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_aduio_stream, null);

        addView(contentView);

        // The event goes to the content's own onTouchEvent and the panel is then removed. The
        // touch is always consumed, so the first down event already closes the panel.
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                contentView.onTouchEvent(event);
                dismiss();
                return true;
            }
        });

        audio_bottom_list = Utility.findViewById(contentView, R.id.audio_bottom_list);
        audio_bottom_list.setHeaderDividersEnabled(false);
        audio_bottom_list.setFooterDividersEnabled(false);
        audio_bottom_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel is detached before the listener runs, so the listener sees it already
                // gone.
                dismiss();
                if (listener != null)
                    listener.onItemClick(parent, view, position, id);
            }
        });

        ImageView imageViewClose = Utility.findViewById(contentView, R.id.image_close);
        imageViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Does nothing when the panel has no parent, so calling it again after removal has no effect.
     */
    private void dismiss() {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }


    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier adapter, and the list shows the new one at once.
     */
    public void setListAdaptor(BaseAdaptor<T> adaptor) {
        this.adaptor = adaptor;
        audio_bottom_list.setAdapter(this.adaptor);
    }

}
