/*
 * Stand-in for histogramchart's Histogram (com.zqx.chart.view), written from the app's callers
 * (CostFragment, AmouontFragment): a bar chart drawn on a Canvas.
 */
package com.zqx.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zqx.chart.data.HistogramData;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Draws one bar per value with its label below and its value above, over ypCount grid lines.
 * The content description lists the drawn labels and values, so the chart can be read aloud.
 */
public class Histogram extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HistogramData data;

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#42A5F5"));
        linePaint.setColor(Color.parseColor("#BDBDBD"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChartData(HistogramData data) {
        update(data);
    }

    /**
     * Draws the chart again from data.
     */
    public void update(HistogramData data) {
        this.data = data;
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < barCount(); i++) {
            if (i > 0) {
                description.append(", ");
            }
            description.append(data.getXdata()[i]).append(' ').append(format(data.getYdata()[i]));
        }
        setContentDescription(description.toString());
        invalidate();
    }

    private int barCount() {
        return Math.min(data.getXpCount(), Math.min(data.getXdata().length, data.getYdata().length));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        float left = textPaint.measureText("00000") + getPaddingLeft();
        float top = textHeight + getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        int count = barCount();
        float max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, data.getYdata()[i]);
        }
        if (max <= 0) {
            max = 1;
        }
        // Grid lines with their values, the lowest one being the axis at zero.
        int lines = Math.max(data.getYpCount(), 1);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= lines; i++) {
            float y = bottom - (bottom - top) * i / lines;
            canvas.drawLine(left, y, right, y, linePaint);
            canvas.drawText(format(max * i / lines), left - 4, y + textPaint.getTextSize() / 3, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        int slots = Math.max(data.getXpCount(), 1);
        float slotWidth = (right - left) / slots;
        for (int i = 0; i < count; i++) {
            float value = data.getYdata()[i];
            float centre = left + slotWidth * (i + 0.5f);
            float barTop = bottom - (bottom - top) * Math.max(value, 0) / max;
            canvas.drawRect(centre - slotWidth / 4, barTop, centre + slotWidth / 4, bottom, barPaint);
            canvas.drawText(format(value), centre, barTop - 4, textPaint);
            canvas.drawText(data.getXdata()[i], centre, bottom + textHeight * 0.8f, textPaint);
        }
    }

    /**
     * A value with at most two decimals and no trailing zeros.
     */
    private static String format(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
