/*
 * Callback receiving the FlowTagLayout, the clicked view and that view's position.
 */
package com.daltator.study.treasure.module.easeMob.evaluation.flow;

import android.view.View;

/**
 *  tag点击监听
 */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
