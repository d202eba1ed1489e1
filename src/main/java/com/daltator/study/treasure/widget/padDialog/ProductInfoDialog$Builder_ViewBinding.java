/*
 * Binds the product-info layout's views into a ProductInfoDialog.Builder and routes its exchange
 * and close buttons to the builder's onClickView. The constructor resolves each field by id and
 * type from the root view. It keeps the two clickable views so that unbind can detach their
 * listeners after clearing the builder's fields, and unbind works only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ProductInfoDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the views are already unbound.
   */
  private ProductInfoDialog.Builder target;

  private View viewExchange;

  private View viewClose;

  @UiThread
  public ProductInfoDialog$Builder_ViewBinding(final ProductInfoDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids, with ticket ids feeding product fields. Renaming
    // an id in the layout means changing it here and in the builder's annotations.
    target.mIvProductInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_ticket_info_bg, "field 'mIvProductInfoBg'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlProductInfo = Utils.findRequiredViewAsType(source, R.id.ll_ticket_info, "field 'mLlProductInfo'", LinearLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", AppCompatImageView.class);
    target.mIvHeaddress = Utils.findRequiredViewAsType(source, R.id.iv_headdress, "field 'mIvHeaddress'", ImageView.class);
    target.mRlProduct = Utils.findRequiredViewAsType(source, R.id.rl_ticket, "field 'mRlProduct'", RelativeLayout.class);
    target.mTvLifeDays = Utils.findRequiredViewAsType(source, R.id.tv_life_days, "field 'mTvLifeDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'mIvExchange' and method 'onClickView'");
    target.mIvExchange = Utils.castView(view, R.id.iv_exchange, "field 'mIvExchange'", ImageView.class);
    viewExchange = view;
    // A debounced listener, so a quick double tap calls onClickView once. Both buttons share that
    // handler and are told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductInfoDialog.Builder target = this.target;
    // A repeat call throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductInfoBg = null;
    target.mTvPrice = null;
    target.mTvName = null;
    target.mLlProductInfo = null;
    target.mIvHead = null;
    target.mIvHeaddress = null;
    target.mRlProduct = null;
    target.mTvLifeDays = null;
    target.mIvExchange = null;
    target.mIvClose = null;

    // Detaching the listeners drops the views' references to the builder through the anonymous
    // listener objects.
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
