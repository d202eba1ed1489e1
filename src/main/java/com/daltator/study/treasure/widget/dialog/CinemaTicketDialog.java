/*
 * Builds a dialog with a close icon and an exchange button. The Builder inflates the layout,
 * depends on its @BindView fields already being filled, and sends both clicks through its own
 * onClick. Only the exchange button calls the optional OnListener.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;

/**
 * 兑换券对话框
 */
public class CinemaTicketDialog {
    public interface OnListener {

        /**
         * 点击对话框确定按钮时回调
         */
        void onExchange(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private OnListener listener;

        /**
         * Package-visible rather than private, so the binding class in this package can assign
         * these fields.
         */
        @BindView(R.id.iv_top_bg)
        ImageView mIvTopBg;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.rl_top_view)
        RelativeLayout mRlTopView;
        @BindView(R.id.bt_exchange)
        Button mBtExchange;
        @BindView(R.id.ll_bottom_view)
        LinearLayout mLlBottomView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_cinema_ticket);
            setAnimStyle(android.R.style.Animation_Toast);
            // Both fields must already be bound at this point, or these calls throw a
            // NullPointerException.
            mIvClose.setOnClickListener(this);
            mBtExchange.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }


        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Close dismisses without notifying. Exchange notifies first and then dismisses, the
            // opposite order from the other dialogs here.
            if (viewId == R.id.iv_close) {
                dismiss();
            } else if (view.getId() == R.id.bt_exchange) {
                if (listener != null) {
                    // A null listener is allowed; the exchange button then only dismisses.
                    listener.onExchange(getDialog());
                }
                dismiss();
            }
        }
    }
}
