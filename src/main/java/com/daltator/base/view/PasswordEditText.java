/*
 * Edit text that masks what is typed and always keeps an eye icon in its end compound drawable
 * slot. A finger lifted over that icon swaps the transformation between the password mask and
 * plain text, then puts the cursor back at the end of the text.
 */
package com.daltator.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 密码输入框: the text is hidden; an icon at its end shows or hides it again.
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable mVisibleIcon;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVisibleIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        // Bounds are set by hand because setCompoundDrawables uses the drawable's existing bounds.
        mVisibleIcon.setBounds(0, 0, mVisibleIcon.getIntrinsicWidth(), mVisibleIcon.getIntrinsicHeight());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mVisibleIcon, drawables[3]);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点在图标上就切换密码的显示
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mVisibleIcon.getIntrinsicWidth()) {
            // The state is read from the transformation itself, so no separate flag can fall out
            // of step with it; any other method counts as shown, and the next tap masks the text.
            boolean hidden = getTransformationMethod() instanceof PasswordTransformationMethod;
            setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            setSelection(getText() == null ? 0 : getText().length());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
