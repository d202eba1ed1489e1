// Stand-in for MPAndroidChart 3.1 (not served): YAxis, a vertical axis (left or right); its minimum bounds the drawn values.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
