/*
 * Attaches the dialog builder's widgets from an inflated layout and routes taps on the buy image
 * to the builder's onClickView. The constructor fills the builder's fields; unbind later nulls
 * them and detaches the click listener. A binding instance can be unbound only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class VipCourseDialog$Builder_ViewBinding implements Unbinder {
  private VipCourseDialog.Builder target;

  private View buyView;

  @UiThread
  public VipCourseDialog$Builder_ViewBinding(VipCourseDialog.Builder target, View source) {
    this.target = target;

    target.mTvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'mTvStage'", TextView.class);
    target.mRvStage = Utils.findRequiredViewAsType(source, R.id.rv_stage, "field 'mRvStage'", RecyclerView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'mTvBook'", TextView.class);
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'mRvBook'", RecyclerView.class);
    // The buy view is looked up once as a plain View so that it can be cast into the field and
    // also kept in buyView, which unbind needs in order to remove the listener.
    View view = Utils.findRequiredView(source, R.id.iv_buy, "field 'mIvBuy' and method 'onClickView'");
    target.mIvBuy = Utils.castView(view, R.id.iv_buy, "field 'mIvBuy'", ImageView.class);
    buyView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCourseDialog.Builder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStage = null;
    target.mRvStage = null;
    target.mTvSubject = null;
    target.mRvSubject = null;
    target.mTvBook = null;
    target.mRvBook = null;
    target.mIvBuy = null;

    // Removing the listener drops the anonymous listener's reference to the builder.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
