package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** Bitmap helpers of the audio screens: the blurred cover behind the player. */
public class BitmapUtils {

    /** A blurred copy of the bitmap (a box blur of the given radius in pixels, 1 to 25). */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        int r = Math.max(1, Math.min(25, Math.round(radius)));
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        blur(pixels, pass, width, height, r, 1, width);
        blur(pass, pixels, height, width, r, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One direction of the box blur: each of the lines (lineCount of them, lineStep apart) is
     * averaged over a window of 2r+1 pixels, pixelStep apart.
     */
    private static void blur(int[] in, int[] out, int length, int lineCount, int r, int pixelStep, int lineStep) {
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[start + k * pixelStep];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    n++;
                }
                out[start + i * pixelStep] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
