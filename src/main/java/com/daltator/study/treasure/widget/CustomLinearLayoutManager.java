/*
 * Adds no behaviour to LinearLayoutManager; its single constructor only forwards the context, so
 * it keeps the default vertical orientation.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for the school wrong-question list.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
