/*
 * Connects MangoMallActivity's annotated fields and click handler to views inside a source view.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the activity. The coin amount and exchange details rows also get debounced click listeners that
 * call onClickView. unbind reverses this once, clearing the activity's fields and the two
 * listeners, and a second call throws.
 */
package com.daltator.study.treasure.module.mall.mangoMall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class MangoMallActivity_ViewBinding implements Unbinder {
    private MangoMallActivity target;

    /**
     * These references let unbind remove the click listeners it installed; the activity's fields
     * are cleared separately.
     */
    private View viewCoinAmount;
    private View viewExchangeDetails;

    @UiThread
    public MangoMallActivity_ViewBinding(final MangoMallActivity target, View source) {
        this.target = target;

        View view;
        target.mTbMall = Utils.findRequiredViewAsType(source, R.id.tb_mall, "field 'mTbMall'", TitleBar.class);
        target.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'mTvTotalCoin'", TextView.class);
        // Finding the view and casting it as separate steps lets the same view get a listener and
        // be assigned to the field; the description names both, so a missing view is reported
        // against the field and the method.
        view = Utils.findRequiredView(source, R.id.ll_coin_amount, "field 'mLlCoinAmount' and method 'onClickView'");
        target.mLlCoinAmount = Utils.castView(view, R.id.ll_coin_amount, "field 'mLlCoinAmount'", LinearLayout.class);
        viewCoinAmount = view;
        // The debouncing listener drops a click that arrives right after a previous one, so a
        // double tap opens the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exchange_details, "field 'mLlExchangeDetails' and method 'onClickView'");
        target.mLlExchangeDetails = Utils.castView(view, R.id.ll_exchange_details, "field 'mLlExchangeDetails'", LinearLayout.class);
        viewExchangeDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mRlMangoCoin = Utils.findRequiredViewAsType(source, R.id.rl_mango_coin, "field 'mRlMangoCoin'", RelativeLayout.class);
        target.mRvMangoMall = Utils.findRequiredViewAsType(source, R.id.rv_mango_mall, "field 'mRvMangoMall'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method clear this.target first and still reset the
        // activity's fields.
        MangoMallActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise reach the null listener views
        // below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTbMall = null;
        target.mTvTotalCoin = null;
        target.mLlCoinAmount = null;
        target.mLlExchangeDetails = null;
        target.mRlMangoCoin = null;
        target.mRvMangoMall = null;

        viewCoinAmount.setOnClickListener(null);
        viewCoinAmount = null;
        viewExchangeDetails.setOnClickListener(null);
        viewExchangeDetails = null;
    }
}
