// Stand-in for SCardView (com.meetsl:SCardView, not served): SCardView, a card container; here a plain FrameLayout
// with a small elevation.
package com.meetsl.scardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SCardView extends FrameLayout {

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 2dp elevation, e.g. 6px at density 3; SCardView's card attributes in attrs are
        // ignored here.
        setElevation(2 * getResources().getDisplayMetrics().density);
    }
}
