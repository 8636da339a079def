// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting). Written from the app's calls only;
// it is not the library's code. A plain renderer: it draws the data without touch, zoom or animation.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** What a chart reads from a data set to draw it. */
public interface IDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The colour of the entry at index (the colour list repeats). */
    int getColor(int index);

    String getLabel();
}
