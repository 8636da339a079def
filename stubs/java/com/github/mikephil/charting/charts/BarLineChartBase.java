// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Base of the bar and line charts: values go up from the bottom of the chart, the x labels are
 * drawn under it, and the left axis' range (when set) is the value range.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The value drawn at the bottom of the chart. */
    protected float getMinValue() {
        if (mAxisLeft.getAxisMinValue() != null) {
            return mAxisLeft.getAxisMinValue();
        }
        float min = 0;
        for (IDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getVal());
            }
        }
        return min;
    }

    /** The value drawn at the top of the chart. */
    protected float getMaxValue() {
        float max = mAxisLeft.getAxisMaxValue() != null ? mAxisLeft.getAxisMaxValue() : getMinValue();
        for (IDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        return max > getMinValue() ? max : getMinValue() + 1;
    }

    /** Leaves room for the x labels under content and draws them, one slot per x label. */
    protected RectF drawXLabels(Canvas canvas, RectF content) {
        float textSize = mXAxis.getTextSize() * mDensity;
        RectF chart = new RectF(content.left, content.top + textSize * 2, content.right, content.bottom - textSize * 2);
        int count = mData.getXVals().size();
        if (!mXAxis.isEnabled() || count == 0) {
            return chart;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(textSize);
        mPaint.setColor(mXAxis.getTextColor());
        float slot = chart.width() / count;
        // at most about one label per 40dp
        int step = Math.max(1, (int) Math.ceil(count * 40 * mDensity / chart.width()));
        for (int i = 0; i < count; i += step) {
            canvas.drawText(mData.getXVals().get(i), chart.left + slot * (i + 0.5f), chart.bottom + textSize * 1.5f, mPaint);
        }
        return chart;
    }
}
