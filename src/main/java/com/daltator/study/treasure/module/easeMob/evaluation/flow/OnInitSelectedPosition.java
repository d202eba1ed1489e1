/*
 * Callback interface answering whether a given position counts as selected.
 */
package com.daltator.study.treasure.module.easeMob.evaluation.flow;

public interface OnInitSelectedPosition {
    boolean isPositionSelected(int position);
}
