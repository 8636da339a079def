// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws one slice per entry, sized by its share of the total, in the entry's colour, with its
 * value (or its percentage) written on it. The legend holds one colour and x label per slice.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mDrawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(PieData data) {
        super.setData(data);
        PieDataSet set = data.getDataSet();
        int[] colors = new int[set.getEntryCount()];
        String[] labels = new String[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            colors[i] = set.getColor(i);
            int xIndex = set.getEntryForIndex(i).getXIndex();
            labels[i] = xIndex < data.getXVals().size() ? data.getXVals().get(xIndex) : "";
        }
        getLegend().setComputed(colors, labels);
    }

    /** Writes each slice's share of the total in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** No centre text is set, so this changes nothing. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    /** Also writes each slice's x label on it. */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getVal();
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(content.width(), content.height()) / 2;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getVal() / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getSliceSpace() * mDensity);
            mPaint.setColor(Color.WHITE);
            angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(rad), cy + radius * (float) Math.sin(rad), mPaint);
                angle += set.getEntryForIndex(i).getVal() / total * 360f;
            }
        }
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0;
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }
        // texts in the middle of each slice's ring
        float textRadius = (radius + holeRadius) / 2;
        angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float sweep = entry.getVal() / total * 360f;
            double rad = Math.toRadians(angle + sweep / 2);
            float x = cx + textRadius * (float) Math.cos(rad);
            float y = cy + textRadius * (float) Math.sin(rad);
            if (mData.isDrawValuesEnabled()) {
                drawValueText(canvas, mData.formatValue(mUsePercentValues ? entry.getVal() / total * 100f : entry.getVal()), x, y, set);
            }
            if (mDrawSliceText && entry.getXIndex() < mData.getXVals().size()) {
                drawValueText(canvas, mData.getXVals().get(entry.getXIndex()), x, y + mData.getValueTextSize(set) * mDensity * 1.2f, set);
            }
            angle += sweep;
        }
    }
}
