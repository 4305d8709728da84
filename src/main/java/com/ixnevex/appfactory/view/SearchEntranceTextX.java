/*
 * Does the same job as SearchEntranceText, but uses the red_search_img icon and sets no padding on
 * the view. Each constructor calls initStyle, which places the icon on the left or right according
 * to Utility.isBirdLanguageConfig.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;

public class SearchEntranceTextX extends TextView {
    public SearchEntranceTextX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context);
    }

    public SearchEntranceTextX(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyle(context);
    }

    public SearchEntranceTextX(Context context) {
        super(context);

        initStyle(context);
    }

    /**
     * Called from every constructor, so an overriding subclass runs its version before its own
     * fields are set.
     */
    protected void initStyle(Context context) {
        setText(R.string.search_text_prompt);
        setTextColor(getResources().getColor(R.color.search_edtext_bar));
        int dime = getResources().getDimensionPixelSize(R.dimen.dime_six);
        setBackground(context.getResources().getDrawable(R.drawable.comment_pinglun_tankuang));
        Drawable drawable = context.getResources().getDrawable(R.drawable.red_search_img);
        int pandding = context.getResources().getDimensionPixelSize(R.dimen.dime_three);
        drawable.setBounds(pandding, pandding, pandding, pandding);
        boolean isArable = Utility.isBirdLanguageConfig(getContext());
        // When true the icon takes the left slot, otherwise the right slot. The intrinsic-bounds
        // call sizes the drawable from its own dimensions.
        if (isArable) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
