/*
 * Caps a ScrollView's height at a size read from layout attributes. The constructors that take
 * attributes read it in initialize, and onMeasure applies it. Content taller than the cap scrolls
 * inside it.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.daltator.study.treasure.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Zero or below means no cap. The one-argument constructor never reads attributes, so for it
     * the value stays 0.
     */
    private int mMaxHeight = 0;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

        // Reads the first attribute of the styleable and keeps 0 when it is unset. A MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2) value also leaves the height uncapped.
        mMaxHeight = attributeArray.getLayoutDimension(0,
                mMaxHeight);

        attributeArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int useHeight = heightMeasureSpec;
        if(mMaxHeight > 0) {
            // This replaces the parent's height spec. With a cap of 300px, content of 500px
            // measures to 300 and scrolls, while content of 100px measures to 100.
            useHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, useHeight);
    }


    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }
}
