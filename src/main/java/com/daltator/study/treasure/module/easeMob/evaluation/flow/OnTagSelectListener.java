/*
 * Callback receiving the FlowTagLayout and the list of currently selected positions.
 */
package com.daltator.study.treasure.module.easeMob.evaluation.flow;

import java.util.List;

public interface OnTagSelectListener {
    // 标签多选
    void onTagSelected(FlowTagLayout parent, List<Integer> selectedList);
}
