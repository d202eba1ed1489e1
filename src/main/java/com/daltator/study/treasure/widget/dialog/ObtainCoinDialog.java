/*
 * Shows a reward dialog that plays an animated coin background, displays a coin count and a
 * remark, and hands a button press to an optional listener. Callers create a Builder, then call
 * setCoinInfo and setListener in any order. The click handler reads the listener only when the
 * button is pressed, and the button label depends on whether the coin amount is positive.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.notify.NotifyCoinBean;

/**
 * 获取金币弹窗
 *
 */

public class ObtainCoinDialog {

    public interface OnListener {

        /**
         * 点击领取
         */
        void onObtain(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {


        @BindView(R.id.iv_coin_rain_bg)
        ImageView mIvCoinRainBg;

        @BindView(R.id.iv_coin_money)
        ImageView mIvCoinMoney;

        @BindView(R.id.tv_coin_num)
        TextView mTvCoinNum;

        @BindView(R.id.bt_obtain)
        Button mBtObtain;

        @BindView(R.id.tv_reward)
        TextView mTvReward;

        private OnListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            activity.getRequestedOrientation();
            // The bound view fields are used only after setContentView has installed
            // dialog_obtain_coin, so the steps below must stay after it.
            setContentView(R.layout.dialog_obtain_coin);
            setAnimStyle(android.R.style.Animation_Toast);
            Glide.with(getContext())
                    .load(R.drawable.gif_obtain_coin_bg)
                    .into(mIvCoinRainBg);

            mBtObtain.setOnClickListener(this);

        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Without a listener the press does nothing and the dialog stays open. With one, the
            // listener receives the dialog before dismiss runs.
            if (listener != null && view.getId() == R.id.bt_obtain) {
                listener.onObtain(getDialog());
                dismiss();
            }
        }

        public Builder setCoinInfo(NotifyCoinBean coinBean) {
            int coin = coinBean.getCoin();
            mTvReward.setText(coinBean.getRemark());
            mTvCoinNum.setText(String.valueOf(coin));
            // A positive amount picks str_happy_obtain, and zero or a negative amount picks
            // str_modest_obtain. For example, coin 5 shows "5" with the happy label, and coin 0
            // shows "0" with the modest one.
            mBtObtain.setText(getString(coin > 0 ? R.string.str_happy_obtain:R.string.str_modest_obtain));
            return this;
        }
    }
}
