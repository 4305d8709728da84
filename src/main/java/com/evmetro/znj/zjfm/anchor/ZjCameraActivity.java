package com.evmetro.znj.zjfm.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture with the camera and posts it on the bus as event 3307, for the screen that
 * asked for it.
 */
public class ZjCameraActivity extends Activity {
    public static final int EVENT_PHOTO = 3307;
    private static final int REQ_CAPTURE = 1;

    public static void start(Context context, int maxVideoMillis) {
        context.startActivity(new Intent(context, ZjCameraActivity.class).putExtra("maxVideoMillis", maxVideoMillis));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CAPTURE && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    EventBusUtil.postEvent(new EventBean<>(EVENT_PHOTO, file.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }
}
