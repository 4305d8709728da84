/*
 * Provides a TextView that fills in a default text size and a tenant-dependent default color when
 * the XML leaves them out. It also reads an openRTL flag that decides whether Arabic text mode is
 * applied, and sets the app-wide typeface. All of this happens once during construction through
 * initDefaultTextParam.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

public class TextViewX extends TextView {
    /**
     * Set from the openRTL attribute at construction, defaulting to true. Changing it later
     * through the setter only updates the flag and does not re-run Arabic mode.
     */
    private boolean openRTL;

    public TextViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultTextParam(context, attrs);
    }

    public boolean isOpenRTL() {
        return openRTL;
    }

    public void setOpenRTL(boolean openRTL) {
        this.openRTL = openRTL;
    }

    public TextViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultTextParam(context, attrs);
    }

    public TextViewX(Context context) {
        super(context);
        initDefaultTextParam(context, null);
    }


    /**
     * 初始化默认字体大小、字体颜色、RTL模式和字体
     */
    protected void initDefaultTextParam(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int defTextDimension = context.getResources().getDimensionPixelSize(R.dimen.dime_twelve);//默认字体大小

            TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor});
            int textSize = mTypedArray.getDimensionPixelSize(0, 0);
            // A size that resolves to 0px counts as missing and gets the dime_twelve default.
            if (textSize == 0) {//字体大小
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, defTextDimension);
            }
            int textColor = mTypedArray.getColor(1, Integer.MAX_VALUE);
            if (textColor == Integer.MAX_VALUE) {//字体颜色
                // When no color is declared, the jiangxi tenant gets dark gray 0xff262626 and
                // every other tenant gets opaque black.
                String tenantid = getResources().getString(R.string.tenantid);
                if (tenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                    int defalutcolor=0xff262626;
                    this.setTextColor(defalutcolor);
                }else{
                    int defalutcolor=0xff000000;
                    this.setTextColor(defalutcolor);
                }
            }
            mTypedArray.recycle();
        }
        // Runs even when attrs is null, in which case the flag falls back to its default of true
        // and the no-argument constructor still enables Arabic mode.
        TypedArray mTypedArray=context.obtainStyledAttributes(attrs, R.styleable.TextViewX);
        if(mTypedArray!=null){
            openRTL=mTypedArray.getBoolean(R.styleable.TextViewX_openRTL,true);
            mTypedArray.recycle();
        }
        // Arabic text mode is applied only when the flag is true.
        if(openRTL) Utility.setArabicTxtMode(this, context);

        Typeface fontFace = AppDoSomething.doSomething.getFontFace();
        if (fontFace != null) {
            this.setTypeface(fontFace);
        }
    }
}
