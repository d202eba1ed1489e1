// Stand-in for MPAndroidChart 3.1 (not served): Description, the chart's description text (drawn in the bottom-right corner while enabled).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public String getText() {
        // Fixed; the library returns the text set with setText.
        return "Description Label";
    }
}
