package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * The pictures that go with a comment: the add button asks the listener for more, a click on a
 * picture removes it.
 */
public class ZjPopulateImgLayout extends LinearLayout {
    private final ArrayList<String> mPaths = new ArrayList<>();
    private ChoosePhotoFragment.OnSelectPicListener mSelectPicListener;
    private InputContentChangeListener mInputListener;
    private final ImageView mAdd;

    public ZjPopulateImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mAdd = new ImageView(context);
        mAdd.setImageResource(R.drawable.zjfm_add_pic);
        mAdd.setOnClickListener(v -> {
            if (mSelectPicListener != null) {
                mSelectPicListener.onChooseGallery();
            }
        });
        addView(mAdd);
    }

    public void setSelectPicListener(ChoosePhotoFragment.OnSelectPicListener listener) {
        mSelectPicListener = listener;
    }

    public void setInputListener(InputContentChangeListener listener) {
        mInputListener = listener;
    }

    public ArrayList<String> getPathList() {
        return mPaths;
    }

    public void populateImage(final String path) {
        final ImageView image = new ImageView(getContext());
        image.setImageURI(Uri.fromFile(new File(path)));
        image.setOnClickListener(v -> {
            mPaths.remove(path);
            removeView(image);
            changed(false);
        });
        mPaths.add(path);
        addView(image, getChildCount() - 1);
        changed(true);
    }

    public void clearAllPic() {
        mPaths.clear();
        removeAllViews();
        addView(mAdd);
        changed(false);
    }

    private void changed(boolean add) {
        if (mInputListener != null) {
            mInputListener.onChange(add);
        }
    }
}
