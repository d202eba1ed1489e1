/*
 * Defines a text-input dialog builder that reports the edit text's content on confirm, or a cancel
 * on the cancel view. It also manages the soft keyboard around the dialog's lifetime. Showing
 * schedules the keyboard to open after a delay, and dismissal hides it using the input view's
 * window token.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.common.my.MyDialogFragment;

/**
 * 输入对话框
 */
public final class InputDialog {

    public interface OnListener {

        /**
         * 点击对话框确定按钮时回调
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击对话框取消按钮时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, BaseDialog.OnShowListener, BaseDialog.OnDismissListener {

        private EditText inputView;
        private TextView cancelView;
        private TextView confirmView;

        /**
         * Defaults to false, so onClick dismisses only when this is true.
         */
        private boolean dismissOnClick;
        private OnListener listener;

        protected Builder() {
            super(null);

        }

        @Override
        public void onClick(View v) {
            if (dismissOnClick) {
                dismiss();
            }

            if (listener == null) {
                return;
            }

            // Confirm passes the input text converted to a String; clicks on views other than
            // confirm and cancel produce no callback.
            if (v == confirmView) {
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            // Hides the keyboard through the input view's window token, which closes it regardless
            // of which view in that window holds focus.
            InputMethodManager imm = getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);

        }

        @Override
        public void onShow(BaseDialog dialog) {
            // Waits 500 ms after the show callback before requesting the keyboard, because
            // InputMethodManager.showSoftInput acts only on a view that is attached and focused in
            // a visible window.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager imm = getSystemService(InputMethodManager.class);
                    imm.showSoftInput(inputView, 0);
                }
            }, 500);
        }
    }

}
