/*
 * Behaves as a plain FrameLayout; the context-only constructor passes null attributes to the XML
 * constructor, which calls FrameLayout directly.
 */
package com.daltator.study.treasure.widget.myDoodle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The content of the doodle scroll view: the question page with the doodle board stacked on top.
 */
public class MyDoodleGroupView extends FrameLayout {

    public MyDoodleGroupView(Context context) {
        this(context, null);
    }

    public MyDoodleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
