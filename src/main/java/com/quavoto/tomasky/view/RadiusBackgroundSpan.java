/*
 * The span reserves width for the text plus a horizontal radius on each side, then paints a
 * rounded rectangle behind the text before drawing the text itself.
 */
package com.quavoto.tomasky.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws the spanned text in its own colour on a rounded background, like a badge. */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int radius;
    private final int textColor;

    public RadiusBackgroundSpan(int bgColor, int radius, int textColor) {
        this.bgColor = bgColor;
        this.radius = radius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus twice the radius; for example, 40 px of text with
        // radius 6 takes 52 px. fm is left untouched, so the line height does not change.
        return (int) (paint.measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + 2 * radius, bottom), radius, radius, paint);
        paint.setColor(textColor);
        // The text starts radius pixels in from x, which leaves equal padding on both sides inside
        // the rectangle.
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
