// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Draws one bar per entry, in the entry's colour, with its value above it. */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: values above the bars; false: inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Draws a light full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        RectF chart = drawXLabels(canvas, content);
        float min = getMinValue();
        float max = getMaxValue();
        int slots = Math.max(1, mData.getXVals().size());
        float slot = chart.width() / slots;
        BarDataSet set = mData.getDataSets().get(0);
        float space = slot * set.getBarSpacePercent() / 100f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float left = chart.left + slot * entry.getXIndex() + space / 2;
            float right = left + slot - space;
            float top = chart.bottom - (entry.getVal() - min) / (max - min) * chart.height();
            mPaint.setStyle(Paint.Style.FILL);
            if (mDrawBarShadow) {
                mPaint.setColor(0x1f000000);
                canvas.drawRect(left, chart.top, right, chart.bottom, mPaint);
            }
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(left, top, right, chart.bottom, mPaint);
            if (mData.isDrawValuesEnabled()) {
                float textSize = mData.getValueTextSize(set) * mDensity;
                drawValueText(canvas, mData.formatValue(entry.getVal()), (left + right) / 2,
                        mDrawValueAboveBar ? top - textSize / 2 : top + textSize * 1.2f, set);
            }
        }
    }
}
