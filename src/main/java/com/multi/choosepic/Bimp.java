package com.multi.choosepic;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The current pick, shared by the picking screens: the chosen pictures' paths and bitmaps.
 */
public class Bimp {
    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();
}
