/*
 * Connects BookOrderActivity's annotated view fields to the views inside a source view and routes
 * back-button taps to onClickView; unbind undoes both. The constructor must run after the layout
 * is inflated. unbind may be called only once, because a second call finds target null and throws.
 */
package com.daltator.study.treasure.module.bookOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookOrderActivity_ViewBinding implements Unbinder {
  private BookOrderActivity target;

  private View viewIvBack;

  @UiThread
  public BookOrderActivity_ViewBinding(final BookOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", HintLayout.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the click listener after the target is cleared.
    viewIvBack = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a double tap
    // calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mMiOrderTab = Utils.findRequiredViewAsType(source, R.id.mi_order_tab, "field 'mMiOrderTab'", MagicIndicator.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated call hits the exception above.
    this.target = null;

    target.mRvOrder = null;
    target.mRefreshLayout = null;
    target.mHintLayout = null;
    target.mIvTitle = null;
    target.mIvBack = null;
    target.mMiOrderTab = null;
    target.mRlContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
