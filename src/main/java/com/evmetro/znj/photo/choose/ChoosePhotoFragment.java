package com.evmetro.znj.photo.choose;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.zjfm.util.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A fragment that lets the user add photos: its listener starts the camera or the gallery, and the
 * chosen files come back to takePhoto or chooseGalleryPhoto.
 */
public abstract class ChoosePhotoFragment extends BaseFragment {
    private static final int REQ_TAKE_PHOTO = 0x51;
    private static final int REQ_GALLERY = 0x52;

    public interface OnSelectPicListener {
        void onTakePhoto();

        void onChooseGallery();
    }

    protected final OnSelectPicListener listener = new OnSelectPicListener() {
        @Override
        public void onTakePhoto() {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_TAKE_PHOTO);
        }

        @Override
        public void onChooseGallery() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getMaxCount() > 1);
            startActivityForResult(intent, REQ_GALLERY);
        }
    };

    /** How many more pictures may be chosen. */
    protected abstract int getMaxCount();

    protected abstract void chooseGalleryPhoto(ArrayList path);

    protected abstract void takePhoto(String path);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_TAKE_PHOTO) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                takePhoto(save(bitmap));
            }
        } else if (requestCode == REQ_GALLERY) {
            ArrayList<String> paths = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(paths, clip.getItemAt(i).getUri());
                }
            } else {
                add(paths, data.getData());
            }
            chooseGalleryPhoto(paths);
        }
    }

    private void add(ArrayList<String> paths, Uri uri) {
        String path = uri == null ? null : Utilities.getFilePath(getContext(), uri);
        if (!TextUtils.isEmpty(path) && paths.size() < getMaxCount()) {
            paths.add(path);
        }
    }

    private String save(Bitmap bitmap) {
        File file = new File(getContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
