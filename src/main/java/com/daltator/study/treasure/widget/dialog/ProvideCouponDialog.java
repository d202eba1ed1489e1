/*
 * Shows a coupon-issue dialog with a scrolling title, a vertical list of coupons taken from a
 * NotifyCouponBean, and a button that reports to an optional listener and then closes the dialog.
 * The builder keeps one coupon list and one adapter for the dialog's whole life, and setCoupon
 * only appends to that list and asks the adapter to refresh. Button clicks arrive through the
 * ButterKnife binding, which routes them to onClickView.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.coupon.ProvideCouponBean;
import com.daltator.study.treasure.entity.notify.NotifyCouponBean;
import com.daltator.study.treasure.module.coupon.adapter.ProvideCouponAdapter;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放优惠券弹窗
 *
 */

public class ProvideCouponDialog {

    public interface OnListener {

        /**
         * 点击查看
         */
        void onLook(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.tv_coupon_title)
        TextView mTvCouponTitle;

        @BindView(R.id.cl_top_content)
        ConstraintLayout mClTopContent;

        @BindView(R.id.bt_look)
        Button mBtLook;

        @BindView(R.id.rv_coupon)
        RecyclerView mRvCoupon;

        private OnListener listener;

        private ProvideCouponAdapter couponAdapter;
        private List<ProvideCouponBean> coupons;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_provide_coupon);
            setAnimStyle(android.R.style.Animation_Toast);

            // The adapter is given this same list instance, so later additions in setCoupon reach
            // it without passing a new list.
            coupons = new ArrayList<>();
            couponAdapter = new ProvideCouponAdapter(coupons);
            mRvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvCoupon.setAdapter(couponAdapter);
        }

        /**
         * A null bean leaves the dialog unchanged. Coupons are appended, not replaced: two calls
         * that each carry 2 coupons leave 4 rows.
         */
        public Builder setCoupon(NotifyCouponBean bean) {
            if (bean != null){
                String couponTitle = bean.getTitle();
                mTvCouponTitle.setText(couponTitle);
                ToolUtils.enableMarquee(mTvCouponTitle);
                coupons.addAll(bean.getList());
                couponAdapter.notifyDataSetChanged();
            }
            return this;
        }

        @OnClick({R.id.bt_look})
        public void onClickView(View view) {
            // Unlike the listener call, dismiss runs whenever the look button is pressed, even
            // when no listener is set.
            if (view.getId() == R.id.bt_look){
                if (listener != null) {
                    listener.onLook(getDialog());
                }
                dismiss();
            }
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
