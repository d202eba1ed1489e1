/*
 * Frame layout that holds page content and can lay a centred icon-and-text hint across it. The
 * hint panel is built on the first show and reused afterwards; hide() only makes it GONE, and
 * setIcon and setHint write into its views.
 */
package com.daltator.base.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 状态布局（网络错误，异常错误，空数据）
 * <p>
 * Wraps the page content; show() lays a hint (icon above text) over it, on this layout's own
 * background, and hide() takes it away.
 */
public class HintLayout extends FrameLayout {

    /** 提示布局, made on the first show */
    private LinearLayout mMainLayout;
    private ImageView mImageView;
    private TextView mTextView;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示
     */
    public void show() {
        if (mMainLayout == null) {
            mMainLayout = new LinearLayout(getContext());
            mMainLayout.setOrientation(LinearLayout.VERTICAL);
            mMainLayout.setGravity(Gravity.CENTER);
            // Covers the content and keeps touches from reaching it.
            mMainLayout.setClickable(true);
            // Uses a copy of this layout's background made from its constant state, so the panel
            // hides the content without sharing one drawable instance. This is skipped when there
            // is no background or it cannot be copied.
            if (getBackground() != null && getBackground().getConstantState() != null) {
                mMainLayout.setBackground(getBackground().getConstantState().newDrawable());
            }
            mImageView = new ImageView(getContext());
            mTextView = new TextView(getContext());
            mTextView.setGravity(Gravity.CENTER);
            mMainLayout.addView(mImageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mMainLayout.addView(mTextView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added last, so it draws above the content children that existed when it was first
            // made.
            addView(mMainLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Brought to the front on every show, so content views added after the first show do not
        // cover it.
        mMainLayout.bringToFront();
        mMainLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (mMainLayout != null) {
            // Set to GONE, not removed, so the next show reuses the panel along with the icon and
            // text already set.
            mMainLayout.setVisibility(GONE);
        }
    }

    /**
     * 是否显示了
     */
    public boolean isShow() {
        // False before the first show, since the panel does not exist yet.
        return mMainLayout != null && mMainLayout.getVisibility() == VISIBLE;
    }

    /**
     * 设置提示图标, call after show()
     */
    public void setIcon(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    /**
     * 设置提示文本, call after show()
     */
    public void setHint(CharSequence text) {
        mTextView.setText(text);
    }
}
