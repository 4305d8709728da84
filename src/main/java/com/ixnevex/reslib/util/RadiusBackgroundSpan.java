package com.ixnevex.reslib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a badge: a rounded box of the given colour and height, vertically centred on
 * the line, with the radius also as padding on the left and right.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
	private final int backgroundColor;
	private final int textColor;
	private final int radius;
	private final int height;
	private int width;

	public RadiusBackgroundSpan(Context context, int backgroundColor, int textColor, int radius, int height) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.radius = radius;
		this.height = height;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		width = (int) (paint.measureText(text, start, end) + 2 * radius);
		return width;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		int color = paint.getColor();
		float centre = (top + bottom) / 2f;
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(new RectF(x, centre - height / 2f, x + width, centre + height / 2f), radius, radius, paint);
		paint.setColor(textColor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		canvas.drawText(text, start, end, x + radius, centre - (fm.ascent + fm.descent) / 2f, paint);
		paint.setColor(color);
	}
}
