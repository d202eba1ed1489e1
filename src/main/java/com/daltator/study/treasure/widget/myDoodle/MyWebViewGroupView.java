/*
 * A FrameLayout with no added behaviour: creating it in code passes null attributes to the same
 * constructor that XML inflation uses.
 */
package com.daltator.study.treasure.widget.myDoodle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the H5 question page (AgentWeb's parent) under the doodle board; its size follows the
 * page height the H5 reports.
 */
public class MyWebViewGroupView extends FrameLayout {

    public MyWebViewGroupView(Context context) {
        this(context, null);
    }

    public MyWebViewGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
