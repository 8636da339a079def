// Stand-in for android-slanted-textview (com.haozhang.lib.SlantedTextView).
// Written from the app's calls only; it is not the library's code. It is a plain TextView: the text
// is not drawn slanted, and no custom XML attributes are read (style it with TextView attributes).
package com.haozhang.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A label (a course-type tag) over a corner of an image. */
public class SlantedTextView extends TextView {

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlantedTextView setText(String text) {
        super.setText(text);
        return this;
    }
}
