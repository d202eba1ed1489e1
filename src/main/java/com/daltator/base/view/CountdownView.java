/*
 * Text view used as a countdown button. startRun saves the current text, disables the view and
 * posts the view itself as a Runnable. Each run shows the seconds left and posts again one second
 * later until the count reaches zero; stopRun then restores the saved text and enables the view
 * again. Detaching from the window drops the pending run.
 */
package com.daltator.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时: after startRun it is disabled and shows the seconds left, once a second, then
 * gets its own text back and is enabled again.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时文本格式 */
    private static final String TIME_FORMAT = "%d s";

    /** 倒计时秒数 */
    private int mTotalSecond = 60;
    /** 当前秒数 */
    private int mCurrentSecond;
    /** 记录原有的文本 */
    private CharSequence mRecordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时总秒数
     */
    public void setTotalTime(int totalTime) {
        mTotalSecond = totalTime;
    }

    /**
     * 开始倒计时
     */
    public void startRun() {
        // Clears any pending tick, so a second startRun restarts the count instead of running two
        // chains side by side.
        removeCallbacks(this);
        // Only the first start records the text, because on a restart the view is showing a count,
        // and that count must not be saved as the original text.
        if (mRecordText == null) {
            mRecordText = getText();
        }
        setEnabled(false);
        mCurrentSecond = mTotalSecond;
        post(this);
    }

    /**
     * 结束倒计时
     */
    public void stopRun() {
        removeCallbacks(this);
        mCurrentSecond = 0;
        setText(mRecordText);
        mRecordText = null;
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            stopRun();
        } else {
            // With the default of 60 this shows "60 s" down to "1 s", one per second, and the run
            // after that stops.
            setText(String.format(TIME_FORMAT, mCurrentSecond));
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 移除延迟任务，避免内存泄露
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
