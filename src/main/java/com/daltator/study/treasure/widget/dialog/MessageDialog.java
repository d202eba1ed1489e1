/*
 * Builds a message dialog with title, message, close icon, cancel and confirm views. These views
 * are injected into the builder's annotated fields by its ButterKnife binding. The text setters
 * write into those fields, so they only work once binding has filled them. A click on confirm,
 * cancel or the close icon optionally dismisses, plays the button sound and reports confirm or
 * cancel to the listener. create refuses to build when the message text is empty.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.base.view.SmartTextView;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;

/**
 * 消息对话框
 */
public final class MessageDialog {

    public interface OnListener {

        /**
         * 点击对话框确定按钮时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击对话框取消按钮时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> {
        private OnListener listener;
        /**
         * When true, any of the three clickable views dismisses the dialog before the sound plays
         * and the listener runs; setAutoDismiss changes it.
         */
        private boolean dismissOnClick = true;

        /**
         * Package-private so the binding class can assign it directly; the same holds for the
         * other four bound views.
         */
        @BindView(R.id.tv_message_title)
        SmartTextView mTvMessageTitle;
        @BindView(R.id.tv_message_message)
        AppCompatTextView mTvMessageMessage;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.tv_message_cancel)
        SmartTextView mTvMessageCancel;
        @BindView(R.id.tv_message_confirm)
        SmartTextView mTvMessageConfirm;


        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.MESSAGE);
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            this.dismissOnClick = dismiss;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            mTvMessageTitle.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mTvMessageCancel.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mTvMessageConfirm.setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mTvMessageMessage.setText(text);
            return this;
        }

        /**
         * The resource overloads resolve text with getString and delegate to the CharSequence
         * setters, so both paths end in the same view.
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }


        @OnClick({R.id.tv_message_cancel, R.id.tv_message_confirm, R.id.iv_close})
        public void onClickView(View v) {
            // The close icon and the cancel button share the onCancel path, so the listener cannot
            // tell them apart by callback.
            if (dismissOnClick) {
                dismiss();
            }
            SoundHelper.playButtonSound();
            switch (v.getId()) {
                case R.id.tv_message_confirm:
                    if (listener != null) {
                        listener.onConfirm(getDialog());
                    }
                    break;
                case R.id.tv_message_cancel:
                case R.id.iv_close:
                    if (listener != null) {
                        listener.onCancel(getDialog());
                    }
                    break;
            }
        }

        @Override
        public BaseDialog create() {
            // An empty message view makes create throw IllegalArgumentException before the parent
            // builder runs.
            if ("".equals(mTvMessageMessage.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        /**
         * The close icon and the cancel button toggle together, so hiding them removes both routes
         * to onCancel.
         */
        public Builder setCancelVisible(boolean visible) {
            // GONE removes the icon and the cancel button, and their layout space.
            mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            mTvMessageCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }


    }

}
