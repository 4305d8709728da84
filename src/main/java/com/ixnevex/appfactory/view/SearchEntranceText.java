/*
 * Styles a search-entrance text view at construction. Each constructor calls initStyle, which sets
 * the prompt text, colour, background, equal padding and a search icon.
 * Utility.isBirdLanguageConfig decides which side the icon sits on.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;

public class SearchEntranceText extends TextView {
    public SearchEntranceText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context);
    }

    public SearchEntranceText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyle(context);
    }

    public SearchEntranceText(Context context) {
        super(context);

        initStyle(context);
    }

    /**
     * Called from every constructor, so a subclass override runs before that subclass's own fields
     * are initialised.
     */
    protected void initStyle(Context context) {
        setText(R.string.search_text_prompt);
        setTextColor(getResources().getColor(R.color.search_edtext_bar));
        setBackground(context.getResources().getDrawable(R.drawable.comment_pinglun_tankuang));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.searh_text_padding);
        // The same padding is used on all four sides.
        setPadding(padding, padding, padding, padding);
        Drawable drawable = context.getResources().getDrawable(R.drawable.search_text_leftdrawable);
        boolean isArable = Utility.isBirdLanguageConfig(getContext());
        // When true the icon goes first in the list, which is the left slot. Otherwise it goes to
        // the right slot. Either way the drawable is drawn at its intrinsic size.
        if (isArable) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
