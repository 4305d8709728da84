/*
 * Builds a title whose leading tip text carries a RadiusBackgroundSpan and its own absolute font
 * size, sets it on the given TextView and also returns it.
 */
package com.ixnevex.reslib.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * 给TextView的显示Title设置Tip背景
 */
public class TitleTipUtils {

    /**
     * 返回文字前面带有tip背景的CharSequence
     */
    public static CharSequence titleTipUtils(TextView v, String tip, String title, float tipFontSizePx, int paddingLeftAndRightPx) {

        // The trailing space stays outside both spans, so it keeps the TextView's own size and
        // serves as a plain gap before the title.
        SpannableStringBuilder builder = new SpannableStringBuilder(tip + " ");
        // Receives fixed ARGB colours, the horizontal padding and the view's current text size
        // truncated to int.
        RadiusBackgroundSpan redSpan = new RadiusBackgroundSpan(
                v.getContext(), 0xFFF49525, 0xFFFFFFFF, paddingLeftAndRightPx, (int) v.getTextSize());
        builder.setSpan(redSpan, 0, tip.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //同步修改字体
        AbsoluteSizeSpan s = new AbsoluteSizeSpan((int) tipFontSizePx);
        // The cast truncates the pixel size, so 13.7f becomes 13.
        builder.setSpan(s, 0, tip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Title is appended once, after the tip badge and its separating space.
        spannableStringBuilder.append(builder);
        spannableStringBuilder.append(title);
        v.setText(spannableStringBuilder);

        return spannableStringBuilder;
    }

}
