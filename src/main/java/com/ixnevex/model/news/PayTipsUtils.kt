/*
 * Builds an article title with a styled tip prefix when the article has a goods ID. The
 * ArticleItem version returns the text, and the TextView version assigns it to the view. Both
 * prepend the tip and mark it with a RadiusBackgroundSpan built from a fixed colour, white, the
 * radius and the pay_mark_height dimension. They also size the tip's text in pixels. Articles with
 * a null or empty goods ID get only the bare title.
 */
package com.ixnevex.model.news

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

import com.ixnevex.model.R
import com.ixnevex.reslib.util.RadiusBackgroundSpan

fun ArticleItem.payTips(context: Context,
                        tip: CharSequence,
                        tipTextSize: Float,
                        radius: Int): CharSequence {
    if (this.goodsID.isNullOrEmpty()) {
        return this.title
    } else {

        // Spans cover indices 0 until tip.length, so the tip must come first; a 2-character tip
        // and a 10-character title give 12 characters, with both spans on 0..2.
        val sp = SpannableStringBuilder(tip.toString().plus(this.title))

        sp.setSpan(RadiusBackgroundSpan(context,
                0xFFF49525.toInt(),
                Color.WHITE,
                radius,
                context.resources.getDimensionPixelSize(R.dimen.pay_mark_height)
        ), 0, tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // INCLUSIVE_EXCLUSIVE lets text inserted at index 0 also take this size; tipTextSize is
        // truncated to whole pixels, so 13.7f becomes 13.
        sp.setSpan(AbsoluteSizeSpan(tipTextSize.toInt()), 0, tip.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Copies the styled text and its spans into a new builder, which is the value returned.
        val sp2 = SpannableStringBuilder()
        sp2.append(sp)
        return sp2
    }
}

fun TextView.payTips(tip: CharSequence,
                     articleItem: ArticleItem,
                     tipTextSize: Float,
                     radius: Int) {
    // Same steps as ArticleItem.payTips, but the result is assigned to this TextView instead of
    // returned.
    if (articleItem.goodsID.isNullOrEmpty()) {
        this.text = articleItem.title
    } else {

        val sp = SpannableStringBuilder(tip.toString().plus(articleItem?.title ?: ""))
        sp.setSpan(RadiusBackgroundSpan(this.context,
                0xFFF49525.toInt(),
                Color.WHITE,
                radius,
                this.context.resources.getDimensionPixelSize(R.dimen.pay_mark_height)
        ), 0, tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(AbsoluteSizeSpan(tipTextSize.toInt()), 0, tip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val sp2 = SpannableStringBuilder()
        sp2.append(sp)

        this.text = sp2

    }
}
