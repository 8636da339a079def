// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The x labels and data sets of a chart, and how the values are written on it. */
public abstract class ChartData<D extends IDataSet> {

    private final List<String> mXVals;
    private final List<D> mDataSets;
    private ValueFormatter mValueFormatter;
    private Float mValueTextSize;
    private int mValueTextColor = Color.BLACK;
    private boolean mDrawValues = true;

    public ChartData(List<String> xVals, List<D> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<D>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<D> getDataSets() {
        return mDataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The text drawn for a value: the formatter's, else the value with one decimal. */
    public String formatValue(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    /** In dp, for every data set (else each data set's own size). */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    /** The value text size of a data set, in dp. */
    public float getValueTextSize(IDataSet dataSet) {
        if (mValueTextSize != null) {
            return mValueTextSize;
        }
        return dataSet instanceof DataSet ? ((DataSet) dataSet).getValueTextSize() : 10f;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
