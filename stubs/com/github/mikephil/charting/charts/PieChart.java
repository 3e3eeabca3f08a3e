/*
 * Stand-in for MPAndroidChart's PieChart, which no registry here serves: a View that draws one
 * slice per entry, its angle in proportion to the entry's value, in the data set's colours in turn,
 * with each slice's label and value (its percentage of the total when percent values are used),
 * and the hole when it is enabled. Drag friction and the transparent circle are only kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues, drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    /**
     * These two values are only stored. Nothing here draws the translucent ring around the hole or
     * spins the chart after a drag, while MPAndroidChart's PieChart does both.
     */
    private float dragDecelerationFrictionCoef, transparentCircleRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * This stub draws no description and no legend, unlike MPAndroidChart, which shows both by
     * default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) return;
        List<PieEntry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float total = 0;
        for (PieEntry entry : entries) total += entry.getValue();
        if (total <= 0) return;

        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] sweeps = new float[entries.size()];
        float angle = -90;
        for (int i = 0; i < sweeps.length; i++) {
            sweeps[i] = 360 * entries.get(i).getValue() / total;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, angle, sweeps[i], true, paint);
            angle += sweeps[i];
        }
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        }

        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = -90;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] > 0) {
                double middle = Math.toRadians(angle + sweeps[i] / 2);
                float x = cx + (float) Math.cos(middle) * radius * 0.75f;
                float y = cy + (float) Math.sin(middle) * radius * 0.75f;
                float value = entries.get(i).getValue();
                canvas.drawText(entries.get(i).getLabel(), x, y, paint);
                canvas.drawText(usePercentValues ? String.format("%.1f %%", 100 * value / total)
                        : String.format("%.0f", value), x, y + paint.getTextSize(), paint);
            }
            angle += sweeps[i];
        }
    }
}
