/*
 * Fills the view with a background colour and draws faint grid lines every 12 dp. The colours come
 * from styled attributes, and the size defaults to 360 by 200 dp unless the parent says otherwise.
 */
package com.app.rr.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.databinding.ViewStyles;

public class GridView extends View {
    private static final int DEFAULT_BACKGROUND = Color.parseColor("#17213A");
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#FFFFFF");
    /**
     * These pixel sizes use the system display metrics and are computed during construction,
     * before the constructor body runs.
     */
    private final int defaultWidth = (int) dpToPx(360);
    private final int defaultHeight = (int) dpToPx(200);
    private final int cellSize = (int) dpToPx(12);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int backgroundColor;
    private int lineColor;
    private final float strokeOffset = dpToPx(1);

    public GridView(Context context) {
        this(context,null);
    }

    public GridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable is read as the background colour and index 1 as the line
        // colour, with the defaults used when an attribute is absent.
        TypedArray arr = context.obtainStyledAttributes(attrs, ViewStyles.Styleables.GridView);
        backgroundColor = arr.getColor(0, DEFAULT_BACKGROUND);
        lineColor = arr.getColor(1, DEFAULT_LINE_COLOR);
        arr.recycle();
        initPaint();
    }

    private void initPaint() {
        linePaint.setStrokeWidth(strokeOffset);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        // Called after setColor, so it replaces any alpha in lineColor and draws the lines at 10
        // of 255 opacity; swapping the two calls would undo that.
        linePaint.setAlpha(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        drawHorizontalLines(canvas);
        drawVerticalLines(canvas);
    }

    private void drawHorizontalLines(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // Lines fall at multiples of cellSize plus the 1 dp offset, and no line is drawn at either
        // edge. At density 3, cellSize 36 and height 600 give 16 cells, with lines i = 1..15 at y
        // 39..543.
        int gridCount = height / cellSize;
        for (int i = 1; i < gridCount; i++)
            canvas.drawLine(0, i * (cellSize) + strokeOffset, width, cellSize * i + strokeOffset, linePaint);
    }

    private void drawVerticalLines(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        int gridCount = width / cellSize;
        for (int i = 1; i < gridCount; i++)
            canvas.drawLine(i * (cellSize) + strokeOffset, 0, cellSize * i + strokeOffset, height, linePaint);
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps the default at that size, and UNSPECIFIED uses the
     * default. For example, AT_MOST 300 with a 1080 px default gives 300.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultWidth;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(defaultWidth, size);
            }
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultHeight;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(defaultHeight, size);
            }
        }
        return result;
    }

    /**
     * Uses Resources.getSystem() so it can run in field initializers, which execute before the
     * constructor body.
     */
    private float dpToPx(float dpf){
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpf,  displayMetrics);
    }
}
