package com.evmetro.znj.zjfm.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.znj.R;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;

/** Asks whether to take a picture or choose one from the gallery. */
public class ZjDialogSelectPic extends DialogFragment {
    private ChoosePhotoFragment.OnSelectPicListener mListener;

    public void show(FragmentManager manager, String tag, ChoosePhotoFragment.OnSelectPicListener listener) {
        mListener = listener;
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(R.array.zjfm_select_pic, (dialog, which) -> {
                    if (mListener == null) {
                        return;
                    }
                    if (which == 0) {
                        mListener.onTakePhoto();
                    } else {
                        mListener.onChooseGallery();
                    }
                })
                .create();
    }
}
