/*
 * Dialog that fans each show, cancel and dismiss event out to any number of listeners. The
 * constructor registers the dialog itself as the framework's listener for all three events. The
 * overridden setOn*Listener methods then only store one external listener, and each event calls
 * that stored listener first and the added list after it. AnimStyle gathers window animation style
 * ids, and the nested interfaces pass the dialog as a BaseDialog.
 */
package com.daltator.base.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.daltator.study.treasure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类
 * <p>
 * Keeps its own show, cancel and dismiss listener lists. The single framework listener set through
 * setOn*Listener (a DialogFragment sets one) is kept beside them, so neither replaces the other.
 */
public class BaseDialog extends AppCompatDialog implements
        DialogInterface.OnShowListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    @Nullable
    private DialogInterface.OnShowListener mOnShowListener;
    @Nullable
    private DialogInterface.OnCancelListener mOnCancelListener;
    @Nullable
    private DialogInterface.OnDismissListener mOnDismissListener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // These call super directly because the overrides below only store the listener. Without
        // these three calls the framework would never call onShow, onCancel or onDismiss on this
        // dialog.
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(@NonNull OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnCancelListener(@NonNull OnCancelListener listener) {
        mCancelListeners.add(listener);
    }

    public void addOnDismissListener(@NonNull OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        // The listener is stored, not passed to the framework, so the dialog stays the framework's
        // listener. Passing null removes the external listener.
        mOnShowListener = listener;
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The external listener gets the DialogInterface passed in, while each added listener gets
        // this dialog typed as BaseDialog.
        if (mOnShowListener != null) {
            mOnShowListener.onShow(dialog);
        }
        // Iterates over a copy, so a listener may add more listeners during the callback without a
        // ConcurrentModificationException. Listeners added that way run from the next event on.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
        for (OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * 对话框动画样式
     */
    public static final class AnimStyle {

        /**
         * Private constructor: the class only holds constants and is never instantiated.
         */
        private AnimStyle() {}

        /** 默认动画效果 */
        public static final int DEFAULT = R.style.DefaultAnimStyle;
        /** 缩放动画 */
        public static final int SCALE = R.style.ScaleAnimStyle;
        /** 对话框动画 */
        public static final int DIALOG = R.style.DialogAnimStyle;
        /** 底部弹出动画 */
        public static final int BOTTOM = R.style.BottomAnimStyle;
        /** 居中弹出动画 */
        public static final int CENTER = R.style.CenterAnimStyle;
        /** 消息对话框动画 */
        public static final int MESSAGE = R.style.MessageAnimStyle;
        /** 渐变动画 */
        public static final int FADE = R.style.FadeAnimStyle;
        /** 做题记录动画 */
        public static final int EXAM_RECORD = R.style.ExamRecordAnimStyle;
        /** 平板对话框动画 */
        public static final int PAD_DIALOG = R.style.PadDialogAnimStyle;
        /** 选择年级动画 */
        public static final int SELECT_GRADE = R.style.SelectGradeAnimStyle;
    }

    /**
     * 点击监听器
     */
    public interface OnClickListener<V extends View> {
        /**
         * V is the clicked view's type, cast from View by the builder that registers the listener.
         */
        void onClick(BaseDialog dialog, V view);
    }

    /**
     * 显示监听器
     */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * 取消监听器
     */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * 销毁监听器
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }
}
