/*
 * Stand-in for the zbar camera library's preview (its decoder is native zbar, which can't load
 * here): takes the preview frames of the platform camera (the device's, or Robolectric's stand-in
 * camera) and decodes QR codes in them with zxing, handing the first text found to the callback.
 */
package com.yanzhenjie.zbar.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CameraPreview extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    private Camera camera;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    /** Opens the camera and starts decoding its frames; false when no camera can be opened. */
    public boolean start() {
        stop();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera frameCamera) {
                final String text = decode(data, size.width, size.height);
                if (text != null) {
                    stop();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scanCallback != null) {
                                scanCallback.onScanResult(text);
                            }
                        }
                    });
                }
            }
        });
        camera.startPreview();
        return true;
    }

    public void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The text of the QR code in a YUV (NV21) frame, null when there is none. */
    static String decode(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return null;
        }
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
