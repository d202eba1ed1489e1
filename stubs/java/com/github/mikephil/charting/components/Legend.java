// Stand-in for MPAndroidChart 3.1 (not served): Legend, the row of data set labels with their colours (drawn at the bottom-left while enabled).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
