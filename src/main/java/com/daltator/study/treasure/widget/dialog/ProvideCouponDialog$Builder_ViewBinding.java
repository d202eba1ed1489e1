/*
 * Binds ProvideCouponDialog.Builder's four view fields to the views under source and wires the
 * look button to the builder's onClickView. The button view is also kept in viewBtLook, so that
 * unbind can remove its click listener after clearing the target's fields. Calling unbind a second
 * time throws because target is already null.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ProvideCouponDialog$Builder_ViewBinding implements Unbinder {
  private ProvideCouponDialog.Builder target;

  private View viewBtLook;

  @UiThread
  public ProvideCouponDialog$Builder_ViewBinding(final ProvideCouponDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mClTopContent = Utils.findRequiredViewAsType(source, R.id.cl_top_content, "field 'mClTopContent'", ConstraintLayout.class);
    // The look button is fetched as a plain View first, so the same object can be cast into
    // mBtLook, stored for unbind and given the click handler.
    view = Utils.findRequiredView(source, R.id.bt_look, "field 'mBtLook' and method 'onClickView'");
    target.mBtLook = Utils.castView(view, R.id.bt_look, "field 'mBtLook'", Button.class);
    viewBtLook = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so rapid
    // taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProvideCouponDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCouponTitle = null;
    target.mClTopContent = null;
    target.mBtLook = null;
    target.mRvCoupon = null;

    viewBtLook.setOnClickListener(null);
    viewBtLook = null;
  }
}
