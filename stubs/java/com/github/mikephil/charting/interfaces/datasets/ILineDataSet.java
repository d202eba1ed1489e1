// Stand-in for MPAndroidChart 3.1 (not served): ILineDataSet, a data set drawn as a line with circles at its values.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHole();

    boolean isDrawFilled();
}
