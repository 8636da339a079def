// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/** Draws a web with one spoke per x label, and each data set as a polygon over the spokes. */
public class RadarChart extends Chart<RadarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 1f;
    private float mWebLineWidthInner = 1f;
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** Width of the spokes, in dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    /** Width of the web's rings, in dp. */
    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        int spokes = mData.getXVals().size();
        if (spokes < 3) {
            return;
        }
        float radius = Math.min(content.width(), content.height()) / 2 * 0.8f;
        float cx = content.centerX();
        float cy = content.centerY();
        // The polygons scale to the largest value in the data, so a range set on the axis from
        // getYAxis changes nothing here, unlike the library, which scales to the axis maximum.
        float max = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        if (max <= 0) {
            max = 1;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < spokes; i++) {
            mPaint.setStrokeWidth(mWebLineWidth * mDensity);
            canvas.drawLine(cx, cy, cx + radius * cos(i, spokes), cy + radius * sin(i, spokes), mPaint);
        }
        mPaint.setStrokeWidth(mWebLineWidthInner * mDensity);
        // Always four rings here, where the library draws one ring per y-axis label.
        for (int ring = 1; ring <= 4; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / 4, spokes, null, 0), mPaint);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = polygon(cx, cy, radius, spokes, set, max);
            RadarDataSet radarSet = set instanceof RadarDataSet ? (RadarDataSet) set : null;
            if (radarSet != null && radarSet.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                // The fill takes the line's first colour at a fixed alpha of 85, not the data
                // set's own fill colour and fill alpha as in the library.
                mPaint.setColor(set.getColor(0));
                mPaint.setAlpha(85);
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth((radarSet != null ? radarSet.getLineWidth() : 1f) * mDensity);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mPaint.setColor(mXAxis.getTextColor());
        for (int i = 0; i < spokes; i++) {
            float labelRadius = radius + mXAxis.getTextSize() * mDensity;
            canvas.drawText(mData.getXVals().get(i), cx + labelRadius * cos(i, spokes), cy + labelRadius * sin(i, spokes), mPaint);
        }
    }

    /** A ring at radius (set == null), or the set's values scaled so that max reaches radius. */
    private Path polygon(float cx, float cy, float radius, int spokes, IRadarDataSet set, float max) {
        Path path = new Path();
        for (int i = 0; i < spokes; i++) {
            float r = radius;
            if (set != null) {
                r = 0;
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry entry = set.getEntryForIndex(j);
                    if (entry.getXIndex() == i) {
                        r = radius * entry.getVal() / max;
                    }
                }
            }
            float x = cx + r * cos(i, spokes);
            float y = cy + r * sin(i, spokes);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    // spoke i of spokes, the first pointing up
    private static float cos(int i, int spokes) {
        return (float) Math.cos(Math.toRadians(i * 360.0 / spokes - 90));
    }

    private static float sin(int i, int spokes) {
        return (float) Math.sin(Math.toRadians(i * 360.0 / spokes - 90));
    }
}
