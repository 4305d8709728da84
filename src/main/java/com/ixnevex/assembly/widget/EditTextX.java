/*
 * Provides an EditText that fills in a default text size and color when the XML attributes leave
 * them out, and applies the app-wide typeface and Arabic text mode. Each constructor runs
 * initDefaultTextParam first and then setFont. Both of these apply the typeface from
 * AppDoSomething when one is set.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

public class EditTextX extends EditText {

    public EditTextX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultTextParam(context, attrs);
        setFont();
    }

    public EditTextX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultTextParam(context, attrs);
        setFont();
    }

    /**
     * Leaves the default typeface when AppDoSomething provides none.
     */
    protected void setFont() {
        Typeface fontFace = AppDoSomething.doSomething.getFontFace();
        if (fontFace != null) {
            setTypeface(fontFace);
        }
    }

    public EditTextX(Context context) {
        super(context);
        // With null attributes no size or color defaults are applied, and only the Arabic mode and
        // the typeface are set.
        initDefaultTextParam(context, null);
        setFont();
    }

    /**
     * 初始化默认字体大小、字体颜色和字体
     */
    protected void initDefaultTextParam(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The default size is the dime_twelve dimension converted to pixels and is applied
            // only when the XML gives no size.
            int defTextDimension = context.getResources().getDimensionPixelSize(R.dimen.dime_twelve);//默认字体大小
            int defTextColor = Color.GRAY;//默认字体颜色
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor});
            // A result of 0 means the size is missing, so an explicit size that resolves to 0px is
            // also replaced by the default.
            int textSize = mTypedArray.getDimensionPixelSize(0, 0);
            if (textSize == 0) {//字体大小
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, defTextDimension);
            }
            // Integer.MAX_VALUE works as the missing marker, so a declared color with exactly that
            // value would also be replaced by gray.
            int textColor = mTypedArray.getColor(1, Integer.MAX_VALUE);
            if (textColor == Integer.MAX_VALUE) {//字体颜色
                this.setTextColor(defTextColor);
            }
            // The TypedArray is released right after both values are read, before the view uses
            // its settings.
            mTypedArray.recycle();
        }
        // Runs whether or not attributes were given.
        Utility.setArabicTxtMode(this, context);
        Typeface fontFace = AppDoSomething.doSomething.getFontFace();
        if (fontFace != null) {
            this.setTypeface(fontFace);
        }
    }
}
