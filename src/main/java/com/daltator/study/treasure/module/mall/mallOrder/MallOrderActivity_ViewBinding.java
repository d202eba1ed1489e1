/*
 * Connects the order activity's five view fields to views found in the given root and routes
 * clicks on the coin row to onClickView; unbind clears the fields and removes that listener.
 */
package com.daltator.study.treasure.module.mall.mallOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MallOrderActivity_ViewBinding implements Unbinder {
  private MallOrderActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View coinAmountView;

  @UiThread
  public MallOrderActivity_ViewBinding(final MallOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTbMallOrder = Utils.findRequiredViewAsType(source, R.id.tb_mall_order, "field 'mTbMallOrder'", TitleBar.class);
    target.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'mTvTotalCoin'", TextView.class);
    // The coin row is looked up once and serves both the field and the click binding, so a missing
    // id reports both in its message.
    view = Utils.findRequiredView(source, R.id.ll_coin_amount, "field 'mLlCoinAmount' and method 'onClickView'");
    target.mLlCoinAmount = Utils.castView(view, R.id.ll_coin_amount, "field 'mLlCoinAmount'", LinearLayout.class);
    coinAmountView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRvMallOrder = Utils.findRequiredViewAsType(source, R.id.rv_mall_order, "field 'mRvMallOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbMallOrder = null;
    target.mTvTotalCoin = null;
    target.mLlCoinAmount = null;
    target.mRvMallOrder = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    coinAmountView.setOnClickListener(null);
    coinAmountView = null;
  }
}
