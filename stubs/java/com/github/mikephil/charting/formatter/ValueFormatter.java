// Stand-in for MPAndroidChart 3.1 (not served): ValueFormatter, turns a value into the text drawn for it (on a bar or point, or as an axis label).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        // Whole values print as "5"; the library gives String.valueOf(value), "5.0".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
