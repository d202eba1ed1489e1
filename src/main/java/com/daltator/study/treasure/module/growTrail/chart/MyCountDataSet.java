/*
 * A bar data set that colours each bar by the accuracy of the bean attached to its entry, not by
 * the bar's position in the set.
 */
package com.daltator.study.treasure.module.growTrail.chart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.daltator.study.treasure.entity.growTrail.AccuracyStaBean;

import java.util.List;

public class MyCountDataSet extends BarDataSet {

  public MyCountDataSet(List<BarEntry> yVals, String label) {
    super(yVals, label);
  }

  // picks the bar color by the entry's accuracy band
  @Override
  public int getColor(int index) {
    int position;
    // Each entry's data must be an AccuracyStaBean, or the cast throws. The colour list must hold
    // at least five colours, ordered from the lowest band to the highest. For example, accuracy
    // 72.5 selects index 3, and exactly 40 selects index 1.
    double accuracy = ((AccuracyStaBean) mEntries.get(index).getData()).getAccuracy();
    if (accuracy <= 20) {
      position = 0;
    } else if (accuracy > 20 && accuracy <= 40) {
      position = 1;
    } else if (accuracy > 40 && accuracy <= 60) {
      position = 2;
    } else if (accuracy > 60 && accuracy <= 80) {
      position = 3;
    } else if (accuracy > 80) {
      position = 4;
    } else {
      position = 0;
    }
    return mColors.get(position);
  }
}
