/*
 * Edit text for a verification code: the numeric input type asks for a number keyboard, and a
 * length filter cuts off input beyond four characters. getContent returns the text as a String and
 * never null.
 */
package com.daltator.base.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: digits only, at most {@link #CODE_LENGTH} of them.
 */
public class VerifyEditText extends AppCompatEditText {

    /** 验证码长度 */
    private static final int CODE_LENGTH = 4;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters from XML, such as maxLength, so only this limit remains.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    /**
     * 获取输入的验证码
     */
    public String getContent() {
        return getText() == null ? "" : getText().toString();
    }
}
