/*
 * Row view that puts two TextViews in a FrameLayout, one held at the start edge and one at the
 * end, both vertically centred. Their first text comes from the sb_leftText and sb_rightText XML
 * attributes. After that, only the right text can be changed or read from code, and setRightText
 * returns the bar so calls can be chained.
 */
package com.daltator.base.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltator.study.treasure.R;

/**
 * 设置栏: a row with a label on the left and a value on the right.
 * <p>
 * XML: {@code app:sb_leftText}, {@code app:sb_rightText}.
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = new TextView(context);
        mRightView = new TextView(context);
        addView(mLeftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mRightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // With null attrs, as from the one-argument constructor, no attribute is defined, getText
        // returns null and both labels start empty; the array is recycled once it has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getText(R.styleable.SettingBar_sb_leftText));
        mRightView.setText(array.getText(R.styleable.SettingBar_sb_rightText));
        array.recycle();
    }

    /**
     * 设置右边的文本
     */
    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    /**
     * 获取右边的文本
     */
    public CharSequence getRightText() {
        return mRightView.getText();
    }
}
