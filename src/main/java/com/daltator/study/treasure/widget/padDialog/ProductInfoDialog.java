/*
 * Shows a product-information dialog filled either from a mall goods item or from an order, with
 * the user's portrait and the item's image, plus exchange and close buttons. A caller builds it,
 * fills it with setGoods or setOrder, may set an OnListener, then shows it. Exchange passes the
 * dialog to the listener and then dismisses it, and close only dismisses.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.entity.mall.MallOrderBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.ToolUtils;

public class ProductInfoDialog {

    /**
     * Callback for the exchange button. It receives the dialog while it is still open, since
     * dismiss runs only after the call returns.
     */
    public interface OnListener {

        /**
         * 兑换操作
         */
        void onExchange(BaseDialog dialog);
    }

    /**
     * 商品信息对话框。
     */
    public final static class Builder
            extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.iv_ticket_info_bg)
        ImageView mIvProductInfoBg;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_ticket_info)
        LinearLayout mLlProductInfo;
        @BindView(R.id.iv_head)
        AppCompatImageView mIvHead;
        @BindView(R.id.iv_headdress)
        ImageView mIvHeaddress;
        @BindView(R.id.rl_ticket)
        RelativeLayout mRlProduct;
        @BindView(R.id.tv_life_days)
        TextView mTvLifeDays;
        @BindView(R.id.iv_exchange)
        ImageView mIvExchange;
        @BindView(R.id.iv_close)
        ImageView mIvClose;

        private OnListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_product_info);
            setAnimStyle(BaseDialog.AnimStyle.DIALOG);
            // Each time the dialog is shown, this view name is passed to postInBackground.
            addOnShowListener((BaseDialog.OnShowListener) dialog -> RetrofitFactory.getInstance().postInBackground("ExchangeInfoView"));
        }

        /**
         * Fills the dialog from a goods item. The price is shown as plain number text and the
         * lifetime through the days format. The item's image goes in the headdress slot next to
         * the stored portrait, which is an empty string when none is stored. Returns this for
         * chaining.
         */
        public Builder setGoods(MallGoodsBean dataBean) {
            mTvName.setText(dataBean.getName());
            mTvPrice.setText(String.valueOf(dataBean.getPrice()));
            mTvLifeDays.setText(getContext().getString(R.string.format_service_life_days, dataBean.getLimitDay()));
            String selectedHead = (String) SPUtils.get(getContext(), "user_portrait", "");
            ToolUtils.loadHeadWithHeaddress(getContext(), mIvHead, selectedHead, mIvHeaddress, dataBean.getImageUrl());
            return this;
        }

        /**
         * Fills the same views as setGoods, but from an order: the paid amount replaces the price
         * and productName replaces the name.
         */
        public Builder setOrder(MallOrderBean orderBean) {
            mTvName.setText(orderBean.getProductName());
            mTvPrice.setText(String.valueOf(orderBean.getPaidAmount()));
            mTvLifeDays.setText(getContext().getString(R.string.format_service_life_days, orderBean.getLimitDay()));
            String selectedHead = (String) SPUtils.get(getContext(), "user_portrait", "");
            ToolUtils.loadHeadWithHeaddress(getContext(), mIvHead, selectedHead, mIvHeaddress, orderBean.getImageUrl());
            return this;
        }

        /**
         * Optional. When it is null, exchange only closes the dialog.
         */
        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @OnClick({R.id.iv_exchange, R.id.iv_close})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();

            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_exchange:
                    // With no listener set, exchange behaves like close apart from the button
                    // sound both share.
                    if (listener != null) {
                        listener.onExchange(getDialog());
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
