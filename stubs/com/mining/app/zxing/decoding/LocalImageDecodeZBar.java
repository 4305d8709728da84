/*
 * Stand-in for the QR demo library's decoder of a picture file (not served): reads the picture and
 * decodes its QR code with zxing, off the main thread.
 */
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class LocalImageDecodeZBar extends AsyncTask<String, Void, String> {

    public interface LocalDecodeResult {
        /** the code's text, null when the picture holds none */
        void localImageResult(String result);
    }

    private final LocalDecodeResult listener;

    public LocalImageDecodeZBar(LocalDecodeResult listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.localImageResult(result);
    }
}
