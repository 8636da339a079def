// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.formatter;

/** Turns an entry value into the text drawn for it. */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
