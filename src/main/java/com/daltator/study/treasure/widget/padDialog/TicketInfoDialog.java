/*
 * Shows a scaling ticket info dialog with close and exchange buttons. Close only dismisses, while
 * exchange first tells the listener and then dismisses. Each time the dialog is shown, a fixed
 * label is posted through RetrofitFactory in the background.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;

public class TicketInfoDialog {
    public final static class Builder
            extends MyDialogFragment.Builder<Builder> {
        @BindView(R.id.iv_ticket_info_bg)
        ImageView mIvTicketInfoBg;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.ll_ticket_info)
        LinearLayout mLlTicketInfo;
        @BindView(R.id.rl_ticket)
        RelativeLayout mRlTicket;
        @BindView(R.id.tv_ticket_exchange_explain)
        TextView mTvTicketExchangeExplain;
        @BindView(R.id.iv_exchange)
        ImageView mIvExchange;

        /**
         * This listener is optional: when it is unset, the exchange button just closes the dialog.
         */
        private OnListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_ticket_info);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            addOnShowListener(dialog -> {
                RetrofitFactory.getInstance().postInBackground("ExchangeInfoView");
            });
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @OnClick({R.id.iv_close, R.id.iv_exchange})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                // The listener runs before dismiss, so it receives the dialog while it is still
                // showing.
                case R.id.iv_exchange: //立即兑换
                    if (listener != null) {
                        listener.onExchange(getDialog());
                    }
                    dismiss();
                    break;
                // Only the two ids above are routed here, so any other id has no effect.
                default:
                    break;
            }
        }
    }

    /**
     * Called once per exchange tap, after which the dialog closes, so an implementation should not
     * expect the dialog to stay open.
     */
    public interface OnListener {
        void onExchange(BaseDialog dialog);
    }
}
