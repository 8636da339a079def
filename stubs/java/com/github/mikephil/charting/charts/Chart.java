// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Base of the chart views: holds the data and the legend, draws the "no data" text while there is
 * no data, else the chart (drawData) and the description in the bottom right corner.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {

    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private String mNoDataText = "";
    private String mNoDataTextDescription;
    private final RectF mExtraOffsets = new RectF();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        int count = data.getDataSets().size();
        int[] colors = new int[count];
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            colors[i] = data.getDataSets().get(i).getColor(0);
            labels[i] = data.getDataSets().get(i).getLabel();
        }
        mLegend.setComputed(colors, labels);
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** A second line under the "no data" text. */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(left, top, right, bottom);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** The chart is drawn at once (no animation). */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The chart is drawn at once (no animation). */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /** The chart is drawn at once (no animation). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDensity);
        mPaint.setColor(Color.GRAY);
        if (mData == null || mData.getDataSets().isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            if (mNoDataTextDescription != null) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + 16 * mDensity, mPaint);
            }
            return;
        }
        RectF content = new RectF(getPaddingLeft() + mExtraOffsets.left * mDensity + 8 * mDensity,
                getPaddingTop() + mExtraOffsets.top * mDensity + 8 * mDensity,
                getWidth() - getPaddingRight() - mExtraOffsets.right * mDensity - 8 * mDensity,
                getHeight() - getPaddingBottom() - mExtraOffsets.bottom * mDensity - 8 * mDensity);
        drawData(canvas, content);
        if (mDescription != null && mDescription.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(9 * mDensity);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, content.right, content.bottom, mPaint);
        }
    }

    /** Draws the data inside content. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** Draws text centred at x with its baseline at y, in the data's value text size and colour. */
    protected void drawValueText(Canvas canvas, String text, float x, float y, IDataSet dataSet) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mData.getValueTextSize(dataSet) * mDensity);
        mPaint.setColor(mData.getValueTextColor());
        canvas.drawText(text, x, y, mPaint);
    }
}
