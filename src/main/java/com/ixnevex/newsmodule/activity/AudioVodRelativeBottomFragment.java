/*
 * A bottom-sheet dialog that shows items of type T from a BaseAdaptor in a full-width list and
 * passes taps on to an optional listener. The layout is inflated in onCreate, which the dialog
 * runs on its first show. So the title flag must be set before that show, and the adaptor can only
 * be attached after it. Tapping a row closes the sheet before the listener is called, and the
 * close icon only dismisses the sheet.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.newsmodule.R;

public class AudioVodRelativeBottomFragment<T> extends BottomSheetDialog {

    /**
     * 直播时的分辨率
     */
    public static final int StreamMode = 1;
    /**
     * 点播时的分辨率
     */
    public static final int AudioListMode = 2;

    /**
     * Optional. Item taps reach it only when it is non-null, and only after the sheet has been
     * dismissed.
     */
    protected AdapterView.OnItemClickListener listener;

    protected Context mContext;

    protected BaseAdaptor<T> adaptor;

    protected View contentView;
    public int mode = StreamMode;//默认直播


    public AudioVodRelativeBottomFragment(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    public ListView audio_bottom_list;

    /**
     * Read only in onCreate to show or hide the title frame, so changing it after the first show
     * does not change the layout.
     */
    boolean showTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_aduio_streamsheet, null);
        setContentView(contentView);
        contentView.findViewById(R.id.frame_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        audio_bottom_list = Utility.findViewById(contentView, R.id.audio_bottom_list);
        audio_bottom_list.setHeaderDividersEnabled(false);
        audio_bottom_list.setDivider(null);
        audio_bottom_list.setFooterDividersEnabled(false);
        audio_bottom_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        // The content and the list are stretched to the screen width so the sheet spans the
        // display.
        contentView.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Runs before every frame of the list and returns true so drawing continues. Each time, it
        // reapplies the screen-width minimum and requests a new layout.
        audio_bottom_list.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                audio_bottom_list.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
                audio_bottom_list.requestLayout();
                return true;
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

    /**
     * Requires onCreate to have run, which means the dialog has been shown once, because
     * audio_bottom_list is only assigned there.
     */
    public void setListAdaptor(BaseAdaptor<T> adaptor) {
        this.adaptor = adaptor;
        audio_bottom_list.setAdapter(this.adaptor);
    }

    public void show(View view) {
        dismiss();
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        show();
    }

    /**
     * Sets the title flag before show() so that onCreate, which runs on the first show, picks it
     * up.
     */
    public void show(View view, boolean showTitle) {
        this.showTitle = showTitle;
        show();
    }
}
