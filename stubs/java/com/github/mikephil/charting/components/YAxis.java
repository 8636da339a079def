// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.components;

/** A y axis; its range, when set, is the range the values are drawn in. */
public class YAxis extends ComponentBase {

    private Float mAxisMaxValue;
    private Float mAxisMinValue;

    public void setLabelCount(int count, boolean force) {
    }

    public void setSpaceTop(float percent) {
    }

    public void setStartAtZero(boolean startAtZero) {
        mAxisMinValue = startAtZero ? Float.valueOf(0f) : null;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    /** The set maximum, or null. */
    public Float getAxisMaxValue() {
        return mAxisMaxValue;
    }

    /** The set minimum, or null. */
    public Float getAxisMinValue() {
        return mAxisMinValue;
    }
}
