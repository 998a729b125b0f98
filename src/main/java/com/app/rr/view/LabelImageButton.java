/*
 * An image button that draws its contentDescription as white centred text over the image, with the
 * text sized to a quarter of the view's width.
 */
package com.app.rr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 只靠图片表意的按钮：把 contentDescription 写在图片中间，占位图上也看得出是什么按钮。
 */
public class LabelImageButton extends AppCompatImageButton {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        // With no description, only the image is drawn.
        if (label != null) {
            // The size follows the current width on each draw, so a view 120 px wide gets 30 px
            // text.
            labelPaint.setTextSize(getWidth() / 4f);
            // ascent is negative, so for height 100, ascent -28 and descent 7 the baseline is
            // (100+28-7)/2 = 60.5, which centres the text vertically.
            float baseline = (getHeight() - labelPaint.ascent() - labelPaint.descent()) / 2f;
            canvas.drawText(label, 0, label.length(), getWidth() / 2f, baseline, labelPaint);
        }
    }
}
