// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line through its points, with a circle on each point. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        RectF chart = drawXLabels(canvas, content);
        float min = getMinValue();
        float max = getMaxValue();
        float slot = chart.width() / Math.max(1, mData.getXVals().size());
        // No values are written on the points here, while the library writes each point's value by
        // default.
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path line = new Path();
            float[] xs = new float[set.getEntryCount()];
            float[] ys = new float[set.getEntryCount()];
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xs[i] = chart.left + slot * (entry.getXIndex() + 0.5f);
                ys[i] = chart.bottom - (entry.getVal() - min) / (max - min) * chart.height();
                if (i == 0) {
                    line.moveTo(xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            if (lineSet != null && lineSet.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xs[xs.length - 1], chart.bottom);
                fill.lineTo(xs[0], chart.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(lineSet.getFillColor());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth((lineSet != null ? lineSet.getLineWidth() : 1f) * mDensity);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(lineSet != null ? lineSet.getCircleColor() : set.getColor(0));
            for (int i = 0; i < xs.length; i++) {
                // Every entry gets a circle here, with no flag checked; the library draws circles
                // only while the data set's circle drawing is enabled.
                canvas.drawCircle(xs[i], ys[i], (lineSet != null ? lineSet.getCircleSize() : 4f) * mDensity, mPaint);
            }
        }
    }
}
