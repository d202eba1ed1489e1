/*
 * Text view whose visibility follows its text: every setText makes it GONE for null or empty text
 * and VISIBLE otherwise. A visibility set from outside is therefore overwritten by the next text
 * change.
 */
package com.daltator.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 智能显示的 TextView: shown while it has text, gone while its text is empty.
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // 判断当前有没有设置文本达到自动隐藏和显示的效果
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
